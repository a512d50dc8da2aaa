// Stand-in for the RuiShi network SDK (core.mt): the material of a native ad, built from the request.
package com.elvazo.ltsdk.core.mt.base.natives;

import java.util.ArrayList;
import java.util.List;

public class LTAdNativeAdData {
    private final String slotId;
    private final double price;

    public LTAdNativeAdData(String slotId, double price) {
        this.slotId = slotId;
        this.price = price;
    }

    public double getPrice() { return price; }

    public ComplianceInfo getComplianceInfo() { return null; }

    public int getInteractionType() { return 1; }

    public String getTitle() { return "RuiShi ad " + slotId; }

    public String getDescription() { return "Native ad for slot " + slotId; }

    public String getBrandUrl() { return ""; }

    public int getImageWidth() { return 1280; }

    public int getImageHeight() { return 720; }

    public List<String> getImgList() { return new ArrayList<>(); }

    public String getSetVideoCover() { return ""; }

    public int getVideoWidth() { return 0; }

    public int getVideoHeight() { return 0; }

    public String getVideoUrl() { return ""; }

    public static class ComplianceInfo {
        public String getFunctionDescUrl() { return null; }

        public String getDeveloperName() { return null; }

        public String getAppName() { return null; }

        public String getPermissionUrl() { return null; }

        public String getPrivacyUrl() { return null; }

        public String getAppVersion() { return null; }
    }
}
