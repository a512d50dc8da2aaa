/* Stand-in for the BeiYe network SDK's AdResponse. */
package com.elvazo.ltsdk.core.by.core.model;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    public List<AdModel> adList = new ArrayList<>();
}
