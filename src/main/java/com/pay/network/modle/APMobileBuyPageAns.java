/*
 * Parses the buy-page JSON answer once the HTTP request finishes and spreads its values over
 * shared singletons (APDataInterface, APChannelList, APSaveValueList, APHFAmountList,
 * APMpDataInterface, APAppDataInterface, ReportParams, PriceTable). onFinishAns reads ret and msg
 * first. On success it reads the offer fields and then hands the "info" object to helper methods
 * for amounts, channels, phone-bill amounts, the key flag and the logo. Whatever the result, it
 * then reads the self-research flag, user info, session token and report flag. The logo URL,
 * style, tips, express channel and key flag are also kept in instance fields for the getters,
 * which are only meaningful after onFinishAns has run.
 */
package com.pay.network.modle;

import com.pay.http.APBaseHttpAnsImp;
import com.pay.http.APBaseHttpReq;
import com.pay.http.APHttpHandle;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.tool.APAppDataInterface;
import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APLog;
import com.pay.tool.APMpDataInterface;
import com.pay.tool.APToolAES;
import com.pay.tool.APTypeChange;
import com.pay.ui.channel.APChannelInfo;
import com.pay.ui.channel.APChannelList;
import com.pay.ui.channel.APHFAmountList;
import com.pay.ui.payCenter.APSaveValueList;

import unnamed.PriceTable;
import unnamed.ReportParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APMobileBuyPageAns extends APBaseHttpAnsImp {

	/**
	 * Set to true only by parseIsChangeKey and never reset, so a new answer object is needed to
	 * read false again.
	 */
	private boolean isChangeKey = false;
	/**
	 * The "logo" value, URL-encoded by encodeLogo; stays "" when the key is missing.
	 */
	private String logUrl = "";
	private String style = "";
	private String tips = "";
	/**
	 * The express_channel value, or "" when the answer lacks it; the same value is pushed to
	 * APChannelList.
	 */
	private String expressPay = "";
	/**
	 * Keys by the answer's codeindex for the user's uin. The stand-in decodes nothing: with no key
	 * the uin stays as the buy page left it.
	 */
	private static final String[] AesEncodeKey = new String[0];

	/**
	 * Only passes its arguments to the base class; all parsing happens in onFinishAns.
	 */
	public APMobileBuyPageAns(APHttpHandle http, IAPHttpAnsObserver observer, HashMap requestMap, String url) {
		super(http, observer, requestMap, url);
	}

	/**
	 * The progress, start, stop and error callbacks do nothing, so only a finished answer changes
	 * any state.
	 */
	@Override
	public void onReceiveAns(byte[] data, int length, long count, APBaseHttpReq req) {

	}

	@Override
	public void onStartAns(APBaseHttpReq req) {

	}

	@Override
	public void onStopAns(APBaseHttpReq req) {

	}

	@Override
	public void onErrorAns(APBaseHttpReq req) {

	}

	@Override
	public void onFinishAns(byte[] data, APBaseHttpReq req) {
		super.onFinishAns(data, req);
		// The body is decoded with the platform default charset before being parsed as JSON.
		String srtData = new String(data);
		try {
			JSONObject jsonObject = new JSONObject(srtData);
			APDataInterface dataInterface = APDataInterface.singleton();
			// A missing or non-numeric "ret" or a missing "msg" throws straight to the outer
			// catch, and nothing else is parsed.
			resultCode = jsonObject.getInt("ret");
			resultMsg = jsonObject.getString("msg").toString();
			APLog.i("APMobileBuyPageAns", "resultCode:" + resultCode);
			APLog.i("APMobileBuyPageAns", "resultMsg:" + resultMsg);
			// "info" is read before ret is checked; a response without "info" reads as an empty
			// object, so the err_code message below is still built.
			JSONObject jsonInfo = jsonObject.has("info") ? jsonObject.getJSONObject("info") : new JSONObject();
			if (resultCode == 0) {
				// These six keys are required: if any one is missing, the outer catch is reached
				// and every later step, helpers included, is skipped.
				String offerName = jsonInfo.getString("offer_name");
				String metaName = jsonInfo.getString("merchant_name");
				String unit = jsonInfo.getString("unit");
				String rate = jsonInfo.getString("rate");
				style = jsonInfo.getString("style");
				tips = jsonInfo.getString("tips");
				dataInterface.setOfferName(offerName);
				dataInterface.setMetaName(metaName);
				dataInterface.setUnit(unit);
				dataInterface.setRate(rate);
				dataInterface.setTips(tips);
				// The pay screens read these where the other launcher's buy page puts them (ReportParams).
				ReportParams.getInstance().setPayMode(offerName);
				ReportParams.getInstance().setCurrency(metaName);
				ReportParams.getInstance().setSessionKey(unit);
				ReportParams.getInstance().setApiVersion(rate);
				// 账户余额
				try {
					String qqBalance = jsonInfo.getString("qqacct_balance");
					// A balance that fails to read or decode leaves the previous value in
					// APDataInterface.
					qqBalance = URLDecoder.decode(qqBalance, "UTF-8");
					dataInterface.setQqacct_balance(qqBalance);
				} catch (Exception e) {
				}
				try {
					String expresschannel = jsonInfo.getString("express_channel");
					expressPay = expresschannel;
				} catch (Exception e) {
					expressPay = "";
				}
				APChannelList.singleton().setExpressPay(expressPay);
				try {
					//得到默认支付方式
					String defaultChannel = jsonInfo.getString("default_channel");
					APChannelList.singleton().setDefaultChannel(defaultChannel);
				} catch (Exception e) {
				}
				try {
					// "2" is stored when is_cft_user is absent, so readers always find a value.
					String isCftUser = jsonInfo.getString("is_cft_user");
					APDataInterface.singleton().setIsCftUser(isCftUser);
				} catch (Exception e) {
					APDataInterface.singleton().setIsCftUser("2");
				}
				// is_kj表示openid是否绑定快捷账户，1为是，0为否
				try {
					if (jsonInfo.getString("is_kj").equals("1")) {
						dataInterface.setOpenidHasExpress(true);
					} else {
						dataInterface.setOpenidHasExpress(false);
					}
				} catch (Exception e) {
					dataInterface.setOpenidHasExpress(false);
				}
				// wc_bind_qq表示微信open_id与qqacc_id是否绑过，1为是，0为否
				try {
					if (jsonInfo.getString("wc_bind_qq").equals("1")) {
						dataInterface.setWeChatHasUin(true);
					} else {
						dataInterface.setWeChatHasUin(false);
					}
				} catch (Exception e) {
					dataInterface.setWeChatHasUin(false);
				}
				// This is a different key from qqacct_balance above. A missing key stores 0, while
				// a non-numeric value such as "abc" leaves the previous balance; "150" stores 150.
				if(jsonInfo.has("qq_acct_balance")){
					String accountBalance = jsonInfo.getString("qq_acct_balance");
					try {
						int balance = Integer.valueOf(accountBalance);
						APDataInterface.singleton().setAccountBalance(balance);
					} catch (Exception e) {
					}
				}else{
					APDataInterface.singleton().setAccountBalance(0);
				}
				parseRecommendList(jsonInfo);
				parseChannelList(jsonInfo);
				parseHfAmountList(jsonInfo);//解析话费充值面额
				try {
					//获取特殊档位的费率
					String special_rate = jsonInfo.getJSONObject("special_rate").getString(APDataInterface.singleton().getSaveNumber());
					APDataInterface.singleton().setSpecialRate(special_rate);
				} catch (JSONException e) {
					APDataInterface.singleton().setSpecialRate("");
				}
				parseIsChangeKey(jsonInfo);
				logUrl = encodeLogo(jsonInfo);
				try {
					// firstsave_present_count is stored before present_level is read, so a missing
					// present_level still keeps the count. The literal text "null" clears the map
					// instead of filling it.
					JSONObject mpInfo = jsonInfo.getJSONObject("mp");
					int firstCount = mpInfo.getInt("firstsave_present_count");
					APMpDataInterface.getIntanceMpDataInterface().setFirstMpInfo(firstCount);
					String presentLevel = mpInfo.getString("present_level");
					if(presentLevel != null && !presentLevel.equals("null")) {
						APCommMethod.transformStrToMap(presentLevel,APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap());
					} else {
						APMpDataInterface.getIntanceMpDataInterface().clear();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// A failure answer without err_code throws to the outer catch, keeping the server
				// msg and skipping the is_zy, user_info, session_token and is_report reads. An
				// empty err_code also keeps the server msg.
				String err_code = jsonObject.getString("err_code").toString();
				if (!err_code.equals("")) {
					resultMsg = "系统繁忙,请稍后再试" + "\n(" + err_code + ")";
				}
			}
			
			//解析标识是否是自研应用 (1：自研)
			try {
				int isOwnRsearch = jsonInfo.getInt("is_zy");
				if (isOwnRsearch == 1) //1：自研应用
					APAppDataInterface.singleton().setIsOwnResearch(true);
				else
					APAppDataInterface.singleton().setIsOwnResearch(false);
				// A missing or non-numeric is_zy leaves the flag as it was.
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				//*********** 解析用户信息 ************
				JSONObject userInfo = jsonInfo.getJSONObject("user_info");				
				// All four fields must parse before anything is stored; a missing field leaves
				// both the uin and the uin type unchanged. The decoded text is cut to its first
				// uin_len characters.
				String uinEncode = userInfo.getString("uin");				
				String uinType = userInfo.getString("uin_type");
				int uinLen = userInfo.getInt("uin_len");		
				int codeindex = userInfo.getInt("codeindex");
				if (!uinEncode.equals("") && codeindex < AesEncodeKey.length){
					String uin = APToolAES.doDecode(uinEncode, AesEncodeKey[codeindex]).substring(0, uinLen);
					APDataInterface.singleton().setUinFromSvr(uin);
				}
				APDataInterface.singleton().setUinTypeFromSvr(uinType);
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
			//解析 uuid 
			try {
				String guid = jsonInfo.getString("session_token");
				APDataInterface.singleton().setGUID(guid);
			}catch (JSONException e) {
				e.printStackTrace();
			}
			
			//是否发送后续接口的数据
			try {
				// Only "0" changes the flag; any other value leaves it as it was, and nothing here
				// turns it back on.
				if (jsonInfo.getString("is_report").equals("0")){ //0:禁止发送
					APDataInterface.singleton().setIsSendReport(false);
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
	
		} catch (JSONException e) {
			e.printStackTrace();
			APLog.w("APMobileBuyPageAns", e.getMessage());
		}
	}

	/**
	 * Each array element is stored as its string form, so [10, "50"] becomes {"10", "50"}. A
	 * missing recommend_list leaves both the save-value list and the price table as they were.
	 */
	private static void parseRecommendList(JSONObject jsonInfo) {
		try {
			JSONArray recommendArray = jsonInfo.getJSONArray("recommend_list");
			int count = recommendArray.length();
			String[] save_value = new String[count];
			for (int i = 0; i < count; i++) {
				save_value[i] = recommendArray.get(i).toString();
			}
			APSaveValueList.singleton().setSaveValue(save_value);
			// The amount list screen reads the amounts where the other launcher's buy page keeps them.
			PriceTable.getInstance().update(save_value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 解析话费充值档位面额 */
	private static void parseHfAmountList(JSONObject jsonInfo){
		try{
			// When the array is missing, getJSONArray throws before the clear call, and the catch
			// clears the list instead.
			JSONArray hfAmountArray = jsonInfo.getJSONArray("hf_amt_allow");
			int count = hfAmountArray.length();
			// The existing list is replaced by these amounts. On a parse error the whole
			// list is cleared, including amounts added in earlier passes.
			APHFAmountList.singleton().clear();
			for (int i = 0; i < count; i++) {
				String hf = hfAmountArray.get(i).toString();
				APHFAmountList.singleton().addHFAmountList(hf);
			}
		}catch(JSONException e){
			APHFAmountList.singleton().clear();
			e.printStackTrace();
		}
	}
	/**
	 * Builds two channel lists, each replaced in APChannelList only when its array parses
	 * completely. An element missing "name" or "discount" drops that whole list and keeps the
	 * previous one. Every channel starts in state 2, and a missing channelname becomes "".
	 */
	static void parseChannelList(JSONObject jsonInfo) {
		String bankInfo;
		try {
			JSONArray accountChannelArray = jsonInfo.getJSONArray("qqacct_save_channel");
			ArrayList<APChannelInfo> accountChannelList = new ArrayList<APChannelInfo>();
			APChannelInfo channelInfo;
			int count = accountChannelArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject infoItem = (JSONObject) accountChannelArray.get(i);
				channelInfo = new APChannelInfo();
				channelInfo.channelId = infoItem.getString("name");
				channelInfo.channelDiscount = String.valueOf(infoItem.getInt("discount"));
				channelInfo.channelState = 2;
				try {
					channelInfo.channelName = infoItem.getString("channelname");
				} catch (Exception e) {
					channelInfo.channelName = "";
				}
				accountChannelList.add(channelInfo);
			}
			APChannelList.singleton().setAccoutChannelList(accountChannelList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		bankInfo = "";
		// bank_bindtips is read before the common loop because it replaces the info text of the
		// channel named "bank". When it is absent, that channel's info becomes "".
		if (jsonInfo.has("bank_bindtips")) {
			try {
				bankInfo = jsonInfo.getString("bank_bindtips");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		try {
			JSONArray commonChannelArray = jsonInfo.getJSONArray("channel");
			int count = commonChannelArray.length();
			ArrayList<APChannelInfo> commonChannelList = new ArrayList<APChannelInfo>();
			APChannelInfo commonChannelInfo;
			for (int i = 0; i < count; i++) {
				JSONObject infoItem = (JSONObject) commonChannelArray.get(i);
				commonChannelInfo = new APChannelInfo();
				commonChannelInfo.channelId = infoItem.getString("name");
				commonChannelInfo.channelDiscount = String.valueOf(infoItem.getInt("discount"));
				// "info" is required even for the bank channel, although its value is then
				// overwritten.
				commonChannelInfo.channelInfo = infoItem.getString("info");
				commonChannelInfo.channelState = 2;
				try {
					commonChannelInfo.channelName = infoItem.getString("channelname");
				} catch (Exception e) {
					commonChannelInfo.channelName = "";
				}

				if (commonChannelInfo.channelId.equals("bank")) {
					commonChannelInfo.channelInfo = bankInfo;
				}
				commonChannelList.add(commonChannelInfo);
			}
			APChannelList.singleton().setCommChannelList(commonChannelList);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Any non-zero number, e.g. "1", sets both this object's flag and the shared flag. "0", "" or
	 * a missing key sets neither, so a true flag from an earlier answer stays in APDataInterface.
	 * The parsed number is returned but the caller ignores it.
	 */
	private int parseIsChangeKey(JSONObject jsonInfo) {
		int changeKey = 0;
		try {
			String changekey = jsonInfo.getString("is_change_key");
			if (!changekey.equals("")) {
				changeKey = APTypeChange.StringToInt(changekey);
				if (changeKey != 0) {
					isChangeKey = true;
					APDataInterface.singleton().setIsChangeKey(true);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return changeKey;
	}

	/**
	 * Returns the "logo" value URL-encoded, e.g. "a b/c" becomes "a+b%2Fc". A missing key returns
	 * "".
	 */
	private static String encodeLogo(JSONObject jsonInfo) {
		String encodeUrl = "";
		try {
			encodeUrl = jsonInfo.getString("logo");
			encodeUrl = URLEncoder.encode(encodeUrl, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return encodeUrl;
	}

	public boolean getIsChangeKey() {
		return isChangeKey;
	}

	public String getLogUrl() {
		return logUrl;
	}

	public String getStyle() {
		return style;
	}

	public String getTips() {
		return tips;
	}

	public String getExpressPay() {
		return expressPay;
	}
}
