/*
 * Collects a self-rendered ad's title, description, image URL, bundle and filter id through
 * setters; nothing here reads them back.
 */
package com.elvazo.ltsdk.core.bean.bodys.material;

/**
 * The material report: what a self-rendered ad showed, under its filter id.
 */
public class MaterialReportBody {

    private String title;
    private String desc;
    private String imgUrl;
    private String bundle;
    /**
     * Stays 0 until setFilterId is called.
     */
    private int filterId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }
}
