// Stand-in for Gson under its shrunk name com.google.gson.a, as the chat code calls it:
// a().b(classOfT, json) is Gson().fromJson(json, classOfT).
package com.google.gson

class a {
    private val gson = Gson()

    fun <T> b(classOfT: Class<T>, json: String?): T = gson.fromJson(json, classOfT)
}
