package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The SDK request models that the serializer copies here read and write.

/** The user part of the SDK's common request body; each section is optional. */
@Serializable(with = UserSerializer::class)
class UserInfo(
    val gdpr: Gdpr? = null,
    val ccpa: Ccpa? = null,
    val coppa: Coppa? = null,
    val fpd: FirstPartyData? = null,
    val iab: IabSettings? = null,
) {
    /** The decoding constructor: bit i of [seen1] is set when element i was decoded. */
    constructor(
        seen1: Int,
        gdpr: Gdpr?,
        ccpa: Ccpa?,
        coppa: Coppa?,
        fpd: FirstPartyData?,
        iab: IabSettings?,
        marker: Any?,
    ) : this(
        if (seen1 and 1 != 0) gdpr else null,
        if (seen1 and 2 != 0) ccpa else null,
        if (seen1 and 4 != 0) coppa else null,
        if (seen1 and 8 != 0) fpd else null,
        if (seen1 and 0x10 != 0) iab else null,
    )

    companion object {
        /** Writes the sections that are set or that the format wants written even at default. */
        @JvmStatic
        fun `write$Self`(self: UserInfo, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.gdpr != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, GdprSerializer, self.gdpr)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.ccpa != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, CcpaSerializer, self.ccpa)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.coppa != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, CoppaSerializer, self.coppa)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.fpd != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, FirstPartyDataSerializer, self.fpd)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.iab != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, IabSettingsSerializer, self.iab)
            }
        }
    }
}

@Serializable
data class Gdpr(
    @SerialName("consent_status") val consentStatus: String,
    @SerialName("consent_source") val consentSource: String,
    @SerialName("consent_timestamp") val consentTimestamp: Long,
    @SerialName("consent_message_version") val consentMessageVersion: String,
)

@Serializable
data class Ccpa(val status: String)

typealias Coppa = CoppaConsent
typealias IabSettings = IabTcfData

/** First-party data the publisher passes on; kept as plain string pairs. */
@Serializable
data class FirstPartyData(val data: Map<String, String> = emptyMap())

@Serializable
data class DeviceInfo(
    val make: String,
    val model: String,
    val osv: String,
    val os: String = "android",
)

@Serializable
data class RtbExt(val configExtension: String? = null)

@Serializable
data class RtbRequest(val placements: List<String>? = null)

@JvmField
val GdprSerializer: KSerializer<Gdpr> = Gdpr.serializer()

@JvmField
val CcpaSerializer: KSerializer<Ccpa> = Ccpa.serializer()

@JvmField
val CoppaSerializer: KSerializer<Coppa> = CoppaConsent.serializer()

@JvmField
val FirstPartyDataSerializer: KSerializer<FirstPartyData> = FirstPartyData.serializer()

@JvmField
val IabSettingsSerializer: KSerializer<IabSettings> = IabTcfData.serializer()

@JvmField
val DeviceInfoSerializer: KSerializer<DeviceInfo> = DeviceInfo.serializer()

/** The serializer of the SDK's config model (its clever-cache section). */
@JvmField
val ConfigSerializer: KSerializer<CleverCacheConfig> = CleverCacheConfig.serializer()

/** The serializer of the ad payload's cacheable replacement. */
@JvmField
val ResultSerializer: KSerializer<CacheableReplacement> = CacheableReplacement.serializer()

/** The serializer of the viewability model. */
@JvmField
val ModelSerializer: KSerializer<ViewAbilitySettings> = ViewAbilitySettings.serializer()

/** The serializer of the viewability info model. */
@JvmField
val DataSerializerImpl: KSerializer<ViewAbilityInfo> = ViewAbilityInfo.serializer()
