// Stand-in for the AdGain network SDK (gt.api): reads int settings.
package com.elvazo.ltsdk.gt.api.base.utils;

import com.elvazo.ltsdk.gt.api.base.models.rtb.ExtField;

import java.util.Map;

public class AdFeatureExtUtil {
    public static int getValue(Map<String, ExtField> map, String key) {
        return getValue(map, key, 0);
    }

    public static int getValue(Map<String, ExtField> map, String key, int defaultValue) {
        ExtField field = map != null ? map.get(key) : null;
        return field != null ? field.int_val : defaultValue;
    }
}
