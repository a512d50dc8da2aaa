/*
 * Shows a full-screen ad feedback form where the user picks one reason from a radio group, may
 * type up to 200 characters of detail, and submits. onCreate wires the views and listeners. The
 * radio listener sets feedbackType, restyles the submit button, and opens or closes the text box
 * through animateContentVisibility. The submit click builds a parameter map from device ids, the
 * app id, the reason, the optional text and the ad fields in the launching intent's "info" bundle,
 * then queues a FeedbackRequest. Either response finishes the activity, and the submitting flag
 * stops repeated taps from queuing more requests.
 */
package com.elvazo.ltsdk.gt.api.base.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elvazo.ltsdk.gt.R;
import com.elvazo.ltsdk.gt.api.AdGainSdk;
import com.elvazo.ltsdk.gt.api.base.manager.AdSdkConfig;
import com.elvazo.ltsdk.gt.api.base.network.FeedbackRequest;
import com.elvazo.ltsdk.gt.api.base.utils.DeviceUidManager;
import com.elvazo.ltsdk.gt.api.base.videoplayer.JZUtils;
import com.elvazo.ltsdk.gt.api.share.common.network.JsonRequest;
import com.elvazo.ltsdk.gt.api.share.common.network.Networking;
import com.elvazo.ltsdk.gt.api.share.logger.AdLog;
import com.elvazo.ltsdk.gt.api.share.myoaid.DeviceIdentifier;
import com.elvazo.ltsdk.gt.api.share.network.RequestQueue;
import com.elvazo.ltsdk.gt.api.share.network.VolleyError;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedBackAct extends Activity {
    private EditText feedbackContent;
    private TextView inputHint;
    private TextView submitButton;
    /**
     * 0 means no reason has been picked yet. The radio listener sets 1 to 10, and submit refuses
     * to send while the value is still 0.
     */
    private int feedbackType = 0;
    /**
     * Set true once a request is being built and never reset in this class, so every later tap on
     * submit returns at once.
     */
    private boolean submitting = false;
    /**
     * Extras passed under "info". If this is null, the orientation takes the second branch and the
     * ad identifiers are left out of the request.
     */
    private Bundle infoBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any Throwable during setup is swallowed, so a missing view leaves the form partly wired
        // instead of crashing.
        try {
            JZUtils.hookOrientation(this);
            super.onCreate(savedInstanceState);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.infoBundle = this.getIntent().getBundleExtra("info");
            // Orientation is only forced when the device is not on API 26 with a translucent or
            // floating window. super is called directly because the overridden
            // setRequestedOrientation applies the same test.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !JZUtils.isTranslucentOrFloating(this)) {
                // A bundle whose isPort is false or absent takes the first value. Only a null
                // bundle or isPort true takes the second.
                if (this.infoBundle != null && !this.infoBundle.getBoolean("isPort")) {
                    super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            }

            this.setContentView(R.layout.ltmb_ad_layout_feedback);
            RadioGroup reasonGroup = this.findViewById(R.id.fb_rg);
            this.feedbackContent = this.findViewById(R.id.feedback_content);
            // Caps input at 200 characters, which matches the counter text built in
            // afterTextChanged.
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(200)};
            this.feedbackContent.setFilters(filters);
            this.feedbackContent.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    int length = s.length();
                    // inputHint is assigned a few lines below, before any typing can fire this
                    // callback. Typing 12 characters shows "12/200".
                    FeedBackAct.this.inputHint.setText(length + "/200");
                }
            });
            this.inputHint = this.findViewById(R.id.inputHint);
            this.submitButton = this.findViewById(R.id.feedback_submit);
            // Submit starts in the inactive style and switches to the active style on the first
            // reason pick.
            this.submitButton.setTextColor(858993459);
            this.submitButton.setBackground(this.getResources().getDrawable(R.drawable.ltmb_ad_whitebg_stroke33));
            reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Collapses the text box when another reason is picked while it is visible.
                    // The typed text is not cleared, so it is still sent as det on submit.
                    if (FeedBackAct.this.feedbackContent.getVisibility() == View.VISIBLE && checkedId != R.id.fb_rb_other) {
                        FeedBackAct.this.animateContentVisibility(false);
                    }

                    FeedBackAct.this.submitButton.setTextColor(Color.WHITE);
                    FeedBackAct.this.submitButton.setBackground(FeedBackAct.this.getResources().getDrawable(R.drawable.ltmb_ad_shape_cta_bt));
                    // Used only for the reason label in the debug log below.
                    TextView checkedButton = FeedBackAct.this.findViewById(checkedId);
                    // Maps each radio id to the reason code sent as ft. For example, fb_rb_jump
                    // gives 4 and fb_rb_other gives 10.
                    if (checkedId == R.id.fb_rb_close) {
                        FeedBackAct.this.feedbackType = 1;
                    } else if (checkedId == R.id.fb_rb_show_exception) {
                        FeedBackAct.this.feedbackType = 2;
                    } else if (checkedId == R.id.fb_rb_uninterested) {
                        FeedBackAct.this.feedbackType = 3;
                    } else if (checkedId == R.id.fb_rb_jump) {
                        FeedBackAct.this.feedbackType = 4;
                    } else if (checkedId == R.id.fb_rb_illegal) {
                        FeedBackAct.this.feedbackType = 5;
                    } else if (checkedId == R.id.fb_rb_vulgar) {
                        FeedBackAct.this.feedbackType = 6;
                    } else if (checkedId == R.id.fb_rb_click) {
                        FeedBackAct.this.feedbackType = 7;
                    } else if (checkedId == R.id.fb_rb_sham) {
                        FeedBackAct.this.feedbackType = 8;
                    } else if (checkedId == R.id.fb_rb_copy) {
                        FeedBackAct.this.feedbackType = 9;
                    } else if (checkedId == R.id.fb_rb_other) {
                        FeedBackAct.this.feedbackType = 10;
                        // Only this reason expands the detail box.
                        FeedBackAct.this.animateContentVisibility(true);
                    }

                    AdLog.d("---FeedBackAct onCheckedChanged " + FeedBackAct.this.feedbackType + " " + checkedButton.getText().toString());
                }
            });
            this.findViewById(R.id.feddback_close).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FeedBackAct.this.finish();
                }
            });
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // Ignores taps after the first accepted submit, so one form sends at most
                        // one request.
                        if (FeedBackAct.this.submitting) {
                            return;
                        }

                        // No reason chosen yet: shows a toast and sends nothing, leaving
                        // submitting false so the user can retry.
                        if (FeedBackAct.this.feedbackType == 0) {
                            Toast.makeText(FeedBackAct.this, "请先选择反馈原因", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        FeedBackAct.this.submitting = true;
                        HashMap params = new HashMap();
                        String deviceUid = DeviceUidManager.getInstance().getDeviceUid();
                        // Prefers the stored OAID when it is non-empty, otherwise uses the uid
                        // from DeviceUidManager.
                        params.put("uid", !TextUtils.isEmpty(DeviceIdentifier.getOaidFromSP()) ? DeviceIdentifier.getOaidFromSP() : deviceUid);
                        params.put("apid", AdGainSdk.getInstance().getAppId());
                        params.put("ft", FeedBackAct.this.feedbackType);
                        // det is only sent for non-empty text. Text can be present even when the
                        // box has been collapsed.
                        if (!TextUtils.isEmpty(FeedBackAct.this.feedbackContent.getText().toString())) {
                            params.put("det", FeedBackAct.this.feedbackContent.getText().toString());
                        }

                        if (FeedBackAct.this.infoBundle != null) {
                            // Bundle.getString returns null for a missing key, so absent ad fields
                            // go into the map as null values.
                            params.put("lid", FeedBackAct.this.infoBundle.getString("lid"));
                            params.put("sid", FeedBackAct.this.infoBundle.getString("sid"));
                            params.put("crid", FeedBackAct.this.infoBundle.getString("crid"));
                            params.put("adType", FeedBackAct.this.infoBundle.getString("adType"));
                        }

                        params.put("isNew", AdSdkConfig.getInstance().getUserStatus());

                        // Location is optional; skip it when no controller or location is available
                        try {
                            // Latitude and longitude are joined by an underscore. For example,
                            // 30.5 and 114.3 give "30.5_114.3".
                            params.put("loc", AdGainSdk.getInstance().getSdkConfig().customController.getLocation().getLatitude() + "_" + AdGainSdk.getInstance().getSdkConfig().customController.getLocation().getLongitude());
                        } catch (Exception ignored) {
                        }

                        final FeedbackRequest request = new FeedbackRequest(AdSdkConfig.getInstance().getFeedbackUrl(), params, new JsonRequest.Listener() {
                            public void onSuccess(JSONObject response) {
                                try {
                                    // Uses the SDK-wide context rather than this activity, which
                                    // finishes right after.
                                    Toast.makeText(AdGainSdk.getInstance().getContext(), "感谢您的反馈", Toast.LENGTH_SHORT).show();
                                    FeedBackAct.this.finish();
                                } catch (Exception e) {
                                    AdLog.e("------FeedbackRequest--onSuccess e" + e.getMessage());
                                }
                            }

                            // A failed request also closes the form, but without a message.
                            public void onErrorResponse(VolleyError error) {
                                FeedBackAct.this.finish();
                            }
                        });
                        RequestQueue requestQueue = Networking.getRequestQueue();
                        // With no queue nothing is sent, and submit stays inert because submitting
                        // is already true. The close view can still finish the form.
                        if (requestQueue != null) {
                            requestQueue.add(request);
                        }
                    } catch (Exception ignored) {
                    }

                }
            });
        } catch (Throwable ignored) {
        }

    }

    /**
     * Expands (show true) or collapses the detail box by animating its vertical scale. On expand
     * it grows from the top edge starting at scale 0. On collapse it shrinks from full scale
     * toward the bottom.
     */
    private void animateContentVisibility(boolean show) {
        this.feedbackContent.setPivotY(show ? 0.0F : this.feedbackContent.getHeight());
        this.feedbackContent.setScaleY(show ? 0.0F : 1.0F);
        // Made visible before animating so both directions are seen on screen. Collapse hides it
        // again only in the end action.
        this.feedbackContent.setVisibility(View.VISIBLE);
        // The counter appears at once on expand and disappears at once on collapse.
        this.inputHint.setVisibility(!show ? View.GONE : View.VISIBLE);
        // Runs for 300 ms, easing in and out.
        this.feedbackContent.animate().scaleY(!show ? 0.0F : 1.0F).setDuration(300L).setInterpolator(new AccelerateDecelerateInterpolator()).withEndAction(new Runnable() {
            public void run() {
                if (!show) {
                    FeedBackAct.this.feedbackContent.setVisibility(View.GONE);
                    FeedBackAct.this.inputHint.setVisibility(View.GONE);
                } else {
                    // After expanding, focus moves to the box so the user can type straight away.
                    FeedBackAct.this.feedbackContent.requestFocus();
                }
            }
        }).start();
    }


    /**
     * On API 26, drops every orientation request while the window is translucent or floating. Any
     * other failure is logged instead of thrown.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && JZUtils.isTranslucentOrFloating(this)) {
                return;
            }

            super.setRequestedOrientation(requestedOrientation);
        } catch (Throwable e) {
            AdLog.e("setRequestedOrientation error: ", e);
        }

    }
}
