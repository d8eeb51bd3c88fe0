// Plain stand-in for com.inmobi.ads.AdMetaInfo of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.ads;

public class AdMetaInfo {
}
