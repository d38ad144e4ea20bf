// Stand-in for the open ad SDK's mediation native view config: the view ids of a self-render layout.
package com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_;

import java.util.Map;

public interface o {

    int do__4();

    int bh();

    int o();

    int p();

    int y();

    int td();

    int vs();

    int gu();

    int s();

    int x();

    int d();

    int r();

    Map<String, Integer> yj();
}
