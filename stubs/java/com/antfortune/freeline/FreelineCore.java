// Stand-in for Freeline's FreelineCore: Freeline pushes code changes into a debug build from the
// developer's machine; there is no such machine here, so init has nothing to start.
package com.antfortune.freeline;

import android.app.Application;

public class FreelineCore {
    public static void init(Application application) {
    }
}
