// Plain stand-in for the obfuscated androidx.fragment.app.x (a fragment store, not in the served fragment jar):
// it holds no fragments.
package androidx.fragment.app;

public class x {
    /** The fragment with the given who; none is stored. */
    public Fragment c(String who) {
        return null;
    }
}
