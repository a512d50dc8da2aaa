// Stand-in for the Fission (FeiSuo) network SDK's loaded ad: its price, and the events of a shown ad.
package com.elvazo.ltsdk.core.fs.api.interfaces;

public interface IFission {
    double getECpm();

    interface InteractionListener {
        void onShow();

        void onClick();

        void onClose();
    }
}
