// Stand-in for the ad SDK (com.bytedance.msdk, not served): which network served a loaded ad.
package com.bytedance.msdk.api.v2;

public class GMAdEcpmInfo {
    public final String adNetworkPlatformName;
    public final String customAdNetworkPlatformName = null;
    public final String adNetworkRitId;
    public final String preEcpm;
    public final String requestId;

    public GMAdEcpmInfo(String adNetworkPlatformName, String adNetworkRitId, String preEcpm, String requestId) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return adNetworkPlatformName + " " + adNetworkRitId + " " + preEcpm + " " + requestId;
    }
}
