/* Stand-in for the AndroidViewAnimations copy bundled in the BeiYe network SDK: a few entry animations. */
package com.elvazo.ltsdk.core.by.thirdParty.animator;

public enum Techniques {
    FadeIn, SlideInLeft, SlideInRight, ZoomIn
}
