/*
 * Latest version record stored through Realm: version code, notes, package url, a forced-update
 * bit field and the package name. isForceUpdate reads the lowest bit of that field.
 */
package com.evmetro.znj.upgrade;

import io.realm.RealmObject;

/**
 * 服务器上的最新版本(启动时取到后存在本地, 见 UpgradeManager)
 */
public class UpgradeInfo extends RealmObject {

    private int versionCode;
    /**
     * 更新说明
     */
    private String desc;
    /**
     * 安装包地址
     */
    private String url;
    /**
     * 第 1 位为 1 时强制更新
     */
    private int forcedUpdate;
    private String packageName;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public boolean isForceUpdate() {
        // Tests only the lowest bit: 3 gives true and 2 gives false.
        return (forcedUpdate & 1) == 1;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
