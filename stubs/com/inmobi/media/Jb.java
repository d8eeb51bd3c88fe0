// Plain stand-in for com.inmobi.media.Jb of the InMobi SDK (not on the class path): only the members the app calls.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import org.json.JSONObject;

public class Jb {
    public static void b(InMobiUnifiedIdInterface listener, JSONObject ids, Error error) {
    }
}
