/*
 * Sends a reward check: the body is turned into JSON with Gson, encoded with StringEncoder and
 * added as the args query parameter to the API host at /sdk/video/sendReward, then sent through
 * HttpRequest. Only the success code is logged. Any exception while building or sending goes to
 * AdapterErrorLogger and never reaches the caller.
 */
package com.elvazo.ltsdk.core.report;

import com.google.gson.Gson;
import com.elvazo.ltsdk.adapter.base.AdapterErrorLogger;
import com.elvazo.ltsdk.cache.log.AppLog;
import com.elvazo.ltsdk.core.bean.bodys.reward.RewardVerifyBody;
import com.elvazo.ltsdk.core.http.root.HttpRequest;
import com.elvazo.ltsdk.interfaces.ApiUrls;
import com.elvazo.ltsdk.utils.StringEncoder;

import java.nio.charset.StandardCharsets;

public abstract class RewardReporter {

    public static void sendReward(RewardVerifyBody body) {
        try {
            Gson gson = new Gson();
            String argsJson = gson.toJson(body);
            String base64 = StringEncoder.encode(argsJson);

            String url = new String(ApiUrls.API_HOST, StandardCharsets.UTF_8)
                    + "/sdk/video/sendReward?args=" + base64;

            HttpRequest request = new HttpRequest(url);
            request.onSuccess = (code, msg) -> {
                AppLog.log("reward: %s", code);
            };
            request.execute();
        } catch (Exception e) {
            AdapterErrorLogger.log(e);
        }
    }
}
