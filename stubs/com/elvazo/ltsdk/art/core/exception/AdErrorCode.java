/* Stand-in for the MeiShu network SDK's AdErrorCode: the network's error codes. */
package com.elvazo.ltsdk.art.core.exception;

public final class AdErrorCode {
    public static final int POS_ID_EMPTY = 200002;
    public static final int NO_ADAPTER = 200003;
    public static final int RENDER_ERROR = 9000001;

    private AdErrorCode() {
    }
}
