// Stand-in for the AdGain network SDK (gt.api): its shake motion tracker (the SDK spells it "Manger").
package com.elvazo.ltsdk.gt.api.base.common;

public class MotionManger {
    public static class Motion {
        /** 7: the motion has led to a click. */
        public int level;

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
