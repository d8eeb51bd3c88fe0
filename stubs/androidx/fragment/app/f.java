// Plain stand-in for the obfuscated androidx.fragment.app.f (a special-effects controller of a fragment container,
// not in the served fragment jar): only its container field.
package androidx.fragment.app;

import android.view.ViewGroup;

public class f {
    /** The container the fragment views are in. */
    public ViewGroup a;
}
