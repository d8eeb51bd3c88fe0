package unnamed

import com.google.gson.Gson

/** Gson.fromJson under its shrunk name, with the class first. */
fun <T> Gson.b(classOfT: Class<T>, json: String?): T = fromJson(json, classOfT)
