// Stand-in for the CSJ ad SDK's ad request slot (the ad service is not available here).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    private String codeId;
    private int width, height, adCount;

    private AdSlot() {}

    public String getCodeId() { return codeId; }
    public int getAdCount() { return adCount; }
    public int getImgAcceptedWidth() { return width; }
    public int getImgAcceptedHeight() { return height; }

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String codeId) { s.codeId = codeId; return this; }
        public Builder setImageAcceptedSize(int width, int height) { s.width = width; s.height = height; return this; }
        public Builder setAdCount(int count) { s.adCount = count; return this; }
        /**
         * This stub drops the orientation and user id, while the real builder keeps them on the
         * slot.
         */
        public Builder setOrientation(int orientation) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediationAdSlot(MediationAdSlot slot) { return this; }
        public AdSlot build() { return s; }
    }
}
