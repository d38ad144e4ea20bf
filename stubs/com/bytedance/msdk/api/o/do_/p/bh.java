// Stand-in for the GroMore (msdk) native ad interaction listener: click and show.
package com.bytedance.msdk.api.o.do_.p;

import android.view.View;

public interface bh {

    void do__5(View view);

    void do__4();
}
