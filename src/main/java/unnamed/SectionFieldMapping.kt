/*
 * Immutable pair of a section type and a nullable field type.
 */
package unnamed

data class SectionFieldMapping(
    val section: SectionType,
    val field: FieldType?
)
