// Plain stand-in for com.inmobi.media.mb of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

public class mb {
}
