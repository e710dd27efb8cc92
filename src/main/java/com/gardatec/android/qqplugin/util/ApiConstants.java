package com.gardatec.android.qqplugin.util;

/** 接口地址等常量
 * */
  public final class ApiConstants
{
	/**
	 * Starts off; being a non-final static, it can be switched on at runtime for the whole
	 * process.
	 */
	public static boolean isDebugEnabled = false;
	/**
	 * One buffer shared by the whole process; StringBuffer synchronizes its methods, so appends
	 * from several threads do not corrupt it, though they can interleave.
	 */
	public static StringBuffer logBuffer = new StringBuffer();
	/**
	 * HTTPS base for the relative "/cgi-bin" paths below, e.g. secureHost + balancePath + request
	 * text gives a full request URL.
	 */
	public static String secureHost = "https://wallet.example";
	/**
	 * Plain HTTP counterpart of secureHost, with the same host name.
	 */
	public static String host = "http://wallet.example";
	/**
	 * Holds the same value as host, so switching to the fallback only changes anything once this
	 * field is reassigned.
	 */
	public static String fallbackHost = "http://wallet.example";
	/**
	 * Holds the same value as secureHost, so it only differs once it is reassigned.
	 */
	public static String secureFallbackHost = "https://wallet.example";

	/**
	 * Request state codes run from 0 to 4 in the order init, loading, done, error, cancel; code
	 * that compares states relies on these exact numbers.
	 */
	public static int stateInit = 0;
	public static int stateLoading = 1;
	public static int stateDone = 2;
	public static int stateError = 3;
	public static int stateCancel = 4;
	/**
	 * The three cookie domains are null until some code assigns them, so a reader must handle
	 * null.
	 */
	public static String cookieDomainA;
	public static String cookieDomainB;
	public static String cookieDomainC;
	/**
	 * Token and uin start as empty strings rather than null, so string calls on them do not throw
	 * before they are set.
	 */
	public static String userToken = "";
	public static String userUin = "";
	public static boolean isDefaultEnabled = true;
	/**
	 * A path segment, not a full URL; it needs a host in front and a file name after it.
	 */
	public static String imagePath = "/images/client/android/";
	/**
	 * A complete page URL including its query string, used as is with nothing appended.
	 */
	public static String serviceUrl = "http://support.example/touch/apimenu/service_wxs_1000692_14.html?platform=14&ADTAG=veda.qq_wallet.wenti&ADTAG=veda.qq_wallet.wenti";
	public static String recycleUrl = "http://recharge.example/mobile/sq/recyle/sq_mobile_recyle.html?_wv=2&vb2ctag=4_2048_1_2937_60";
	/**
	 * Ends in "abbr=", so a value is appended to choose the agreement list to show; coverageUrl
	 * below follows the same rule.
	 */
	public static String protocolListUrl = "https://www.payportal.example/v2/html5/basic/public/agreement/protocol_tenpay_list.shtml?abbr=";
	public static String coverageUrl = "https://www.payportal.example/v2/html5/basic/public/agreement/coverage.shtml?abbr=";
	/**
	 * Like most "/cgi-bin" paths here, it already carries "ver=2.0&chv=3" and ends in "req_text=",
	 * so only the request text is appended after the host and path.
	 */
	public static String midasPath = "/cgi-bin/clientv1.0/dorrario_midas.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Ends in "&" instead of "req_text=", so the caller appends its own plain name=value
	 * parameters.
	 */
	public static String bankQueryPath = "/cgi-bin/clientv1.0/wal_bank_query.cgi?ver=2.0&chv=3&";
	/**
	 * The same script as bankQueryPath with pay_type already fixed; further parameters are
	 * appended after the trailing "&".
	 */
	public static String bankQueryFastPayPath = "/cgi-bin/clientv1.0/wal_bank_query.cgi?ver=2.0&chv=3&pay_type=YDT|FASTPAY&";
	/**
	 * Complete as it stands, with nothing to append after the host and path.
	 */
	public static String timeSeedPath = "/cgi-bin/clientv1.0/timeseed?ver=2.0&chv=3";
	public static String unifiedConfigPath = "/cgi-bin/dorrario_misc/qpay_unified_config.cgi?ver=2.0&chv=3&req_text=";
	public static String payGatePath = "/cgi-bin/clientv1.0/qpay_gate.cgi?ver=2.0&chv=3&req_text=";
	public static String balancePath = "/cgi-bin/clientv1.0/qpay_balance.cgi?ver=2.0&chv=3&req_text=";
	public static String ydtPath = "/cgi-bin/clientv1.0/qpay_ydt.cgi?ver=2.0&chv=3&req_text=";
	public static String itgVerifyPath = "/cgi-bin/clientv1.0/qpay_itg_verify.cgi?ver=2.0&chv=3&req_text=";
	public static String pVerifyPath = "/cgi-bin/clientv1.0/qpay_p_verify.cgi?ver=2.0&chv=3&req_text=";
	public static String itgFpayPath = "/cgi-bin/clientv1.0/qpay_itg_fpay.cgi?ver=2.0&chv=3&req_text=";
	public static String fauthPath = "/cgi-bin/clientv1.0/qpay_fauth.cgi?ver=2.0&chv=3&req_text=";
	public static String verifyPath = "/cgi-bin/clientv1.0/qpay_verify.cgi?ver=2.0&chv=3&req_text=";
	public static String fpayRegbindPath = "/cgi-bin/clientv1.0/qpay_fpay_regbind.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Like bankQueryPath, it ends in "&" and takes plain parameters rather than a request text.
	 */
	public static String cardBinConfPath = "/cgi-bin/clientv1.0/wal_query_cardbin_conf.cgi?ver=2.0&chv=3&";
	public static String bankCacheConfPath = "/cgi-bin/clientv1.0/bank_cache_conf.cgi?ver=2.0&chv=3&";
	public static String walletPath = "/cgi-bin/clientv1.0/dorrario.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Unlike its neighbours it is a full URL with its own host, so no host field is put in front
	 * of it.
	 */
	public static String adPullUrl = "https://wallet.example/cgi-bin/dorrario_misc/dorrario_ad_pull.cgi?ver=2.0&chv=3&req_text=";
	public static String authenPath = "/cgi-bin/clientv1.0/dorrario_authen.cgi?ver=2.0&chv=3&req_text=";
	public static String dorrarioVerifyPath = "/cgi-bin/clientv1.0/dorrario_verify.cgi?ver=2.0&chv=3&req_text=";
	public static String regbindPath = "/cgi-bin/clientv1.0/dorrario_regbind.cgi?ver=2.0&chv=3&req_text=";
	public static String itgAuthenPath = "/cgi-bin/clientv1.0/dorrario_itg_authen.cgi?ver=2.0&chv=3&req_text=";
	public static String itgVerifyQwPath = "/cgi-bin/clientv1.0/dorrario_itg_verify.cgi?ver=2.0&chv=3&req_text=";
	public static String delbindPath = "/cgi-bin/clientv1.0/dorrario_delbind.cgi?ver=2.0&chv=3&req_text=";
	public static String resetPasswordPath = "/cgi-bin/clientv1.0/reset_password.cgi?ver=2.0&chv=3&req_text=";
	public static String bindMobileAuthPath = "/cgi-bin/clientv1.0/bind_mobile_auth.cgi?ver=2.0&chv=3&req_text=";
	public static String bindMobileVerifyPath = "/cgi-bin/clientv1.0/bind_mobile_verify.cgi?ver=2.0&chv=3&req_text=";
	public static String modifyPasswordPath = "/cgi-bin/clientv1.0/modify_password.cgi?ver=2.0&chv=3&req_text=";
	public static String userInfoPath = "/cgi-bin/clientv1.0/dorrario_userinfo.cgi?ver=2.0&chv=3&req_text=";
	public static String wxPayParamPath = "/cgi-bin/clientv1.0/qpay_get_wxpayparam.cgi?ver=2.0&chv=3&req_text=";
	public static String codeCallbackPath = "/cgi-bin/scan/code_callback.cgi?ver=2.0&chv=3&req_text=";
	public static String requestDrawingPath = "/cgi-bin/clientv1.0/dorrario_request_drawing.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Full URLs with no query string; the caller adds any parameters itself, beginning with "?".
	 */
	public static String mqqPreLinkUrl = "https://mobilepay.example/cgi-bin/misc/mqq_pre_link.cgi";
	public static String myunPreLinkUrl = "https://wallet.example/cgi-bin/misc/myun_pre_link.cgi";
	/**
	 * The same script as walletPath but ending at "?", so the caller supplies the whole query,
	 * including ver and chv.
	 */
	public static String walletBasePath = "/cgi-bin/clientv1.0/dorrario.cgi?";
	/**
	 * These four entries are full URLs on another host and take only the request text at the end.
	 */
	public static String transactionUrl = "https://mobilepay.example/cgi-bin/dorrario_app/qpayment_transaction.cgi?ver=2.0&chv=3&req_text=";
	public static String qrcodePushUrl = "https://mobilepay.example/cgi-bin/dorrario_app/qpayment_qrcode_push.cgi?ver=2.0&chv=3&req_text=";
	public static String rewardOrderUrl = "https://mobilepay.example/cgi-bin/dorrario_app/qpay_reward_na_order.cgi?ver=2.0&chv=3&req_text=";
	public static String rewardCallbackUrl = "https://mobilepay.example/cgi-bin/dorrario_app/qpay_reward_callback.cgi?ver=2.0&chv=3&req_text=";
	public static String confirmDrawingPath = "/cgi-bin/clientv1.0/dorrario_confirm_drawing.cgi?ver=2.0&chv=3&req_text=";
	public static String drawDetailPath = "/cgi-bin/clientv1.0/dorrario_draw_detail.cgi?ver=2.0&chv=3&req_text=";
	public static String drawBankPath = "/cgi-bin/clientv1.0/dorrario_draw_bank.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Page URLs that end in "&", so extra query parameters are appended directly.
	 */
	public static String recordPageUrl = "https://wallet.example/v2/hybrid/www/mobile_qq/account/v2/record.shtml?_wv=1027&";
	public static String withdrawRecordPageUrl = "https://wallet.example/v2/hybrid/www/mobile_qq/account/withdraw/record.shtml?_wv=1027&";
	public static String qpwdSdkAuthPath = "/cgi-bin/dorrario_app/qpwd_sdk_auth.cgi?ver=2.0&chv=3&req_text=";
	public static String qpwdTokenGetPath = "/cgi-bin/dorrario_app/qpwd_token_get.cgi?ver=2.0&chv=3&req_text=";
	public static String chargeAuthenPath = "/cgi-bin/clientv1.0/dorrario_charge_authen.cgi?ver=2.0&chv=3&req_text=";
	public static String chargeVerifyPath = "/cgi-bin/clientv1.0/dorrario_charge_verify.cgi?ver=2.0&chv=3&req_text=";
	public static String chargeRegbindPath = "/cgi-bin/clientv1.0/dorrario_charge_regbind.cgi?ver=2.0&chv=3&req_text=";
	public static String nameAuthPath = "/cgi-bin/clientv1.0/dorrario_name_auth.cgi?ver=2.0&chv=3&req_text=";
	public static String authResetPasswdPath = "/cgi-bin/clientv1.0/dorrario_auth_reset_passwd.cgi?ver=2.0&chv=3&req_text=";
	public static String ctpayGuidePath = "/cgi-bin/ctpay/qpay_ctpay_guide.cgi?ver=2.0&chv=3&req_text=";
	public static String ctpayAuthenPath = "/cgi-bin/ctpay/qpay_ctpay_authen.cgi?ver=2.0&chv=3&req_text=";
	public static String ctpayVerifyPath = "/cgi-bin/qpay_ctpay_verify.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Ends at "?", so the caller builds the whole query string; the order-query path that follows
	 * it does the same.
	 */
	public static String pfaApplyPath = "/cgi-bin/clientv1.0/qpay_pfa_apply.cgi?";
	public static String pfaOrderQueryPath = "/cgi-bin/clientv1.0/qpay_pfa_order_query.cgi?";
	/** The same order query with an encrypted request text (a transaction by trans_id). */
	public static String transQueryPath = "/cgi-bin/clientv1.0/qpay_pfa_order_query.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Although named as paths, the entries from here through hongbaoListPath are full URLs, so no
	 * host field goes in front of them.
	 */
	public static String hongbaoGrabPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_na_grap.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoMchGrabPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_na_mch_grap.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoZoneGrabPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_zone_grab.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoQrGrabPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_qr_grab.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoSharePath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_share.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoPackPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_pack.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoPayConfirmPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_na_payconfirm.cgi?ver=2.0&chv=3&req_text=";
	public static String paymentPayConfirmPath = "https://mobilepay.example/cgi-bin/dorrario_app/qpayment_na_payconfirm.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoGroupPackPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_group_pack.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Full script URLs without any query; parameters are added after a "?" by the caller, as for
	 * hongbaoLikeUrl, hongbaoRemoveUrl and the other bare URLs here.
	 */
	public static String hongbaoDetailUrl = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_na_detail.cgi";
	public static String hongbaoLikeUrl = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_na_like.cgi";
	public static String hongbaoListPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_na_list.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoRemoveUrl = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_remove.cgi";
	public static String hongbaoZonePackUrl = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_zone_pack.cgi";
	public static String hongbaoZoneCallbackPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_zone_callback.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoPackConfirmUrl = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_pack_confirm.cgi";
	public static String hongbaoZoneVisitorCallbackPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_zone_visitor_callback.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoQrCallbackPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_qr_callback.cgi?ver=2.0&chv=3&req_text=";
	public static String hongbaoQrListPath = "https://mobilepay.example/cgi-bin/hongbao/qpay_hb_qr_list.cgi?ver=2.0&chv=3&req_text=";
	public static String qrCodeVerifyPath = "https://mobilepay.example/cgi-bin/qr_code/qr_code_verify.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Back to relative paths: these code scripts need a host in front and a request text after
	 * them.
	 */
	public static String codeOpenPath = "/cgi-bin/scan/code_open.cgi?ver=2.0&chv=3&req_text=";
	public static String codeClosePath = "/cgi-bin/scan/code_close.cgi?ver=2.0&chv=3&req_text=";
	public static String codeGeneratePath = "/cgi-bin/scan/code_generate.cgi?ver=2.0&chv=3&req_text=";
	public static String codeMarkPath = "/cgi-bin/scan/code_mark.cgi?ver=2.0&chv=3&req_text=";
	public static String codeCheckPath = "/cgi-bin/scan/code_check.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * A complete page URL with its own query string, not meant for appending.
	 */
	public static String payInstructionUrl = "https://wallet.example/mqq/pay/instruction.shtml?_wv=1027&_bid=2183";
	public static String qrCodeGeneratePath = "https://mobilepay.example/cgi-bin/qr_code/qr_code_generate.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Relative paths again; the touch-id entries that follow have the same form and need a host in
	 * front.
	 */
	public static String ivrConfirmPath = "/cgi-bin/clientv1.0/qpay_ivr_confirm.cgi?ver=2.0&chv=3&req_text=";
	public static String touchIdPreOpenPath = "/cgi-bin/clientv1.0/qpay_touchid_pre_open.cgi?ver=2.0&chv=3&req_text=";
	public static String touchIdOpenPath = "/cgi-bin/clientv1.0/qpay_touchid_open.cgi?ver=2.0&chv=3&req_text=";
	public static String touchIdClosePath = "/cgi-bin/clientv1.0/qpay_touchid_close.cgi?ver=2.0&chv=3&req_text=";
	public static String touchIdCheckPath = "/cgi-bin/clientv1.0/qpay_touchid_check.cgi?ver=2.0&chv=3&req_text=";
	public static String configManagePath = "https://mobilepay.example/cgi-bin/qpay_config/qpay_config_manage.cgi?ver=2.0&chv=3&req_text=";
	/**
	 * Carries only "ver=2.0" with no chv and no req_text, so the caller must add the whole
	 * remaining query.
	 */
	public static String configDownloadPath = "https://mobilepay.example/cgi-bin/qpay_config/qpay_config_download.cgi?ver=2.0";
	/**
	 * Complete page URLs, loaded as they stand.
	 */
	public static String protocolListPageUrl = "https://mobilepay.example/mqq/auth/protocol_list.shtml?_wv=1";
	public static String contractVersionUrl = "https://contract.example/ctpay/contract/version.html";
	public static String introductionUrl = "https://contract.example/ctpay/introduction.html";

	/**
	 * Certificate endpoints, all relative; each "quiet" entry is a separate script from its plain
	 * counterpart, not a flag on it.
	 */
	public static String certApplyPath = "/cgi-bin/clientv1.0/qpay_cert_apply.cgi?ver=2.0&chv=3&req_text=";
	public static String certConfirmPath = "/cgi-bin/clientv1.0/qpay_cert_confirm.cgi?ver=2.0&chv=3&req_text=";
	public static String certConfirmQuietPath = "/cgi-bin/clientv1.0/qpay_cert_confirm_quiet.cgi?ver=2.0&chv=3&req_text=";
	public static String certActivatePath = "/cgi-bin/clientv1.0/qpay_cert_activate.cgi?ver=2.0&chv=3&req_text=";
	public static String certActivateQuietPath = "/cgi-bin/clientv1.0/qpay_cert_activate_quiet.cgi?ver=2.0&chv=3&req_text=";
	
	/**
	 * Two differently named message keys, "retmsg" and "err_msg"; a lookup has to use the key name
	 * that the data in hand actually carries.
	 */
	public static String retMsgKey = "retmsg";
	public static String errMsgKey = "err_msg";
	/**
	 * Has the same value, 0, as stateInit, so the two codes cannot be told apart by value.
	 */
	public static int stateIdle = 0;
	
	/**
	 * Action strings under the plugin's package name; the sender and the receiver must use exactly
	 * the same string for an intent to match.
	 */
	public static String exitAction = "com.gardatec.android.qqplugin.EXIT";
	public static String pushAction = "com.gardatec.android.qqplugin.PUSH";
	public static String paySuccessAction = "com.gardatec.android.qqplugin.PAYSUCC";
	
	/**
	 * Key names used as strings; a reader and a writer must share the same field for the key to
	 * match.
	 */
	public static String graphbStateKey = "graphb_state";
	public static String fromHisKey = "from_HIS";
	
	/**
	 * Declared out of numeric order; the values themselves are 1, 2, 3 and 4.
	 */
	public static int typeOne = 1;
	public static int typeThree = 3;
	public static int typeTwo = 2;
	public static int typeFour = 4;
	
	/**
	 * Kept as a String, not an int, so it can be placed into text such as a URL without
	 * conversion.
	 */
	public static String appId = "3355";
	// 红包信息
	public static String hongbaoQrUrl = "https://mobilepay.example/qrhb?";
}
