// Stand-in for the crash collector's crash pack: named fields.
package com.bytedance.crash.core.model;

import java.util.HashMap;

public class CrashData extends HashMap<String, Object> {
}
