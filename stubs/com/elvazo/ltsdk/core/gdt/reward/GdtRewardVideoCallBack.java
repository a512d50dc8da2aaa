// Stand-in for the GDT network SDK (core.gdt): the events of a reward video load.
package com.elvazo.ltsdk.core.gdt.reward;

import java.util.Map;

public interface GdtRewardVideoCallBack {
    void loaded();

    void loadFail(int code, String message);

    void show();

    void click();

    void videoComplete();

    void videoSkip();

    void videoError(int code, String message);

    void rewardVerify(boolean verify, Map map);

    void close();
}
