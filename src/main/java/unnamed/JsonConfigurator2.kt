/*
 * Sets the builder's flags c, a and e to true and b to false.
 */
package unnamed

object JsonConfigurator2 : Function1<s72, Unit> {

    override fun invoke(builder: s72) {
        builder.apply {
            c = true
            a = true
            b = false
            e = true
        }
    }
}
