/*
 * View ID numbers as static int fields. Each is named id_ plus eight hex digits, and its value is
 * that hex number in decimal, so name and value agree. All share 0x7f0a, the package byte 0x7f and
 * a type byte in Android's packed resource-ID layout, and the low 16 bits form the entry index.
 * Because the fields are not final, javac does not inline them, callers read them at run time, and
 * any code could reassign them.
 */
package com.dorrario.qres;

public final class MR$id
{
  /**
   * Worked example: 0x7f0a0000 is 2131361792 and 0x1fde is 8158, so the field holds 2131369950.
   * Entry indexes are the low 16 bits, so names one hex step apart differ by one in value.
   */
  public static int id_7f0a1fde = 2131369950;
  /**
   * The run from 1ff8 to 2011 is unbroken. 0x1ff8 is 8184, giving 2131369976, and each later field
   * adds one up to 0x2011, which is 8209 or 2131370001. Crossing 1fff to 2000 is simply 8191 to
   * 8192.
   */
  public static int id_7f0a1ff8 = 2131369976;
  public static int id_7f0a1ff9 = 2131369977;
  public static int id_7f0a1ffa = 2131369978;
  public static int id_7f0a1ffb = 2131369979;
  public static int id_7f0a1ffc = 2131369980;
  public static int id_7f0a1ffd = 2131369981;
  public static int id_7f0a1ffe = 2131369982;
  public static int id_7f0a1fff = 2131369983;
  public static int id_7f0a2000 = 2131369984;
  public static int id_7f0a2001 = 2131369985;
  public static int id_7f0a2002 = 2131369986;
  public static int id_7f0a2003 = 2131369987;
  public static int id_7f0a2004 = 2131369988;
  public static int id_7f0a2005 = 2131369989;
  public static int id_7f0a2006 = 2131369990;
  public static int id_7f0a2007 = 2131369991;
  public static int id_7f0a2008 = 2131369992;
  public static int id_7f0a2009 = 2131369993;
  public static int id_7f0a200a = 2131369994;
  public static int id_7f0a200b = 2131369995;
  public static int id_7f0a200c = 2131369996;
  public static int id_7f0a200d = 2131369997;
  public static int id_7f0a200e = 2131369998;
  public static int id_7f0a200f = 2131369999;
  public static int id_7f0a2010 = 2131370000;
  public static int id_7f0a2011 = 2131370001;
  /**
   * Declaration order is not numeric. 1fdf (8159, value 2131369951) sits between 2011 and 2012,
   * 1fe0 to 1fe3 are scattered after later runs, and 1fe4 to 1ff7 come last. Only the name–value
   * pairing carries meaning.
   */
  public static int id_7f0a1fdf = 2131369951;
  public static int id_7f0a2012 = 2131370002;
  public static int id_7f0a2013 = 2131370003;
  public static int id_7f0a2014 = 2131370004;
  public static int id_7f0a2015 = 2131370005;
  public static int id_7f0a2016 = 2131370006;
  public static int id_7f0a2017 = 2131370007;
  public static int id_7f0a2018 = 2131370008;
  public static int id_7f0a2019 = 2131370009;
  public static int id_7f0a201a = 2131370010;
  public static int id_7f0a201b = 2131370011;
  public static int id_7f0a201c = 2131370012;
  public static int id_7f0a201d = 2131370013;
  public static int id_7f0a201e = 2131370014;
  public static int id_7f0a201f = 2131370015;
  public static int id_7f0a2020 = 2131370016;
  public static int id_7f0a2021 = 2131370017;
  public static int id_7f0a2022 = 2131370018;
  public static int id_7f0a2023 = 2131370019;
  public static int id_7f0a2024 = 2131370020;
  public static int id_7f0a2025 = 2131370021;
  public static int id_7f0a2026 = 2131370022;
  public static int id_7f0a2027 = 2131370023;
  public static int id_7f0a2028 = 2131370024;
  public static int id_7f0a2029 = 2131370025;
  public static int id_7f0a202a = 2131370026;
  public static int id_7f0a202b = 2131370027;
  public static int id_7f0a1fe0 = 2131369952;
  public static int id_7f0a202c = 2131370028;
  public static int id_7f0a202d = 2131370029;
  public static int id_7f0a202e = 2131370030;
  /**
   * The set has holes. There is no field for 202f, 2032, 2036, 203e or 2041, so values here jump
   * by two: 202e is 2131370030 and 2030 is 2131370032. Do not assume every hex step between two
   * fields exists.
   */
  public static int id_7f0a2030 = 2131370032;
  public static int id_7f0a2031 = 2131370033;
  public static int id_7f0a2033 = 2131370035;
  public static int id_7f0a2034 = 2131370036;
  public static int id_7f0a2035 = 2131370037;
  public static int id_7f0a2037 = 2131370039;
  public static int id_7f0a2038 = 2131370040;
  public static int id_7f0a2039 = 2131370041;
  public static int id_7f0a203a = 2131370042;
  public static int id_7f0a203b = 2131370043;
  public static int id_7f0a203c = 2131370044;
  public static int id_7f0a203d = 2131370045;
  public static int id_7f0a203f = 2131370047;
  public static int id_7f0a2040 = 2131370048;
  public static int id_7f0a2042 = 2131370050;
  public static int id_7f0a2043 = 2131370051;
  public static int id_7f0a2044 = 2131370052;
  public static int id_7f0a2045 = 2131370053;
  public static int id_7f0a2046 = 2131370054;
  public static int id_7f0a2047 = 2131370055;
  public static int id_7f0a2048 = 2131370056;
  public static int id_7f0a2049 = 2131370057;
  public static int id_7f0a204a = 2131370058;
  public static int id_7f0a1fe1 = 2131369953;
  public static int id_7f0a204b = 2131370059;
  public static int id_7f0a204c = 2131370060;
  public static int id_7f0a204d = 2131370061;
  public static int id_7f0a204e = 2131370062;
  public static int id_7f0a204f = 2131370063;
  public static int id_7f0a2050 = 2131370064;
  public static int id_7f0a2051 = 2131370065;
  public static int id_7f0a2052 = 2131370066;
  public static int id_7f0a2053 = 2131370067;
  public static int id_7f0a2054 = 2131370068;
  public static int id_7f0a2055 = 2131370069;
  public static int id_7f0a2056 = 2131370070;
  public static int id_7f0a2057 = 2131370071;
  public static int id_7f0a2058 = 2131370072;
  /**
   * 2059 to 205b and 205d have no field, so 2058 (2131370072) is followed by 205c (2131370076), a
   * jump of four.
   */
  public static int id_7f0a205c = 2131370076;
  public static int id_7f0a205e = 2131370078;
  public static int id_7f0a205f = 2131370079;
  public static int id_7f0a2060 = 2131370080;
  public static int id_7f0a2061 = 2131370081;
  public static int id_7f0a2062 = 2131370082;
  public static int id_7f0a2063 = 2131370083;
  public static int id_7f0a2064 = 2131370084;
  public static int id_7f0a2065 = 2131370085;
  public static int id_7f0a2066 = 2131370086;
  public static int id_7f0a2067 = 2131370087;
  public static int id_7f0a1fe2 = 2131369954;
  /**
   * The run 2068 to 2081 is unbroken. 0x2068 is 8296, giving 2131370088, and 0x2081 is 8321,
   * giving 2131370113: twenty-six fields for twenty-six values.
   */
  public static int id_7f0a2068 = 2131370088;
  public static int id_7f0a2069 = 2131370089;
  public static int id_7f0a206a = 2131370090;
  public static int id_7f0a206b = 2131370091;
  public static int id_7f0a206c = 2131370092;
  public static int id_7f0a206d = 2131370093;
  public static int id_7f0a206e = 2131370094;
  public static int id_7f0a206f = 2131370095;
  public static int id_7f0a2070 = 2131370096;
  public static int id_7f0a2071 = 2131370097;
  public static int id_7f0a2072 = 2131370098;
  public static int id_7f0a2073 = 2131370099;
  public static int id_7f0a2074 = 2131370100;
  public static int id_7f0a2075 = 2131370101;
  public static int id_7f0a2076 = 2131370102;
  public static int id_7f0a2077 = 2131370103;
  public static int id_7f0a2078 = 2131370104;
  public static int id_7f0a2079 = 2131370105;
  public static int id_7f0a207a = 2131370106;
  public static int id_7f0a207b = 2131370107;
  public static int id_7f0a207c = 2131370108;
  public static int id_7f0a207d = 2131370109;
  public static int id_7f0a207e = 2131370110;
  public static int id_7f0a207f = 2131370111;
  public static int id_7f0a2080 = 2131370112;
  public static int id_7f0a2081 = 2131370113;
  public static int id_7f0a1fe3 = 2131369955;
  public static int id_7f0a2082 = 2131370114;
  public static int id_7f0a2083 = 2131370115;
  public static int id_7f0a2084 = 2131370116;
  public static int id_7f0a2085 = 2131370117;
  public static int id_7f0a2086 = 2131370118;
  public static int id_7f0a2087 = 2131370119;
  public static int id_7f0a2088 = 2131370120;
  public static int id_7f0a2089 = 2131370121;
  public static int id_7f0a208a = 2131370122;
  public static int id_7f0a208b = 2131370123;
  public static int id_7f0a208c = 2131370124;
  public static int id_7f0a208d = 2131370125;
  public static int id_7f0a208e = 2131370126;
  public static int id_7f0a208f = 2131370127;
  /**
   * 2090 has no field, so 208f (2131370127) is followed directly by 2091 (2131370129).
   */
  public static int id_7f0a2091 = 2131370129;
  public static int id_7f0a2092 = 2131370130;
  public static int id_7f0a2093 = 2131370131;
  public static int id_7f0a2094 = 2131370132;
  /**
   * This block, 1fe4 (8164, value 2131369956) to 1ff7 (8183, value 2131369975), fills the space
   * below 1ff8. Together with the scattered 1fde to 1fe3 and the runs declared above, every entry
   * from 1fde through 202e has a field: 81 values from 2131369950 to 2131370030.
   */
  public static int id_7f0a1fe4 = 2131369956;
  public static int id_7f0a1fe5 = 2131369957;
  public static int id_7f0a1fe6 = 2131369958;
  public static int id_7f0a1fe7 = 2131369959;
  public static int id_7f0a1fe8 = 2131369960;
  public static int id_7f0a1fe9 = 2131369961;
  public static int id_7f0a1fea = 2131369962;
  public static int id_7f0a1feb = 2131369963;
  public static int id_7f0a1fec = 2131369964;
  public static int id_7f0a1fed = 2131369965;
  public static int id_7f0a1fee = 2131369966;
  public static int id_7f0a1fef = 2131369967;
  public static int id_7f0a1ff0 = 2131369968;
  public static int id_7f0a1ff1 = 2131369969;
  public static int id_7f0a1ff2 = 2131369970;
  public static int id_7f0a1ff3 = 2131369971;
  public static int id_7f0a1ff4 = 2131369972;
  public static int id_7f0a1ff5 = 2131369973;
  public static int id_7f0a1ff6 = 2131369974;
  /**
   * The last declared field is not the largest. The highest value is 2094 (2131370132), declared
   * earlier.
   */
  public static int id_7f0a1ff7 = 2131369975;
}
