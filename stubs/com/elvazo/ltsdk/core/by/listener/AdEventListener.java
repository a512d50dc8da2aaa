/* Stand-in for the BeiYe network SDK's AdEventListener (a confirm/cancel choice). */
package com.elvazo.ltsdk.core.by.listener;

public interface AdEventListener {
    void confirm();

    void cancel();
}
