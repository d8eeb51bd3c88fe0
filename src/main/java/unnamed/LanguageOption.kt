package unnamed

import com.anywhere.ai.R

/** The languages the app offers: name in that language, flag, name in the app's language, code. */
enum class LanguageOption(val languageNameRes: Int, val flagRes: Int, val titleRes: Int, val code: String) {
    ENGLISH(R.string.language_native_english, R.drawable.ic_flag_en, R.string.language_english, "en"),
    VIETNAMESE(R.string.language_native_vietnamese, R.drawable.ic_flag_vi, R.string.language_vietnamese, "vi"),
    SPANISH(R.string.language_native_spanish, R.drawable.ic_flag_es, R.string.language_spanish, "es"),
    FRENCH(R.string.language_native_french, R.drawable.ic_flag_fr, R.string.language_french, "fr"),
    HINDI(R.string.language_native_hindi, R.drawable.ic_flag_hi, R.string.language_hindi, "hi");

    companion object {
        fun findByCode(code: String?): LanguageOption? = values().firstOrNull { it.code == code }
    }
}
