/* Stand-in for the AndroidViewAnimations copy bundled in the BeiYe network SDK: plays a plain fade-in. */
package com.elvazo.ltsdk.core.by.thirdParty.animator;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class YoYo {
    private final Techniques technique;
    private long duration = 700L;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Here playOn ignores the chosen technique and only fades the view in from transparent, unlike
     * the library, which plays the named animation.
     */
    public YoYoString playOn(View view) {
        view.setAlpha(0f);
        ViewPropertyAnimator animator = view.animate().alpha(1f).setDuration(duration);
        animator.start();
        return new YoYoString(animator);
    }

    public static class YoYoString {
        private final ViewPropertyAnimator animator;

        YoYoString(ViewPropertyAnimator animator) {
            this.animator = animator;
        }

        public void stop() {
            animator.cancel();
        }
    }
}
