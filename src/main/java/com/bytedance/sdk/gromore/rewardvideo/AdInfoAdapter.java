/*
 * Exposes one admanager.s through the x.gu interface by forwarding each call to that manager and
 * repackaging what it returns. The list methods bh, p and x each build a fresh ArrayList, skip
 * null entries and wrap every remaining item in a new o.do_ or o.gu, so callers never get null or
 * the manager's own list. The single-value methods o and gu wrap one manager value, and use a new
 * o.x when there is no manager.
 */
package com.bytedance.sdk.gromore.rewardvideo;

import com.bytedance.msdk.api.bh_2;
import com.bytedance.msdk.api.p_2;
import com.bytedance.sdk.gromore.do_.do_.o_2;

import java.util.ArrayList;
import java.util.List;

public class AdInfoAdapter implements com.bytedance.sdk.gromore.do_.do_.x.gu {

    /**
     * May be null; every method checks it first instead of throwing.
     */
    private com.bytedance.msdk.core.admanager.s adManager;

    public AdInfoAdapter(com.bytedance.msdk.core.admanager.s adManager) {
        this.adManager = adManager;
    }

    @Override
    public boolean do__5() {
        if (adManager != null) {
            return adManager.yj();
        }
        return false;
    }

    @Override
    public List<o_2> bh() {
        List<o_2> showEcpmInfos = new ArrayList<>();
        if (adManager != null) {
            // A null list from zy and null elements inside it both just shrink the result: if zy
            // returns three items and one is null, the caller gets a list of two o.do_ wrappers.
            List<bh_2> ecpmInfos = adManager.zy();
            if (ecpmInfos != null) {
                for (bh_2 ecpmInfo : ecpmInfos) {
                    if (ecpmInfo != null) {
                        showEcpmInfos.add(new com.bytedance.sdk.gromore.do_.do_.o.do_(ecpmInfo));
                    }
                }
            }
        }
        return showEcpmInfos;
    }

    @Override
    public List<com.bytedance.sdk.gromore.do_.do_.bh_2> p() {
        List<com.bytedance.sdk.gromore.do_.do_.bh_2> availableEcpmInfos = new ArrayList<>();
        if (adManager != null) {
            List<p_2> ecpmInfos = adManager.or();
            if (ecpmInfos != null) {
                for (p_2 ecpmInfo : ecpmInfos) {
                    if (ecpmInfo != null) {
                        availableEcpmInfos.add(new com.bytedance.sdk.gromore.do_.do_.o.gu(ecpmInfo));
                    }
                }
            }
        }
        return availableEcpmInfos;
    }

    @Override
    public com.bytedance.sdk.gromore.do_.do_.bh_2 o() {
        if (adManager != null) {
            // yb's result is wrapped without a null check, so a non-null manager always yields an
            // o.gu, even when yb itself returns null.
            return new com.bytedance.sdk.gromore.do_.do_.o.gu(adManager.yb());
        }
        return new com.bytedance.sdk.gromore.do_.do_.o.x();
    }

    @Override
    public List<com.bytedance.sdk.gromore.do_.do_.bh_2> x() {
        List<com.bytedance.sdk.gromore.do_.do_.bh_2> notShowEcpmInfos = new ArrayList<>();
        if (adManager != null) {
            List<p_2> ecpmInfos = adManager.na();
            if (ecpmInfos != null) {
                for (p_2 ecpmInfo : ecpmInfos) {
                    if (ecpmInfo != null) {
                        notShowEcpmInfos.add(new com.bytedance.sdk.gromore.do_.do_.o.gu(ecpmInfo));
                    }
                }
            }
        }
        return notShowEcpmInfos;
    }

    @Override
    public com.bytedance.sdk.gromore.do_.do_.bh_2 gu() {
        if (adManager != null) {
            return new com.bytedance.sdk.gromore.do_.do_.o.gu(adManager.td());
        }
        return new com.bytedance.sdk.gromore.do_.do_.o.x();
    }

    @Override
    public void s() {
        if (adManager != null) {
            adManager.bh();
        }
    }
}
