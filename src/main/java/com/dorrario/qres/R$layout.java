package com.dorrario.qres;

/**
 * Layout resource ids written as literal ints. Each value must equal the id the packaged resource
 * table gives that layout; an id with no matching entry makes inflation throw
 * Resources.NotFoundException. The fields are not final, so javac does not inline them into
 * callers: callers read the current value at run time, and any code can reassign it.
 */
public final class R$layout
{
  /**
   * The suffixes run a to z, then aa to by. Sorting by name does not sort by value: layout_a is
   * 2130904625, yet layout_b is 2130904626 and layout_aa is 2130904660.
   */
  public static int layout_a = 2130904625;
  public static int layout_aa = 2130904660;
  public static int layout_ab = 2130904661;
  public static int layout_ac = 2130904662;
  public static int layout_ad = 2130904663;
  public static int layout_ae = 2130904665;
  public static int layout_af = 2130904667;
  public static int layout_ag = 2130904669;
  public static int layout_ah = 2130904670;
  public static int layout_ai = 2130904671;
  public static int layout_aj = 2130904672;
  public static int layout_ak = 2130904673;
  public static int layout_al = 2130904674;
  public static int layout_am = 2130904675;
  public static int layout_an = 2130904676;
  public static int layout_ao = 2130904681;
  public static int layout_ap = 2130904682;
  public static int layout_aq = 2130904683;
  public static int layout_ar = 2130904687;
  public static int layout_as = 2130904688;
  public static int layout_at = 2130904689;
  public static int layout_au = 2130904690;
  public static int layout_av = 2130904691;
  public static int layout_aw = 2130904693;
  public static int layout_ax = 2130904695;
  public static int layout_ay = 2130904699;
  public static int layout_az = 2130904700;
  public static int layout_b = 2130904626;
  public static int layout_ba = 2130904702;
  public static int layout_bb = 2130904703;
  public static int layout_bc = 2130904704;
  public static int layout_bd = 2130904710;
  public static int layout_be = 2130904712;
  public static int layout_bf = 2130904713;
  public static int layout_bg = 2130904715;
  public static int layout_bh = 2130904716;
  public static int layout_bi = 2130904718;
  public static int layout_bj = 2130904723;
  public static int layout_bk = 2130904727;
  public static int layout_bl = 2130904732;
  public static int layout_bm = 2130904733;
  public static int layout_bn = 2130904736;
  public static int layout_bo = 2130904737;
  public static int layout_bp = 2130904738;
  public static int layout_bq = 2130904740;
  public static int layout_br = 2130904742;
  public static int layout_bs = 2130904745;
  public static int layout_bt = 2130904746;
  public static int layout_bu = 2130904747;
  public static int layout_bv = 2130904748;
  public static int layout_bw = 2130904750;
  /**
   * layout_bx and layout_by sit far above the others (2130905269 and 2130905275, against
   * 2130904750 for layout_bw). Check such values one by one, not as part of a run.
   */
  public static int layout_bx = 2130905269;
  public static int layout_by = 2130905275;
  public static int layout_c = 2130904627;
  public static int layout_d = 2130904629;
  public static int layout_e = 2130904630;
  public static int layout_f = 2130904632;
  public static int layout_g = 2130904635;
  public static int layout_h = 2130904636;
  public static int layout_i = 2130904637;
  public static int layout_j = 2130904638;
  public static int layout_k = 2130904639;
  public static int layout_l = 2130904640;
  public static int layout_m = 2130904641;
  public static int layout_n = 2130904646;
  public static int layout_o = 2130904647;
  public static int layout_p = 2130904649;
  public static int layout_q = 2130904650;
  public static int layout_r = 2130904651;
  public static int layout_s = 2130904652;
  public static int layout_t = 2130904653;
  public static int layout_u = 2130904654;
  public static int layout_v = 2130904655;
  public static int layout_w = 2130904656;
  public static int layout_x = 2130904657;
  public static int layout_y = 2130904658;
  public static int layout_z = 2130904659;
}
