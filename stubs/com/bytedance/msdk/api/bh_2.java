// Stand-in for the GroMore (msdk) ad load info: one entry per load attempt.
package com.bytedance.msdk.api;

public class bh_2 {
}
