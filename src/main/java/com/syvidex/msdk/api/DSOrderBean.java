package com.syvidex.msdk.api;

/**
 * An order as the game asks for it, with the channel's data in platformExt.
 */
public class DSOrderBean {
    private String cpOrderID;
    private String productName;
    private String productId;
    /**
     * A float holds most cent amounts only approximately (6.48f is not exactly 6.48), so round
     * when converting to cents.
     */
    private float price;
    private String coinName;
    /**
     * 0 until set, like price.
     */
    private int ratio;
    /**
     * Null until set. Readers of getRoleInfo must allow for that.
     */
    private DSRoleBean roleInfo;
    private String cpExt;
    /**
     * Null until set. Like cpExt, it is stored as given and not parsed here.
     */
    private String platformExt;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public DSRoleBean getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(DSRoleBean roleInfo) {
        this.roleInfo = roleInfo;
    }

    public String getCpExt() {
        return cpExt;
    }

    public void setCpExt(String cpExt) {
        this.cpExt = cpExt;
    }

    public String getPlatformExt() {
        return platformExt;
    }

    public void setPlatformExt(String platformExt) {
        this.platformExt = platformExt;
    }
}
