// Stand-in for the GroMore mediation info of a loaded ad
// (com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager). The stand-in is the only
// network and pays nothing, so the eCPM of every shown ad is 0.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationBaseManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationBaseManager(String slotId) {
        showEcpm = new MediationAdEcpmInfo("standin", slotId, "0");
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }
}
