// Plain stand-in for the obfuscated androidx.fragment.app.w (a FragmentPagerAdapter under its obfuscated name, which
// the served fragment jar does not have): subclasses supply the page fragments through a(position).
package androidx.fragment.app;

public abstract class w extends FragmentPagerAdapter {
    public w(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /** The fragment of the page at position. */
    public abstract Fragment a(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
