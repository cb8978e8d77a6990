package com.xd;

public class XUtils {
    public static boolean isNotEmpty(String value) {
        // False for null and "". A blank string such as " " counts as not empty.
        return value != null && !value.isEmpty();
    }
}
