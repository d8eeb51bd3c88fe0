// Plain stand-in for the obfuscated androidx.fragment.app.b0 (a fragment special-effects controller, not in the
// served fragment jar): its pending and running operation lists.
package androidx.fragment.app;

import java.util.ArrayList;

public class b0 {
    /** Pending operations. */
    public final ArrayList<a0> b = new ArrayList<>();
    /** Running operations. */
    public final ArrayList<a0> c = new ArrayList<>();
}
