/*
 * Turns server JSON replies into the app's bo objects and pulls a token out of a URL query. Each
 * parser creates its result first and fills it while walking the JSON. On a JSONException it
 * prints the stack trace and returns whatever was built so far instead of throwing. A missing
 * errCode counts as 0, and a nonzero code leaves the result empty or unfilled. Prices arrive in
 * hundredths and are divided by 100, then formatted to two decimals.
 */
package com.belrofen.chong.util;

import android.util.Log;

import com.belrofen.chong.constant.MobileConstants;
import com.belrofen.chong.mobile.bo.AdInfo;
import com.belrofen.chong.mobile.bo.DealInfo;
import com.belrofen.chong.mobile.bo.GoodsInfo;
import com.belrofen.chong.mobile.bo.PhoneContact;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	private static String TAG = "QCHONGJsonUtil";

	/**
	 * Returns the contacts found in data, in array order; input with no data or with a nonzero
	 * errCode gives an empty list.
	 */
	public static List<PhoneContact> parseHistList(String hisRecordStr) {

		List<PhoneContact> histList = new ArrayList<PhoneContact>();

		try {
			// A malformed string throws here and the empty list is returned. A non-object element
			// later in the array stops the loop, and the entries added before it are kept.
			JSONObject jsonObj = new JSONObject(hisRecordStr);
			int errCode = jsonObj.has("errCode") ? jsonObj.getInt("errCode")
					: 0;

			if (errCode == 0) {
				if (jsonObj.has("data")) {
					JSONArray recordArray = jsonObj.getJSONArray("data");
					for (int i = 0; i < recordArray.length(); i++) {
						JSONObject recordObj = recordArray.getJSONObject(i);
						if (recordObj != null) {
							String phoneNum = recordObj.has("mobile") ? recordObj
									.getString("mobile") : "";
							// Entries whose mobile is missing, empty or the literal text "null"
							// are dropped; a missing or "null" mark becomes an empty name.
							if (phoneNum != null && !phoneNum.equals("")
									&& !phoneNum.equals("null")) {
								String mark = recordObj.has("mark") ? recordObj
										.getString("mark") : "";
								if (mark == null || mark.equals("")
										|| mark.equals("null")) {
									mark = "";
								}

								PhoneContact phoneContact = new PhoneContact();
								phoneContact.phoneNum = phoneNum;
								phoneContact.PhoneName = mark;

								histList.add(phoneContact);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return histList;
	}
	
	/**
	 * Picks the first data entry whose from field contains "android" and reports it only if both
	 * url and txt hold real values. Otherwise hasAdd stays false and jumpUrl and adText stay null.
	 * Example: with from values "ios" and then "android,ios", index 1 is chosen.
	 */
	public static AdInfo parseAdInfo(String adInfoStr) {

	    AdInfo adInfo = new AdInfo();
	    adInfo.hasAdd = false;

	    try {
	        JSONObject adObj = new JSONObject(adInfoStr);
	        if(adObj.has("data")) {
	            JSONArray adArray = adObj.getJSONArray("data");
	            if(adArray.length() >= 1) {
	                int adIndex = 0;
	                boolean hasAndroidAdd = false;
	                for(int i = 0; i < adArray.length(); i++) {
	                    // getJSONObject throws when an entry is not an object; that ends parsing,
	                    // and the result is returned with hasAdd false.
	                    String fromStr = adArray.getJSONObject(i).has("from") ? adArray.getJSONObject(i).getString("from") : "";
	                    if(fromStr.contains("android")) {
	                        adIndex = i;
	                        hasAndroidAdd = true;
	                        break;
	                    }
	                }

	                if(hasAndroidAdd) {
	                    JSONObject addObj = adArray.getJSONObject(adIndex);
    	                String jumpUrl = addObj.has("url") ? addObj.getString("url") : "";
    	                String adText = addObj.has("txt") ? addObj.getString("txt") : "";
                        if(jumpUrl != null && !jumpUrl.equals("") && !jumpUrl.equals("null")
                                && adText != null && !adText.equals("") && !adText.equals("null")) {

                            adInfo.adText = adText;
                            adInfo.jumpUrl = jumpUrl;
                            adInfo.hasAdd = true;
                        }
	                }
	            }
            }
        }
	    catch (JSONException e) {
            e.printStackTrace();
	    }

	    return adInfo;
	}


	/**
	 * Stores errCode as soon as it is read. Only code 0 with a data object fills the other fields,
	 * so callers should check errCode before reading them. If the string fails to parse, errCode
	 * stays 0 and every string field stays null.
	 */
	public static GoodsInfo parseGoodsInfo(String goodsInfoStr) {
		GoodsInfo goodsInfo = new GoodsInfo();
		try {
			JSONObject jsonObj = new JSONObject(goodsInfoStr);
			int tempErrCode = jsonObj.has("errCode") ? jsonObj.getInt("errCode")
					: 0;
			goodsInfo.errCode = tempErrCode;
			if (tempErrCode != 65543) {
				if (tempErrCode == 0) {
					if (jsonObj.has("data")) {
						JSONObject goodsObj = jsonObj.getJSONObject("data");

						String province = goodsObj.has("province") ?  goodsObj.getString("province") : "";
						String isp = goodsObj.has("isp") ? goodsObj.getString("isp") : "";

						// pIsp is isp with the fixed substring replaced by the province name, or
						// isp unchanged when the substring is absent.
						String pIsp = isp;
						if(pIsp.contains("中国")) {
							pIsp = isp.replace("中国", province);
						}

						int stock = goodsObj.has("stock") ? goodsObj.getInt("stock") : 0;

						// Values are in hundredths: a maxPrice of 1050 gives 10.5, which is
						// formatted below as "10.50"; a missing key gives "0.00".
						double maxPrice = goodsObj.has("maxPrice") ? goodsObj.getDouble("maxPrice") / 100 : 0;
						double minPrice = goodsObj.has("minPrice") ? goodsObj.getDouble("minPrice") / 100 : 0;

						DecimalFormat df = new DecimalFormat("0.00");

						goodsInfo.province = province;
						goodsInfo.isp = isp;
						goodsInfo.pIsp = pIsp;
						goodsInfo.stock = stock;

						goodsInfo.maxPrice = df.format(maxPrice);
						goodsInfo.minPrice = df.format(minPrice);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return goodsInfo;
	}

	/**
	 * Returns the token_id value from the query part of urlStr, or an empty string. urlStr must
	 * split into exactly two parts on "?", and only pairs with exactly one "=" count. For example,
	 * "p?a=1&token_id=abc" gives "abc", while the pair "token_id=a=b" is skipped.
	 */
	public static String parseToken(String urlStr) {

		String[] str = urlStr.split("\\?");
		if (str.length == 2) {
			String[] params = str[1].split("\\&");
			for (int i = 0; i < params.length; i++) {
				String[] param = params[i].split("=");
				if (param.length == 2) {
					if (param[0].equals("token_id")) {
						return param[1];
					}
				}
			}
		}

		return "";
	}

	/**
	 * Builds one DealInfo per object in list; optString and optInt turn absent string fields into
	 * "" and absent numbers into 0.
	 */
	public static List<DealInfo> parseDealInfo(String dealInfoStr) {

		List<DealInfo> dealList = new ArrayList<DealInfo>();

		try {
			JSONObject jsonObj = new JSONObject(dealInfoStr);
			int errCode = jsonObj.has("errCode") ? jsonObj.getInt("errCode")
					: 0;

			if (errCode == 0) {
				if (jsonObj.has("list")) {
					JSONArray recordArray = jsonObj.getJSONArray("list");
					for (int i = 0; i < recordArray.length(); i++) {
						JSONObject recordObj = recordArray.getJSONObject(i);
						if (recordObj != null) {
							DealInfo dealInfo = new DealInfo();
							dealInfo.dealId = recordObj.optString("dealId");
							dealInfo.dealState = recordObj.optInt("dealState");
							dealInfo.dealType = recordObj.optInt("dealType");

							dealInfo.goodsName = recordObj.optString("itemName");
							dealInfo.payId = recordObj.optString("payId");
							dealInfo.payType = recordObj.optString("payType");

							dealInfo.phoneName = recordObj.optString("mark");
							dealInfo.phoneNum = recordObj.optString("account");

							dealInfo.sellerName = recordObj.optString("sellerName");
							// facePrice is looked up in MobileConstants.valueFaceMap by the raw
							// facePrice text, and is "" when that key is missing.
							dealInfo.facePrice = MobileConstants.valueFaceMap
									.containsKey(recordObj.optString("facePrice")) ? MobileConstants.valueFaceMap
									.get(recordObj.optString("facePrice")) : "";

							SimpleDateFormat sdf = new SimpleDateFormat(
									"yyyy-MM-dd HH:mm:ss");
							// dealTime is in seconds and is multiplied by 1000 to give Date its
							// milliseconds. It is formatted in the device's default time zone, and
							// a missing value gives time 0.
							dealInfo.dealTime = sdf.format(
									new Date(recordObj.optLong("dealTime")*1000));

							Log.d(TAG, "DealID:" + dealInfo.dealId);

							// perPrice is in hundredths and gets a currency suffix: 1999 becomes
							// "19.99元", and a missing value gives "0.00元".
							double payPrice = recordObj.has("perPrice") ? recordObj
									.getDouble("perPrice") / 100 : 0;
							DecimalFormat df = new DecimalFormat("0.00");
							dealInfo.payPrice = df.format(payPrice) + "元";

							dealList.add(dealInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return dealList;
	}
}
