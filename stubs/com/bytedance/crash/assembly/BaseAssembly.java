// Stand-in for the crash collector's pack assembly: tags the pack with its crash type and the common fields.
package com.bytedance.crash.assembly;

import android.content.Context;

import com.bytedance.crash.core.CrashType;
import com.bytedance.crash.core.model.CrashData;

public abstract class BaseAssembly {

    private final CrashType crashType;
    private final AssemblyHelper helper;

    BaseAssembly(CrashType crashType, Context context, AssemblyHelper helper, AssemblyReporter reporter) {
        this.crashType = crashType;
        this.helper = helper;
    }

    public CrashData assemble(CrashData pack) {
        pack.put("crash_type", crashType.name());
        helper.addCommon(pack);
        return pack;
    }
}
