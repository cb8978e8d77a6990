/* Stand-in for Huawei's update SDK (not the real SDK): what an available update is. */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
