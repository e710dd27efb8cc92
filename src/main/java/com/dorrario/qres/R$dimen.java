package com.dorrario.qres;

/**
 * dimenId1 (2131298280) is larger than dimenId2 (2131296307), so the order follows the names and
 * not the values.
 */
public final class R$dimen {
    public static int dimenId1=2131298280;
    public static int dimenId2=2131296307;
}
