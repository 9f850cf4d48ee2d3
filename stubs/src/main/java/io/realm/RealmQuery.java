/*
 * Stand-in for Realm's RealmQuery (io.realm): filters the in-memory table of one class by field values.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    private RealmQuery<E> equalTo(String fieldName, Object value) {
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, (Object) value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, (Object) value);
    }

    private boolean matches(Object object) {
        for (int i = 0; i < fields.size(); i++) {
            try {
                Field field = clazz.getDeclaredField(fields.get(i));
                field.setAccessible(true);
                Object actual = field.get(object);
                Object expected = values.get(i);
                if (actual == null ? expected != null : !actual.equals(expected)) {
                    return false;
                }
            } catch (ReflectiveOperationException e) {
                // A wrong field name fails only while an object is tested; Realm rejects it in
                // equalTo.
                throw new IllegalArgumentException("No field " + fields.get(i) + " in " + clazz.getName(), e);
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // A snapshot, not Realm's live, self-updating results.
        RealmResults<E> results = new RealmResults<>(clazz);
        synchronized (Realm.TABLES) {
            for (RealmObject object : new ArrayList<>(Realm.table(clazz))) {
                if (matches(object)) {
                    results.add((E) object);
                }
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
