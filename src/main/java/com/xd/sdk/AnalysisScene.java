package com.xd.sdk;

/** Keys of the analytics events that the game reports; custom events use keys starting "event_". */
public enum AnalysisScene {
    /**
     * The string, not the constant's name, is what the SDKs match on.
     */
    SDK_REGIST("sdk_regist"),
    SDK_LOGIN("sdk_login"),
    RECHARGE("recharge");

    private final String key;

    AnalysisScene(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
