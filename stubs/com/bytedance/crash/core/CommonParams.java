// Stand-in for the crash collector's common parameters, handed in by the app that starts it.
package com.bytedance.crash.core;

import java.util.Map;

public interface CommonParams {

    Map<String, Object> getCommonParams();

    Map<String, Object> getExtraParams();

    String getSessionId();
}
