package com.dorrario.qres;

/**
 * Each field is a public static int that is not final. The values are not compile-time constants,
 * so javac does not copy them into calling classes, and every use reads the field at run time. Any
 * class can also overwrite a field, and every later reader sees the new value.
 */
public final class R$anim {
    public static int animId1=2130968780;
    public static int animId2=2130968781;
    public static int animId3=2130968782;
    public static int animId4=2130968783;
    public static int animId5=2130968784;
    public static int animId6=2130968785;
    public static int animId7=2130968786;
    public static int animId8=2130968787;
    public static int animId9=2130968788;
    /**
     * The values are not evenly spaced. animId9 is 2130968788 but animId10 is 2130968791, so
     * computing animId1 + 9 gives 2130968789 and matches neither field. Read each value from its
     * own field.
     */
    public static int animId10=2130968791;
}
