/*
 * Reads and writes a user object with five nullable fields: gdpr, ccpa, coppa, fpd and iab. The
 * descriptor's element order gives the indexes 0 to 4 that childSerializers and deserialize both
 * follow. deserialize reads indexes until -1 and passes a bitmask of the fields it saw to the
 * UserInfo constructor, and serialize hands the fields to UserInfo.write$Self.
 */
package unnamed

/**
 * Serializer for the user part of the common request body.
 */
object UserSerializer : StructSerializer<UserInfo> {
    /**
     * The element count 5 and this element order must stay in step with childSerializers and the
     * index branches in deserialize.
     */
    override val descriptor: SerialDescriptor =
        GeneratedDescriptor("com.vungle.ads.internal.model.CommonRequestBody.User", this, 5).apply {
            addElement("gdpr", true)
            addElement("ccpa", true)
            addElement("coppa", true)
            addElement("fpd", true)
            addElement("iab", true)
        }

    override fun childSerializers(): Array<DataSerializer<*>> = arrayOf(
        SerializerUtils.nullable(GdprSerializer),
        SerializerUtils.nullable(CcpaSerializer),
        SerializerUtils.nullable(CoppaSerializer),
        SerializerUtils.nullable(FirstPartyDataSerializer),
        SerializerUtils.nullable(IabSettingsSerializer),
    )

    override fun deserialize(decoder: ValueDecoder): UserInfo {
        val descriptor = this.descriptor
        val dec = decoder.beginStructure(descriptor)
        var gdpr: Any? = null
        var shouldContinue = true
        // Bit n is set when element n is decoded; for example, seeing only gdpr and fpd gives 1 |
        // 8 = 9.
        var seen1 = 0
        var ccpa: Any? = null
        var coppa: Any? = null
        var fpd: Any? = null
        var iab: Any? = null

        while (shouldContinue) {
            // An index of -1 ends the loop, and any index outside 0 to 4 throws UnknownFieldError.
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    // The earlier value is passed in and the result is reassigned, so if a field
                    // repeats, the last occurrence is kept.
                    gdpr = dec.decodeNullableElement(descriptor, 0, GdprSerializer, gdpr)
                    seen1 = seen1 or 1
                }

                1 -> {
                    ccpa = dec.decodeNullableElement(descriptor, 1, CcpaSerializer, ccpa)
                    seen1 = seen1 or 2
                }

                2 -> {
                    coppa = dec.decodeNullableElement(descriptor, 2, CoppaSerializer, coppa)
                    seen1 = seen1 or 4
                }

                3 -> {
                    fpd = dec.decodeNullableElement(descriptor, 3, FirstPartyDataSerializer, fpd)
                    seen1 = seen1 or 8
                }

                4 -> {
                    iab = dec.decodeNullableElement(descriptor, 4, IabSettingsSerializer, iab)
                    seen1 = seen1 or 0x10
                }

                else -> throw UnknownFieldError(index)
            }
        }
        // The structure is closed after the loop and before the object is built; fields that never
        // appeared stay null.
        dec.endStructure(descriptor)
        return UserInfo(
            seen1,
            gdpr as Gdpr?,
            ccpa as Ccpa?,
            coppa as Coppa?,
            fpd as FirstPartyData?,
            iab as IabSettings?,
            null
        )
    }

    override fun typeParametersSerializers(): Array<DataSerializer<*>> {
        return PreloadedNativeAd.emptySerializers
    }

    override fun serialize(encoder: ValueEncoder, value: UserInfo) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // The fields are written between beginStructure and endStructure, which wrap the whole
        // object.
        UserInfo.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
