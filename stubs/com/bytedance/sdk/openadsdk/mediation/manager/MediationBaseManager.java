// Stand-in for the GroMore mediation manager of a loaded ad: ready until destroyed, with the blank
// ad's eCPM info.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {

    private final MediationAdEcpmInfo showEcpm;
    private boolean ready = true;

    public MediationBaseManager(String codeId) {
        showEcpm = new MediationAdEcpmInfo("pangle", codeId, "1500");
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
