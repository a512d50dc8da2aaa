/* Stand-in for the BeiYe network SDK's RenderTrace. */
package com.elvazo.ltsdk.core.by.core.model;

public class RenderTrace {
    public int layoutWaitState;
    public long layoutCost;
}
