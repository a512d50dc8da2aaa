/* Stand-in for the BeiYe network SDK's click-jump information passed to onClicked. */
package com.elvazo.ltsdk.core.by.core.model;

public class ADClickJumpInf {
    public String title;
}
