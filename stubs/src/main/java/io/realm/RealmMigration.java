/*
 * Stand-in for Realm's RealmMigration (io.realm): the app's schema upgrade hook.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
