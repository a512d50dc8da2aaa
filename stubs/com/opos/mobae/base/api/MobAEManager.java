/* Stand-in for the OEM ad-ecosystem SDK's MobAEManager (init only). */
package com.opos.mobae.base.api;

import android.content.Context;

import com.opos.mobae.base.api.params.InitConfig;

public class MobAEManager {
    private static final MobAEManager INSTANCE = new MobAEManager();

    public static MobAEManager getInstance() { return INSTANCE; }

    public void init(Context context, InitConfig config) { }
}
