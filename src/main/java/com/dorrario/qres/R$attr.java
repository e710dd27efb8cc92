package com.dorrario.qres;

/**
 * This class has a single field, which is non-final and static like the fields in the other
 * tables.
 */
public final class R$attr {
    public static int attrId1=2130772490;
}
