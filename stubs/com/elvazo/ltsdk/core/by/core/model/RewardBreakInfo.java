/* Stand-in for the BeiYe network SDK's RewardBreakInfo. */
package com.elvazo.ltsdk.core.by.core.model;

public class RewardBreakInfo {
    public boolean canJump;
    public boolean canContinue;
}
