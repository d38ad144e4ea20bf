// Stand-in for the crash collector's crash types.
package com.bytedance.crash.core;

public enum CrashType {
    CUSTOM_JAVA,
    ANR,
    JAVA
}
