// Stand-in for the AdGain network SDK (gt.api): sends tracking events; the stand-in keeps them in order.
package com.elvazo.ltsdk.gt.api.base.utils;

import com.elvazo.ltsdk.gt.api.base.models.AdgainAdUnit;
import com.elvazo.ltsdk.gt.api.base.models.point.PointAd;
import com.elvazo.ltsdk.gt.api.share.logger.AdLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PointEventUtils {
    public interface IPointExtra {
        void apply(PointAd point);
    }

    public static final List<PointAd> sent = new CopyOnWriteArrayList<>();

    public static void sendPointEvent(String event, String msg, AdgainAdUnit unit, Object extra, IPointExtra pointExtra) {
        PointAd point = new PointAd(event);
        if (pointExtra != null) {
            pointExtra.apply(point);
        }
        sent.add(point);
    }

    public static void adgainException(Exception e) {
        AdLog.e("adgain exception", e);
    }
}
