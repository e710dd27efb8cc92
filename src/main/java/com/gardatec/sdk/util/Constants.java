package com.gardatec.sdk.util;

/**
 * The pay SDK's constants and its shared request state. The CGI paths are relative to the wallet
 * host (PayRequest.buildUrl puts DisplayUtil.getHostUrl in front and "ver=2.0&chv=3" after), so
 * each ends with "?". The same CGIs as the plug-in's ApiConstants.
 */
public final class Constants {

	private Constants() {
	}

	// shared request state (RequestTask and CgiCallback write and read these)
	/** The host addresses tried by the last request, shown with its error text. */
	public static StringBuffer hostIpLog;
	/** The wallet domain the bind-card or account CGI last answered with. */
	public static String walletDomain;
	/** Timing marks of the current request, while a trace runs. */
	public static StringBuffer timeTrace;
	/** The device's guid sent with the pay-code requests. */
	public static String guid = "";
	public static String GUID = guid;

	// host
	public static final String HOST_KEY = "wallet_host";
	public static final String CONFIG_KEY = "user_info_extend";
	public static final int USER_INFO_CACHE_MODE = 0;

	// CGI paths
	public static final String CONFIG_CGI_PATH = "/cgi-bin/dorrario_misc/qpay_unified_config.cgi?";
	public static final String CGI_PAY_GATE = "/cgi-bin/clientv1.0/qpay_gate.cgi?";
	public static final String CGI_PAY = "/cgi-bin/clientv1.0/qpay_verify.cgi?";
	public static final String PWD_PAY_CGI = "/cgi-bin/clientv1.0/qpay_p_verify.cgi?";
	public static final String H5_PAY_CGI = "/cgi-bin/clientv1.0/qpay_itg_verify.cgi?";
	public static final String BIO_PAY_CGI = "/cgi-bin/clientv1.0/qpay_itg_fpay.cgi?";
	public static final String BIND_CARD_CGI = "/cgi-bin/clientv1.0/dorrario_regbind.cgi?";
	public static final String ACCOUNT_ADDR_CGI = "/cgi-bin/clientv1.0/dorrario.cgi?";
	public static final String DEEP_LINK_CGI = "/cgi-bin/misc/mqq_pre_link.cgi?";
	public static final String CHANGE_PWD_URL = "/cgi-bin/clientv1.0/modify_password.cgi?";
	public static final String HOLD_UP_CGI = "/cgi-bin/clientv1.0/qpay_ivr_confirm.cgi?";
	public static final String HOLD_UP_GO_REQUEST = HOLD_UP_CGI;
	public static final String HOLD_UP_GO_URL = HOLD_UP_CGI;
	public static final String HOLD_UP_PAY = "/cgi-bin/clientv1.0/qpay_fauth.cgi?";
	public static final String IDENTIFY_AGREE_URL = "/cgi-bin/clientv1.0/dorrario_name_auth.cgi?";
	public static final String ID_CERT_APPLY = "/cgi-bin/clientv1.0/qpay_cert_apply.cgi?";
	public static final String ID_CERT_ACTIVATE = "/cgi-bin/clientv1.0/qpay_cert_activate.cgi?";
	public static final String CGI_USER_INFO = "/cgi-bin/clientv1.0/dorrario_userinfo.cgi?";
	public static final String CGI_AUTH_CODE = "/cgi-bin/dorrario_app/qpwd_sdk_auth.cgi?";
	public static final String CGI_OPEN_CODE = "/cgi-bin/scan/code_open.cgi?";
	public static final String CGI_CLOSE_CODE = "/cgi-bin/scan/code_close.cgi?";
	public static final String CGI_CHECK_OPEN = "/cgi-bin/scan/code_check.cgi?";
	public static final String CGI_REFRESH_CODE = "/cgi-bin/scan/code_generate.cgi?";
	public static final String CGI_CANCEL_CODE = "/cgi-bin/scan/code_mark.cgi?";
	public static final String CGI_PAY_RESULT = "/cgi-bin/scan/code_callback.cgi?";
	public static final String CGI_FINGER_QUERY = "/cgi-bin/clientv1.0/qpay_touchid_check.cgi?";
	public static final String CGI_FINGER_OPEN_CHECK = "/cgi-bin/clientv1.0/qpay_touchid_pre_open.cgi?";
	public static final String CGI_FINGER_OPEN = "/cgi-bin/clientv1.0/qpay_touchid_open.cgi?";
	public static final String CGI_FINGER_CLOSE = "/cgi-bin/clientv1.0/qpay_touchid_close.cgi?";
	public static final String CGI_NOPASS_QUERY = "/cgi-bin/gmpay/qpay_gm_nopass_preopen.cgi?";
	public static final String CGI_NOPASS_OPEN = "/cgi-bin/gmpay/qpay_gm_nopass_open.cgi?";
	public static final String CGI_NOPASS_PAY = "/cgi-bin/gmpay/qpay_gm_nopass_pay.cgi?";
	public static final String CGI_NOPASS_CLOSE = "/cgi-bin/gmpay/qpay_gm_nopass_close.cgi?";
	/** A path on the wallet host, like the other CGIs here (PayRequest puts the host in front). */
	public static final String qrcodeListUrl = "/cgi-bin/hongbao/qpay_hb_qr_list.cgi?";
	/** The CGIs a failed request may be sent again to (RetryManager). */
	public static final String FIRST_RETRYABLE_URL = CGI_PAY;
	public static final String SECOND_RETRYABLE_URL = PWD_PAY_CGI;

	// the host API's requests (com.gardatec.enter.ApiInterface)
	public static final String PRECONNECT_MAIN_URL = "https://myun.gardatec.com/cgi-bin/misc/myun_pre_link.cgi";
	public static final String PRECONNECT_SUB_URL = "https://mobilepay.example/cgi-bin/misc/mqq_pre_link.cgi";
	public static final String CGI_TENPAY_INFO = "/cgi-bin/clientv1.0/dorrario_userinfo.cgi?";
	public static final String CGI_TRANS_PUSH = "/cgi-bin/dorrario_app/qpayment_qrcode_push.cgi?";
	public static final String CGI_FRIEND_PAY = "/cgi-bin/dorrario_app/qpayment_na_payconfirm.cgi?";
	public static final String CGI_VERIFY_QRCODE = "/cgi-bin/qr_code/qr_code_verify.cgi?";
	public static final String CGI_HB_SHARE = "/cgi-bin/hongbao/qpay_hb_share.cgi?";
	public static final String CGI_GRAP_HB = "/cgi-bin/hongbao/qpay_hb_na_grap.cgi?";
	public static final String CGI_HB_DETAIL = "/cgi-bin/hongbao/qpay_hb_na_detail.cgi?";
	public static final String CGI_SEND_HB = "/cgi-bin/hongbao/qpay_hb_pack.cgi?";
	public static final String CGI_THEME_HB = "/cgi-bin/hongbao/qpay_hb_group_pack.cgi?";
	public static final String CGI_QZONE_HB = "/cgi-bin/hongbao/qpay_hb_zone_pack.cgi?";
	public static final String CGI_HB_CONFIRM = "/cgi-bin/hongbao/qpay_hb_na_payconfirm.cgi?";
	public static final String CGI_QZONE_HB_CONFIRM = "/cgi-bin/hongbao/qpay_hb_zone_callback.cgi?";
	public static final String CGI_QZONE_512_HB_CONFIRM = "/cgi-bin/hongbao/qpay_hb_zone_visitor_callback.cgi?";
	public static final String CGI_HB_PACK_CONFIRM = "/cgi-bin/hongbao/qpay_hb_pack_confirm.cgi?";
	public static final String CGI_QRCODE_HB_CALLBACK = "/cgi-bin/hongbao/qpay_hb_qr_callback.cgi?";
	public static final String ACTION_PUSH_MSG = "com.gardatec.android.qqplugin.PUSH";
	/** The app id the host last gave (getTenpayInfo). */
	public static String appId = "";

	// pages
	public static final String AGREEMENT_URL = "https://www.payportal.example/v2/html5/basic/public/agreement/protocol_tenpay_list.shtml?abbr=";
	public static final String CREDIT_PAY_PROTOCOL_URL = "https://contract.example/ctpay/contract/version.html";
	public static final String SHARE_URL = "https://wallet.example/mqq/pay/instruction.shtml?_wv=1027&_bid=2183";
	public static final String bargainUrl = "https://wallet.example/mqq/pay/bargain.shtml?_wv=1027";

	// broadcasts and extras
	public static final String ACTION_PAY_SUCCESS = "com.gardatec.sdk.PAYSUCC";
	public static final String ACTION_QRCODE_PAY = "com.gardatec.sdk.QRCODE_PAY";
	public static final String QRCODE_HB_ACTION = ACTION_PUSH_MSG;
	public static final String EXTRA_ORDER_TYPE = "order_type";
	public static final String EXTRA_FROM_HB_LIST = "from_HIS";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_RESULT_DATA = "result_data";
	public static final String KEY_RET_MSG = "retmsg";
	public static final String TOKEN_SEPARATOR = "|";
	public static final String CREDIT_BANK_TYPE = "CREDIT";
	public static final String REPORT_CLOSE_FINGER_PAY = "fingerprint.close.ok";

	// results and scenes
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAIL = -1;
	public static final int SOTER_SCENE_PAY = 0;
}
