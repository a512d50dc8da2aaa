// Stand-in for the AdGain network SDK (gt.api): opens a WeChat mini program; WeChat is never installed here.
package com.elvazo.ltsdk.gt.api.base.utils;

import com.elvazo.ltsdk.gt.api.base.models.AdgainAdUnit;

public class WXMiniProgramUtil {
    public static boolean launchWXMiniProgram(AdgainAdUnit unit) {
        return false;
    }
}
