package unnamed

/** The free web-chat quota before the stored count is first written. */
class QuotaConfig private constructor() {
    fun defaultWebChatCount(): Int = AppConfig.getCountChatWeb()

    companion object {
        @JvmStatic
        val instance = QuotaConfig()
    }
}
