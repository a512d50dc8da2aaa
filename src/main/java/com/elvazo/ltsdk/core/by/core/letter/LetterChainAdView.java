/*
 * Builds and shows a text-link ad: a RelativeLayout holding a title TextView, an optional
 * description TextView, an ad logo and a close button, placed into a container the caller
 * supplies. The caller sets the container and an optional style config, and when a model reaches
 * loadAd it is validated and cached, then the views are built on the main thread and the
 * listener gets onADReceived. show() then attaches the built layout, registers download parameters
 * and reports the impression, while destroy() empties the container. Most steps catch every
 * Throwable and only print it, so failures there produce no callback.
 */
package com.elvazo.ltsdk.core.by.core.letter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elvazo.ltsdk.core.by.R;
import com.elvazo.ltsdk.core.by.basic.device.BYDisplay;
import com.elvazo.ltsdk.core.by.basic.itf.BYAbsCallBack;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYStringUtil;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadUtil;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.AdBaseView;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.core.model.AdDownloadConfig;
import com.elvazo.ltsdk.core.by.core.widget.AdTouchSource;
import com.elvazo.ltsdk.core.by.downloads.AdClickManager;
import com.elvazo.ltsdk.core.by.util.ADError;
import com.elvazo.ltsdk.core.by.util.ResourceUtil;
import com.elvazo.ltsdk.core.by.util.AdCacheManager;
import com.elvazo.ltsdk.core.by.util.Logger;

/**
 * 描述：文字链视图
 **/
public class LetterChainAdView extends AdBaseView {

    /**
     * Receives errors and onADReceived, and is also passed along with touch handling and show
     * reporting.
     */
    LetterChainADListener listener;
    /**
     * Created by buildView and null until then; show() returns early while it is null.
     */
    RelativeLayout rootLayout;
    /**
     * Read only inside buildView, so it must be set before the model loads to take effect; when
     * null the defaults in buildView apply.
     */
    LetterConfig config;
    /**
     * May stay null, in which case show() still registers clicks and reports the show without
     * attaching anything, and the close button does nothing.
     */
    ViewGroup parentLayout;

    public LetterChainAdView(Activity activity, String adSlotId, LetterChainADListener listener) {
        super(activity, adSlotId);
        this.listener = listener;
    }

    /**
     * 设置视图窗口
     *
     * @param parentLayout 窗口
     */
    public void setParentLayout(ViewGroup parentLayout) {
        /*
         * 设置广告的容器
         */
        this.parentLayout = parentLayout;
    }

    public void setConfig(LetterConfig config) {
        /*
         * 设置文字链样式配置
         */
        this.config = config;

    }

    @Override
    public void loadAd(final AdModel loadedModel) {
        try {
            // A non-null error stops loading here: it reaches the listener through reportError and
            // no view is built.
            ADError err = AdDispatcher.checkAd(this, adModel, 7);
            if (err != null) {
                reportError(err);
                return;
            }
            // The model is cached before building, and view construction is posted to the main
            // thread because buildView creates and configures Android views.
            AdCacheManager.cache(adModel);
            BYThreadUtil.switchMainThread(new BYBaseCallBack() {//切换主线程
                @Override
                public void call() {
                    buildView();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 回调错误
     *
     * @param error 原因
     */
    private void reportError(ADError error) {
        try {
            // Anything thrown while notifying is printed and swallowed, so a failing listener
            // cannot break the calling step.
            AdDispatcher.notifyError(this, listener, error);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailed(ADError error) {
        // Goes straight to AdDispatcher.notifyError without the host, unlike reportError, which
        // passes it and catches throwables.
        AdDispatcher.notifyError(error, listener);
    }

    /**
     * 构建视图
     */
    private void buildView() {
        try {
            String title = adModel.title;
            String description = adModel.desc;

            TextView tv = new TextView(context);

            //默认属性
            int titleSize = 14;//标题大小
            int descSize = 12;//描述大小

            // Colors and background are resource ids, resolved later by ContextCompat.getColor and
            // setBackgroundResource, so LetterConfig must hold ids here too, not ARGB values.
            int titleColor = ResourceUtil.COLOR_TEXT_BIGGEST;//标题颜色
            int descColor = titleColor;//描述颜色

            int backgroundColor = android.R.color.transparent;//背景

            int titleMaxLine = 1;//标题显示行数
            int descMaxLine = 2;//描述显示行数

            // A non-null config replaces every default at once, including any fields it leaves at
            // zero.
            if (config != null) {
                titleSize = config.titleTextSize;
                descSize = config.descTextSize;

                titleColor = config.titleTextColor;
                descColor = config.descTextColor;

                backgroundColor = config.backgroundRes;

                titleMaxLine = config.titleMaxLines;
                descMaxLine = config.descMaxLines;
            }

            // Sizes are applied in dip, so the default 14 renders as 14 dp text.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
            tv.setTextColor(ContextCompat.getColor(context, titleColor));
            rootLayout = new RelativeLayout(context);

            rootLayout.setBackgroundResource(backgroundColor);//设置背景
            //样式12：仅显示标题
            boolean hasDesc = adModel.styleType == 12;

           tv.setId(R.id.ltmb_ad_by_letter_title);
            tv.setMaxLines(titleMaxLine);
            tv.setEllipsize(TextUtils.TruncateAt.END);

            RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Margins here are raw pixels; the bottom margin of 10 applies only in style 12, where
            // the title is the only text line.
            tvParams.setMargins(12, 10, 50, hasDesc ? 10 : 0);
            rootLayout.addView(tv, tvParams);


            // descId names the lowest text view, whose bottom the ad logo aligns to; it starts as
            // the title and switches only when a description view is added.
            int descId = R.id.ltmb_ad_by_letter_title;
            if (hasDesc) {
                // In style 12 an empty title is fatal: error 300 is reported and the half-built
                // layout is dropped without onADReceived.
                if (BYStringUtil.isEmpty(title)) {
                    ADError err = ADError.parseErr(300, "文字链内容为空");
                    reportError(err);
                    return;
                }
                tv.setText(title);
            } else {
                //样式13：标题加描述
                if(adModel.styleType == 13){
                    // In style 13 an empty title only hides its view, so a description alone still
                    // renders; with both empty the layout holds no visible text.
                    if (BYStringUtil.isEmpty(title)) {
                        tv.setVisibility(View.GONE);
                    } else{
                        tv.setText(title);
                    }
                    //渲染
                    // set description
                    TextView descTv = new TextView(context);
                    // The description view is added only when text exists, otherwise it is
                    // discarded and descId stays on the title; for example, style 13 with
                    // description "Sale" puts the logo level with the description's bottom, while
                    // an empty description puts it level with the title's.
                    if (!BYStringUtil.isEmpty(description)) {
                        descTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, descSize);
                        descTv.setTextColor(ContextCompat.getColor(context, descColor));
                        descTv.setText(description);

                        descTv.setMaxLines(descMaxLine);
                        descTv.setEllipsize(TextUtils.TruncateAt.END);
                        descId = R.id.ltmb_ad_by_letter_desc;

                        descTv.setId(descId);
                        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        descParams.setMargins(12, 8, 50, 0);
                        descParams.addRule(RelativeLayout.BELOW, R.id.ltmb_ad_by_letter_title);

                        rootLayout.addView(descTv, descParams);
                    }
                }
            }

            // Without a dispatcher no logo, close button, touch handling or tracking binding is
            // set up, yet onADReceived still fires.
            if (dispatcher != null) {
                //添加广告标识
                // add adLogo
                dispatcher.sourceType = 0x05;
                dispatcher.enabled = true;
                LinearLayout adLogoLayout = dispatcher.createAdLogo(adModel);
                if (adLogoLayout == null) {
                    Logger.error("广告标识创建失败");
                } else {
                    RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // The logo sits at the right edge, bottom-aligned with the lowest text view
                    // chosen through descId.
                    logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    logoParams.addRule(RelativeLayout.ALIGN_BOTTOM, descId);
                    logoParams.setMargins(5, 0, 0, 0);

                    rootLayout.addView(adLogoLayout, logoParams);
                }
                //添加关闭按钮
                dispatcher.addCloseButton(rootLayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //隐藏窗口
                        if(parentLayout != null){
                            // Closing only empties the container; rootLayout, its click
                            // registration and the listener stay as they are.
                            parentLayout.removeAllViews();
                        }
                    }
                }, 3);
            }


            //设置点击拦截
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The empty click listener above makes rootLayout clickable, so after this listener
            // returns false the layout's own touch handling still consumes the gesture and touches
            // do not fall through to views behind it.
            rootLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    try {
                        if(dispatcher !=null){

                            // Every touch is forwarded with clickParams so the dispatcher can
                            // record the gesture for the model.
                            dispatcher.handleClick(clickParams, motionEvent, adModel, view, listener );
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    //返回false不消费事件,点击事件会继续执行
                    return false;
                }
            });

            // The layout is bound for tracking before onADReceived fires.
            if (dispatcher != null) {
                //统一埋点
                dispatcher.bindAdView(rootLayout);
            }

            if(listener != null){
                listener.onADReceived();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示视图
     */
    public void show() {
        try {
            // prepareShow runs first, even when no layout was built.
            prepareShow();
            if (rootLayout == null) {
                // A missing layout ends the call with nothing attached, no click registration and
                // no show report.
                reportError(ADError.parseErr(312, "广告父布局页面为空"));
                return;
            }

            if(parentLayout != null){
                //防止多次添加
                if (parentLayout.getChildCount() > 0) {
                    parentLayout.removeAllViews();
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                parentLayout.addView(rootLayout, params);
            }
            bindClickListener();
            markShown();
            if (dispatcher != null) {
                // The impression is reported after onShown, once the layout has been attached and
                // clicks registered.
                dispatcher.notifyExpose(this, adModel, listener, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void bindClickListener() {
        try {
            RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Unlike the pixel margins in buildView these are converted from dp: 3 dp on three
            // sides and 18 dp on the right.
            int margin = BYDisplay.dp2px(3);
            rootParams.setMargins(margin, margin, BYDisplay.dp2px(18), margin);
            // Mirrors the buildView choice: the description id is used only in style 13 with a
            // non-empty description, the only case where that view exists, so the download block
            // sits below the lowest text line.
            int downViewId = R.id.ltmb_ad_by_letter_title;
            if (!BYStringUtil.isEmpty(adModel.desc) && adModel.styleType == 13) {
                downViewId = R.id.ltmb_ad_by_letter_desc;
            }
            rootParams.addRule(RelativeLayout.BELOW, downViewId);
            //注册下载参数
            final AdDownloadConfig downloadConfig = new AdDownloadConfig();//创建配置实体类
            downloadConfig.container = rootLayout;
            downloadConfig.layoutParams = rootParams;
            // This callback only logs the click type; the click itself goes through
            // AdClickManager.
            downloadConfig.clickCallback = new BYAbsCallBack<Integer>() {
                @Override
                public void invoke(Integer type) {
                    Logger.debug(adSlotId + " 点击了下载六要素");
                }
            };
            // Touches on the registered download block go through the same handleClick path as
            // touches on rootLayout.
            downloadConfig.touchListener = new AdTouchSource.TouchListener() {
                @Override
                public void onTouch(View view, MotionEvent motionEvent) {
                    try {
                        dispatcher.handleClick(clickParams, motionEvent, adModel, view, listener );
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            // Runs on every show call, each time with a freshly built config.
            AdClickManager.addDownloadInfo(adModel, downloadConfig);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁操作
     */
    @Override
    public void destroy() {

        try {
            // Base teardown runs first, then the container is emptied to take the layout off
            // screen; rootLayout itself is kept.
            super.destroy();
            if(parentLayout != null){
                parentLayout.removeAllViews();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
