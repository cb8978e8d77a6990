package com.xd.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * An analytics event: its key, extras, and for a recharge the order id and money in cents.
 */
public class AnalysisData {
    private final String key;
    /**
     * Values may be of any type, or null. Their order in toString is not fixed.
     */
    private final Map<String, Object> xdExtras = new HashMap<>();
    private String orderId;
    /**
     * Cents, 0 until set: 648 is 6.48 yuan. An int caps it at 2147483647 cents.
     */
    private int money;

    public AnalysisData(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public Object getXdExtra(String name) {
        return xdExtras.get(name);
    }

    /**
     * Returns this, like the setters, so calls chain.
     */
    public AnalysisData putXdExtra(String name, Object value) {
        xdExtras.put(name, value);
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    public AnalysisData setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /** In cents. */
    public int getMoney() {
        return money;
    }

    public AnalysisData setMoney(int money) {
        this.money = money;
        return this;
    }

    @Override
    public String toString() {
        return "AnalysisData{key=" + key + ", xdExtras=" + xdExtras + ", orderId=" + orderId + ", money=" + money + "}";
    }
}
