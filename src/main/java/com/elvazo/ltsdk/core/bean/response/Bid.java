/*
 * Gson-mapped bid from the own exchange, with plain getters over its price, material, click target
 * and tracking URL lists, plus nested types for the video and the promoted app. Any field absent
 * from the JSON stays null or 0, so callers check before use. For its picture, AdBinder falls back
 * from the first image to the video cover and then to the icon.
 */
package com.elvazo.ltsdk.core.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One ad the exchange bids: its price, its material (texts, images, video, app) and what a click does (deeplink,
 * click URL, mini program) with the URLs to call on a click and on an opened deeplink.
 */
public class Bid {

    /**
     * An int here, unlike the double bidPrice of a configured entry.
     */
    private int price;
    /**
     * RewardVideoBinder copies this into the reward check body.
     */
    private String upSiteId;
    private int actionType;
    private String title;
    private String desc;
    private String icon;
    private String logo;
    /**
     * AdBinder shows only the first image; a null or empty list moves it on to the video cover.
     */
    private List<Image> imageList;
    private Video video;
    private App app;
    private String deeplink;
    private String clickurl;
    private String miniAppId;
    private String miniAppPath;
    private List<String> clickMurls;
    /**
     * Gson reads this from the JSON key deeplink_succ; the other fields use their own names as
     * keys.
     */
    @SerializedName("deeplink_succ")
    private List<String> deeplinkSucc;

    public int getPrice() {
        return price;
    }

    public String getUpSiteId() {
        return upSiteId;
    }

    public int getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getLogo() {
        return logo;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    public Video getVideo() {
        return video;
    }

    public App getApp() {
        return app;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getClickurl() {
        return clickurl;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public String getMiniAppPath() {
        return miniAppPath;
    }

    public List<String> getClickMurls() {
        return clickMurls;
    }

    public List<String> getDeeplinkSucc() {
        return deeplinkSucc;
    }

    /** The bid's video: URL, cover, duration (seconds), size (bytes) and frame. */
    public static class Video {
        /**
         * When set, RewardVideoBinder swaps the image for a VideoView playing this URL.
         */
        private String url;
        private String coverImgUrl;
        /**
         * RewardVideoBinder waits this many seconds before rewarding; 0 or less makes it wait 15.
         */
        private int duration;
        private int size;
        private int w;
        private int h;

        public String getUrl() {
            return url;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public int getDuration() {
            return duration;
        }

        public int getSize() {
            return size;
        }

        public int getW() {
            return w;
        }

        public int getH() {
            return h;
        }
    }

    /** The app a download ad promotes, with the details the compliance rules ask to show. */
    public static class App {
        private String name;
        private String appVersion;
        private String icon;
        private String developer;
        private int size;
        private String permission;
        private String privacyPolicy;
        private String desc;
        private String bundle;

        public String getName() {
            return name;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getIcon() {
            return icon;
        }

        public String getDeveloper() {
            return developer;
        }

        public int getSize() {
            return size;
        }

        public String getPermission() {
            return permission;
        }

        public String getPrivacyPolicy() {
            return privacyPolicy;
        }

        public String getDesc() {
            return desc;
        }

        public String getBundle() {
            return bundle;
        }
    }
}
