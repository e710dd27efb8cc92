/*
 * Holds string constants for the wallet module: fixed values sent with payment requests, prefixes
 * for stored keys, folder names, absolute paths on external storage and dot-joined id strings. All
 * are static fields of an abstract class, so they are read without an instance.
 */
package com.dorrario.data;

import android.os.Environment;

/**
 * @Title: DorraRioConstants.java
 * @Package com.dorrario.data
 * @Description: DorraRio system constants definition.
 */
public abstract class DorraRioConstants {
	
	//应用参数
	public static final String SESSION_ID = "uin";
	/**
	 * SESSION_ID and SESSION_TYPE name the kinds of openId and openKey that RecommendsManager puts
	 * into payment requests.
	 */
	public static final String SESSION_TYPE = "skey";
	/**
	 * Passed verbatim as the pf value of both payment requests, with PF_KEY likewise sent as
	 * pfKey.
	 */
	public static final String PF = "qq_m_qq-2013-android-537035451-mvip.pingtai.mobileqq.mywallet.00001";
	public static final String PF_KEY = "pfKey";
	public static final String PF_SECONDARY = "qq_m_qq-2013-android-537035451-mvip.pingtai.mobileqq.mywallet.00002";
	public static final String DORRARIO_NAME = "dorrario";
	/** The wallet's folders on external storage (the same names it uses under files/ otherwise). */
	public static final String SDCARD_PATH_DORRARIO_PUBACC_LOGO = android.os.Environment.getExternalStorageDirectory() + "/DorraRio/.pubacc/";
	public static final String SDCARD_PATH_DORRARIO_TMP = android.os.Environment.getExternalStorageDirectory() + "/DorraRio/.tmp/";
	
	/**
	 * Key prefixes end in an underscore, which keeps them apart from whatever is appended to them.
	 */
	public static final String POPAD_HOME_PREFIX = "popad_home_";
	
	public static final String FULLWND_HOME_PREFIX = "fullwnd_home_";
	
	public static final String POPVIDEO_HOME_PREFIX = "popvideo_home_";
	
	public static final String IS_JOIN_GUARANTEE_PREFIX = "is_join_guarantee_";
	
	public static final String IS_PWS_ENTER_PREFIX = "is_pws_enter_";
	public static final String ACCOUNT_UPDATE_TIME_PREFIX = "dorrario_account_update_time_";
	//蓝点运营
	public static final String BLUETIPS_HOME_PREFIX = "bluetips_home_";//标识首页蓝点运营
	public static final String BLUETIPS_ACCOUNT_PREFIX = "bluetips_account_";//标识我的账户页蓝点运营
	public static final String BLUETIPS_CENTER_PREFIX = "bluetips_center_";
	public static final String AD_RECORDS_PREFIX = "ad_records_";//广告记录
	
	// 文件路径
	public static final String DORRARIO_DIR = "/DorraRio/";
	/**
	 * Relative folder names without a storage root; the SDCARD_PATH_ fields join the same names
	 * directly to the external storage directory.
	 */
	public static final String TMP_DIR = DORRARIO_DIR + ".tmp/";
	public static final String PUBACC_DIR = DORRARIO_DIR + ".pubacc/";
	public static final String DOWNLOAD_TMP_DIR_NAME = "downloadtmp";
	
	public static final String IS_HEAD_REDPOINT_VALID_PREFIX = "is_head_redpoint_valid_";
	public static final String IS_RECOMMEND_CORNER_VALID_PREFIX = "is_recommend_corner_valid_";
	public static final String IS_QQCARD_CORNER_VALID_PREFIX = "is_qqcard_corner_valid_";
	public static final String IS_PERSON_REDPOINT_VALID_PREFIX = "is_person_redpoint_valid_";
	
	public static final String IS_PERSON_REDPOINT_REPORT_PREFIX = "is_person_redpoint_report_";
	public static final String IS_HEAD_REDPOINT_REPORT_PREFIX = "is_head_redpoint_report_";
	public static final String IS_RECOMMEND_CORNER_REDPOINT_REPORT_PREFIX = "is_recommend_corner_redpoint_report_";

	public static final String AUTH_CODE_NEXT_REQ_TIME_PREFIX = "auth_code_next_req_time_";//标识下次请求授权码的时间
	public static final String AUTH_CODE_LAST_REQ_TIME_PREFIX = "auth_code_last_req_time_";//标识上次请求授权码的时间
	public static final String CACHE_AC_PREFIX = "cache_ac_";
	
	public static final String PAY_PUBACC_TIMESTAMP = "pay_pubacc_timestamp";
	
	// 外部存储路径
	protected static String EXTERNAL_STORAGE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Built from EXTERNAL_STORAGE_PATH once at class initialization, so later changes to that
	 * non-final field never reach these paths. This root adds extra parent folders, so TMP_PATH
	 * differs from SDCARD_PATH_DORRARIO_TMP.
	 */
	public static final String DORRARIO_ROOT_PATH = EXTERNAL_STORAGE_PATH
			+ "/Tencent/MobileQQ/DorraRio/";
	public static final String TMP_PATH = DORRARIO_ROOT_PATH + ".tmp/";
	public static final String PUBACC_PATH = DORRARIO_ROOT_PATH + ".pubacc/";
	
	/**
	 * Dot-joined id paths in which each longer one extends a shorter one, e.g.
	 * ID_100007_100016_100017 is ID_100007_100016 plus .100017.
	 */
	public static final String ID_100007_100016="100007.100016";
	public static final String ID_100007_100016_100017="100007.100016.100017";
	public static final String ID_100007_102000="100007.102000";
	public static final String ID_100007_100014="100007.100014";
	public static final String ID_100007_100014_100015="100007.100014.100015";
	public static final String ID_100007_100013="100007.100013";
	public static final String ID_100007_100009="100007.100009";
	public static final String ID_100007_100009_100010="100007.100009.100010";
}
