package com.xd.sdk;

/** Keys of the extras that an AnalysisData carries. */
public enum XdExtraType {
    /**
     * The tests store an Integer under "uid"; the value's type is not fixed.
     */
    UID("uid");

    private final String name;

    XdExtraType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
