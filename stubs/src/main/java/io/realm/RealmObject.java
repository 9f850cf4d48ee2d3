/*
 * Stand-in for Realm's RealmObject (io.realm): the base of the classes the in-memory Realm stand-in stores.
 */
package io.realm;

public abstract class RealmObject {
}
