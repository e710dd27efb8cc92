/*
 * Pairs each wallet command number with the service command string that handlers return from
 * getCmdName and getCmdType. It also defines the result codes they return from getResultCode.
 * PersonalCenterHandler uses 3 with the GetPersonalCenter service and code 1003.
 * WalletScoreHandler uses 4 with getWalletScore and code 1004. Every *_CMD number here is
 * distinct, so a new command needs an unused number.
 */
package unnamed;

public class WalletCmdIds {

	public static final int GET_ACCOUNT_CMD = 5;

	public static final String GET_ACCOUNT_SVC_NAME = "WalletRecommendSvc.GetAccount";

	/**
	 * This shares its service string with GET_AD_INFO_SVC_NAME, so only the command number, 14
	 * versus 11, tells the two apart.
	 */
	public static final int GET_AD_INFO_ALT_CMD = 14;

	public static final String GET_AD_INFO_ALT_SVC_NAME = "AdvRuleSvrCmd.getAdInfo";

	public static final int GET_AD_INFO_CMD = 11;

	public static final String GET_AD_INFO_SVC_NAME = "AdvRuleSvrCmd.getAdInfo";

	public static final int GET_BANK_INFO_CMD = 13;

	public static final String GET_BANK_INFO_SVC_NAME = "WalletRecommendSvc.GetBankInfo";

	public static final int GET_HOME_PAGE_CMD = 1;

	public static final String GET_HOME_PAGE_SVC_NAME = "WalletRecommendSvc.GetHomePage";

	public static final int GET_PASSWORD_CMD = 8;

	public static final String GET_PASSWORD_SVC_NAME = "WalletGestureSvc.GetPassword";

	public static final int GET_PERSONAL_CENTER_CMD = 3;

	public static final String GET_PERSONAL_CENTER_SVC_NAME = "WalletRecommendSvc.GetPersonalCenter";

	public static final int GET_PUIN_INFO_CMD = 10;

	public static final String GET_PUIN_INFO_SVC_NAME = "OpenPayServer.getPuinInfoV2";

	public static final int GET_REAL_APP_CMD = 2;

	public static final String GET_REAL_APP_SVC_NAME = "WalletRecommend.getWalletRealAPP";

	public static final int GET_SUCC_INFO_CMD = 12;

	public static final String GET_SUCC_INFO_SVC_NAME = "PaySuccSvrCmd.getSuccInfo";

	public static final int GET_WALLET_SCORE_CMD = 4;

	public static final String GET_WALLET_SCORE_SVC_NAME = "QQWalletPaySvc.getWalletScore";

	public static final int SET_FEED_PRELOAD_CMD = 15;

	public static final String SET_FEED_PRELOAD_SVC_NAME = "QQPayFeedProviderSvc.setFeedPreLoad";

	public static final int SET_PASSWORD_CMD = 6;

	public static final String SET_PASSWORD_SVC_NAME = "WalletGestureSvc.SetPassword";

	/**
	 * The names carry only the numeric value, so their meaning comes from the handler that returns
	 * them.
	 */
	public static final int CODE_1001 = 1001;
	public static final int CODE_1002 = 1002;
	public static final int CODE_1003 = 1003;
	public static final int CODE_1004 = 1004;
	public static final int CODE_1005 = 1005;
	public static final int CODE_1006 = 1006;

	public static final int CODE_2001 = 2001;
	public static final int CODE_2003 = 2003;
	public static final int CODE_2004 = 2004;
	public static final int CODE_2005 = 2005;
	public static final int CODE_2006 = 2006;
	public static final int CODE_2007 = 2007;
	public static final int CODE_2008 = 2008;
	
	/**
	 * FETCH_CODES uses 9, which no other command here uses.
	 */
	public static final int FETCH_CODES_CMD = 9;

	public static final String FETCH_CODES_SVC_NAME = "VacThirdCodeSvc.fetchCodes";
}
