// Stand-in for the obfuscated edge-to-edge helper of androidx.activity that the settings screen calls
// as ComponentActivity.d0(activity): it turns on edge-to-edge drawing through the served EdgeToEdge.
package com.activity;

public final class ComponentActivity {
    private ComponentActivity() {
    }

    public static void d0(androidx.activity.ComponentActivity activity) {
        androidx.activity.EdgeToEdge.enable(activity);
    }
}
