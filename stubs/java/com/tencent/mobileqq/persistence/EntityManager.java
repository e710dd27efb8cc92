// Stand-in for the host's com.tencent.mobileqq.persistence.EntityManager: stores entities of one
// account's database, kept in memory per database name.
package com.tencent.mobileqq.persistence;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EntityManager {
    private static final Map<String, List<Object>> TABLES = new ConcurrentHashMap<>();
    private final String name;
    private boolean open;

    EntityManager(String name, boolean open) {
        this.name = name;
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean a() {
        return isOpen();
    }

    /** Stores the entity (replacing an equal one). */
    public void persistOrReplace(Object entity) {
        List<Object> t = TABLES.computeIfAbsent(name, k -> new ArrayList<>());
        synchronized (t) {
            t.remove(entity);
            t.add(entity);
        }
    }

    public void close() {
        open = false;
    }
}
