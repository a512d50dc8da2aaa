/* Stand-in for the MeiShu network SDK's ResultBean: the data of a loaded splash ad. */
package com.elvazo.ltsdk.art.core.utils;

import com.elvazo.ltsdk.art.core.ad.AdDataBean;

public class ResultBean extends AdDataBean {
    public ResultBean(int price) {
        super(price);
    }
}
