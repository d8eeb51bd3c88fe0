package unnamed

/** Kind of an entry in a prompt list: a template or an ad slot. */
enum class ItemType {
    ITEM,
    ADS,
}
