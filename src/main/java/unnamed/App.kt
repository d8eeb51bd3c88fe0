package unnamed

/** The Application under the name the screens use. */
typealias App = com.talsania.aiassistant.AIAnywhereApplication
