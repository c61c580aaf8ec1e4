// Stand-in for the builder's component runtime: passes errors on to the live-testing companion, which a
// compiled app has none of; here they go to the log.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
    public static void sendError(String error) {
        Log.e("RetValManager", String.valueOf(error));
    }
}
