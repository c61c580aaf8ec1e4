// Stand-in for the block builder's component runtime (not served by any registry): the Activity that
// every screen is.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public class AppInventorCompatActivity extends Activity {
    private static boolean classicMode;

    /** The compiled screens ask for the classic look before their Activity is created. */
    public static void setClassicModeFromYail(boolean classic) {
        // Never read here, unlike the real theme choice.
        classicMode = classic;
    }
}
