package com.elvazo.ltsdk.core.report;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elvazo.ltsdk.cache.log.AppLog;
import com.elvazo.ltsdk.core.bean.response.AdResponse;
import com.elvazo.ltsdk.core.bean.response.Bid;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.bean.response.SeatBid;
import com.elvazo.ltsdk.core.http.root.HttpRequest;
import com.elvazo.ltsdk.core.view.LitemizeCommentDetailsActivity;
import com.elvazo.ltsdk.core.view.holder.ButtonHolder;
import com.elvazo.ltsdk.utils.AppContextHolder;
import com.elvazo.ltsdk.utils.Downloader;
import com.elvazo.ltsdk.utils.DeeplinkUtil;
import com.elvazo.ltsdk.utils.Logger;
import com.elvazo.ltsdk.utils.MiniAppLauncher;

// 封装点击事件的处理逻辑
public final class ClickHandler {

    /**
     * Target of every startActivity call here; each intent adds FLAG_ACTIVITY_NEW_TASK so starting
     * from the application context fallback does not fail.
     */
    public Context context;
    public final AdResponse adResponse;
    public final ButtonHolder holder;
    public final ConfigModel config;
    public boolean dplHandled; // dpl_succ 防重：仅首次触发
    /**
     * Passed to DeeplinkUtil.replaceMacros when success URLs fire; handleClick replaces it with
     * the record for the current click.
     */
    public AdClickRecord tracking;



    public ClickHandler(Context context, ConfigModel config, AdResponse adResponse, ButtonHolder holder, AdClickRecord tracking){
        this.context = context;
        this.adResponse = adResponse;
        this.holder = holder;
        this.config = config;
        this.tracking = tracking;
        // 未传入 context 时使用应用 context
        if(this.context == null){
            this.context = AppContextHolder.appContext;
        }
    }

    /**
     * Stamps the click time before any checks, so the record carries it even when the click is
     * dropped by the guard below.
     */
    public void handleClick(AdClickRecord trackingRecord) {
        this.tracking = trackingRecord;
        this.tracking.clickTimeMillis = System.currentTimeMillis();
        this.tracking.clickTimeSeconds = System.currentTimeMillis()/1000;
        // A bid with a deeplink or click URL but an empty click murls list still does nothing
        // here.
        if (adResponse.getSeatbid() == null || adResponse.getSeatbid().isEmpty()
                || adResponse.getSeatbid().get(0).getBid() == null || adResponse.getSeatbid().get(0).getBid().isEmpty()
                || adResponse.getSeatbid().get(0).getBid().get(0).getClickMurls() == null || adResponse.getSeatbid().get(0).getBid().get(0).getClickMurls().isEmpty()) {
            return;
        }
        final Bid adBidDTO = adResponse.getSeatbid().get(0).getBid().get(0);
        //首先判断deeplink，使用隐式意图打开；打开失败时处理默认动作：打开小程序或落地页
        if (adBidDTO.getDeeplink() !=  null ){
            try{
                // 开启快应用拦截时不打开 hap:// 链接
                boolean blocked = isQuickAppBlocked();
                if (!blocked || !adBidDTO.getDeeplink().toLowerCase().startsWith("hap://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse(adBidDTO.getDeeplink()));
                    // If no app handles the scheme, startActivity throws and control jumps to the
                    // catch fallback, so openDeeplinks is reached only after a successful start.
                    context.startActivity(intent);
                    // dpl_succ 仅在 try 分支（调用 deeplink scheme 后）触发
                    openDeeplinks(adBidDTO);
                }
            } catch (Exception e){
                // dpl_succ 不在 catch 分支触发
                if(adBidDTO.getClickurl() != null && adBidDTO.getClickurl().endsWith(".apk")){
                    // In the fallback an .apk click URL wins over a mini program and goes straight
                    // to download.
                    openLanding(adBidDTO.getTitle(), getAppName(), adBidDTO.getClickurl());
                    return;
                }
                //1.如果配置了小程序，那么打开小程序 2.如果没有配置小程序，打开landingPage
                if(adBidDTO.getMiniAppId() != null && adBidDTO.getMiniAppPath() != null){
                    // A mini program needs both the id and the path; either one null falls through
                    // to the landing page.
                    MiniAppLauncher.launch(context, adBidDTO.getMiniAppId(), adBidDTO.getMiniAppPath());
                } else if (adBidDTO.getClickurl() != null) {
                    openLanding(adBidDTO.getTitle(), getAppName(), adBidDTO.getClickurl());
                }
            }
        } else {
            // 先判断应用是否已安装，已安装则直接打开应用
            if(adBidDTO.getApp() != null && adBidDTO.getApp().getBundle() != null && !adBidDTO.getApp().getBundle().isEmpty()){
                try{
                    String packageName = adBidDTO.getApp().getBundle();
                    PackageManager packageManager = context.getPackageManager();
                    // Returns null when the package is not installed or has no launcher activity,
                    // which leads to the fallback below.
                    Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                    if(launchIntent != null){
                        // 找到了启动意图，应用存在，直接启动
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(launchIntent);
                    }else {
                        //应用未安装，打开小程序或落地页
                        if(adBidDTO.getMiniAppId() != null && adBidDTO.getMiniAppPath() != null){
                            MiniAppLauncher.launch(context, adBidDTO.getMiniAppId(), adBidDTO.getMiniAppPath());
                        } else {
                            if(adBidDTO.getClickurl() != null){
                                openLanding(adBidDTO.getTitle(), getAppName(), adBidDTO.getClickurl());
                            } else {
                                // No mini program and no click URL: the click ends with no visible
                                // action.
                                return;
                            }
                        }
                    }
                } catch (Exception e){
                    // Any failure while launching the app gets the same fallback as a missing app.
                    if(adBidDTO.getMiniAppId() != null && adBidDTO.getMiniAppPath() != null){
                        MiniAppLauncher.launch(context, adBidDTO.getMiniAppId(), adBidDTO.getMiniAppPath());
                    } else {
                        if(adBidDTO.getClickurl() != null){
                            openLanding(adBidDTO.getTitle(), getAppName(), adBidDTO.getClickurl());
                        } else {
                            return;
                        }
                    }
                }
            } else {
                // With no bundle to check, go directly to the mini program or landing page
                // fallback.
                if(adBidDTO.getMiniAppId() != null && adBidDTO.getMiniAppPath() != null){
                    MiniAppLauncher.launch(context, adBidDTO.getMiniAppId(), adBidDTO.getMiniAppPath());
                } else {
                    if(adBidDTO.getClickurl() != null){
                        openLanding(adBidDTO.getTitle(), getAppName(), adBidDTO.getClickurl());
                    } else {
                        return;
                    }
                }
            }
        }
    }
    // APK 链接后台下载，其他链接打开落地页
    public void openLanding(String title, String appName, String clickurl){
        // The suffix check is case-sensitive and covers the whole string, so "x.apk?v=1" opens the
        // landing page rather than downloading.
        if(clickurl != null && clickurl.endsWith(".apk")){
            // 当是APK安装包时后台下载，并更新按钮文字为“立即下载”
            ButtonHolder h = holder;
            if(h != null && h.getButton() != null){
                holder.getButton().setText("立即下载");
            }
            Downloader downloader = Downloader.getInstance(context);
            // The listener gets this handler, and appName names the download.
            downloader.download(clickurl, appName, new DownloadListener(this));
        } else {
            Intent intent = new Intent(context, LitemizeCommentDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("title", title);
            intent.putExtra("appname" , getAppName());
            intent.putExtra("url", clickurl);
            // 传递媒体站快应用开关，供落地页决策
            intent.putExtra("isQuickAppBlock", isQuickAppBlocked());
            context.startActivity(intent);
        }
    }
    /**
     * The flag is set before any request, so a second call returns at once even if the first
     * requests failed. Requests are started one after another in list order; an exception stops
     * the remaining URLs and is only logged.
     */
    public void openDeeplinks(Bid adBidDTO){
        if(dplHandled) return;
        dplHandled = true;
        // 依次请求后端返回的 deeplink_succ 地址
        if (adBidDTO.getDeeplinkSucc() != null && !adBidDTO.getDeeplinkSucc().isEmpty()) {
            try{
                for(int i = 0; i < adBidDTO.getDeeplinkSucc().size(); i++){
                    String eachUrl = DeeplinkUtil.replaceMacros(adBidDTO.getDeeplinkSucc().get(i), tracking);
                    HttpRequest request = new HttpRequest(eachUrl);
                    request.onSuccess = (status, msg) -> {
                        logMessage("dpl success");
                    };
                    request.onFailure = (e, msg) -> {
                        logMessage("dpl fail");
                    };
                    request.execute();
                }
            } catch (Exception e){
                logMessage("dpl exceptions. ");
            }
        }
    }

    // 快应用拦截开关：读取媒体站 quickAppBlock（true：拦截，false：不拦截）
    public boolean isQuickAppBlocked() {
        // Missing config or any exception from its getters counts as not blocked.
        try {
            if (config != null && config.getMediaSiteBean() != null) {
                return config.getMediaSiteBean().getQuickAppBlock();
            }
        } catch (Exception ignored) {}
        return false;
    }
    /**
     * Any missing level (null seat bid, empty bid list, null app) is caught and gives "", but a
     * null name from getName is returned as null.
     */
    public String getAppName() {
        String appname = "";
        try{
            appname = adResponse.getSeatbid().get(0).getBid().get(0).getApp().getName();
        } catch (Exception e){
            return "";
        }
        return appname;
    }

    /**
     * Fills the from and id slots with "-"; a failure inside Logger goes to AppLog instead of
     * reaching the caller.
     */
    public static void logMessage(String log) {
        try {
            Logger.log("-----> %s from = [ %s ]  id = [ %s ]", log, "-", "-");
        } catch (Exception exception) {
            AppLog.log("request exception from adx report cc :%s", exception.getMessage());
        }
    }
}
