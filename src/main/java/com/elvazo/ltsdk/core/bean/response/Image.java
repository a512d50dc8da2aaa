/*
 * Gson-filled image entry of a bid; AdBinder reads only the url of the list's first image.
 */
package com.elvazo.ltsdk.core.bean.response;

/**
 * One image of a bid's material.
 */
public class Image {

    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
