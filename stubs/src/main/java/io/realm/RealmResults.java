/*
 * Stand-in for Realm's RealmResults (io.realm): the objects a query found in the in-memory table.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Class<E> clazz;

    RealmResults(Class<E> clazz) {
        this.clazz = clazz;
    }

    public boolean deleteAllFromRealm() {
        boolean changed = Realm.table(clazz).removeAll(this);
        clear();
        return changed;
    }
}
