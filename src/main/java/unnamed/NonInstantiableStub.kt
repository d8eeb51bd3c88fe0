/*
 * Class whose only constructor takes a marker argument and ignores it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class NonInstantiableStub(nothing: DefaultConstructorMarker?)
