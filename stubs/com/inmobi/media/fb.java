// Plain stand-in for com.inmobi.media.fb of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

public class fb {
}
