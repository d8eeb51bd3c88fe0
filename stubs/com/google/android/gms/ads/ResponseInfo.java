// Plain stand-in for com.google.android.gms.ads.ResponseInfo of Google Mobile Ads (the SDK is not on the class path).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfo {
    private final List<AdapterResponseInfo> adapterResponses = new ArrayList<>();

    ResponseInfo() {
    }

    public List<AdapterResponseInfo> getAdapterResponses() {
        return adapterResponses;
    }
}
