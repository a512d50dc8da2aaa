/* Stand-in for the BeiYe network SDK's template-native style setters. */
package com.elvazo.ltsdk.core.by.core.nativ;

public interface MercuryNativeExtendFuc {
    void setBackgroundColorRes(int res);

    void setMaterialConorRadius(int radius);

    void setMaterialMarginDP(int dp);
}
