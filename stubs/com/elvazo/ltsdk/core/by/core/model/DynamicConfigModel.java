/* Stand-in for the BeiYe network SDK's DynamicConfigModel. */
package com.elvazo.ltsdk.core.by.core.model;

public class DynamicConfigModel {
    public int oppoDpEnable;
}
