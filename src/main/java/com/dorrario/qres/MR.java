package com.dorrario.qres;

/**
 * Holds int handles grouped by kind in nested classes. Every field name ends in the exact hex
 * digits of its own value, so changing a name or a number alone leaves a field whose name no
 * longer matches what it holds. No field is final, so callers read the value from this class at
 * run time instead of having it copied in at compile time. For the same reason none of them can be
 * used as a case label in a switch. Being public and not final, any class can also assign a new
 * value, and every later read sees that value.
 */
public final class MR {
	
    /**
     * The three values share the upper half 0x7f04 and are consecutive in the low half, from
     * 0x006d to 0x006f.
     */
    public static final class anim {
		public static int anim_7f04006d = 0x7f04006d;
		public static int anim_7f04006e = 0x7f04006e;
		public static int anim_7f04006f = 0x7f04006f;
	}
	
    
    /**
     * An empty group still compiles and can be referred to by name, but naming any member inside
     * it fails at compile time. The same holds for attr, bool, dimen, integer and styleable below.
     */
    public static final class array {
	}
	
    
    public static final class attr {
	}
	
    
    public static final class bool {
	}
	
    
    public static final class color {
		/**
		 * The two colour values, 0x7f0d02e7 and 0x7f0d02ec, are not adjacent, and the numbers
		 * between them have no field here.
		 */
		public static int color_7f0d02e7 = 0x7f0d02e7;
		public static int color_7f0d02ec = 0x7f0d02ec;
	}
	
    
    public static final class dimen {
	}
	
    
    public static final class drawable {
		/**
		 * Every drawable value shares the upper half 0x7f02. The run from 0x7f020afb to 0x7f020b06
		 * is consecutive, but elsewhere there are gaps, such as nothing between 0x7f020b06 and
		 * 0x7f020b1e. A value therefore cannot be reached by adding an offset to another one.
		 */
		public static int drawable_7f020acc = 0x7f020acc;
		public static int drawable_7f020ad6 = 0x7f020ad6;
		public static int drawable_7f020af1 = 0x7f020af1;
		public static int drawable_7f020af7 = 0x7f020af7;
		public static int drawable_7f020af8 = 0x7f020af8;
		public static int drawable_7f020afb = 0x7f020afb;
		public static int drawable_7f020afc = 0x7f020afc;
		public static int drawable_7f020afd = 0x7f020afd;
		public static int drawable_7f020afe = 0x7f020afe;
		public static int drawable_7f020aff = 0x7f020aff;
		public static int drawable_7f020b00 = 0x7f020b00;
		public static int drawable_7f020b01 = 0x7f020b01;
		public static int drawable_7f020b02 = 0x7f020b02;
		public static int drawable_7f020b03 = 0x7f020b03;
		public static int drawable_7f020b04 = 0x7f020b04;
		public static int drawable_7f020b05 = 0x7f020b05;
		public static int drawable_7f020b06 = 0x7f020b06;
		public static int drawable_7f020b1e = 0x7f020b1e;
		public static int drawable_7f020b1f = 0x7f020b1f;
	}
	
    
    public static final class id {
		/**
		 * Declaration order is not numeric order: this group opens with 0x7f0b116f and then
		 * 0x7f0b116a. Code that walks these fields by reflection gets no sorted sequence, and the
		 * language guarantees no particular order there at all. Sort explicitly wherever ordering
		 * matters.
		 */
		public static int id_7f0b116f = 0x7f0b116f;
		public static int id_7f0b116a = 0x7f0b116a;
		public static int id_7f0b116b = 0x7f0b116b;
		public static int id_7f0b1170 = 0x7f0b1170;
		public static int id_7f0b116c = 0x7f0b116c;
		public static int id_7f0b1169 = 0x7f0b1169;
		public static int id_7f0b116e = 0x7f0b116e;
		public static int id_7f0b116d = 0x7f0b116d;
		public static int id_7f0b1128 = 0x7f0b1128;
		public static int id_7f0b1129 = 0x7f0b1129;
		public static int id_7f0b1126 = 0x7f0b1126;
		public static int id_7f0b111c = 0x7f0b111c;
		public static int id_7f0b1122 = 0x7f0b1122;
		public static int id_7f0b1124 = 0x7f0b1124;
		public static int id_7f0b1125 = 0x7f0b1125;
		public static int id_7f0b1121 = 0x7f0b1121;
		public static int id_7f0b1123 = 0x7f0b1123;
		public static int id_7f0b112b = 0x7f0b112b;
		public static int id_7f0b1127 = 0x7f0b1127;
		public static int id_7f0b111b = 0x7f0b111b;
		public static int id_7f0b111d = 0x7f0b111d;
		public static int id_7f0b111f = 0x7f0b111f;
		public static int id_7f0b1120 = 0x7f0b1120;
		public static int id_7f0b111e = 0x7f0b111e;
		public static int id_7f0b112a = 0x7f0b112a;
		public static int id_7f0b1134 = 0x7f0b1134;
		public static int id_7f0b112d = 0x7f0b112d;
		public static int id_7f0b1130 = 0x7f0b1130;
		public static int id_7f0b112f = 0x7f0b112f;
		public static int id_7f0b112e = 0x7f0b112e;
		public static int id_7f0b1131 = 0x7f0b1131;
		public static int id_7f0b1132 = 0x7f0b1132;
		public static int id_7f0b1133 = 0x7f0b1133;
		public static int id_7f0b112c = 0x7f0b112c;
		public static int id_7f0b1135 = 0x7f0b1135;
		public static int id_7f0b1136 = 0x7f0b1136;
		public static int id_7f0b1137 = 0x7f0b1137;
		public static int id_7f0b1139 = 0x7f0b1139;
		public static int id_7f0b1138 = 0x7f0b1138;
		public static int id_7f0b11b1 = 0x7f0b11b1;
		public static int id_7f0b11b4 = 0x7f0b11b4;
		public static int id_7f0b11b2 = 0x7f0b11b2;
		public static int id_7f0b11b3 = 0x7f0b11b3;
		public static int id_7f0b113a = 0x7f0b113a;
		public static int id_7f0b114c = 0x7f0b114c;
		public static int id_7f0b1147 = 0x7f0b1147;
		public static int id_7f0b1149 = 0x7f0b1149;
		public static int id_7f0b114b = 0x7f0b114b;
		public static int id_7f0b114a = 0x7f0b114a;
		public static int id_7f0b1148 = 0x7f0b1148;
		public static int id_7f0b113c = 0x7f0b113c;
		public static int id_7f0b1146 = 0x7f0b1146;
		public static int id_7f0b113b = 0x7f0b113b;
		public static int id_7f0b1143 = 0x7f0b1143;
		public static int id_7f0b1144 = 0x7f0b1144;
		public static int id_7f0b1145 = 0x7f0b1145;
		public static int id_7f0b113d = 0x7f0b113d;
		public static int id_7f0b113e = 0x7f0b113e;
		public static int id_7f0b113f = 0x7f0b113f;
		public static int id_7f0b1140 = 0x7f0b1140;
		public static int id_7f0b1141 = 0x7f0b1141;
		public static int id_7f0b1142 = 0x7f0b1142;
		public static int id_7f0b11a8 = 0x7f0b11a8;
		public static int id_7f0b11a5 = 0x7f0b11a5;
		public static int id_7f0b11a7 = 0x7f0b11a7;
		public static int id_7f0b11a6 = 0x7f0b11a6;
		public static int id_7f0b11a9 = 0x7f0b11a9;
		public static int id_7f0b11ac = 0x7f0b11ac;
		public static int id_7f0b11af = 0x7f0b11af;
		public static int id_7f0b11aa = 0x7f0b11aa;
		public static int id_7f0b11ab = 0x7f0b11ab;
		public static int id_7f0b11ad = 0x7f0b11ad;
		public static int id_7f0b11ae = 0x7f0b11ae;
		public static int id_7f0b11b0 = 0x7f0b11b0;
		public static int id_7f0b11b5 = 0x7f0b11b5;
		public static int id_7f0b11b7 = 0x7f0b11b7;
		public static int id_7f0b11b8 = 0x7f0b11b8;
		public static int id_7f0b11b6 = 0x7f0b11b6;
		public static int id_7f0b11b9 = 0x7f0b11b9;
		public static int id_7f0b11c2 = 0x7f0b11c2;
		public static int id_7f0b11bc = 0x7f0b11bc;
		public static int id_7f0b11be = 0x7f0b11be;
		public static int id_7f0b11bf = 0x7f0b11bf;
		public static int id_7f0b11c0 = 0x7f0b11c0;
		public static int id_7f0b11bd = 0x7f0b11bd;
		public static int id_7f0b11bb = 0x7f0b11bb;
		public static int id_7f0b1150 = 0x7f0b1150;
		public static int id_7f0b114f = 0x7f0b114f;
		public static int id_7f0b114d = 0x7f0b114d;
		public static int id_7f0b1155 = 0x7f0b1155;
		public static int id_7f0b1151 = 0x7f0b1151;
		public static int id_7f0b1152 = 0x7f0b1152;
		public static int id_7f0b114e = 0x7f0b114e;
		public static int id_7f0b1156 = 0x7f0b1156;
		public static int id_7f0b1158 = 0x7f0b1158;
		public static int id_7f0b1154 = 0x7f0b1154;
		public static int id_7f0b1153 = 0x7f0b1153;
		public static int id_7f0b115d = 0x7f0b115d;
		public static int id_7f0b115a = 0x7f0b115a;
		public static int id_7f0b115c = 0x7f0b115c;
		public static int id_7f0b115f = 0x7f0b115f;
		public static int id_7f0b115b = 0x7f0b115b;
		public static int id_7f0b115e = 0x7f0b115e;
		public static int id_7f0b1162 = 0x7f0b1162;
		public static int id_7f0b1160 = 0x7f0b1160;
		public static int id_7f0b1161 = 0x7f0b1161;
		public static int id_7f0b1163 = 0x7f0b1163;
		public static int id_7f0b1166 = 0x7f0b1166;
		public static int id_7f0b1164 = 0x7f0b1164;
		public static int id_7f0b1168 = 0x7f0b1168;
		public static int id_7f0b1167 = 0x7f0b1167;
		public static int id_7f0b1165 = 0x7f0b1165;
		public static int id_7f0b1171 = 0x7f0b1171;
		public static int id_7f0b1176 = 0x7f0b1176;
		public static int id_7f0b1173 = 0x7f0b1173;
		public static int id_7f0b1174 = 0x7f0b1174;
		public static int id_7f0b1172 = 0x7f0b1172;
		public static int id_7f0b1175 = 0x7f0b1175;
		public static int id_7f0b1187 = 0x7f0b1187;
		public static int id_7f0b1183 = 0x7f0b1183;
		public static int id_7f0b1177 = 0x7f0b1177;
		public static int id_7f0b117c = 0x7f0b117c;
		public static int id_7f0b117d = 0x7f0b117d;
		public static int id_7f0b1179 = 0x7f0b1179;
		public static int id_7f0b117b = 0x7f0b117b;
		public static int id_7f0b117a = 0x7f0b117a;
		public static int id_7f0b1181 = 0x7f0b1181;
		public static int id_7f0b1182 = 0x7f0b1182;
		public static int id_7f0b1195 = 0x7f0b1195;
		public static int id_7f0b119f = 0x7f0b119f;
		public static int id_7f0b1188 = 0x7f0b1188;
		public static int id_7f0b118a = 0x7f0b118a;
		public static int id_7f0b1189 = 0x7f0b1189;
		public static int id_7f0b118b = 0x7f0b118b;
		public static int id_7f0b1191 = 0x7f0b1191;
		public static int id_7f0b1193 = 0x7f0b1193;
		public static int id_7f0b1192 = 0x7f0b1192;
		public static int id_7f0b1197 = 0x7f0b1197;
		public static int id_7f0b1196 = 0x7f0b1196;
		public static int id_7f0b1199 = 0x7f0b1199;
		public static int id_7f0b1198 = 0x7f0b1198;
		public static int id_7f0b119e = 0x7f0b119e;
		public static int id_7f0b119d = 0x7f0b119d;
		public static int id_7f0b119b = 0x7f0b119b;
		public static int id_7f0b119a = 0x7f0b119a;
		public static int id_7f0b119c = 0x7f0b119c;
		public static int id_7f0b118c = 0x7f0b118c;
		public static int id_7f0b118e = 0x7f0b118e;
		public static int id_7f0b118f = 0x7f0b118f;
		public static int id_7f0b1190 = 0x7f0b1190;
		public static int id_7f0b118d = 0x7f0b118d;
		public static int id_7f0b1194 = 0x7f0b1194;
		public static int id_7f0b1185 = 0x7f0b1185;
		public static int id_7f0b1184 = 0x7f0b1184;
		public static int id_7f0b1178 = 0x7f0b1178;
		public static int id_7f0b11d0 = 0x7f0b11d0;
		public static int id_7f0b11d1 = 0x7f0b11d1;
		public static int id_7f0b11c6 = 0x7f0b11c6;
		public static int id_7f0b11c5 = 0x7f0b11c5;
		public static int id_7f0b11c4 = 0x7f0b11c4;
		public static int id_7f0b11c7 = 0x7f0b11c7;
		public static int id_7f0b11c3 = 0x7f0b11c3;
		public static int id_7f0b11ca = 0x7f0b11ca;
		public static int id_7f0b11c9 = 0x7f0b11c9;
		public static int id_7f0b11c8 = 0x7f0b11c8;
		public static int id_7f0b11cb = 0x7f0b11cb;
		public static int id_7f0b11cd = 0x7f0b11cd;
		public static int id_7f0b11ce = 0x7f0b11ce;
		public static int id_7f0b11cc = 0x7f0b11cc;
		public static int id_7f0b11a4 = 0x7f0b11a4;
		public static int id_7f0b11a3 = 0x7f0b11a3;
		public static int id_7f0b11a0 = 0x7f0b11a0;
		public static int id_7f0b11a1 = 0x7f0b11a1;
	}
	
    
    public static final class integer {
	}
	
    
    public static final class layout {
		/**
		 * For example, layout_7f0302c2 holds 0x7f0302c2, which is 2130903746 in decimal. The
		 * values rise by one up to 0x7f0302d8 and then jump to 0x7f0302db. No field holds
		 * 0x7f0302d9 or 0x7f0302da.
		 */
		public static int layout_7f0302c2 = 0x7f0302c2;
		public static int layout_7f0302c3 = 0x7f0302c3;
		public static int layout_7f0302c4 = 0x7f0302c4;
		public static int layout_7f0302c5 = 0x7f0302c5;
		public static int layout_7f0302c6 = 0x7f0302c6;
		public static int layout_7f0302c7 = 0x7f0302c7;
		public static int layout_7f0302c8 = 0x7f0302c8;
		public static int layout_7f0302c9 = 0x7f0302c9;
		public static int layout_7f0302ca = 0x7f0302ca;
		public static int layout_7f0302cb = 0x7f0302cb;
		public static int layout_7f0302cc = 0x7f0302cc;
		public static int layout_7f0302cd = 0x7f0302cd;
		public static int layout_7f0302ce = 0x7f0302ce;
		public static int layout_7f0302cf = 0x7f0302cf;
		public static int layout_7f0302d0 = 0x7f0302d0;
		public static int layout_7f0302d1 = 0x7f0302d1;
		public static int layout_7f0302d2 = 0x7f0302d2;
		public static int layout_7f0302d3 = 0x7f0302d3;
		public static int layout_7f0302d4 = 0x7f0302d4;
		public static int layout_7f0302d5 = 0x7f0302d5;
		public static int layout_7f0302d6 = 0x7f0302d6;
		public static int layout_7f0302d7 = 0x7f0302d7;
		public static int layout_7f0302d8 = 0x7f0302d8;
		public static int layout_7f0302db = 0x7f0302db;
		public static int layout_7f0302dc = 0x7f0302dc;
		public static int layout_7f0302dd = 0x7f0302dd;
		public static int layout_7f0302de = 0x7f0302de;
		public static int layout_7f0302df = 0x7f0302df;
	}
	
    
    public static final class string {
		/**
		 * Strings are listed out of numeric order and all share the upper half 0x7f0c. They range
		 * from 0x7f0c0441 at the low end to 0x7f0c0485 at the high end, and not every number in
		 * that span has a field.
		 */
		public static int string_7f0c044a = 0x7f0c044a;
		public static int string_7f0c046c = 0x7f0c046c;
		public static int string_7f0c046a = 0x7f0c046a;
		public static int string_7f0c047f = 0x7f0c047f;
		public static int string_7f0c0469 = 0x7f0c0469;
		public static int string_7f0c0467 = 0x7f0c0467;
		public static int string_7f0c0463 = 0x7f0c0463;
		public static int string_7f0c0454 = 0x7f0c0454;
		public static int string_7f0c047b = 0x7f0c047b;
		public static int string_7f0c047a = 0x7f0c047a;
		public static int string_7f0c0479 = 0x7f0c0479;
		public static int string_7f0c047c = 0x7f0c047c;
		public static int string_7f0c0473 = 0x7f0c0473;
		public static int string_7f0c0459 = 0x7f0c0459;
		public static int string_7f0c0474 = 0x7f0c0474;
		public static int string_7f0c0458 = 0x7f0c0458;
		public static int string_7f0c045a = 0x7f0c045a;
		public static int string_7f0c045b = 0x7f0c045b;
		public static int string_7f0c0472 = 0x7f0c0472;
		public static int string_7f0c0475 = 0x7f0c0475;
		public static int string_7f0c0470 = 0x7f0c0470;
		public static int string_7f0c0476 = 0x7f0c0476;
		public static int string_7f0c0480 = 0x7f0c0480;
		public static int string_7f0c0478 = 0x7f0c0478;
		public static int string_7f0c0477 = 0x7f0c0477;
		public static int string_7f0c0481 = 0x7f0c0481;
		public static int string_7f0c0457 = 0x7f0c0457;
		public static int string_7f0c045d = 0x7f0c045d;
		public static int string_7f0c0484 = 0x7f0c0484;
		public static int string_7f0c0485 = 0x7f0c0485;
		public static int string_7f0c046e = 0x7f0c046e;
		public static int string_7f0c0452 = 0x7f0c0452;
		public static int string_7f0c0471 = 0x7f0c0471;
		public static int string_7f0c046d = 0x7f0c046d;
		public static int string_7f0c0468 = 0x7f0c0468;
		public static int string_7f0c0461 = 0x7f0c0461;
		public static int string_7f0c0466 = 0x7f0c0466;
		public static int string_7f0c046f = 0x7f0c046f;
		public static int string_7f0c0460 = 0x7f0c0460;
		public static int string_7f0c0442 = 0x7f0c0442;
		public static int string_7f0c047e = 0x7f0c047e;
		public static int string_7f0c047d = 0x7f0c047d;
		public static int string_7f0c0482 = 0x7f0c0482;
		public static int string_7f0c0483 = 0x7f0c0483;
		public static int string_7f0c0441 = 0x7f0c0441;
		public static int string_7f0c0455 = 0x7f0c0455;
		public static int string_7f0c0465 = 0x7f0c0465;
		public static int string_7f0c0464 = 0x7f0c0464;
		public static int string_7f0c045f = 0x7f0c045f;
		public static int string_7f0c045e = 0x7f0c045e;
		public static int string_7f0c0453 = 0x7f0c0453;
		public static int string_7f0c0462 = 0x7f0c0462;
		public static int string_7f0c046b = 0x7f0c046b;
		public static int string_7f0c044b = 0x7f0c044b;
		public static int string_7f0c044c = 0x7f0c044c;
		public static int string_7f0c0450 = 0x7f0c0450;
		public static int string_7f0c044d = 0x7f0c044d;
		public static int string_7f0c044e = 0x7f0c044e;
		public static int string_7f0c044f = 0x7f0c044f;
		public static int string_7f0c0451 = 0x7f0c0451;
		public static int string_7f0c0456 = 0x7f0c0456;
		public static int string_7f0c0443 = 0x7f0c0443;
	}
	
    
    public static final class style {
		/**
		 * All four styles share the upper half 0x7f0e. Here 0x7f0e0057 lies well below the other
		 * three, which run from 0x7f0e0097 to 0x7f0e009f, so the list is neither sorted nor
		 * contiguous.
		 */
		public static int style_7f0e009f = 0x7f0e009f;
		public static int style_7f0e0097 = 0x7f0e0097;
		public static int style_7f0e0099 = 0x7f0e0099;
		public static int style_7f0e0057 = 0x7f0e0057;
	}
	
    
    public static final class styleable {
	}
	
}
