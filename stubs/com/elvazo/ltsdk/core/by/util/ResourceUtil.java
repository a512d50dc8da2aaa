/* Stand-in for the BeiYe network SDK's ResourceUtil. */
package com.elvazo.ltsdk.core.by.util;

import com.elvazo.ltsdk.core.by.R;

public class ResourceUtil {
    public static final String SDK_VERSION = "3.1.0";
    public static final int COLOR_TEXT_BIGGEST = R.color.ltmb_ad_by_text_biggest;
}
