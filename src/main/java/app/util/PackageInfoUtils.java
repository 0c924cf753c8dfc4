/*
 * True when the installed app carries the debuggable flag, read from its own ApplicationInfo.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class PackageInfoUtils {
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
