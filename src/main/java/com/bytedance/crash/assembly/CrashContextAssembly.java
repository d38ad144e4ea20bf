/*
 * A process-wide singleton that hands CrashData to an assembler chosen by crash type. init must
 * run before getInstance, which otherwise throws. Assemblers for CUSTOM_JAVA, ANR and JAVA are
 * created on first use, all share one helper and one reporter, and are cached; other types pass
 * the data through unchanged.
 */
package com.bytedance.crash.assembly;

import android.content.Context;

import com.bytedance.crash.core.CrashType;
import com.bytedance.crash.core.model.CrashData;

import java.util.HashMap;
import java.util.Map;

/**
 * 按崩溃类型组装上下文信息
 */
public class CrashContextAssembly {
    private static volatile CrashContextAssembly instance;
    private Context context;

    private AssemblyHelper helper;
    private AssemblyReporter reporter;

    /**
     * Holds at most one assembler per crash type, so each assembler is reused across crashes of
     * that type.
     */
    private Map<CrashType, BaseAssembly> collectors = new HashMap<>();

    private CrashContextAssembly(Context context) {
        this.context = context;
        helper = new AssemblyHelper(this.context);
        reporter = new AssemblyReporter(this.context);
    }

    public static CrashContextAssembly getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException("CrashContextAssembly not init");
        }
        return instance;
    }

    /**
     * Calls after the first are ignored, so the context passed first is the one every assembler
     * gets.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new CrashContextAssembly(context);
        }
    }

    /**
     * Returns the cached assembler when there is one. For a type with no switch case it returns
     * null, and nothing is cached for it.
     */
    private BaseAssembly createCollector(CrashType crashType) {
        BaseAssembly collector = collectors.get(crashType);
        if (collector != null) return collector;

        switch (crashType) {
            case CUSTOM_JAVA:
                collector = new CustomJavaAssembly(context, helper, reporter);
                break;
            case ANR:
                collector = new AnrAssembly(context, helper, reporter);
                break;
            case JAVA:
                collector = new JavaAssembly(context, helper, reporter);
                break;
        }

        if (collector != null) {
            collectors.put(crashType, collector);
        }
        return collector;
    }

    /**
     * A null type, or a type with no assembler, returns the given pack unchanged; otherwise the
     * result is whatever the assembler's assemble returns.
     */
    public CrashData collect(CrashType crashType, CrashData pack) {
        if (crashType == null) return pack;
        BaseAssembly collector = createCollector(crashType);
        if (collector != null) {
            return collector.assemble(pack);
        }
        return pack;
    }
}
