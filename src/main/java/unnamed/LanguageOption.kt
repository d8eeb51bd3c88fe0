package unnamed

import com.anywhere.ai.R

/** The languages the app offers: name in that language, flag, name in the app's language, code. */
enum class LanguageOption(val languageNameRes: Int, val flagRes: Int, val titleRes: Int, val code: String) {
    ENGLISH(R.string.language_native_english, R.drawable.ic_flag_en, R.string.language_english, "en"),
    VIETNAMESE(R.string.language_native_vietnamese, R.drawable.ic_flag_vi, R.string.language_vietnamese, "vi");

    companion object {
        fun findByCode(code: String?): LanguageOption? = values().firstOrNull { it.code == code }
    }
}
