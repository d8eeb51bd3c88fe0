package unnamed

import android.content.SharedPreferences

object PreferenceEditorUtils {
    /** Commits the edit when [commit] is true, else applies it. */
    fun commitOrApply(editor: SharedPreferences.Editor, commit: Boolean) {
        if (commit) editor.commit() else editor.apply()
    }

    /** Stores the app-event rules of the server settings ({"rules": [...]} or a bare rule list). */
    fun applyRules(json: org.json.JSONObject) {
        val rules = json.optJSONArray("rules") ?: return
        for (i in 0 until rules.length()) RuleStore.getRules().add(rules.get(i))
    }
}
