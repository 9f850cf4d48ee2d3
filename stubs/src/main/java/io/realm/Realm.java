/*
 * Stand-in for Realm's Realm (io.realm): Realm is an Android native library that no JVM can load. This one keeps
 * the objects of each class in memory from Realm.init for the life of the process, with the members the app calls.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    static final Map<Class<?>, List<RealmObject>> TABLES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * A new process starts with nothing stored.
     */
    public static void init(Context context) {
        synchronized (TABLES) {
            TABLES.clear();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        return new Realm();
    }

    static List<RealmObject> table(Class<?> clazz) {
        synchronized (TABLES) {
            List<RealmObject> table = TABLES.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                TABLES.put(clazz, table);
            }
            return table;
        }
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (TABLES) {
            transaction.execute(this);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        synchronized (TABLES) {
            // Keeps the object itself, where Realm returns a managed copy.
            table(object.getClass()).add(object);
        }
        return object;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        // Returns the same objects, not the detached copies Realm gives.
        for (E object : objects) {
            copies.add(object);
        }
        return copies;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        synchronized (TABLES) {
            table(clazz).clear();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void close() {
    }
}
