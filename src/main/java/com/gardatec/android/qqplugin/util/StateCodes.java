/*
 * Holds two kinds of values: several hundred mutable static int codes running from 1 to 422 with
 * gaps, each equal to the number in its name, and a block of final String constants. Each string
 * is its field name rewritten in lower snake case, so BALANCE_AMOUNT holds "balance_amount" and
 * likeCountText holds "like_count_text". The ints are read at run time and can be reassigned by
 * any code. The strings are compile-time constants copied into callers when those callers compile.
 * The class does no work itself; callers read its fields directly.
 */
package com.gardatec.android.qqplugin.util;

/**
 * Final, with only static members, so it is used purely by name, as StateCodes.code190.
 */
public final class StateCodes {
    /**
     * Because these ints are not final, a label such as case StateCodes.code1: will not compile,
     * and assigning StateCodes.code1 = 5 anywhere would make every later reader see 5.
     */
    public static int code1 = 1;
    public static int code2 = 2;
    public static int code3 = 3;
    /**
     * There is no code4 or code5; after code3 the next field is code6, so a reference to
     * StateCodes.code4 fails to compile.
     */
    public static int code6 = 6;
    public static int code7 = 7;
    /**
     * 8 and 9 have no fields.
     */
    public static int code10 = 10;
    public static int code11 = 11;
    public static int code12 = 12;
    public static int code13 = 13;
    public static int code14 = 14;
    /**
     * 15 is skipped; from here the run is unbroken up to code42.
     */
    public static int code16 = 16;
    public static int code17 = 17;
    public static int code18 = 18;
    public static int code19 = 19;
    public static int code20 = 20;
    public static int code21 = 21;
    public static int code22 = 22;
    public static int code23 = 23;
    public static int code24 = 24;
    public static int code25 = 25;
    public static int code26 = 26;
    public static int code27 = 27;
    public static int code28 = 28;
    public static int code29 = 29;
    public static int code30 = 30;
    public static int code31 = 31;
    public static int code32 = 32;
    public static int code33 = 33;
    public static int code34 = 34;
    public static int code35 = 35;
    public static int code36 = 36;
    public static int code37 = 37;
    public static int code38 = 38;
    public static int code39 = 39;
    public static int code40 = 40;
    public static int code41 = 41;
    public static int code42 = 42;
    /**
     * 43 is skipped; the run resumes at 44 and stays unbroken to 77.
     */
    public static int code44 = 44;
    public static int code45 = 45;
    public static int code46 = 46;
    public static int code47 = 47;
    public static int code48 = 48;
    public static int code49 = 49;
    public static int code50 = 50;
    public static int code51 = 51;
    public static int code52 = 52;
    public static int code53 = 53;
    public static int code54 = 54;
    public static int code55 = 55;
    public static int code56 = 56;
    public static int code57 = 57;
    public static int code58 = 58;
    public static int code59 = 59;
    public static int code60 = 60;
    public static int code61 = 61;
    public static int code62 = 62;
    public static int code63 = 63;
    public static int code64 = 64;
    public static int code65 = 65;
    public static int code66 = 66;
    public static int code67 = 67;
    public static int code68 = 68;
    public static int code69 = 69;
    public static int code70 = 70;
    public static int code71 = 71;
    public static int code72 = 72;
    public static int code73 = 73;
    public static int code74 = 74;
    public static int code75 = 75;
    public static int code76 = 76;
    public static int code77 = 77;
    /**
     * 78 is skipped.
     */
    public static int code79 = 79;
    public static int code80 = 80;
    public static int code81 = 81;
    public static int code82 = 82;
    public static int code83 = 83;
    public static int code84 = 84;
    public static int code85 = 85;
    public static int code86 = 86;
    public static int code87 = 87;
    public static int code88 = 88;
    public static int code89 = 89;
    public static int code90 = 90;
    public static int code91 = 91;
    public static int code92 = 92;
    public static int code93 = 93;
    /**
     * 94 is skipped, and so are 96 and 98 below, so only odd numbers appear from 95 to 99.
     */
    public static int code95 = 95;
    public static int code97 = 97;
    public static int code99 = 99;
    public static int code100 = 100;
    /**
     * 101 is skipped; 102 through 124 follow without a break.
     */
    public static int code102 = 102;
    public static int code103 = 103;
    public static int code104 = 104;
    public static int code105 = 105;
    public static int code106 = 106;
    public static int code107 = 107;
    public static int code108 = 108;
    public static int code109 = 109;
    public static int code110 = 110;
    public static int code111 = 111;
    public static int code112 = 112;
    public static int code113 = 113;
    public static int code114 = 114;
    public static int code115 = 115;
    public static int code116 = 116;
    public static int code117 = 117;
    public static int code118 = 118;
    public static int code119 = 119;
    public static int code120 = 120;
    public static int code121 = 121;
    public static int code122 = 122;
    public static int code123 = 123;
    public static int code124 = 124;
    /**
     * 125 is skipped.
     */
    public static int code126 = 126;
    public static int code127 = 127;
    public static int code128 = 128;
    public static int code129 = 129;
    /**
     * 130 is skipped, and three values, 133 to 135, are skipped before code136.
     */
    public static int code131 = 131;
    public static int code132 = 132;
    public static int code136 = 136;
    public static int code137 = 137;
    public static int code138 = 138;
    public static int code139 = 139;
    public static int code140 = 140;
    public static int code141 = 141;
    public static int code142 = 142;
    public static int code143 = 143;
    public static int code144 = 144;
    public static int code145 = 145;
    public static int code146 = 146;
    public static int code147 = 147;
    public static int code148 = 148;
    public static int code149 = 149;
    public static int code150 = 150;
    public static int code151 = 151;
    public static int code152 = 152;
    public static int code153 = 153;
    /**
     * 154 is skipped.
     */
    public static int code155 = 155;
    public static int code156 = 156;
    public static int code157 = 157;
    public static int code158 = 158;
    public static int code159 = 159;
    public static int code160 = 160;
    /**
     * 161 is skipped; the following run from 162 to 186 has no gaps.
     */
    public static int code162 = 162;
    public static int code163 = 163;
    public static int code164 = 164;
    public static int code165 = 165;
    public static int code166 = 166;
    public static int code167 = 167;
    public static int code168 = 168;
    public static int code169 = 169;
    public static int code170 = 170;
    public static int code171 = 171;
    public static int code172 = 172;
    public static int code173 = 173;
    public static int code174 = 174;
    public static int code175 = 175;
    public static int code176 = 176;
    public static int code177 = 177;
    public static int code178 = 178;
    public static int code179 = 179;
    public static int code180 = 180;
    public static int code181 = 181;
    public static int code182 = 182;
    public static int code183 = 183;
    public static int code184 = 184;
    public static int code185 = 185;
    public static int code186 = 186;
    /**
     * 187 is skipped. The blank line before code191 does not mark a gap, because 190 and 191 are
     * both present.
     */
    public static int code188 = 188;
    public static int code189 = 189;
    public static int code190 = 190;

    public static int code191 = 191;
    public static int code192 = 192;
    public static int code193 = 193;
    public static int code194 = 194;
    public static int code195 = 195;
    public static int code196 = 196;
    public static int code197 = 197;
    public static int code198 = 198;
    public static int code199 = 199;
    /**
     * 200 is skipped, and further down so are 204 and the pair 211 and 212.
     */
    public static int code201 = 201;
    public static int code202 = 202;
    public static int code203 = 203;
    public static int code205 = 205;
    public static int code206 = 206;
    public static int code207 = 207;
    public static int code208 = 208;
    public static int code209 = 209;
    public static int code210 = 210;
    public static int code213 = 213;
    public static int code214 = 214;
    public static int code215 = 215;
    public static int code216 = 216;
    public static int code217 = 217;
    public static int code218 = 218;
    public static int code219 = 219;
    public static int code220 = 220;
    public static int code221 = 221;
    public static int code222 = 222;
    public static int code223 = 223;
    public static int code224 = 224;
    public static int code225 = 225;
    /**
     * 226 and 228 are skipped, leaving 227 alone between them.
     */
    public static int code227 = 227;
    public static int code229 = 229;
    public static int code230 = 230;
    public static int code231 = 231;
    public static int code232 = 232;
    public static int code233 = 233;
    public static int code234 = 234;
    public static int code235 = 235;
    public static int code236 = 236;
    public static int code237 = 237;
    public static int code238 = 238;
    public static int code239 = 239;
    public static int code240 = 240;
    public static int code241 = 241;
    public static int code242 = 242;
    public static int code243 = 243;
    public static int code244 = 244;
    public static int code245 = 245;
    public static int code246 = 246;
    public static int code247 = 247;
    public static int code248 = 248;
    public static int code249 = 249;
    public static int code250 = 250;
    public static int code251 = 251;
    public static int code252 = 252;
    public static int code253 = 253;
    public static int code254 = 254;
    public static int code255 = 255;
    /**
     * 256 is skipped; the single gaps that follow are 263, 270 and 276.
     */
    public static int code257 = 257;
    public static int code258 = 258;
    public static int code259 = 259;
    public static int code260 = 260;
    public static int code261 = 261;
    public static int code262 = 262;
    public static int code264 = 264;
    public static int code265 = 265;
    public static int code266 = 266;
    public static int code267 = 267;
    public static int code268 = 268;
    public static int code269 = 269;
    public static int code271 = 271;
    public static int code272 = 272;
    public static int code273 = 273;
    public static int code274 = 274;
    public static int code275 = 275;
    public static int code277 = 277;
    public static int code278 = 278;
    public static int code279 = 279;
    public static int code280 = 280;
    public static int code281 = 281;
    public static int code282 = 282;
    public static int code283 = 283;
    public static int code284 = 284;
    public static int code285 = 285;
    public static int code286 = 286;
    public static int code287 = 287;
    public static int code288 = 288;
    public static int code289 = 289;
    public static int code290 = 290;
    public static int code291 = 291;
    public static int code292 = 292;
    public static int code293 = 293;
    public static int code294 = 294;
    public static int code295 = 295;
    public static int code296 = 296;
    public static int code297 = 297;
    public static int code298 = 298;
    public static int code299 = 299;
    public static int code300 = 300;
    public static int code301 = 301;
    public static int code302 = 302;
    public static int code303 = 303;
    public static int code304 = 304;
    public static int code305 = 305;
    public static int code306 = 306;
    public static int code307 = 307;
    public static int code308 = 308;
    public static int code309 = 309;
    public static int code310 = 310;
    public static int code311 = 311;
    public static int code312 = 312;
    public static int code313 = 313;
    public static int code314 = 314;
    public static int code315 = 315;
    public static int code316 = 316;
    public static int code317 = 317;
    public static int code318 = 318;
    public static int code319 = 319;
    public static int code320 = 320;
    public static int code321 = 321;
    public static int code322 = 322;
    public static int code323 = 323;
    public static int code324 = 324;
    public static int code325 = 325;
    /**
     * 326 is skipped, after an unbroken run from 277 to 325.
     */
    public static int code327 = 327;
    public static int code328 = 328;
    public static int code329 = 329;
    public static int code330 = 330;
    public static int code331 = 331;
    public static int code332 = 332;
    public static int code333 = 333;
    public static int code334 = 334;
    public static int code335 = 335;
    public static int code336 = 336;
    public static int code337 = 337;
    public static int code338 = 338;
    public static int code339 = 339;
    public static int code340 = 340;
    public static int code341 = 341;
    public static int code342 = 342;
    public static int code343 = 343;
    public static int code344 = 344;
    public static int code345 = 345;
    public static int code346 = 346;
    public static int code347 = 347;
    public static int code348 = 348;
    public static int code349 = 349;
    public static int code350 = 350;
    public static int code351 = 351;
    public static int code352 = 352;
    public static int code353 = 353;
    public static int code354 = 354;
    public static int code355 = 355;
    public static int code356 = 356;
    public static int code357 = 357;
    public static int code358 = 358;
    public static int code359 = 359;
    public static int code360 = 360;
    public static int code361 = 361;
    public static int code362 = 362;
    /**
     * 363 and 364 are skipped.
     */
    public static int code365 = 365;
    public static int code366 = 366;
    public static int code367 = 367;
    public static int code368 = 368;
    public static int code369 = 369;
    public static int code370 = 370;
    public static int code371 = 371;
    public static int code372 = 372;
    public static int code373 = 373;
    public static int code374 = 374;
    public static int code375 = 375;
    public static int code376 = 376;
    public static int code377 = 377;
    /**
     * 378 is skipped; from 379 the run is unbroken to 422, the highest code in the class.
     */
    public static int code379 = 379;
    public static int code380 = 380;
    public static int code381 = 381;
    public static int code382 = 382;
    public static int code383 = 383;
    public static int code384 = 384;
    public static int code385 = 385;
    public static int code386 = 386;
    public static int code387 = 387;
    public static int code388 = 388;
    public static int code389 = 389;
    public static int code390 = 390;
    public static int code391 = 391;
    public static int code392 = 392;
    public static int code393 = 393;
    public static int code394 = 394;
    public static int code395 = 395;
    public static int code396 = 396;
    public static int code397 = 397;
    public static int code398 = 398;
    public static int code399 = 399;
    public static int code400 = 400;
    public static int code401 = 401;
    public static int code402 = 402;
    public static int code403 = 403;
    public static int code404 = 404;
    public static int code405 = 405;
    public static int code406 = 406;
    public static int code407 = 407;
    public static int code408 = 408;
    public static int code409 = 409;
    public static int code410 = 410;
    public static int code411 = 411;
    public static int code412 = 412;
    public static int code413 = 413;
    public static int code414 = 414;
    public static int code415 = 415;
    public static int code416 = 416;
    public static int code417 = 417;
    public static int code418 = 418;
    public static int code419 = 419;
    public static int code420 = 420;
    public static int code421 = 421;
    public static int code422 = 422;
	/**
	 * The string constants begin here. Each is a static final String with a literal value, so
	 * javac copies the value into every class that reads it, and reading one does not trigger
	 * initialization of StateCodes. A changed value therefore reaches callers only when they are
	 * recompiled. This upper-case block is in alphabetical order, and each value is the field name
	 * in lower case; for example, NOTICE_ARROW holds "notice_arrow".
	 */
	public static final String BALANCE_AMOUNT = "balance_amount";
	public static final String BALANCE_PROGRESS = "balance_progress";
	public static final String BANNER_WEBVIEW = "banner_webview";
	public static final String CASH_BUTTON = "cash_button";
	public static final String CHARGE_BUTTON = "charge_button";
	public static final String CHARGE_LAYOUT = "charge_layout";
	public static final String ERROR_TEXT = "error_text";
	public static final String GUIDE_LAYOUT = "guide_layout";
	public static final String GUIDE_TEXT = "guide_text";
	public static final String NOTICE_ARROW = "notice_arrow";
	public static final String NOTICE_LAYOUT = "notice_layout";
	public static final String NOTICE_TEXT = "notice_text";
	public static final String TITLE_BACK = "title_back";
	/**
	 * TITLE_RIGHT and titleRight below both hold "title_right", and TITLE_TEXT and titleText both
	 * hold "title_text". Either name gives the same value, but changing one leaves the other as it
	 * was.
	 */
	public static final String TITLE_RIGHT = "title_right";
	public static final String TITLE_TEXT = "title_text";
	public static final String WITHDRAW_BUTTON = "withdraw_button";
	public static final String WITHDRAW_LAYOUT = "withdraw_layout";
	/**
	 * The camelCase block is alphabetical too. Each value splits the name at its capitals and
	 * joins the parts with underscores, so titleBackButton becomes "title_back_button".
	 */
	public static final String agreementLink = "agreement_link";
	public static final String authStatus = "auth_status";
	public static final String authSwitch = "auth_switch";
	public static final String backButton = "back_button";
	public static final String bankLogo = "bank_logo";
	public static final String bankName = "bank_name";
	public static final String cardTail = "card_tail";
	public static final String hintIcon = "hint_icon";
	/**
	 * likeButton, likeCountText and likeIcon pair with unlikeButton, unlikeCountText and
	 * unlikeIcon at the end of the block; each pair differs only by the "un" prefix, in both the
	 * name and the value.
	 */
	public static final String likeButton = "like_button";
	public static final String likeCountText = "like_count_text";
	public static final String likeIcon = "like_icon";
	public static final String likeSummaryText = "like_summary_text";
	public static final String nextButton = "next_button";
	public static final String progressBar = "progress_bar";
	public static final String telLayout = "tel_layout";
	public static final String telNumber = "tel_number";
	public static final String titleBackButton = "title_back_button";
	public static final String titleCenter = "title_center";
	public static final String titleLeft = "title_left";
	public static final String titleRight = "title_right";
	public static final String titleText = "title_text";
	public static final String tradeLimitLayout = "trade_limit_layout";
	public static final String typeNameText = "type_name_text";
	public static final String unlikeButton = "unlike_button";
	public static final String unlikeCountText = "unlike_count_text";
	public static final String unlikeIcon = "unlike_icon";
}
