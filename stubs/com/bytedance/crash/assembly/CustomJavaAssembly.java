// Stand-in for the crash collector's custom Java pack assembly.
package com.bytedance.crash.assembly;

import android.content.Context;

import com.bytedance.crash.core.CrashType;

public class CustomJavaAssembly extends BaseAssembly {

    public CustomJavaAssembly(Context context, AssemblyHelper helper, AssemblyReporter reporter) {
        super(CrashType.CUSTOM_JAVA, context, helper, reporter);
    }
}
