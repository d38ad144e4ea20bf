// Stand-in for the crash collector's ANR pack assembly.
package com.bytedance.crash.assembly;

import android.content.Context;

import com.bytedance.crash.core.CrashType;

public class AnrAssembly extends BaseAssembly {

    public AnrAssembly(Context context, AssemblyHelper helper, AssemblyReporter reporter) {
        super(CrashType.ANR, context, helper, reporter);
    }
}
