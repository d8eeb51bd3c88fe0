package unnamed

import kotlin.reflect.KClass

/** Small shared helpers: characters, and classes between their Java and Kotlin forms. */
object CharClassifier {
    fun isDigit(ch: Char): Boolean = ch in '0'..'9'

    fun isExtended(ch: Char): Boolean = ch.code in 128..255

    /** The data-matrix encodation best suited from [pos] of [msg] (see DataMatrixLookAhead). */
    fun getEncodingMode(pos: Int, currentMode: Int, msg: String): Int = DataMatrixLookAhead.lookAheadTest(msg, pos, currentMode)

    fun kotlinClassOf(clazz: KClass<*>): KClass<*> = clazz

    fun toJavaClass(clazz: KClass<*>): Class<*> = clazz.java

    fun toKotlinClass(clazz: Class<*>): KClass<*> = clazz.kotlin

    /** Records an analysis of an SDK exception (Facebook `ExceptionAnalyzer`). */
    fun analyze(e: Throwable) = com.facebook.internal.instrument.ExceptionAnalyzer.execute(e)
}
