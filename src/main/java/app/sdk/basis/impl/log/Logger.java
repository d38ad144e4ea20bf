/*
 * Writes a message at info level to the Android log under the given tag.
 */
package app.sdk.basis.impl.log;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
