// Plain stand-in for com.mbridge.msdk.out.SDKInitStatusListener of the Mintegral SDK (not on the class path): only the members the app calls.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
