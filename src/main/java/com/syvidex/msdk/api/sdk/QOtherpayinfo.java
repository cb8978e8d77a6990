package com.syvidex.msdk.api.sdk;

/**
 * Channel data that goes with an order: a name and its JSON.
 */
public class QOtherpayinfo {
    private final String name;
    /**
     * Final, like name: a changed JSON needs a new instance.
     */
    private final String datejs;

    public QOtherpayinfo(String name, String datejs) {
        this.name = name;
        this.datejs = datejs;
    }

    public String getDatejs() {
        return datejs;
    }
}
