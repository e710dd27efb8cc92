/*
 * Collects string and integer constants in one place: keys and key prefixes, event and report
 * names, dotted report IDs, a few numeric codes and storage paths. The class is abstract and holds
 * only static final fields, so it cannot be created with new and all use goes through the class
 * name. Most values are literals; PUBACC_FULL_PATH is the one built from another class's field.
 */
package unnamed;

public abstract class WalletConstants {
    /**
     * Values of the _PREFIX constants end in an underscore, so any suffix appended to one stays
     * separated from the prefix text; changing a prefix value changes every key built from it.
     */
    public static final String ACCOUNT_BUSINESS_REDPOINT_VALID_PREFIX = "is_account_business_redpoint_valid_";
    public static final String ACCOUNT_CORNER_VALID_PREFIX = "is_account_corner_valid_";
    public static final String ACCOUNT_CREDIT_REDPOINT_VALID_PREFIX = "is_account_credit_redpoint_valid_";
    public static final String ACCOUNT_ENTRY_TYPE_CORNER_VALID_PREFIX = "is_account_entry_type_corner_valid_";
    public static final String ACCOUNT_REDPOINT_VALID_PREFIX = "is_account_redpoint_valid_";
    public static final String ACCOUNT_UPDATE_TIME_PREFIX = "dorrario_account_update_time_";
    /**
     * Report names come in pairs, each *_REPORT with a *_SHOW_REPORT whose value inserts Show
     * before Report, as appReport and appShowReport.
     */
    public static final String APP_REPORT = "appReport";
    public static final String APP_SHOW_REPORT = "appShowReport";
    public static final String AUTH_CODE_LAST_REQ_TIME_PREFIX = "auth_code_last_req_ntime_";
    public static final String AUTH_CODE_NEXT_REQ_TIME_PREFIX = "auth_code_next_req_ntime_";
    /**
     * Event names are dot-separated paths whose first segment is account, with the bankcard events
     * sharing a second segment, so a shared leading part groups related events.
     */
    public static final String AUTO_FRIEND_PAY_CLICK_EVENT = "account.autofriendpay.click";
    public static final String BANKCARD_DIANHAO_EVENT = "account.bankcard.dianhao";
    public static final String BANKCARD_INSURANCE_CLICK_EVENT = "account.bankcard.insurance.click";
    public static final String BANKCARD_REPAYMENT_EVENT = "account.bankcard.repayment";
    public static final String BANKCARD_SECURITY_EVENT = "account.bankcard.security";
    public static final String BANKCARD_SHOW_EVENT = "account.bankcard.show";
    public static final String BANKCARD_UNBIND_EVENT = "account.bankcard.unbind";
    public static final String BANKCARD_YUNYIN_CLICK_EVENT = "account.bankcard.yunyin.click";
    public static final String BANKCARD_YUNYIN_SHOW_EVENT = "account.bankcard.yunyin.show";
    public static final String BANNER_REPORT = "bannerReport";
    public static final String BANNER_SHOW_REPORT = "bannerShowReport";
    public static final String BANNER_UPDATE_KEY = "key_banner_update";
    public static final String BLUETIPS_ACCOUNT_PREFIX = "bluetips_account_";
    public static final String BLUETIPS_CENTER_PREFIX = "bluetips_center_";
    public static final String BLUETIPS_HOME_PREFIX = "bluetips_home_";
    /**
     * The numeric codes are named after their own values, so altering a value without renaming the
     * constant would leave the name reading wrong.
     */
    public static final int CODE_103 = 103;
    public static final int CODE_109 = 109;
    public static final int CODE_110 = 110;
    public static final String CTPAY_CORNER_VALID_PREFIX = "is_ctpay_corner_valid_";
    /**
     * A bare name with no separators, unlike the path constants below that begin with a slash.
     */
    public static final String DOWNLOAD_TMP_DIR_NAME = "downloadtmp";
    public static final String ENTRY1_REDPOINT_VALID_PREFIX = "is_entry1_redpoint_valid_";
    public static final String ENTRY2_CORNER_VALID_PREFIX = "is_entry2_corner_valid_";
    public static final String ENTRY2_REDPOINT_VALID_PREFIX = "is_entry2_redpoint_valid_";
    public static final String FEEDS_GUIDE_VALID_PREFIX = "isvalid_feeds_guide_";
    public static final String FULLWND_HOME_PREFIX = "fullwnd_home_";
    public static final String HEAD_REDPOINT_REPORT_PREFIX = "is_head_redpoint_report_";
    public static final String HEAD_REDPOINT_VALID_PREFIX = "is_head_redpoint_valid_";
    public static final String HOME_PAGE_REPORT_APP_ID = "home_page_report_app_id";
    public static final String INSURANCE_CLICK_EVENT = "account.insurance.click";
    public static final String JOIN_GUARANTEE_PREFIX = "is_join_guarantee_";
    public static final String LAST_BALANCE_PREFIX = "last_balance_";
    public static final String LITTLE_BELT_REPORT = "littleBeltReport";
    public static final String LITTLE_BELT_SHOW_REPORT = "littleBeltShowReport";
    /**
     * LTINFO_PATH has no trailing slash and names a single entry, while PUBACC_DIR ends in a slash
     * so a file name can be appended directly.
     */
    public static final String LTINFO_PATH = "/DorraRio/.tmp/ltinfo";
    public static final String MYWALLET_NAME_1 = "qq_m_qq-2013-android-537035451-mvip.pingtai.mobileqq.mywallet.00001";
    public static final String MYWALLET_NAME_2 = "qq_m_qq-2013-android-537035451-mvip.pingtai.mobileqq.mywallet.00002";
    public static final String PAYMENT_CORNER_VALID_PREFIX = "is_payment_corner_valid_";
    public static final String PAY_PUBACC_TIMESTAMP_KEY = "pay_pubacc_timestamp";
    public static final String PERSON_REDPOINT_REPORT_PREFIX = "is_person_redpoint_report_";
    public static final String PERSON_REDPOINT_VALID_PREFIX = "is_person_redpoint_valid_";
    public static final String PF_KEY_KEY = "pfKey";
    public static final String POPAD_HOME_PREFIX = "popad_home_";
    public static final String POPVIDEO_HOME_PREFIX = "popvideo_home_";
    public static final String POP_REPORT = "popReport";
    public static final String POP_SHOW_REPORT = "popShowReport";
    public static final String PUBACC_DIR = "/DorraRio/.pubacc/";
    public static final String PWS_ENTER_PREFIX = "is_pws_enter_";
    public static final String PULL_REPORT = "pullReport";
    public static final String PULL_SHOW_REPORT = "pullShowReport";
    public static final String QQCARD_CORNER_VALID_PREFIX = "is_qqcard_corner_valid_";
    public static final String QQCARD_LAST_CLICK_TIME_PREFIX = "last_clicktime_of_qqcard_";
    public static final String QQCARD_REDPOINT_ID_PREFIX = "redpoint_id_of_qqcard_";
    public static final String DORRARIO_NAME = "dorrario";
    public static final String RECOMMEND_CORNER_REDPOINT_REPORT_PREFIX = "is_recommend_corner_redpoint_report_";
    public static final String RECOMMEND_CORNER_VALID_PREFIX = "is_recommend_corner_valid_";
    public static final String RECOMMEND_REDPOINT_VALID_PREFIX = "is_recommend_redpoint_valid_";
    /**
     * Report IDs are dotted paths rooted at 100007; a longer one extends a shorter one by a
     * segment, so REPORT_ID_100009_100010 is REPORT_ID_100009 plus .100010.
     */
    public static final String REPORT_ID_100009 = "100007.100009";
    public static final String REPORT_ID_100009_100010 = "100007.100009.100010";
    public static final String REPORT_ID_100013 = "100007.100013";
    public static final String REPORT_ID_100014 = "100007.100014";
    public static final String REPORT_ID_100014_100015 = "100007.100014.100015";
    public static final String REPORT_ID_100016 = "100007.100016";
    /**
     * Here the constant names only the last segment while the value sits under 100016, so the
     * parent cannot be read from the name; REPORT_ID_100061 to REPORT_ID_100064 follow the same
     * pattern.
     */
    public static final String REPORT_ID_100017 = "100007.100016.100017";
    public static final String REPORT_ID_100061 = "100007.100016.100061";
    public static final String REPORT_ID_100062 = "100007.100016.100062";
    public static final String REPORT_ID_100063 = "100007.100016.100063";
    public static final String REPORT_ID_100064 = "100007.100016.100064";
    public static final String REPORT_ID_102100 = "100007.102100";
    public static final String REPORT_ID_102200 = "100007.102200";
    public static final String SCREEN_REPORT = "screenReport";
    public static final String SCREEN_SHOW_REPORT = "screenShowReport";
    public static final String SDK_FULLWND_HOME_PREFIX = "sdkfullwnd_home_";
    public static final String SERVICE_OLD_ICONS_NAME = "serviceOldIcons";
    public static final String SKEY_KEY = "skey";
    /**
     * The two source values share the ending wallet, so only a full-string comparison tells them
     * apart.
     */
    public static final String SOURCE_QQWALLET = "qqwallet";
    public static final String SOURCE_WALLET = "wallet";
    public static final String UIN_KEY = "uin";
    public static final String VIDEO_REPORT = "videoReport";
    public static final String VIDEO_SHOW_REPORT = "videoShowReport";
    /**
     * Built by plain concatenation, so it yields a path inside the root directory only when
     * WalletPaths.ROOT_DIR ends in a separator; unlike PUBACC_DIR, it follows wherever that root
     * points.
     */
    public static final String PUBACC_FULL_PATH = WalletPaths.ROOT_DIR + ".pubacc/";
    /**
     * Like the other prefixes it ends in an underscore; it sits after the path constants, out of
     * the alphabetical order most fields follow.
     */
    public static final String CACHE_AC_PREFIX = "cache_ac_";
}
