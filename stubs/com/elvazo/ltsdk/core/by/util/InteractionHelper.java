/* Stand-in for the BeiYe network SDK's InteractionHelper. */
package com.elvazo.ltsdk.core.by.util;

import com.elvazo.ltsdk.core.by.core.model.AdModel;

public class InteractionHelper {
    public static String getActionText(AdModel model) {
        return model == null || model.actionText == null ? "点击查看详情" : model.actionText;
    }
}
