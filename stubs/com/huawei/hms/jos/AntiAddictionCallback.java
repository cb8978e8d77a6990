/* Stand-in for Huawei game services (not the real SDK). */
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
