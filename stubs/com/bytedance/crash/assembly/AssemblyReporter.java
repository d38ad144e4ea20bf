// Stand-in for the crash collector's report sender; the stand-in sends nothing.
package com.bytedance.crash.assembly;

import android.content.Context;

public class AssemblyReporter {

    public AssemblyReporter(Context context) {
    }
}
