/*
 * Holds command names and type ids for the wallet requests, plus a set of numeric codes. Each name
 * and type pair that has a protocol class in this package matches that class's getCommandName and
 * getTypeId; for example, ACCOUNT_CMD with type 5 matches the account request.
 */
package com.dorrario.activity.sso;

public class Constant
{

    /**
     * The protocol classes return their own literals, so changing a value here does not change
     * what they send.
     */
    public static final String ACCOUNT_CMD = "WalletRecommendSvc.GetAccount";
    public static final int ACCOUNT_TYPE = 5;
    public static final String AUTH_CODE_CMD = "VacThirdCodeSvc.fetchCodes";
    public static final int AUTH_CODE_TYPE = 9;
    public static final String GET_PASSWORD_CMD = "WalletGestureSvc.GetPassword";
    public static final int GET_PASSWORD_TYPE = 8;
    public static final String GET_SIGN_CMD = "WalletGestureSvc.GetSignV2";
    public static final int GET_SIGN_TYPE = 7;
    public static final String HOME_PAGE_CMD = "WalletRecommendSvc.GetHomePage";
    public static final int HOME_PAGE_TYPE = 1;
    public static final String PERSONAL_CENTER_CMD = "WalletRecommendSvc.GetPersonalCenter";
    public static final int PERSONAL_CENTER_TYPE = 3;
    public static final String PUIN_INFO_CMD = "OpenPayServer.getPuinInfo";
    public static final int PUIN_INFO_TYPE = 10;
    public static final int REAL_APP_TYPE = 2;
    public static final String REAL_APP_CMD = "WalletRecommend.getWalletRealAPP";
    /**
     * 1003, 1005 and 2001 to 2005 equal the getCommandId values of the protocol classes here; for
     * example, 2004 is the auth-code request's id.
     */
    public static final int RESULT_1001 = 1001;
    public static final int RESULT_1002 = 1002;
    public static final int RESULT_1003 = 1003;
    public static final int RESULT_1004 = 1004;
    public static final int RESULT_1005 = 1005;
    public static final int RESULT_2001 = 2001;
    public static final int RESULT_2002 = 2002;
    public static final int RESULT_2003 = 2003;
    public static final int RESULT_2004 = 2004;
    public static final int RESULT_2005 = 2005;
    public static final String SET_PASSWORD_CMD = "WalletGestureSvc.SetPassword";
    public static final int SET_PASSWORD_TYPE = 6;
    public static final String WALLET_SCORE_CMD = "QQWalletPaySvc.getWalletScore";
    public static final int WALLET_SCORE_TYPE = 4;
}
