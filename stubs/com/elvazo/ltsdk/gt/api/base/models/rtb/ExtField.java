// Stand-in for the AdGain network SDK (gt.api): one server setting value.
package com.elvazo.ltsdk.gt.api.base.models.rtb;

public class ExtField {
    public int int_val;

    public ExtField(int intVal) {
        this.int_val = intVal;
    }
}
