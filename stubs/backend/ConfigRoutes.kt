/*
 * Stand-in backend: the app's update settings (GET /aieverywhere/api/v1/app/config), read by the
 * splash screen into AppConfig.config. They come from the setting `backend.app.config` (Java
 * property, else the environment variable BACKEND_APP_CONFIG): a JSON object of AppConfigModel's
 * fields, e.g. {"lastVersionCode":17,"showUpdate":true,"forceUpdate":false,"updateMessage":"..."};
 * the fields it leaves out keep the app's defaults (unset: no newer version).
 */
package backend

import com.google.gson.JsonParser

object ConfigRoutes : RouteModule {
    override fun register(routes: RouteTable) {
        routes.get("/aieverywhere/api/v1/app/config") {
            answer(data = JsonParser.parseString(System.getProperty("backend.app.config") ?: System.getenv("BACKEND_APP_CONFIG") ?: "{}").asJsonObject)
        }
    }
}
