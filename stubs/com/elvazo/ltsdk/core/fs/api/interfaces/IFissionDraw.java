// Stand-in for the Fission (FeiSuo) network SDK's draw (feed) ad, rendered by the SDK into a container.
package com.elvazo.ltsdk.core.fs.api.interfaces;

import android.view.ViewGroup;

public interface IFissionDraw extends IFission {
    void setInteractionListener(InteractionListener listener);

    void showDraw(ViewGroup container);

    void destroy();
}
