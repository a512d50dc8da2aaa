/* Stand-in for the BeiYe network SDK's LetterConfig (text sizes in dp, colours and background as resource ids). */
package com.elvazo.ltsdk.core.by.core.letter;

import com.elvazo.ltsdk.core.by.R;

public class LetterConfig {
    public int titleTextSize = 14;
    public int descTextSize = 12;
    public int titleTextColor = R.color.ltmb_ad_by_text_biggest;
    public int descTextColor = R.color.ltmb_ad_by_text_biggest;
    public int backgroundRes = android.R.color.transparent;
    public int titleMaxLines = 1;
    public int descMaxLines = 2;
}
