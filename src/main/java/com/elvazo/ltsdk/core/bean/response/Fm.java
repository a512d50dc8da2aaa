package com.elvazo.ltsdk.core.bean.response;

/**
 * The material report filter of an entry: its id and how many sightings pass between two reports.
 */
public class Fm {

    private int id;
    private long intervalLimit;

    public int getId() {
        return id;
    }

    public long getIntervalLimit() {
        return intervalLimit;
    }
}
