// Stand-in for the GroMore bridge's ad load info type.
package com.bytedance.sdk.gromore.do_.do_;

public interface o_2 {
}
