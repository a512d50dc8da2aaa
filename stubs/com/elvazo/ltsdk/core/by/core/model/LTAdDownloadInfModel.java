/* Stand-in for the BeiYe network SDK's download-app information of an ad. */
package com.elvazo.ltsdk.core.by.core.model;

public class LTAdDownloadInfModel {
    public String bundle;
    public String desc_url;
    public String developer;
    public String icon;
    public String name;
    public String permission_url;
    public String privacy_url;
    public String appver;
    public int size;
}
