/* Stand-in for the BeiYe network SDK's LetterChainADListener. */
package com.elvazo.ltsdk.core.by.core.letter;

import com.elvazo.ltsdk.core.by.listener.BaseListener;

public interface LetterChainADListener extends BaseListener {
    void onADReceived();
}
