// Plain stand-in for the obfuscated com.facebook.internal.d (a synthetic receiver class of the minified build, which
// no served jar has): a broadcast receiver that ignores what it receives.
package com.facebook.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class d extends BroadcastReceiver {
    public d(Object owner, int kind) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
