/*
 * The privacy controller SyInitAdapter hands to the SY SDK: it keeps the SDK's defaults.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.SYCustomController;

public final class SyCustomController extends SYCustomController {
}
