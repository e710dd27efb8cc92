package com.dorrario.qres;

/**
 * Here the values rise with the field number, but with gaps. drawableId2 is 2130841512 and
 * drawableId3 jumps to 2130842245. drawableId59 to drawableId71 happen to be consecutive
 * (2130842492 to 2130842504), but nothing enforces this, and an edited value that breaks the
 * pattern still compiles.
 */
public final class R$drawable {
    public static int drawableId1=2130841511;
    public static int drawableId2=2130841512;
    public static int drawableId3=2130842245;
    public static int drawableId4=2130842246;
    public static int drawableId5=2130842247;
    public static int drawableId6=2130842256;
    public static int drawableId7=2130842258;
    public static int drawableId8=2130842260;
    public static int drawableId9=2130842261;
    public static int drawableId10=2130842262;
    public static int drawableId11=2130842263;
    public static int drawableId12=2130842264;
    public static int drawableId13=2130842265;
    public static int drawableId14=2130842266;
    public static int drawableId15=2130842267;
    public static int drawableId16=2130842268;
    public static int drawableId17=2130842269;
    public static int drawableId18=2130842270;
    public static int drawableId19=2130842273;
    public static int drawableId20=2130842284;
    public static int drawableId21=2130842286;
    public static int drawableId22=2130842287;
    public static int drawableId23=2130842288;
    public static int drawableId24=2130842291;
    public static int drawableId25=2130842297;
    public static int drawableId26=2130842299;
    public static int drawableId27=2130842300;
    public static int drawableId28=2130842307;
    public static int drawableId29=2130842308;
    public static int drawableId30=2130842310;
    public static int drawableId31=2130842313;
    public static int drawableId32=2130842316;
    public static int drawableId33=2130842327;
    public static int drawableId34=2130842332;
    public static int drawableId35=2130842333;
    public static int drawableId36=2130842334;
    public static int drawableId37=2130842335;
    public static int drawableId38=2130842339;
    public static int drawableId39=2130842340;
    public static int drawableId40=2130842341;
    public static int drawableId41=2130842342;
    public static int drawableId42=2130842349;
    public static int drawableId43=2130842361;
    public static int drawableId44=2130842370;
    public static int drawableId45=2130842383;
    public static int drawableId46=2130842385;
    public static int drawableId47=2130842387;
    public static int drawableId48=2130842388;
    public static int drawableId49=2130842389;
    public static int drawableId50=2130842406;
    public static int drawableId51=2130842410;
    public static int drawableId52=2130842415;
    public static int drawableId53=2130842431;
    public static int drawableId54=2130842432;
    public static int drawableId55=2130842440;
    public static int drawableId56=2130842442;
    public static int drawableId57=2130842449;
    /**
     * drawableId58 is 2130842476 and drawableId59 is 2130842492, so a run of adjacent values
     * cannot be extended across field boundaries.
     */
    public static int drawableId58=2130842476;
    public static int drawableId59=2130842492;
    public static int drawableId60=2130842493;
    public static int drawableId61=2130842494;
    public static int drawableId62=2130842495;
    public static int drawableId63=2130842496;
    public static int drawableId64=2130842497;
    public static int drawableId65=2130842498;
    public static int drawableId66=2130842499;
    public static int drawableId67=2130842500;
    public static int drawableId68=2130842501;
    public static int drawableId69=2130842502;
    public static int drawableId70=2130842503;
    public static int drawableId71=2130842504;
    public static int drawableId72=2130842511;
    public static int drawableId73=2130843477;
    public static int drawableId74=2130845891;
    public static int drawableId75=2130846321;
    public static int drawableId76=2130848542;
    public static int drawableId77=2130848546;
}
