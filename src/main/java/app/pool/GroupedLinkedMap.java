/*
 * Stores a value list per key, plus a key order for recency. Lookups go by key equality, so a
 * caller's key is usually a temporary. Whenever that key ends up not being stored, it is offered
 * back.
 */
package app.pool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Values grouped by key. {@link #get} takes a value of its key's group and makes that group the most
 * recently used; {@link #removeLast} takes a value of the least recently used group. New groups start as
 * the least recently used. Emptied groups are dropped and their keys handed back to their pool.
 */
class GroupedLinkedMap<K extends Poolable, V> {
    private final Map<K, List<V>> groups = new HashMap<>();
    // first = most recently used
    private final LinkedList<K> order = new LinkedList<>();

    public void put(K key, V value) {
        List<V> values = groups.get(key);
        if (values == null) {
            values = new ArrayList<>();
            groups.put(key, values);
            order.addLast(key);
        } else {
            // An equal key already owns this group and only a group's first key is stored, so the
            // caller's key goes back to its pool.
            key.offer();
        }
        values.add(value);
    }

    public V get(K key) {
        List<V> values = groups.get(key);
        if (values == null) {
            key.offer();
            return null;
        }
        // indexOf matches by equality, so the stored instance, not the caller's, moves to the
        // front.
        K stored = order.remove(order.indexOf(key));
        key.offer();
        order.addFirst(stored);
        return takeLast(stored, values);
    }

    public V removeLast() {
        if (order.isEmpty()) {
            return null;
        }
        K last = order.getLast();
        return takeLast(last, groups.get(last));
    }

    private V takeLast(K storedKey, List<V> values) {
        // Values leave from the end of the list, so within a group the most recently put value is
        // taken first.
        V value = values.remove(values.size() - 1);
        if (values.isEmpty()) {
            groups.remove(storedKey);
            order.remove(storedKey);
            storedKey.offer();
        }
        return value;
    }

    @Override
    public String toString() {
        return groups.toString();
    }
}
