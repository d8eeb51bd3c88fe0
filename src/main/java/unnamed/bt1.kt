/*
 * The d override passes h51.REFUSED_STREAM and null to c on the given stream.
 */
package unnamed

class bt1 : ct1() {
    override fun d(stream: rt1) {
        stream.c(h51.REFUSED_STREAM, null)
    }
}
