/*
 * Holds the request path templates and host names for the payment service, mostly grouped per
 * operation into a release, a dev and a sandbox variant. Most paths contain one %s placeholder,
 * which must be filled with a single value, for example through String.format, before use. Three
 * host constants at the end name the sandbox, dev and release environments. Variants of one
 * operation often share the same text but several differ, so a caller must pick the constant for
 * its environment rather than assume they are equal.
 */
package com.pay.http;

public class APUrlConf {
	/*
	 * 购买道具
	 */
	public static final String AP_BUYPROPS_FCG = "/v1/r/%s/buy_props.fcg";
	/**
	 * The dev path has a cgi-bin prefix and no %s placeholder. String.format ignores extra
	 * arguments, so formatting it with one argument still yields "/cgi-bin/buy_props.fcg"
	 * unchanged.
	 */
	public static final String AP_BUYPROPS_DEV_FCG = "/cgi-bin/buy_props.fcg";
	/**
	 * This sandbox path has the same text as the release path above, so the two constants hold
	 * equal values.
	 */
	public static final String AP_BUYPROPS_SANDBOX_FCG = "/v1/r/%s/buy_props.fcg";		//沙箱接口地址

	/*
	 * 普通扣费接口
	 */
	public static final String AP_COMMTRAN_FCG = "/v1/r/%s/comm_tran";
	/**
	 * The dev variant keeps the .fcg suffix and has no placeholder, while the release and sandbox
	 * comm_tran paths have no suffix.
	 */
	public static final String AP_COMMTRAN_DEV_FCG = "/cgi-bin/comm_tran.fcg";
	public static final String AP_COMMTRAN_SANDBOX_FCG = "/v1/r/%s/comm_tran";	//沙箱接口地址

	/*
	 * 查询账户余额
	 */
	public static final String AP_GETACCBAL_FCG = "/v1/r/%s/get_qqacct_info";
	/**
	 * Unlike the buy_props and comm_tran dev paths, the balance query uses the same /v1/r/%s form
	 * in all three variants.
	 */
	public static final String AP_GETACCBAL_DEV_FCG = "/v1/r/%s/get_qqacct_info";
	public static final String AP_GETACCBAL_SANDBOX_FCG = "/v1/r/%s/get_qqacct_info";		//沙箱接口地址

	
	public static final String AP_GETTOKEN_FCG = "/v1/r/%s/mobile_get_token";
	public static final String AP_GETTOKEN_DEV_FCG = "/v1/r/%s/mobile_get_token";
	public static final String AP_GETTOKEN_SANDBOX_FCG = "/v1/r/%s/mobile_get_token";	//沙箱接口地址

	public static final String AP_BUYPAGE_FCG = "/v1/r/%s/mobile_buy_page";
	public static final String AP_BUYPAGE_DEV_FCG = "/v1/r/%s/mobile_buy_page";
	public static final String AP_BUYPAGE_SANDBOX_FCG = "/v1/r/%s/mobile_buy_page";		//沙箱接口地址
	
	public static final String AP_SMSCODE_FCG = "/v1/r/%s/mobile_mb_smscode";
	public static final String AP_SMSCODE_DEV_FCG = "/v1/r/%s/mobile_mb_smscode";
	public static final String AP_SMSCODE_SANDBOX_FCG = "/v1/r/%s/mobile_mb_smscode";	//沙箱接口地址

	//充值接口
	public static final String AP_COINSAVE_FCG = "/v1/r/%s/mobile_save";
	public static final String AP_COINSAVE_DEV_FCG = "/v1/r/%s/mobile_save";
	public static final String AP_COINSAVE_SANDBOX_FCG = "/v1/r/%s/mobile_save";	//沙箱接口地址
	
	//包月充值接口
	public static final String AP_MONTHSAVE_FCG = "/v1/r/%s/mobile_save_month";
	public static final String AP_MONTHSAVE_DEV_FCG = "/v1/r/%s/mobile_save_month";
	public static final String AP_MONTHSAVE_SANDBOX_FCG = "/v1/r/%s/mobile_save_month";	//沙箱接口地址

	
	//物品充值接口
	public static final String AP_GOODSSAVE_DEV_FCG = "/v1/r/%s/mobile_save_goods";	
	public static final String AP_GOODSAVE_SANDBOX_FCG = "/v1/r/%s/mobile_save_goods";	//沙箱接口地址

	//物品信息接口
	public static final String AP_GOODS_INFO_DEV_FCG = "/v1/r/%s/mobile_goods_info";

	//日志上报接口
	public static final String AP_LOGREPORT_DEV_FCG = "/v1/r/%s/log_data";
	public static final String AP_LOGREPORT_SANDBOX_FCG = "/v1/r/%s/log_data";	//沙箱接口地址

	/**
	 * The release log path has a different second segment from the dev and sandbox log paths
	 * above, so here the release value cannot be swapped for the others.
	 */
	public static final String AP_LOGREPORT_FCG = "/v1/800/%s/log_data";

	//查询卡类计费信息
	public static final String AP_QUERY_MCARD_FCG = "/v1/r/%s/mobile_get_cardbill_info";
	/**
	 * The dev variant inserts an extra mpay segment before the method name; the release and
	 * sandbox paths do not.
	 */
	public static final String AP_QUERY_MCARD_DEV_FCG = "/v1/r/%s/mpay/mobile_get_cardbill_info";
	public static final String AP_QUERY_MCARD_SANDBOX_FCG = "/v1/r/%s/mobile_get_cardbill_info";	//沙箱接口地址

	//查询计费信息
	public static final String AP_QUERY_MP_FCG = "/v1/r/%s/mobile_mp_info";
	public static final String AP_QUERY_MP_DEV_FCG = "/v1/r/%s/mobile_mp_info";
	public static final String AP_QUERY_MP_SANDBOX_FCG = "/v1/r/%s/mobile_mp_info";	//沙箱接口地址

	//获取物品token
	public static final String AP_GOODSTOKEN_FCG = "/v1/r/%s/get_token_goods";
	/**
	 * Like the other cgi-bin dev paths, this one has no %s and keeps the .fcg suffix, so
	 * formatting leaves it unchanged.
	 */
	public static final String AP_GOODSTOKEN_DEV_FCG = "/cgi-bin/get_token_goods.fcg";
	public static final String AP_GOODSTOKEN_SANDBOX_FCG = "/v1/r/%s/get_token_goods";	//沙箱接口地址

	//包月服务列表页面
	public static final String AP_MONTHLIST_URL = "http://h5.paygateway.example/h5/sdk/serlist.shtml?";
	/**
	 * The month list entries are full http URLs rather than paths. The release URL ends in a bare
	 * ?, while this dev URL and the sandbox one already carry sandbox=1, so extra parameters must
	 * start with & here but not on the release URL.
	 */
	public static final String AP_MONTHLIST_DEV_URL = "http://h5.paygateway.example/h5/sdk/serlist.shtml?sandbox=1";
	public static final String AP_MONTHLIST_SANDBOX_URL = "http://h5.paygateway.example/h5/sdk/serlist.shtml?sandbox=1";	//沙箱接口地址

	//获取包月信息接口
	public static final String AP_MONTHINFO_FCG = "/v1/r/%s/mobile_month_info";
	public static final String AP_MONTHINFO_DEV_FCG = "/v1/r/%s/mobile_month_info";
	public static final String AP_MONTHINFO_SANDBOX_FCG = "/v1/r/%s/mobile_month_info";	//沙箱接口地址
	
	//获取支付渠道信息
	public static final String AP_QUERY_CHANNEL_FCG = "/v1/r/%s/mobile_get_channel";
	public static final String AP_QUERY_CHANNEL_DEV_FCG = "/v1/r/%s/mobile_get_channel";
	public static final String AP_QUERY_CHANNEL_SANDBOX_FCG = "/v1/r/%s/mobile_get_channel";		//沙箱接口地址

	
	//获取Key
	public static final String AP_GETDECKEY_FCG = "/v1/r/%s/mobile_get_key";
	public static final String AP_GETDECKEY_SANDBOX_FCG = "/v1/r/%s/mobile_get_key";
	/**
	 * The key operation uses DECKEY names for release and sandbox but an ENCKEY name for dev; all
	 * three hold the same path.
	 */
	public static final String AP_GETENCKEY_DEV_FCG = "/v1/r/%s/mobile_get_key";
	
	//获取图片校验码
	public static final String AP_GETVERIFY_FCG = "/v1/r/%s/mobile_get_image";
	public static final String AP_GETVERIFY_DEV_FCG = "/v1/r/%s/mobile_get_image";
	public static final String AP_GETVERIFY_SANDBOX_FCG = "/v1/r/%s/mobile_get_image";

	//物品下单接口
	public static final String AP_GOODSORDER_DEV_FCG = "/v1/r/%s/buy_goods_sdk";	
	public static final String AP_GOODSORDER_SANDBOX_FCG = "/v1/r/%s/buy_goods_sdk";

	//获取IP地址列表
	public static final String AP_QUERY_IPLIST_FCG = "/v1/r/%s/get_ip_list";
	public static final String AP_QUERY_IPLIST_DEV_FCG = "/v1/r/%s/get_ip_list";
	public static final String AP_QUERY_IPLIST_SANDBOX_FCG = "/v1/r/%s/get_ip_list";
	
	/**
	 * The pay result query has identical text in all three variants.
	 */
	public static final String AP_MARKET_RESULT_FCG ="/v1/r/%s/get_pay_result";
	public static final String AP_MARKET_RESULT_DEV_FCG = "/v1/r/%s/get_pay_result";
	public static final String AP_MARKET_RESULT_SANDBOX_FCG = "/v1/r/%s/get_pay_result";

	
	// 沙箱环境 域名
	public static final String UNIPAY_SANDBOX_DOMAIN = "sandbox.api.paygateway.example";

	// 开发环境 域名
	public static final String UNIPAY_DEV_DOMAIN = "203.0.113.92";

	// 现网环境 域名
	public static final String UNIPAY_RELEASE_DOMAIN = "api.paygateway.example";
	


}
