// Stand-in for the com.lizi.ads SDK's AdPosConfig (which ad positions and networks an ad request asks for).
package com.lizi.ads;

public class AdPosConfig {
    public String channel;
    public int timeout;
    public int mode;
    public KkcPosAd kkcPosAd;
    public TxPosAd txPosAd;
    public TTPosAd ttPosAd;

    public static class KkcPosAd {
        public String appName;
        public String appKey;
        public String clientVersion;
        public String version;
        public String time;
        public String deviceId;
    }

    public static class TxPosAd {
        public String posId;
    }

    public static class TTPosAd {
        public String codeId;
    }
}
