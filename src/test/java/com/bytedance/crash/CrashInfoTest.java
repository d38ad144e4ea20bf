/*
 * Checks version collection and crash-context assembly under Robolectric. AppInfoCollector takes
 * the version fields from the package manager's info for the app, unless the common params already
 * carry them; in that case the given map comes back unchanged. CrashContextAssembly, initialised
 * with the context, tags a CrashData with the crash type and package name for every CrashType and
 * keeps the fields already put. A null type yields an empty pack.
 */
package com.bytedance.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bytedance.crash.appinfo.AppInfoCollector;
import com.bytedance.crash.assembly.CrashContextAssembly;
import com.bytedance.crash.core.CommonParams;
import com.bytedance.crash.core.CrashType;
import com.bytedance.crash.core.model.CrashData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A CommonParams stub: the common map is whatever the caller passes, possibly null, the extra
     * params are null, and the session id is fixed.
     */
    private static CommonParams params(final Map<String, Object> common) {
        return new CommonParams() {
            @Override public Map<String, Object> getCommonParams() { return common; }
            @Override public Map<String, Object> getExtraParams() { return null; }
            @Override public String getSessionId() { return "s1"; }
        };
    }

    @Test
    public void appInfoCollectorFillsVersionFromThePackageUnlessGiven() {
        // The shadow's mutable PackageInfo for this app, so the version set here is what the
        // collector reads.
        PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.versionName = "2.3.1";
        info.versionCode = 231;

        // With null common params every field comes from the package, and both version_code and
        // update_version_code take the versionCode 231.
        Map<String, Object> filled = new AppInfoCollector(context, params(null)).collectVersionInfo();
        assertEquals("2.3.1", filled.get("version_name"));
        assertEquals(231, filled.get("version_code"));
        assertEquals(231, filled.get("update_version_code"));

        Map<String, Object> given = new HashMap<>();
        given.put("app_version", "9.0");
        given.put("version_code", 90);
        given.put("update_version_code", 91);
        // A map that already holds version keys comes back as the same instance with nothing
        // added: 3 entries remain, and 91 is not replaced by the package's 231.
        Map<String, Object> kept = new AppInfoCollector(context, params(given)).collectVersionInfo();
        assertSame(given, kept);
        assertEquals(3, kept.size());
        assertEquals(91, kept.get("update_version_code"));
    }

    @Test
    public void collectBuildsThePackForEachCrashType() {
        // This must run before getInstance().collect is used in the loop.
        CrashContextAssembly.init(context);
        for (CrashType type : CrashType.values()) {
            CrashData pack = new CrashData();
            pack.put("stack", "at Main.run");
            CrashData built = CrashContextAssembly.getInstance().collect(type, pack);
            assertEquals(type.name(), built.get("crash_type"));
            assertEquals(context.getPackageName(), built.get("package"));
            assertEquals("at Main.run", built.get("stack"));
        }
        // A null type gives back an empty pack instead of throwing.
        assertTrue(CrashContextAssembly.getInstance().collect(null, new CrashData()).isEmpty());
    }
}
