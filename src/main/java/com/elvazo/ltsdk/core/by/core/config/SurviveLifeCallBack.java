/*
 * Watches every activity's lifecycle to decide the outcome of a pending deep-link dialog held in
 * SdkRuntime. Two counter and flag pairs run side by side: started and stopped activities drive
 * isBackground, while resumed and paused activities drive prBackground. A pause marks the moment
 * the app lost focus. If every activity then stops, the app was left and the deep link is reported
 * as taken. If an activity resumes without the stops, the user stayed in the app, and the result
 * is either checked again later or handled as a cancel. Each outcome reports through AdRequester
 * and then clears the pending dialog.
 */
package com.elvazo.ltsdk.core.by.core.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.model.PendingDialog;
import com.elvazo.ltsdk.core.by.core.model.ReportModel;
import com.elvazo.ltsdk.core.by.core.net.AdRequester;
import com.elvazo.ltsdk.core.by.util.Logger;
import com.elvazo.ltsdk.core.by.util.TimeConfig;

public class SurviveLifeCallBack implements Application.ActivityLifecycleCallbacks {

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped. It is clamped back to
     * 0 when it drops below, so an unmatched stop cannot leave it negative.
     */
    private int startedActivityCount = 0;      // 当前Activity的个数

    private int resumedActivityCount = 0;      // 当前resumed状态Activity的个数

    /**
     * Set only by checkReportDp and cleared when the first activity starts again.
     * onActivityResumed runs its dialog logic only while this is false.
     */
    private boolean isBackground = false;      //APP是否退到后台

    /**
     * Set when the resumed count reaches 0 and cleared on the next resume, so each pause-to-resume
     * cycle is handled once even when several activities resume.
     */
    private boolean prBackground = false;

    /**
     * Runs when the last started activity stops, which is taken to mean the user left for the
     * deep-link target. It reports success and stops the dialog from being judged again. It is
     * synchronized on this instance.
     */
    private synchronized void checkReportDp() {
        try {
            isBackground = true;
            Logger.debug("[SurviveLifeCallBack] checkReportDP start ");
            PendingDialog pendingDialog = SdkRuntime.getInstance().pendingDialog;
            if (pendingDialog != null && pendingDialog.active) {
                Logger.info("[SurviveLifeCallBack] 用户点击了弹框--确认--，或者已离开当前APP，需要上报dp tk");
                // Marked before anything is sent, so a delayed resume check that still sees this
                // dialog skips its failure report.
                pendingDialog.reported = true;
                if (pendingDialog.dispatcher != null) {
                    pendingDialog.dispatcher.reportDeepLink(pendingDialog.trackTarget, pendingDialog.adModel, pendingDialog.trackExtra);
                }

                if (pendingDialog.report != null) {
                    pendingDialog.report.status = 1;
                    // stopCost is the milliseconds elapsed since startTime. For example, a
                    // startTime of 10000 and a current time of 12500 give 2500.
                    pendingDialog.report.stopCost = (System.currentTimeMillis() - pendingDialog.startTime);
                    AdRequester.report(pendingDialog.report);
                }
                // Clearing the dialog makes later lifecycle events ignore it.
                releaseDialogState();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Static entry point used by the delayed Runnable in onActivityResumed, which passes in the
     * outer instance.
     */
    public static void clearPendingStatic(SurviveLifeCallBack cb) {
        cb.releaseDialogState();
    }

    /**
     * Runs the optional release callback before nulling the pending dialog. Any exception is
     * swallowed, so if the callback throws, the dialog stays set.
     */
    private void releaseDialogState() {
        try {
            if (SdkRuntime.getInstance().releaseCallback != null) {
                SdkRuntime.getInstance().releaseCallback.call();
            }
            SdkRuntime.getInstance().pendingDialog = null;
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            startedActivityCount++;
            Logger.debug("[SurviveLifeCallBack] countActivity ++ ,result = " + startedActivityCount + ",act = " + activity);
            // Only the step from 0 to 1 started activities counts as a return to the foreground.
            if (startedActivityCount == 1 && isBackground) { // 从后台返回前台
                Logger.verbose("[SurviveLifeCallBack] app resume");
                isBackground = false;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            resumedActivityCount++;
            Logger.debug("[SurviveLifeCallBack] countPRActivity ++ ,result = " + resumedActivityCount + ",act = " + activity);

            // A true prBackground means every activity had paused. Reaching a resume without the
            // matching stops means the app never left, so the dialog was answered while the user
            // stayed in the app.
            if (resumedActivityCount >= 1 && prBackground) {
                Logger.debug("[SurviveLifeCallBack] onActivityResumed: 应用进入前台");
                prBackground = false;
                if (!isBackground) {// 是否在前台
                    Logger.debug("[SurviveLifeCallBack] 应用仍处于前台状态");
                    final PendingDialog pendingDialog = SdkRuntime.getInstance().pendingDialog;
                    if (pendingDialog != null && pendingDialog.active) {
                        final ReportModel rm = pendingDialog.report;
                        if (rm != null) {
                            long rCost = System.currentTimeMillis() - pendingDialog.startTime;
                            int recoverInterval = TimeConfig.getResumeThreshold();
                            rm.resumeCost = (rCost);
                            // A quick return is not judged yet. With a threshold of 1000 ms, a
                            // resume 600 ms after startTime defers the decision by
                            // getCheckDelay(). A resume at 1500 ms falls through to the cancel
                            // path below.
                            if (rCost <= recoverInterval) {
                                Logger.debug("[SurviveLifeCallBack] 应用恢复时间间隔过短，暂不判定为唤起失败， resumeCost = " + rCost);
                                final PendingDialog deferredDialog = pendingDialog;
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The pending dialog is read again when the Runnable runs.
                                        // If it was cleared, replaced or reported in the meantime,
                                        // nothing is sent.
                                        try {
                                            final PendingDialog pendingDialog = SdkRuntime.getInstance().pendingDialog;
                                            if (pendingDialog != null && pendingDialog == deferredDialog) {
                                                if (!pendingDialog.reported) {
                                                    Logger.debug("[SurviveLifeCallBack] 延迟检查唤起结果，sys dp 唤起失败 ");
                                                    final ReportModel report = pendingDialog.report;
                                                    if (report != null) {
                                                        report.status = 4;
                                                        AdRequester.report(report);
                                                    }
                                                    SurviveLifeCallBack.clearPendingStatic(SurviveLifeCallBack.this);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                }, TimeConfig.getCheckDelay());
                                // Returning here keeps the cancel path below from also running for
                                // this resume.
                                return;
                            }
                        }
                        // Reached when the resume came later than the threshold or the dialog has
                        // no report. Either way it is handled as a cancel, with status 3.
                        Logger.info("[SurviveLifeCallBack] 用户点击了弹框--取消--");
                        if (pendingDialog.adModel != null) {
                            if (pendingDialog.adModel.openH5OnCancel && pendingDialog.dispatcher != null) {
                                Logger.debug("[SurviveLifeCallBack]  将要执行打开h5逻辑");
                                pendingDialog.dispatcher.openH5(pendingDialog.adModel);
                            }
                        }
                        AdDispatcher.dispatchEvent(activity, 2, pendingDialog.adModel, null);
                        if (rm != null) {
                            rm.status = 3;
                            AdRequester.report(rm);
                        }
                        releaseDialogState();
                    }
                } else {
                    if (isBackground) {
                        Logger.debug("[SurviveLifeCallBack] onActivityResumed: 应用未在前台");
                    }
                }

            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            resumedActivityCount--;
            Logger.debug("[SurviveLifeCallBack] countPRActivity -- ,result = " + resumedActivityCount + ",act = " + activity
                + "， isPRBackground =" + prBackground);

            // Only the first drop to zero counts, because prBackground blocks repeats until the
            // next resume clears it.
            if (resumedActivityCount <= 0 && !prBackground) {
                resumedActivityCount = 0;
                Logger.debug("[SurviveLifeCallBack] onActivityPaused: 应用进入pause");
                prBackground = true;
                final PendingDialog pendingDialog = SdkRuntime.getInstance().pendingDialog;
                if (pendingDialog != null && pendingDialog.active) {
                    if (pendingDialog.report != null) {
                        long pauseCost = System.currentTimeMillis() - pendingDialog.startTime;
                        // pauseCost is the time from startTime until the app lost its last resumed
                        // activity.
                        pendingDialog.report.pauseCost = pauseCost;
                        Logger.debug("[SurviveLifeCallBack] pauseCost: " + pauseCost);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        try {
            startedActivityCount--;
            Logger.debug("[SurviveLifeCallBack] onActivityStopped : "
                + ", countActivity = " + startedActivityCount + ",act = " + activity + "，isBackground = " + isBackground);

            // The isBackground check keeps checkReportDp from running twice for one trip to the
            // background.
            if (startedActivityCount <= 0 && !isBackground) {
                startedActivityCount = 0;
                Logger.verbose("[SurviveLifeCallBack]  alive Activity is 0");
                final PendingDialog pendingDialog = SdkRuntime.getInstance().pendingDialog;
                if (pendingDialog != null && pendingDialog.active) {
                    checkReportDp();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

}
