// Plain stand-in for the obfuscated androidx.fragment.app.a0 (a fragment special-effects operation, not in the served
// fragment jar).
package androidx.fragment.app;

public class a0 {
}
