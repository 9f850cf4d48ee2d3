package com.evmetro.znj.db;

import com.evmetro.znj.login.entity.DbUserInfo;

import io.realm.Realm;

/**
 * 本地数据库的读写
 */
public class RealmHelper {

    /**
     * 保存登录用户的信息(只保留一个用户)
     */
    public static void insertUserInfo(final DbUserInfo userInfo) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(DbUserInfo.class);
                realm.copyToRealm(userInfo);
            }
        });
        realm.close();
    }

    public static DbUserInfo getUserInfo() {
        Realm realm = Realm.getDefaultInstance();
        DbUserInfo userInfo = realm.where(DbUserInfo.class).findFirst();
        realm.close();
        return userInfo;
    }

    public static void deleteUserInfo() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(DbUserInfo.class);
            }
        });
        realm.close();
    }
}
