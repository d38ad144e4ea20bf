// Stand-in for the crash collector's assembly helper: adds the fields every pack carries.
package com.bytedance.crash.assembly;

import android.content.Context;
import android.os.Process;

import com.bytedance.crash.core.model.CrashData;

public class AssemblyHelper {

    private final Context context;

    public AssemblyHelper(Context context) {
        this.context = context;
    }

    void addCommon(CrashData pack) {
        pack.put("package", context.getPackageName());
        pack.put("pid", Process.myPid());
        pack.put("crash_time", System.currentTimeMillis());
    }
}
