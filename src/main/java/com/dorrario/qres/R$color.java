package com.dorrario.qres;

/**
 * Field order does not follow value order. colorId1 is 2131558433 and colorId2 is 2131559390, then
 * colorId4 drops back to 2131558606. Neither sorting nor index arithmetic maps a value back to its
 * field.
 */
public final class R$color {
    public static int colorId1=2131558433;
    public static int colorId2=2131559390;
    public static int colorId3=2131559391;
    public static int colorId4=2131558606;
    public static int colorId5=2131559343;
    public static int colorId6=2131559426;
    /**
     * These fields are not constant expressions, so they cannot be used as case labels in a switch
     * statement. Code that branches on them needs if/else comparisons.
     */
    public static int colorId7=2131559882;
    public static int colorId8=2131559414;
    public static int colorId9=2131559331;
    public static int colorId10=2131559364;
    public static int colorId11=2131559416;
    public static int colorId12=2131559420;
    public static int colorId13=2131559423;
    public static int colorId14=2131559371;
    public static int colorId15=2131559350;
    public static int colorId16=2131559417;
    public static int colorId17=2131559361;
    public static int colorId18=2131559375;
    public static int colorId19=2131559437;
    public static int colorId20=2131559428;
    public static int colorId21=2131559427;
    public static int colorId22=2131559430;
    public static int colorId23=2131559429;
    public static int colorId24=2131559438;
    public static int colorId25=2131559434;
    public static int colorId26=2131559435;
    public static int colorId27=2131559379;
    public static int colorId28=2131559436;
    public static int colorId29=2131559339;
    public static int colorId30=2131559359;
    public static int colorId31=2131559329;
    public static int colorId32=2131559348;
    public static int colorId33=2131559976;
    public static int colorId34=2131558480;
}
