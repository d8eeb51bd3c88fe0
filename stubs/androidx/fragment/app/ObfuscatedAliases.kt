// Stand-in names for obfuscated androidx.fragment names the app uses, joined to the served classes they stand for.
package androidx.fragment.app

/** The obfuscated name of [FragmentActivity]. */
typealias o = FragmentActivity
