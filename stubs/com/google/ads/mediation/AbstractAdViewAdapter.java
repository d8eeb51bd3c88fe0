// Plain stand-in for com.google.ads.mediation.AbstractAdViewAdapter of the Google Mobile Ads mediation API (the SDK is
// not on the class path).
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
