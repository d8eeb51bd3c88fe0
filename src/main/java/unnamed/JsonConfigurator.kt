/*
 * Sets flags c, a and e to true and b to false on the passed s72, changing it in place.
 */
package unnamed

val JsonConfigurator = object : (s72) -> Unit {
    override fun invoke(json: s72) {
        // Configure JSON settings
        json.c = true
        json.a = true
        json.b = false
        json.e = true
    }
}
