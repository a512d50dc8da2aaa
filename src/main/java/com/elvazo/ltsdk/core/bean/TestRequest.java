package com.elvazo.ltsdk.core.bean;

/**
 * One ad request to the SDK's own exchange (LiteAd): the placement, the slot's format and size, and the device
 * it is asked from. Sent as the JSON body of the ad request.
 */
public class TestRequest {

    public String adId;
    public String mediaSiteId;
    public String slotId;
    public int adType;
    public int width;
    public int height;
    public String packageName;
    public String os = "android";
    public String osVersion;
    public String brand;
    public String model;
    public int screenWidth;
    public int screenHeight;
}
