// Plain stand-in for androidx.window.extensions.WindowExtensionsProvider (the window-extensions API that the device
// provides at run time; no served artifact): no device extensions are present here.
package androidx.window.extensions;

public class WindowExtensionsProvider {
    private WindowExtensionsProvider() {
    }

    public static WindowExtensions getWindowExtensions() {
        throw new UnsupportedOperationException("Window extensions are not available");
    }
}
