/* Stand-in for the MeiShu network SDK's DrawInteractionListener: the events of a shown draw ad. */
package com.elvazo.ltsdk.art.core.ad.draw;

import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public interface DrawInteractionListener extends InteractionListener {
}
