/* Stand-in for the MeiShu network SDK's LtAdSlot: the request of a load (placement id and display options). */
package com.elvazo.ltsdk.art.core.ad;

public class LtAdSlot {
    private String pid;
    private boolean videoMute;
    private int fetchCount = 1;
    private int width;
    private int height;
    private boolean hideSkipBtn;
    private boolean interstitialUseDialog;
    private boolean autoRender = true;
    private boolean videoAutoPlay;
    private long splashShowTime = 5000;

    public String getPid() { return pid; }
    public boolean isVideoMute() { return videoMute; }
    public int getFetchCount() { return fetchCount; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public boolean getIsHideSkipBtn() { return hideSkipBtn; }
    public boolean isInterstitialUseDialog() { return interstitialUseDialog; }
    public boolean isAutoRender() { return autoRender; }
    public boolean getIsVideoAutoPlay() { return videoAutoPlay; }
    public long getSplashShowTime() { return splashShowTime; }

    public static class Builder {
        private final LtAdSlot slot = new LtAdSlot();

        public Builder setPid(String pid) { slot.pid = pid; return this; }
        public Builder setVideoMute(boolean mute) { slot.videoMute = mute; return this; }
        public Builder setFetchCount(int count) { slot.fetchCount = count; return this; }
        public Builder setWidth(int width) { slot.width = width; return this; }
        public Builder setHeight(int height) { slot.height = height; return this; }
        public Builder setIsHideSkipBtn(boolean hide) { slot.hideSkipBtn = hide; return this; }
        public Builder setInterstitialUseDialog(boolean dialog) { slot.interstitialUseDialog = dialog; return this; }
        public Builder setAutoRender(boolean autoRender) { slot.autoRender = autoRender; return this; }
        public Builder setIsVideoAutoPlay(boolean autoPlay) { slot.videoAutoPlay = autoPlay; return this; }
        public LtAdSlot build() { return slot; }
    }
}
