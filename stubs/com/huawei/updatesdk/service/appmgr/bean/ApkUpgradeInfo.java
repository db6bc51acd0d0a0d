// Stand-in for the Huawei update SDK's ApkUpgradeInfo: an update's description (there is none).
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
