// Stand-in for the crash collector's Java crash pack assembly.
package com.bytedance.crash.assembly;

import android.content.Context;

import com.bytedance.crash.core.CrashType;

public class JavaAssembly extends BaseAssembly {

    public JavaAssembly(Context context, AssemblyHelper helper, AssemblyReporter reporter) {
        super(CrashType.JAVA, context, helper, reporter);
    }
}
