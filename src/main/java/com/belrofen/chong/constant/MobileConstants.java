/*
 * Constants for the mobile top-up code: message-queue identifiers, bundle keys, the request
 * timeout, the base URL, handler message codes and deal state codes. Two maps convert between a
 * face-value label and a numeric string. The four pairs in one map are the mirror of the four in
 * the other, so a lookup in one and then the other returns the starting key.
 */
package com.belrofen.chong.constant;

import java.util.HashMap;
import java.util.Map;

public class MobileConstants {
	public static final String MQ_CHANNEL = "wireless_mq";
	public static final String MQ_FROM = "mqq_android";
	public final static String KEY_TYPE = "4";

	public static final String APP_INFO = "appid#YOUR_APP_ID|bargainor_id#YOUR_BARGAINOR_ID|channel#wallet";
	
	public static final String MOBILE_QQ_VB2CTAG = "4_2048_5_1732_60";
	public static final int MOBILE_QQ_GROUP = 2048;
	public static final int MOBILE_QQ_CHONG_TYPE = 3; // 充值的业务类型atp:3
	
	/**
	 * Double-brace initialization: an anonymous HashMap subclass fills itself in its instance
	 * initializer. The reference is final, but the map can still be changed. Each value is the
	 * label's amount times 100, for example "30元" gives "3000".
	 */
	public final static Map<String, String> faceValueMap = new HashMap<String, String>() {
		{
			put("30元", "3000");
			put("50元", "5000");
			put("100元", "10000");
			put("300元", "30000");
		}
	};

	/**
	 * Reverse lookup of faceValueMap. Each key here is a value there, so "5000" maps back to
	 * "50元".
	 */
	public final static Map<String, String> valueFaceMap = new HashMap<String, String>() {
		{
			put("3000", "30元");
			put("5000", "50元");
			put("10000", "100元");
			put("30000", "300元");
		}
	};
	
	public final static String KEY_RET_MSG = "retmsg";
	public final static String PHONE_NUM_KEY = "phone_nume";
	public final static String FACE_VALUE_KEY = "face_value";
	public final static String KEY_TENPAY_UPLOAD_DATA = "upload_data";// 上传给tenpay的data


	public static final int COME_FROME = 2;
	public static final int EVENT_CHONG_TYPE = 0;
	public static final int EVENT_RETYE_TYPE = 1;
	public static final int EVENT_PAY_TYPE = 2;
	
	public static final String USER_INFO_KEY = "user_info" ;
	/**
	 * 10 * 1000 evaluates to 10000.
	 */
	public static final int HTTP_TIMEOUT = 10 * 1000 ;				//请求超时时间
	public static final String MOBILE_CHONG_BASE_URL = "http://chong.qq.com" ;	//进度查询的网址
	public static final int BTN_HIDE_TYPE = 9 ;                   //隐藏确认充值按钮的标记的type
	public static final int DEAL_GREEN_STYLE = 0;                 //绿色充值
	public static final int DEAL_ORANGE_STYLE = 1;                //橙色充值
	public static final int DEAL_RED_STYLE = 2;                   //红色充值
	public static final int MSG_GET_HIS_TYPE = 1 ;                //充值成功获取全部历史信息
	public static final int MSG_GET_AD_TYPE = 2 ;                 //充值成功获取广告信息
	public static final int MSG_GET_GOODS_TYPE = 3 ;              //充值成功获取商品信息
	public static final int MSG_GET_TOKEN_SUCCESS = 4 ;           //token获取成功的标志
	public static final int MSG_GET_TOKEN_ERR = 5 ;               //token获取失败的标志
	public static final int MSG_NET_EXCEPTION_TYPE = 6 ;          //网络异常
	public static final int MSG_NET_TIMEOUT_TYPE = 7 ;            //网络超时
	public static final int MSG_MATCH_PHONE_NAME_TYPE = 8 ;       //匹配号码运营商
	/**
	 * The MSG_ codes run 1 to 8 and then 10 to 12. The value 9 is held by BTN_HIDE_TYPE instead.
	 */
	public static final int MSG_GET_DEAL_TYPE = 10 ;
	public static final int MSG_NO_DEAL_TYPE = 11 ;
	public static final int MSG_RESTOR_BTN_TYPE = 12 ;			  //恢复充值按钮状态
	/**
	 * Deal state codes: each number from 1 to 10 is given to exactly one of the ten state
	 * constants below, though they are not listed in order.
	 */
	public static final int DEAL_CANCEL_STATE = 7;                //交易失败
	public static final int DEAL_CONFIRM_STATE = 8;               //交易成功
	public static final int DEAL_SUCCESS_STATE = 5 ;
	public static final int REFUND_SUCCESS_STATE = 6 ;
	public static final int REFUND_SUCCESS_STATE2 = 9 ;
	public static final int WAIT_DELIVERY_STATE = 2 ;
	public static final int DELIVERY_SUCCESS_STATE=10;
	public static final int DELIVERING_STATE = 3 ;
	public static final int REFUNDING_STATE = 4 ;
	public static final int WAIT_PAY_STATE = 1 ; 
	public static final int DEAL_NO_ERRO_CODE = 1120 ;            //取消交易错误code
	public static final String DEAL_REPORT = "sqmobileDeal/submit" ;//上报充值结果的接口
	/**
	 * Matches exactly eleven digits where the first is 1. For example, "10000000000" passes, but a
	 * ten-digit string or one starting with 2 fails. The {1} quantifier does not change the match.
	 */
	public static final String PHONE_NUM_CHECK_REGX = "^[1]{1}[0-9]{10}$";
	public static final String DEAL_INFO_KEY = "deal_info"; 
}
