// Plain stand-in for androidx.window.extensions.layout.WindowLayoutComponent (the window-extensions API that the
// device provides at run time; no served artifact).
package androidx.window.extensions.layout;

public interface WindowLayoutComponent {
}
