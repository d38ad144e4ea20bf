// Stand-in for the GroMore (msdk) native ad load callback type.
package com.bytedance.msdk.api.o.do_;

public interface o_2 {
}
