// Stand-in for the RuiShi network SDK (core.mt): the material of a loaded ad.
package com.elvazo.ltsdk.core.mt.ad.base;

public class BaseAdMaterialBean {
    public String slotId;
    public String imgUrl;
}
