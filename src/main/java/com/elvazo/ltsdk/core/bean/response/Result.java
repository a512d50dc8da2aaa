package com.elvazo.ltsdk.core.bean.response;

/**
 * The own exchange's reply to an ad request: a status, how the slot is rendered (site) and the exchange's
 * answer (data) with its seat bids. An answer without a bid is a no-fill.
 */
public class Result {

    private int code;
    private String msg;
    private Site site;
    private AdResponse data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Site getSite() {
        return site;
    }

    public AdResponse getData() {
        return data;
    }

    /** The first bid of the first seat, or null when the exchange has none. */
    public Bid getBid() {
        if (data == null || data.getSeatbid() == null || data.getSeatbid().isEmpty()) {
            return null;
        }
        SeatBid seat = data.getSeatbid().get(0);
        return seat.getBid() == null || seat.getBid().isEmpty() ? null : seat.getBid().get(0);
    }

    /** How the slot shows its ads: renderType 2 = express (template), else self-rendered. */
    public static class Site {
        private int renderType;
        private int materialType;
        private int videoPlay;
        private int videoSound;

        public int getRenderType() {
            return renderType;
        }

        public int getMaterialType() {
            return materialType;
        }

        public int getVideoPlay() {
            return videoPlay;
        }

        public int getVideoSound() {
            return videoSound;
        }
    }
}
