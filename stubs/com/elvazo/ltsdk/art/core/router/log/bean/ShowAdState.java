/* Stand-in for the MeiShu network SDK's ShowAdState: the show result and slot state of an exposure event. */
package com.elvazo.ltsdk.art.core.router.log.bean;

public class ShowAdState {
    public int success;
    public int state;

    public ShowAdState setSuccess(int success, int state) {
        this.success = success;
        this.state = state;
        return this;
    }

    @Override
    public String toString() { return "success=" + success + " state=" + state; }
}
