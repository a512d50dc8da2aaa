package com.elvazo.ltsdk.core.bean.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's reply to a slot's configuration request: the slot (media site) with one entry per network placement.
 */
public class Config {

    private int code;
    private String msg;
    private MediaSiteBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MediaSiteBean getData() {
        return data;
    }

    /** The networks the mediation can hand an entry to, one hook each. */
    public enum Channel {
        Aba, AdFanWei, AdGain, AdMeiShu, BeiYe, BLK, Csj, FangGe, FeiSuo, Gdt, LiteAd, Nova, QingYun, RuiShi,
        ShangTui, Taku, TuiAAd;

        public String getCode() {
            return name();
        }
    }

    public static class MediaSiteBean {
        private String id;
        private boolean mute;
        private boolean express;
        private boolean quickAppBlock;
        private List<ConcatListBean> concatList = new ArrayList<>();

        public String getId() {
            return id;
        }

        public boolean isMute() {
            return mute;
        }

        public boolean isExpress() {
            return express;
        }

        public boolean getQuickAppBlock() {
            return quickAppBlock;
        }

        public List<ConcatListBean> getConcatList() {
            return concatList;
        }

        /** One network placement of the slot: the network, its ids and the price it is given or bids. */
        public static class ConcatListBean {
            private Channel channel;
            private String appId;
            private String appKey;
            private String adId;
            private double bidPrice;
            private Fm fm;

            public Channel getChannel() {
                return channel;
            }

            public String getAppId() {
                return appId;
            }

            public String getAppKey() {
                return appKey;
            }

            public String getAdId() {
                return adId;
            }

            public double getBidPrice() {
                return bidPrice;
            }

            public Fm getFm() {
                return fm;
            }
        }
    }
}
