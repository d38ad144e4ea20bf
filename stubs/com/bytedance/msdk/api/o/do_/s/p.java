// Stand-in for a GroMore (msdk) draw/native ad type named only in signatures.
package com.bytedance.msdk.api.o.do_.s;

public interface p {
}
