/* Stand-in for Huawei IAP billing (not the real SDK). */
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
