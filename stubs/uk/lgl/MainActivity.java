// Stand-in for uk.lgl.MainActivity, an outside start-up hook UnityActivity calls first thing in
// onCreate; only Start(Context) is called, and the stand-in does nothing.
package uk.lgl;

import android.content.Context;

public class MainActivity {
    public static void Start(Context context) {
    }
}
