package com.talsania.aiassistant.ui.services.pref

import android.content.SharedPreferences
import android.graphics.Point
import com.talsania.aiassistant.AIAnywhereApplication

/**
 * The floating assistant's own settings (bar position, translation languages, result window), kept
 * in the app's preferences file.
 */
object AppPref {
    private val prefs: SharedPreferences
        get() = AIAnywhereApplication.instance.appContainer.preferences.sharedPreferences

    /** Where the main bar was last left; its x tells the side it sits on. */
    var mainBarPosition: Point
        get() = Point(prefs.getInt("pref_main_bar_position_x", 0), prefs.getInt("pref_main_bar_position_y", 0))
        set(value) = prefs.edit().putInt("pref_main_bar_position_x", value.x).putInt("pref_main_bar_position_y", value.y).apply()

    /** Whether the bar was last left on the left side of the screen. */
    var mainBarOnLeft: Boolean
        get() = prefs.getBoolean("pref_main_bar_on_left", true)
        set(value) = prefs.edit().putBoolean("pref_main_bar_on_left", value).apply()

    /** "maker,model,sdk" of the device the last device handling ran for. */
    var deviceInfo: String
        get() = prefs.getString("pref_device_info", "") ?: ""
        set(value) = prefs.edit().putString("pref_device_info", value).apply()

    var sourceLanguage: String
        get() = prefs.getString("pref_source_language", "en") ?: "en"
        set(value) = prefs.edit().putString("pref_source_language", value).apply()

    var targetLanguage: String
        get() = prefs.getString("pref_target_language", "en") ?: "en"
        set(value) = prefs.edit().putString("pref_target_language", value).apply()

    var resultWindowFontSize: Float
        get() = prefs.getFloat("pref_result_window_font_size", 16f)
        set(value) = prefs.edit().putFloat("pref_result_window_font_size", value).apply()

    var displaySelectedTextOnResultWindow: Boolean
        get() = prefs.getBoolean("pref_display_selected_text_on_result_window", true)
        set(value) = prefs.edit().putBoolean("pref_display_selected_text_on_result_window", value).apply()

    /** The result window's two switches (PrefViewModel.settingFirst / settingSecond). */
    var isSetting1Enabled: Boolean
        get() = prefs.getBoolean("pref_setting_1_enabled", false)
        set(value) = prefs.edit().putBoolean("pref_setting_1_enabled", value).apply()

    var isSetting2Enabled: Boolean
        get() = prefs.getBoolean("pref_setting_2_enabled", false)
        set(value) = prefs.edit().putBoolean("pref_setting_2_enabled", value).apply()
}
