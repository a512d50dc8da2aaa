/* Stand-in for the MeiShu network SDK's ClickAdState: the click action type and power of a click event. */
package com.elvazo.ltsdk.art.core.router.log.bean;

public class ClickAdState {
    public int actType;
    public int power;

    public ClickAdState setData(int actType, int power) {
        this.actType = actType;
        this.power = power;
        return this;
    }

    @Override
    public String toString() { return "act=" + actType + " power=" + power; }
}
