/*
 * Realm hands migrate the stored and target schema versions; the empty body leaves the schema
 * unchanged for any pair.
 */
package com.evmetro.znj.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * 数据库升级(ZNJApplication 中 schemaVersion 升级时调用)
 */
public class ZNJRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // 各版本的表结构变化在此处理; 目前的表在各版本间没有变化
    }
}
