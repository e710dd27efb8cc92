// Stand-in for the host's database access com.tencent.mobileqq.persistence.EntityManagerFactory:
// hands out entity managers for one account's database (in memory here).
package com.tencent.mobileqq.persistence;

public abstract class EntityManagerFactory {
    private boolean closed;
    protected final String name;

    protected EntityManagerFactory(String name) {
        this.name = name;
    }

    /** Checks the database belongs to the signed-in account (nothing to check here). */
    public void verifyAuthentication() {
    }

    public EntityManager createEntityManager() {
        return new EntityManager(name, !closed);
    }

    public void close() {
        closed = true;
    }
}
