/*
 * String ID numbers, each named string_ plus eight hex digits, whose value is that hex number in
 * decimal, all under the prefix 0x7f0f. The fields are static and not final, so they are read at
 * run time rather than inlined. Declaration order is mixed, and several entry indexes between the
 * first and last field have no field at all.
 */
package com.dorrario.qres;

public final class MR$string
{
  /**
   * Worked example: 0x7f0f0000 is 2131689472 and 0x122e is 4654, giving 2131694126.
   */
  public static int string_7f0f122e = 2131694126;
  /**
   * 1252 through 126a form an unbroken run of twenty-five fields, from 4690 (2131694162) to 4714
   * (2131694186).
   */
  public static int string_7f0f1252 = 2131694162;
  public static int string_7f0f1253 = 2131694163;
  public static int string_7f0f1254 = 2131694164;
  public static int string_7f0f1255 = 2131694165;
  public static int string_7f0f1256 = 2131694166;
  public static int string_7f0f1257 = 2131694167;
  public static int string_7f0f1258 = 2131694168;
  public static int string_7f0f1259 = 2131694169;
  public static int string_7f0f125a = 2131694170;
  public static int string_7f0f125b = 2131694171;
  public static int string_7f0f125c = 2131694172;
  public static int string_7f0f125d = 2131694173;
  public static int string_7f0f125e = 2131694174;
  public static int string_7f0f125f = 2131694175;
  public static int string_7f0f1260 = 2131694176;
  public static int string_7f0f1261 = 2131694177;
  public static int string_7f0f1262 = 2131694178;
  public static int string_7f0f1263 = 2131694179;
  public static int string_7f0f1264 = 2131694180;
  public static int string_7f0f1265 = 2131694181;
  public static int string_7f0f1266 = 2131694182;
  public static int string_7f0f1267 = 2131694183;
  public static int string_7f0f1268 = 2131694184;
  public static int string_7f0f1269 = 2131694185;
  public static int string_7f0f126a = 2131694186;
  /**
   * 126b to 126e are absent, so the value jumps by five from 126a (2131694186) to 126f
   * (2131694191).
   */
  public static int string_7f0f126f = 2131694191;
  /**
   * 1230 is declared out of order. 122f has no field, so 122e is 2131694126 and 1230 is
   * 2131694128.
   */
  public static int string_7f0f1230 = 2131694128;
  public static int string_7f0f1270 = 2131694192;
  public static int string_7f0f1271 = 2131694193;
  public static int string_7f0f1272 = 2131694194;
  public static int string_7f0f1273 = 2131694195;
  public static int string_7f0f1274 = 2131694196;
  public static int string_7f0f1275 = 2131694197;
  public static int string_7f0f1276 = 2131694198;
  public static int string_7f0f1277 = 2131694199;
  public static int string_7f0f1278 = 2131694200;
  public static int string_7f0f1279 = 2131694201;
  /**
   * 1231 through 1248 are twenty-four contiguous fields, 2131694129 to 2131694152. 1249 to 1251
   * have no field before the 1252 run.
   */
  public static int string_7f0f1231 = 2131694129;
  public static int string_7f0f1232 = 2131694130;
  public static int string_7f0f1233 = 2131694131;
  public static int string_7f0f1234 = 2131694132;
  public static int string_7f0f1235 = 2131694133;
  public static int string_7f0f1236 = 2131694134;
  public static int string_7f0f1237 = 2131694135;
  public static int string_7f0f1238 = 2131694136;
  public static int string_7f0f1239 = 2131694137;
  public static int string_7f0f123a = 2131694138;
  public static int string_7f0f123b = 2131694139;
  public static int string_7f0f123c = 2131694140;
  public static int string_7f0f123d = 2131694141;
  public static int string_7f0f123e = 2131694142;
  public static int string_7f0f123f = 2131694143;
  public static int string_7f0f1240 = 2131694144;
  public static int string_7f0f1241 = 2131694145;
  public static int string_7f0f1242 = 2131694146;
  public static int string_7f0f1243 = 2131694147;
  public static int string_7f0f1244 = 2131694148;
  public static int string_7f0f1245 = 2131694149;
  public static int string_7f0f1246 = 2131694150;
  public static int string_7f0f1247 = 2131694151;
  public static int string_7f0f1248 = 2131694152;
}
