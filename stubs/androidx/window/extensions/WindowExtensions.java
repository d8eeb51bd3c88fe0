// Plain stand-in for androidx.window.extensions.WindowExtensions (the window-extensions API that the device provides
// at run time; no served artifact).
package androidx.window.extensions;

import androidx.window.extensions.layout.WindowLayoutComponent;

public interface WindowExtensions {
    WindowLayoutComponent getWindowLayoutComponent();
}
