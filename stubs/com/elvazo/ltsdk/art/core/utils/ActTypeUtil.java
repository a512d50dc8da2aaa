/* Stand-in for the MeiShu network SDK's ActTypeUtil: reads the click action bits of an act_type. */
package com.elvazo.ltsdk.art.core.utils;

public final class ActTypeUtil {
    public static final int SHAKE = 4;
    public static final int TWIST = 8;
    public static final int SPLIT = 16;

    private ActTypeUtil() {
    }

    public static boolean isShakeType(int actType) { return (actType & SHAKE) == SHAKE; }
    public static boolean isTwistType(int actType) { return (actType & TWIST) == TWIST; }
    public static boolean isSplitType(int actType) { return (actType & SPLIT) == SPLIT; }

    /** The click action type a shake reports: 3 for shake, 4 for twist. */
    public static int getTypeIndex(int actType) { return isTwistType(actType) ? 4 : 3; }
}
