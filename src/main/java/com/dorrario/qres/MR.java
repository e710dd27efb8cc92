/*
 * MR mirrors the layout of an Android R class, with one static nested class per resource type
 * holding public static int fields. Most fields copy the same-named field of com.dorrario.R; the
 * rest are fixed hexadecimal literals whose field name repeats the value, such as anim_7f04006d.
 * Callers read MR.type.name wherever an int resource reference is expected. No nested class
 * depends on another, and each one is initialized separately the first time one of its fields is
 * read, so touching MR.color does not run the initializers of MR.anim or MR.id.
 */
package com.dorrario.qres;

/**
 * MR is final and declares no members of its own, only nested classes, so it works as a namespace.
 * Since no constructor is written, Java supplies a public no-argument one, but an MR instance has
 * nothing to read.
 */
public final class MR {
	
    /**
     * Five fields here copy com.dorrario.R.anim and three hold literals. None of the fields are
     * final, so none is a compile-time constant: they cannot be switch case labels or annotation
     * values. Any code can also assign to them, and because they are static, that change is seen
     * by every later reader in the same process.
     */
    public static final class anim {
		/**
		 * If com.dorrario.R.anim.activityEnter is a compile-time constant, javac copies its value
		 * into this initializer. Otherwise the value is read from R when MR.anim is first
		 * initialized. Either way, this field holds the same int R had at that moment and does not
		 * follow later writes to R.
		 */
		public static int activityEnter = com.dorrario.R.anim.activityEnter;
		public static int activityExit = com.dorrario.R.anim.activityExit;
		public static int activity_close_anim = com.dorrario.R.anim.activity_close_anim;
		public static int activity_open_anim = com.dorrario.R.anim.activity_open_anim;
		public static int loading_animation = com.dorrario.R.anim.loading_animation;
		/**
		 * The literal fields in this class share the high 16 bits 0x7f04 and differ only in the
		 * low half: 0x6d, 0x6e and 0x6f. As a worked number, 0x7f04006d is 0x7f040000 (2130968576)
		 * plus 0x6d (109), which gives 2130968685. Because the top byte 0x7f is below 0x80, the
		 * value stays positive in a signed int.
		 */
		public static int anim_7f04006d = 0x7f04006d;
		public static int anim_7f04006e = 0x7f04006e;
		/**
		 * The field name and the literal carry the same hex digits. Changing one without the other
		 * leaves a name that no longer matches what the field returns.
		 */
		public static int anim_7f04006f = 0x7f04006f;
	}
	
    
    /**
     * array declares no fields, so any reference such as MR.array.x fails to compile. The class
     * only keeps the type list complete.
     */
    public static final class array {
	}
	
    
    /**
     * attr is empty in the same way as array: it has a name but no readable entries.
     */
    public static final class attr {
	}
	
    
    /**
     * bool has no fields, so boolean resources cannot be reached through MR at all.
     */
    public static final class bool {
	}
	
    
    /**
     * Five fields here copy com.dorrario.R.color and two are literals under the 0x7f0d prefix.
     * Like every field in MR, they are plain ints. Whatever API receives them decides how to
     * resolve them; MR itself never turns them into colors.
     */
    public static final class color {
		/**
		 * The single-letter names a and b are kept exactly as R spells them. MR adds no meaning of
		 * its own, so a rename has to be made in both R and MR together.
		 */
		public static int a = com.dorrario.R.color.a;
		public static int b = com.dorrario.R.color.b;
		public static int colorA = com.dorrario.R.color.colorA;
		public static int colorB = com.dorrario.R.color.colorB;
		public static int otherNumColor = com.dorrario.R.color.otherNumColor;
		/**
		 * The two color literals, 0x7f0d02e7 and 0x7f0d02ec, are five apart in the low half. The
		 * entries in between have no field in MR.
		 */
		public static int color_7f0d02e7 = 0x7f0d02e7;
		public static int color_7f0d02ec = 0x7f0d02ec;
	}
	
    
    /**
     * dimen has no fields. Any dimension lookup through MR has to be added here first, either as a
     * copy of R or as a literal.
     */
    public static final class dimen {
	}
	
    
    /**
     * drawable has eighteen fields copied from com.dorrario.R.drawable and nineteen literals under
     * 0x7f02. Each alias below gets its value separately during the class's static initialization,
     * in the order written.
     */
    public static final class drawable {
		/**
		 * a here is a different field from MR.color.a and MR.id.a. The name is the same, but each
		 * class keeps its own value, copied from the matching R class.
		 */
		public static int a = com.dorrario.R.drawable.a;
		public static int dialog_button_bg = com.dorrario.R.drawable.dialog_button_bg;
		public static int midas_icon_addbank = com.dorrario.R.drawable.midas_icon_addbank;
		public static int midas_icon_buscard = com.dorrario.R.drawable.midas_icon_buscard;
		public static int midas_icon_cft = com.dorrario.R.drawable.midas_icon_cft;
		public static int midas_icon_goldcoupons = com.dorrario.R.drawable.midas_icon_goldcoupons;
		public static int midas_icon_hf = com.dorrario.R.drawable.midas_icon_hf;
		public static int midas_icon_mcard = com.dorrario.R.drawable.midas_icon_mcard;
		public static int midas_icon_qb = com.dorrario.R.drawable.midas_icon_qb;
		public static int midas_icon_qqcard = com.dorrario.R.drawable.midas_icon_qqcard;
		public static int midas_icon_qqwallet = com.dorrario.R.drawable.midas_icon_qqwallet;
		public static int midas_icon_wechat = com.dorrario.R.drawable.midas_icon_wechat;
		public static int midas_icon_yb = com.dorrario.R.drawable.midas_icon_yb;
		/**
		 * r is taken as written from com.dorrario.R.drawable.r. Several nested classes reuse short
		 * names like this, so the enclosing class is what tells them apart.
		 */
		public static int r = com.dorrario.R.drawable.r;
		public static int single_button_bg = com.dorrario.R.drawable.single_button_bg;
		public static int toastAlertIcon = com.dorrario.R.drawable.toastAlertIcon;
		public static int toast_default_icon = com.dorrario.R.drawable.toast_default_icon;
		public static int toast_success = com.dorrario.R.drawable.toast_success;
		/**
		 * The drawable literals start at 0x7f020acc. They are listed in rising order, but with
		 * gaps: after 0x7f020ad6 the next is 0x7f020af1. No field here stands for the skipped
		 * values.
		 */
		public static int drawable_7f020acc = 0x7f020acc;
		public static int drawable_7f020ad6 = 0x7f020ad6;
		public static int drawable_7f020af1 = 0x7f020af1;
		public static int drawable_7f020af7 = 0x7f020af7;
		public static int drawable_7f020af8 = 0x7f020af8;
		public static int drawable_7f020afb = 0x7f020afb;
		public static int drawable_7f020afc = 0x7f020afc;
		/**
		 * 0x7f020afb through 0x7f020b06 form an unbroken run of twelve values, each one more than
		 * the last. Adding a value inside that range means giving it a new, unique name in this
		 * pattern.
		 */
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
		/**
		 * The last two literals, 0x7f020b1e and 0x7f020b1f, come after a gap from 0x7f020b06. The
		 * difference is 0x18, which is 24.
		 */
		public static int drawable_7f020b1e = 0x7f020b1e;
		public static int drawable_7f020b1f = 0x7f020b1f;
	}
	
    
    /**
     * id is the largest class. It first lists fields copied from com.dorrario.R.id, mostly in
     * alphabetical order, then a long block of literals under 0x7f0b. Because none of these fields
     * is final, code that compares a view id against them has to use if/else chains, not switch
     * cases.
     */
    public static final class id {
		/**
		 * Many one- and two-letter names (a, b, bk, bl and so on) are copied from R.id unchanged.
		 * They are used as they stand; nothing in MR gives them any further meaning.
		 */
		public static int a = com.dorrario.R.id.a;
		public static int amount_edit = com.dorrario.R.id.amount_edit;
		public static int amount_input = com.dorrario.R.id.amount_input;
		public static int autoPayCheck = com.dorrario.R.id.autoPayCheck;
		public static int auto_buy_checkbox = com.dorrario.R.id.auto_buy_checkbox;
		public static int b = com.dorrario.R.id.b;
		public static int back_arrow = com.dorrario.R.id.back_arrow;
		public static int back_button = com.dorrario.R.id.back_button;
		public static int balance_layout = com.dorrario.R.id.balance_layout;
		public static int balance_text = com.dorrario.R.id.balance_text;
		public static int bk = com.dorrario.R.id.bk;
		public static int bl = com.dorrario.R.id.bl;
		public static int bm = com.dorrario.R.id.bm;
		public static int bn = com.dorrario.R.id.bn;
		public static int bo = com.dorrario.R.id.bo;
		public static int bottom_text = com.dorrario.R.id.bottom_text;
		/**
		 * money_text sits between bottom_text and bp, breaking the alphabetical order. The order
		 * of declaration only affects the order of assignment during initialization, not any
		 * value.
		 */
		public static int money_text = com.dorrario.R.id.money_text;
		public static int bp = com.dorrario.R.id.bp;
		public static int bq = com.dorrario.R.id.bq;
		public static int br = com.dorrario.R.id.br;
		public static int bs = com.dorrario.R.id.bs;
		public static int bt = com.dorrario.R.id.bt;
		/**
		 * btn_close and close_btn, like closeButton, are separate fields, each copied from its own
		 * R.id entry. Which one a piece of code uses decides which R value it gets.
		 */
		public static int btn_close = com.dorrario.R.id.btn_close;
		public static int btn_pay = com.dorrario.R.id.btn_pay;
		public static int bu = com.dorrario.R.id.bu;
		public static int buyNumInput = com.dorrario.R.id.buyNumInput;
		public static int bv = com.dorrario.R.id.bv;
		public static int bw = com.dorrario.R.id.bw;
		public static int bx = com.dorrario.R.id.bx;
		public static int by = com.dorrario.R.id.by;
		public static int bz = com.dorrario.R.id.bz;
		public static int c = com.dorrario.R.id.c;
		public static int ca = com.dorrario.R.id.ca;
		public static int cb = com.dorrario.R.id.cb;
		public static int cb_auto_renew = com.dorrario.R.id.cb_auto_renew;
		public static int cc = com.dorrario.R.id.cc;
		public static int cd = com.dorrario.R.id.cd;
		public static int ce = com.dorrario.R.id.ce;
		public static int cf = com.dorrario.R.id.cf;
		public static int cg = com.dorrario.R.id.cg;
		public static int ch = com.dorrario.R.id.ch;
		public static int channel_desc_text = com.dorrario.R.id.channel_desc_text;
		public static int channel_discount_text = com.dorrario.R.id.channel_discount_text;
		public static int channel_icon = com.dorrario.R.id.channel_icon;
		public static int channel_info_text = com.dorrario.R.id.channel_info_text;
		public static int channel_layout = com.dorrario.R.id.channel_layout;
		public static int channel_list = com.dorrario.R.id.channel_list;
		public static int channel_name_text = com.dorrario.R.id.channel_name_text;
		public static int channel_no = com.dorrario.R.id.channel_no;
		public static int channel_subtitle_text = com.dorrario.R.id.channel_subtitle_text;
		public static int ci = com.dorrario.R.id.ci;
		public static int cj = com.dorrario.R.id.cj;
		public static int ck = com.dorrario.R.id.ck;
		public static int cl = com.dorrario.R.id.cl;
		public static int clear_btn = com.dorrario.R.id.clear_btn;
		public static int clear_qq_number_btn = com.dorrario.R.id.clear_qq_number_btn;
		public static int closeButton = com.dorrario.R.id.closeButton;
		public static int close_btn = com.dorrario.R.id.close_btn;
		public static int cm = com.dorrario.R.id.cm;
		public static int cn = com.dorrario.R.id.cn;
		public static int co = com.dorrario.R.id.co;
		public static int contentLayout = com.dorrario.R.id.contentLayout;
		public static int countdown_text = com.dorrario.R.id.countdown_text;
		public static int countdown_time = com.dorrario.R.id.countdown_time;
		public static int coupon_tip_layout = com.dorrario.R.id.coupon_tip_layout;
		public static int cp = com.dorrario.R.id.cp;
		public static int cq = com.dorrario.R.id.cq;
		public static int cr = com.dorrario.R.id.cr;
		public static int cs = com.dorrario.R.id.cs;
		public static int d = com.dorrario.R.id.d;
		public static int dialog_follow = com.dorrario.R.id.dialog_follow;
		public static int dialog_message = com.dorrario.R.id.dialog_message;
		public static int dialog_negative = com.dorrario.R.id.dialog_negative;
		public static int dialog_positive = com.dorrario.R.id.dialog_positive;
		public static int dialog_subtitle = com.dorrario.R.id.dialog_subtitle;
		public static int dialog_title = com.dorrario.R.id.dialog_title;
		public static int dp = com.dorrario.R.id.dp;
		public static int dq = com.dorrario.R.id.dq;
		public static int dr = com.dorrario.R.id.dr;
		public static int ds = com.dorrario.R.id.ds;
		public static int dt = com.dorrario.R.id.dt;
		public static int du = com.dorrario.R.id.du;
		public static int dv = com.dorrario.R.id.dv;
		public static int dw = com.dorrario.R.id.dw;
		public static int dx = com.dorrario.R.id.dx;
		public static int dy = com.dorrario.R.id.dy;
		public static int e = com.dorrario.R.id.e;
		public static int edit_clear = com.dorrario.R.id.edit_clear;
		public static int edit_input = com.dorrario.R.id.edit_input;
		public static int edit_title = com.dorrario.R.id.edit_title;
		public static int env_title = com.dorrario.R.id.env_title;
		public static int error_icon = com.dorrario.R.id.error_icon;
		public static int error_layout = com.dorrario.R.id.error_layout;
		public static int error_text = com.dorrario.R.id.error_text;
		public static int ex = com.dorrario.R.id.ex;
		public static int extra_desc_text = com.dorrario.R.id.extra_desc_text;
		public static int extra_divider = com.dorrario.R.id.extra_divider;
		public static int extra_layout = com.dorrario.R.id.extra_layout;
		public static int extra_tip_text = com.dorrario.R.id.extra_tip_text;
		public static int ey = com.dorrario.R.id.ey;
		public static int ez = com.dorrario.R.id.ez;
		public static int f = com.dorrario.R.id.f;
		public static int failed_icon = com.dorrario.R.id.failed_icon;
		public static int failed_text = com.dorrario.R.id.failed_text;
		public static int follow_bar = com.dorrario.R.id.follow_bar;
		public static int follow_check = com.dorrario.R.id.follow_check;
		public static int follow_logo = com.dorrario.R.id.follow_logo;
		public static int follow_tips = com.dorrario.R.id.follow_tips;
		public static int follow_view = com.dorrario.R.id.follow_view;
		public static int fq = com.dorrario.R.id.fq;
		public static int fr = com.dorrario.R.id.fr;
		public static int frozen_layout = com.dorrario.R.id.frozen_layout;
		public static int frozen_text = com.dorrario.R.id.frozen_text;
		public static int g = com.dorrario.R.id.g;
		public static int giftcard_text = com.dorrario.R.id.giftcard_text;
		public static int gold_text = com.dorrario.R.id.gold_text;
		public static int goods_item_layout = com.dorrario.R.id.goods_item_layout;
		public static int goods_name = com.dorrario.R.id.goods_name;
		public static int goods_price = com.dorrario.R.id.goods_price;
		public static int h = com.dorrario.R.id.h;
		public static int head = com.dorrario.R.id.head;
		public static int head_animation = com.dorrario.R.id.head_animation;
		public static int head_left = com.dorrario.R.id.head_left;
		public static int head_right = com.dorrario.R.id.head_right;
		public static int head_title = com.dorrario.R.id.head_title;
		public static int info_layout = com.dorrario.R.id.info_layout;
		public static int input_more_btn = com.dorrario.R.id.input_more_btn;
		public static int k = com.dorrario.R.id.k;
		public static int keyboard = com.dorrario.R.id.keyboard;
		public static int keyboard_window = com.dorrario.R.id.keyboard_window;
		public static int layout_env_name = com.dorrario.R.id.layout_env_name;
		public static int limit_text = com.dorrario.R.id.limit_text;
		public static int ll_vip_all = com.dorrario.R.id.ll_vip_all;
		public static int loading_icon = com.dorrario.R.id.loading_icon;
		public static int loading_layout = com.dorrario.R.id.loading_layout;
		public static int lv_price = com.dorrario.R.id.lv_price;
		public static int negative_button = com.dorrario.R.id.negative_button;
		public static int order_copy_button = com.dorrario.R.id.order_copy_button;
		public static int order_hint_layout = com.dorrario.R.id.order_hint_layout;
		public static int order_number_text = com.dorrario.R.id.order_number_text;
		public static int otherNumText = com.dorrario.R.id.otherNumText;
		/**
		 * id.pay_btn and string.pay_btn share a name but are different fields in different
		 * classes, each copied from its own R class.
		 */
		public static int pay_btn = com.dorrario.R.id.pay_btn;
		public static int pay_button = com.dorrario.R.id.pay_button;
		public static int pay_mode_title = com.dorrario.R.id.pay_mode_title;
		public static int positive_button = com.dorrario.R.id.positive_button;
		public static int price_label = com.dorrario.R.id.price_label;
		public static int price_label_text = com.dorrario.R.id.price_label_text;
		public static int price_text = com.dorrario.R.id.price_text;
		public static int price_unit = com.dorrario.R.id.price_unit;
		public static int price_unit_text = com.dorrario.R.id.price_unit_text;
		public static int product_desc = com.dorrario.R.id.product_desc;
		public static int product_desc_text = com.dorrario.R.id.product_desc_text;
		public static int qq_edittext = com.dorrario.R.id.qq_edittext;
		public static int qq_friends_btn = com.dorrario.R.id.qq_friends_btn;
		public static int qq_number_container = com.dorrario.R.id.qq_number_container;
		public static int recharge_button = com.dorrario.R.id.recharge_button;
		public static int reduce_btn = com.dorrario.R.id.reduce_btn;
		public static int result_header_text = com.dorrario.R.id.result_header_text;
		public static int result_layout = com.dorrario.R.id.result_layout;
		public static int rl_amount = com.dorrario.R.id.rl_amount;
		public static int select_icon = com.dorrario.R.id.select_icon;
		public static int status_text = com.dorrario.R.id.status_text;
		public static int sure_button = com.dorrario.R.id.sure_button;
		public static int timeout_info_layout = com.dorrario.R.id.timeout_info_layout;
		public static int tips_text = com.dorrario.R.id.tips_text;
		public static int titleText = com.dorrario.R.id.titleText;
		public static int title_close_image = com.dorrario.R.id.title_close_image;
		public static int title_head = com.dorrario.R.id.title_head;
		public static int title_left_image = com.dorrario.R.id.title_left_image;
		public static int title_right_view = com.dorrario.R.id.title_right_view;
		public static int title_split = com.dorrario.R.id.title_split;
		public static int title_text = com.dorrario.R.id.title_text;
		public static int toastIcon = com.dorrario.R.id.toastIcon;
		public static int toastText = com.dorrario.R.id.toastText;
		public static int toast_icon = com.dorrario.R.id.toast_icon;
		public static int toast_text = com.dorrario.R.id.toast_text;
		public static int total_layout = com.dorrario.R.id.total_layout;
		public static int total_text = com.dorrario.R.id.total_text;
		public static int tv_env_name = com.dorrario.R.id.tv_env_name;
		public static int tv_login_name = com.dorrario.R.id.tv_login_name;
		public static int web_head = com.dorrario.R.id.web_head;
		public static int web_view = com.dorrario.R.id.web_view;
		/**
		 * The id literals start here and are not in numeric order: 0x7f0b116f comes before
		 * 0x7f0b116a. Nothing reads these fields by position, so the order matters only for
		 * readability, and a new literal can go anywhere in the block.
		 */
		public static int id_7f0b116f = 0x7f0b116f;
		public static int id_7f0b116a = 0x7f0b116a;
		public static int id_7f0b116b = 0x7f0b116b;
		public static int id_7f0b1170 = 0x7f0b1170;
		public static int id_7f0b116c = 0x7f0b116c;
		public static int id_7f0b1169 = 0x7f0b1169;
		public static int id_7f0b116e = 0x7f0b116e;
		public static int id_7f0b116d = 0x7f0b116d;
		/**
		 * This stretch covers 0x7f0b111b through 0x7f0b112b, written in mixed order. Checking
		 * whether a value already has a field means searching the whole block, not just the
		 * neighbouring lines.
		 */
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
		/**
		 * Literals in the 0x7f0b11bx range sit among others in the 0x7f0b113x range. Every one of
		 * them still shares the 0x7f0b prefix, which marks it as part of the same group as the
		 * aliases above.
		 */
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
		/**
		 * 0x7f0b11a5 through 0x7f0b11a9 are again written out of order. The name of each field is
		 * simply id_ followed by its value, with no other label.
		 */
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
		/**
		 * 0x7f0b1187 and 0x7f0b1183 are followed by 0x7f0b1177, so even nearby lines can be far
		 * apart in value. A worked difference: 0x1187 minus 0x1177 is 0x10, which is 16.
		 */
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
		/**
		 * 0x7f0b11d0 and 0x7f0b11d1 are the highest id literals here. The block then continues
		 * with lower values down to 0x7f0b11a0.
		 */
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
		/**
		 * The id class ends with 0x7f0b11a1. Its lowest literal is 0x7f0b111b, so every literal
		 * falls between those two values, written in no fixed order.
		 */
		public static int id_7f0b11a1 = 0x7f0b11a1;
	}
	
    
    /**
     * integer is empty, so integer resources, like bool and dimen ones, have no entry point
     * through MR.
     */
    public static final class integer {
	}
	
    
    /**
     * layout copies thirty fields from com.dorrario.R.layout, then lists twenty-eight literals
     * under 0x7f03. Each value is a plain int. Whatever inflates a layout gets from here only the
     * number, never a view.
     */
    public static final class layout {
		/**
		 * Short names such as aa, g, h, l and n copy the matching R.layout fields as spelled, with
		 * no meaning added here.
		 */
		public static int aa = com.dorrario.R.layout.aa;
		public static int activity_buy_list_num = com.dorrario.R.layout.activity_buy_list_num;
		public static int activity_pay_express = com.dorrario.R.layout.activity_pay_express;
		public static int ap_background = com.dorrario.R.layout.ap_background;
		public static int ap_channel_list = com.dorrario.R.layout.ap_channel_list;
		public static int ap_component_follow = com.dorrario.R.layout.ap_component_follow;
		public static int ap_edit_text = com.dorrario.R.layout.ap_edit_text;
		public static int ap_head = com.dorrario.R.layout.ap_head;
		public static int ap_save_account = com.dorrario.R.layout.ap_save_account;
		public static int buy_input_num = com.dorrario.R.layout.buy_input_num;
		public static int common_dialog = com.dorrario.R.layout.common_dialog;
		public static int custom_toast = com.dorrario.R.layout.custom_toast;
		public static int g = com.dorrario.R.layout.g;
		public static int goods_item = com.dorrario.R.layout.goods_item;
		public static int h = com.dorrario.R.layout.h;
		public static int internal_result_activity = com.dorrario.R.layout.internal_result_activity;
		public static int l = com.dorrario.R.layout.l;
		public static int loading_dialog = com.dorrario.R.layout.loading_dialog;
		public static int month_goods_item = com.dorrario.R.layout.month_goods_item;
		public static int n = com.dorrario.R.layout.n;
		public static int p = com.dorrario.R.layout.p;
		public static int r = com.dorrario.R.layout.r;
		public static int s = com.dorrario.R.layout.s;
		public static int t = com.dorrario.R.layout.t;
		/**
		 * toastLayout and custom_toast are separate fields, each copied from R.layout, so code
		 * picking a toast layout has to choose one of the two by name.
		 */
		public static int toastLayout = com.dorrario.R.layout.toastLayout;
		public static int u = com.dorrario.R.layout.u;
		public static int v = com.dorrario.R.layout.v;
		public static int web_full_screen = com.dorrario.R.layout.web_full_screen;
		public static int web_half_screen = com.dorrario.R.layout.web_half_screen;
		public static int web_split_screen = com.dorrario.R.layout.web_split_screen;
		/**
		 * The layout literals start at 0x7f0302c2 and rise by one per line through 0x7f0302d8, in
		 * order.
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
		/**
		 * After 0x7f0302d8 the next literal is 0x7f0302db. The values 0x7f0302d9 and 0x7f0302da
		 * have no field, and the run then continues in order to 0x7f0302df.
		 */
		public static int layout_7f0302db = 0x7f0302db;
		public static int layout_7f0302dc = 0x7f0302dc;
		public static int layout_7f0302dd = 0x7f0302dd;
		public static int layout_7f0302de = 0x7f0302de;
		public static int layout_7f0302df = 0x7f0302df;
	}
	
    
    /**
     * string copies sixty-eight fields from com.dorrario.R.string, then lists sixty-two literals
     * under 0x7f0c. The fields hold only the int reference. Any text is looked up by whatever code
     * passes the number on, not by MR.
     */
    public static final class string {
		/**
		 * The two-letter fields ab through bj are copied from R.string exactly as named. Where R
		 * is missing one of these names, compilation of MR fails, so R and MR have to be changed
		 * together.
		 */
		public static int ab = com.dorrario.R.string.ab;
		public static int ac = com.dorrario.R.string.ac;
		public static int ad = com.dorrario.R.string.ad;
		public static int ae = com.dorrario.R.string.ae;
		public static int af = com.dorrario.R.string.af;
		public static int ag = com.dorrario.R.string.ag;
		public static int ah = com.dorrario.R.string.ah;
		public static int alert_couponfail = com.dorrario.R.string.alert_couponfail;
		public static int an = com.dorrario.R.string.an;
		public static int ao = com.dorrario.R.string.ao;
		public static int ap = com.dorrario.R.string.ap;
		public static int as = com.dorrario.R.string.as;
		public static int ax = com.dorrario.R.string.ax;
		public static int ay = com.dorrario.R.string.ay;
		public static int bc = com.dorrario.R.string.bc;
		public static int bd = com.dorrario.R.string.bd;
		public static int be = com.dorrario.R.string.be;
		public static int bf = com.dorrario.R.string.bf;
		public static int bg = com.dorrario.R.string.bg;
		public static int bh = com.dorrario.R.string.bh;
		public static int bj = com.dorrario.R.string.bj;
		/**
		 * btn_text_level1, btn_text_level2 and btn_text_level3 are three separate fields. The
		 * digit is part of the name only; no code here builds these names from a number.
		 */
		public static int btn_text_level1 = com.dorrario.R.string.btn_text_level1;
		public static int btn_text_level2 = com.dorrario.R.string.btn_text_level2;
		public static int btn_text_level3 = com.dorrario.R.string.btn_text_level3;
		public static int channel_prefix = com.dorrario.R.string.channel_prefix;
		public static int close = com.dorrario.R.string.close;
		public static int coupon_callback_expected_tip = com.dorrario.R.string.coupon_callback_expected_tip;
		public static int coupon_channel_fail_tip = com.dorrario.R.string.coupon_channel_fail_tip;
		public static int coupon_channel_not_supported = com.dorrario.R.string.coupon_channel_not_supported;
		public static int coupon_frozen_tip = com.dorrario.R.string.coupon_frozen_tip;
		public static int coupon_min_amount_not_met = com.dorrario.R.string.coupon_min_amount_not_met;
		public static int coupon_min_amount_tip = com.dorrario.R.string.coupon_min_amount_tip;
		public static int coupon_repay_tip = com.dorrario.R.string.coupon_repay_tip;
		public static int coupon_unsupported_tip = com.dorrario.R.string.coupon_unsupported_tip;
		/**
		 * currencyUnitType0 and currencyUnitType11 are the only fields with this prefix. A lookup
		 * for any other suffix has no field to go to.
		 */
		public static int currencyUnitType0 = com.dorrario.R.string.currencyUnitType0;
		public static int currencyUnitType11 = com.dorrario.R.string.currencyUnitType11;
		public static int goods_unit = com.dorrario.R.string.goods_unit;
		public static int h = com.dorrario.R.string.h;
		public static int i = com.dorrario.R.string.i;
		public static int login_name_prefix = com.dorrario.R.string.login_name_prefix;
		public static int max_num_tip = com.dorrario.R.string.max_num_tip;
		public static int member_logged_in_not_supported = com.dorrario.R.string.member_logged_in_not_supported;
		public static int member_price_empty = com.dorrario.R.string.member_price_empty;
		public static int member_sandbox_not_supported = com.dorrario.R.string.member_sandbox_not_supported;
		public static int member_service_not_found = com.dorrario.R.string.member_service_not_found;
		public static int n = com.dorrario.R.string.n;
		public static int need_close = com.dorrario.R.string.need_close;
		/**
		 * need_colse_tyuan is spelled as in R.string, and the name has to match it letter for
		 * letter for this initializer to compile.
		 */
		public static int need_colse_tyuan = com.dorrario.R.string.need_colse_tyuan;
		public static int need_pay = com.dorrario.R.string.need_pay;
		public static int next = com.dorrario.R.string.next;
		public static int p = com.dorrario.R.string.p;
		public static int pay = com.dorrario.R.string.pay;
		public static int pay_btn = com.dorrario.R.string.pay_btn;
		public static int payment_caption = com.dorrario.R.string.payment_caption;
		public static int please_input_giftcard_password = com.dorrario.R.string.please_input_giftcard_password;
		public static int q = com.dorrario.R.string.q;
		public static int r = com.dorrario.R.string.r;
		public static int result_header_default = com.dorrario.R.string.result_header_default;
		public static int result_header_other = com.dorrario.R.string.result_header_other;
		public static int str_alter_amount_hint = com.dorrario.R.string.str_alter_amount_hint;
		public static int str_no_num = com.dorrario.R.string.str_no_num;
		public static int tel_recharge_text = com.dorrario.R.string.tel_recharge_text;
		public static int tier_prefix = com.dorrario.R.string.tier_prefix;
		public static int tyuan_need_close = com.dorrario.R.string.tyuan_need_close;
		public static int u = com.dorrario.R.string.u;
		public static int unit_label_plain = com.dorrario.R.string.unit_label_plain;
		public static int unit_label_scaled = com.dorrario.R.string.unit_label_scaled;
		public static int your_balance = com.dorrario.R.string.your_balance;
		/**
		 * The string literals are written in no numeric order, starting with 0x7f0c044a. Each
		 * field name repeats its own value.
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
		/**
		 * 0x7f0c0480 and 0x7f0c0481, together with 0x7f0c0484 and 0x7f0c0485 further down, are
		 * among the highest string literals. The highest is 0x7f0c0485.
		 */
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
		/**
		 * 0x7f0c0441 is the lowest string literal. All the string literals fall between 0x7f0c0441
		 * and 0x7f0c0485, a span of 0x44, which is 68 values, of which sixty-two have fields.
		 */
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
		/**
		 * The string class ends with 0x7f0c0443, which is out of order like the rest of the block.
		 */
		public static int string_7f0c0443 = 0x7f0c0443;
	}
	
    
    /**
     * style copies five fields from com.dorrario.R.style and holds four literals under 0x7f0e.
     * MR.style.common_dialog is a different field from MR.layout.common_dialog, even though the
     * names match.
     */
    public static final class style {
		/**
		 * ChannelDescText and ChannelDiscountText keep R's capitalized spelling. They are still
		 * mutable static ints, not constants.
		 */
		public static int ChannelDescText = com.dorrario.R.style.ChannelDescText;
		public static int ChannelDiscountText = com.dorrario.R.style.ChannelDiscountText;
		public static int a = com.dorrario.R.style.a;
		public static int common_dialog = com.dorrario.R.style.common_dialog;
		public static int dialog_style = com.dorrario.R.style.dialog_style;
		/**
		 * The style literals are out of order: 0x7f0e009f, 0x7f0e0097, 0x7f0e0099 and then
		 * 0x7f0e0057. The lowest and highest differ by 0x48, which is 72.
		 */
		public static int style_7f0e009f = 0x7f0e009f;
		public static int style_7f0e0097 = 0x7f0e0097;
		public static int style_7f0e0099 = 0x7f0e0099;
		public static int style_7f0e0057 = 0x7f0e0057;
	}
	
    
    /**
     * styleable is empty, so MR offers no styleable index arrays or offsets. Of the fourteen
     * nested classes, six have no members: array, attr, bool, dimen, integer and styleable.
     */
    public static final class styleable {
	}
	
}
