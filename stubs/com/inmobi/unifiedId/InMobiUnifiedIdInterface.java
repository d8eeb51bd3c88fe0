// Plain stand-in for com.inmobi.unifiedId.InMobiUnifiedIdInterface of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
