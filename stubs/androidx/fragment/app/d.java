// Plain stand-in for the obfuscated androidx.fragment.app.d (the animation info of a fragment special effect, not in
// the served fragment jar).
package androidx.fragment.app;

public class d {
    /** Marks the special effect as complete. */
    public void a() {
    }
}
