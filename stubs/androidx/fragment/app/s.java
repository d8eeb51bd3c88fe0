// Plain stand-in for the obfuscated androidx.fragment.app.s (a fragment manager, not in the served fragment jar):
// its queue of launched-fragment requests and its fragment store.
package androidx.fragment.app;

import java.util.ArrayDeque;

public class s {
    /** The fragment store. */
    public final x c = new x();
    /** Requests launched for fragments, oldest first. */
    public final ArrayDeque<Object> D = new ArrayDeque<>();
}
