/*
 * Stand-in for Realm's DynamicRealm (io.realm): what a migration is handed; the in-memory stand-in has no stored schema.
 */
package io.realm;

public class DynamicRealm {
}
