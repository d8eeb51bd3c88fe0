// Plain stand-in for com.applovin.mediation.MaxDebuggerAdUnitDetailActivity of the AppLovin SDK (not on the class path): only the members the app calls.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
