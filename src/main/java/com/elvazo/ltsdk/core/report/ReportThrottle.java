/*
 * Limits material reports for self-rendered ads to at most one per day for each filter id and
 * material, optionally only on every (limit + 1)th sighting. The key joins the local date, the
 * filter id and a TextDigest of title, description and image URL. Checks and marking run under the
 * class lock. The in-flight set covers the time until MaterialReporter writes the done marker and
 * releases the key.
 */
package com.elvazo.ltsdk.core.report;

import com.elvazo.ltsdk.core.bean.bodys.material.MaterialReportBody;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.Fm;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.TextDigest;
import com.elvazo.ltsdk.utils.kv.sql.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

// 素材上报频控与防重：
// 1) 频率控制：针对"当日 + filterId + 素材摘要"计数，每 interval_limit + 1 次只上报一次；值 <= 0 表示不限制。
// 2) 防重：同一"日期 + filterId + 素材摘要"当日只上报一次；成功后写完成标记。
public abstract class ReportThrottle {
    // 正在执行中的 key 集合（防止并发重复上报）
    public static final Set<String> IN_FLIGHT_KEYS = ConcurrentHashMap.newKeySet();

    /**
     * 素材上报入口：频控 + 防重。
     *
     * @param adSlot     广告位
     * @param concatBean 命中的 cb（取 fm 的 filterId 与 interval_limit）
     * @param ltDrawAd   自渲染广告（取素材标题、描述与图片）
     */
    public static void reportMaterial(LTAdSlot adSlot, Config.MediaSiteBean.ConcatListBean concatBean,
                                      LTDrawAd ltDrawAd) {
        // Express ads and ads without data are never reported.
        if (adSlot == null
                || concatBean == null
                || concatBean.getFm() == null
                || ltDrawAd == null || ltDrawAd.isExpress()
                || ltDrawAd.getDrawAdDataSource() == null) {
            return;
        }

        Fm fm = concatBean.getFm();
        // Formats the date in the device's local time zone, so keys change at local midnight.
        String dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        int filterId = fm.getId();
        DrawAdDataSource data = ltDrawAd.getDrawAdDataSource();
        String materialKey = (data.getTitle() != null ? data.getTitle() : "")
                + (data.getDesc() != null ? data.getDesc() : "")
                + (data.getImageUrl() != null ? data.getImageUrl() : "");
        // Ads with no title, description or image get an empty hash and so share one key under a
        // filter, such as "mf_report_done_<dt>_7_".
        String matHash = materialKey.isEmpty() ? "" : TextDigest.digest(materialKey);

        String doneKey = "mf_report_done_" + dt + "_" + filterId + "_" + matHash;

        // The lock makes the done check, the in-flight check, the counter step and the add one
        // step among callers; the upload runs later on the executor, outside the lock.
        synchronized (ReportThrottle.class) {
            String doneValue = KeyValueStore.getInstance().getString(doneKey, null);
            if (doneValue != null && Boolean.parseBoolean(doneValue)) {
                return;
            }
            if (IN_FLIGHT_KEYS.contains(doneKey)) {
                return;
            }
            // The counter moves only when the material is neither done nor in flight.
            if (!shouldReport(fm, dt, filterId, matHash)) {
                return;
            }
            IN_FLIGHT_KEYS.add(doneKey);

            MaterialReportBody body = new MaterialReportBody();
            body.setTitle(data.getTitle());
            body.setDesc(data.getDesc());
            body.setImgUrl(data.getImageUrl());
            body.setBundle(data.appBundle());
            body.setFilterId(filterId);
            new MaterialReporter(body, doneKey).uploadAsync();
        }
    }

    /**
     * Null or empty keys are ignored.
     */
    public static void releaseKey(String key) {
        if (key != null && !key.isEmpty()) {
            IN_FLIGHT_KEYS.remove(key);
        }
    }

    // 频率控制：返回 true 表示本次可上报，即每 (limit + 1) 次计数中的第一次
    public static boolean shouldReport(Fm fm, String dt, int filterId, String matHash) {
        long intervalLimit = fm.getIntervalLimit();
        if (intervalLimit <= 0) {
            return true;
        }
        // Caps the limit so that limit + 1 still fits in an int: 2147483645 + 1 = 2147483646.
        int limit = intervalLimit > 2147483645L ? 2147483645 : (int) intervalLimit;

        String countKey = "mf_report_ivl_" + dt + "_" + filterId + "_" + matHash;
        // With limit 2, the counts 1, 2, 3 and 4 give remainders 1, 2, 0 and 1 mod 3, so only the
        // 1st and 4th calls report. The count is stored before the upload, so a failed upload
        // still uses up its turn.
        int current = KeyValueStore.getInstance().getInt(countKey) + 1;
        KeyValueStore.getInstance().putString(countKey, String.valueOf(current));
        return (current % (limit + 1)) == 1;
    }
}
