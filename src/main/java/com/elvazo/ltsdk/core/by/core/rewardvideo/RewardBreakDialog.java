/*
 * Shows a reward-break prompt whose texts, buttons and icons are filled once in onCreate from
 * values set earlier through the setters, so those setters must be called before the dialog is
 * first shown. The breakInfo flags pick the layout. When canJump is set, the close and hand icons
 * appear and the confirm button is driven only by the supplied touch listener. Otherwise, or when
 * breakInfo is null, confirm calls the AdEventListener's confirm. Cancel and close both call the
 * listener's cancel and then dismiss. Back presses and outside touches never close it.
 */
package com.elvazo.ltsdk.core.by.core.rewardvideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.core.by.R;
import com.elvazo.ltsdk.core.by.basic.util.BYStringUtil;
import com.elvazo.ltsdk.core.by.core.model.RewardBreakInfo;
import com.elvazo.ltsdk.core.by.listener.AdEventListener;

import java.util.Locale;

public class RewardBreakDialog extends Dialog {
    /**
     * Views are looked up in onCreate and stay null until then; the text fields and num hold
     * setter input that onCreate reads once.
     */
    TextView tipsView,contentView,numView,actionView;
    ImageView closeView,handView;
    String tipText,contentText,actionText;
    int num;
    RewardBreakInfo breakInfo;
    View.OnTouchListener touchListener;
    /**
     * The number is displayed only when it is above zero and the content text is not empty.
     */
    public void setNum(int num) {
        try{
            this.num = num;
        }catch (Throwable t){t.printStackTrace();}
    }

    /**
     * Attached to the confirm button only in the canJump branch, where this class gives that
     * button no click listener of its own.
     */
    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * May be null; every callback checks it through getListener before use.
     */
    private final AdEventListener listener;
    public void setBreakInfo(RewardBreakInfo breakInfo) {
        this.breakInfo = breakInfo;
    }
    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public RewardBreakDialog(@NonNull Context context, AdEventListener listener) {
        super(context, R.style.ltmb_ad_by_NoBackgroundDialog);
        this.listener = listener;
    }
    public void setContentText(String text){
        try{
            this.contentText = text;
        }catch (Throwable t){t.printStackTrace();}
    }

    public void setTipText(String tipText) {
        try{
            this.tipText = tipText;
        }catch (Throwable t){t.printStackTrace();}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean showTopContainer=true;
        try{
            // Must run before setContentView, because Android rejects window features requested
            // after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            setContentView(R.layout.ltmb_ad_by_dialog_reward_break);
            TextView cancelView = findViewById(R.id.tv_drb_cancel);
            TextView ensureView = findViewById(R.id.tv_drb_ensure);
            tipsView = findViewById(R.id.tv_drb_tips);
            contentView = findViewById(R.id.tv_drb_ctx);
            numView = findViewById(R.id.tv_drb_num);
            actionView = findViewById(R.id.tv_drb_action);
            closeView = findViewById(R.id.iv_drb_close);
            handView = findViewById(R.id.iv_drb_hand);


            if(breakInfo!=null){
                if(breakInfo.canJump){
                    // This fixed tip replaces any text passed to setTipText.
                    tipText = "点击查看详情即刻提前领取奖励";
                    ensureView.setText("立即前往");
                    closeView.setVisibility(View.VISIBLE);
                    handView.setVisibility(View.VISIBLE);

                    if(breakInfo.canContinue){
                        cancelView.setText("继续观看视频内容");
                        cancelView.setVisibility(View.VISIBLE);
                    }else{
                        cancelView.setText("");
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        cancelView.setVisibility(View.INVISIBLE);
                    }

                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(getListener(RewardBreakDialog.this)!=null){
                                getListener(RewardBreakDialog.this).cancel();
                            }
                            dismiss();
                        }
                    });
                    // If touchListener was never set, the confirm button does nothing in this
                    // branch.
                    ensureView.setOnTouchListener(touchListener);
                    tipsView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }else{
                    // Without canJump, confirm falls back to the plain click listener set below.
                    showTopContainer =false;
                    closeView.setVisibility(View.GONE);
                    handView.setVisibility(View.GONE);
                }
            }else{
                showTopContainer =false;
            }


            // A null tipText leaves the tip view empty.
            tipsView.setText(tipText);

            // With num 3 and content "x", the count view shows "3" next to "x". With num 3 and
            // empty content, the count is hidden and the fallback word is shown instead.
            if(num>0&& BYStringUtil.isNotEmpty(contentText)){
                numView.setVisibility(View.VISIBLE);
                // A fixed locale keeps the digits the same whatever the device locale is.
                numView.setText(String.format(Locale.CHINA,"%d",num));
                contentView.setText(contentText);
            }else{
                numView.setVisibility(View.GONE);
                String rewardText;
                if(BYStringUtil.isEmpty(contentText)){
                    rewardText = "奖励";
                }else{
                    rewardText = contentText;
                }
                contentView.setText(rewardText);
            }
            // An empty actionText keeps the text the layout already has.
            if(BYStringUtil.isNotEmpty(actionText)){
                actionView.setText(actionText);
            }

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getListener(RewardBreakDialog.this)!=null){
                        getListener(RewardBreakDialog.this).cancel();
                    }
                    dismiss();
                }
            });

            // Confirm gets this listener only when the top container is hidden, which is also the
            // case when breakInfo is null.
            if(!showTopContainer){
                ensureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getListener(RewardBreakDialog.this)!=null){
                            getListener(RewardBreakDialog.this).confirm();
                        }
                        dismiss();
                    }
                });
            }
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }catch (Throwable t){t.printStackTrace();}

    }

    /**
     * Static accessor that the anonymous click listeners use to reach the final listener field.
     */
    public static AdEventListener getListener(RewardBreakDialog rewardBreakDialog) {
        return rewardBreakDialog.listener;
    }
}
