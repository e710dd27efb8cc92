/*
 * Parses the JSON reply of a buy-page request and copies its fields into shared singletons:
 * SdkConfig, ChannelList, AccountCache, PresentManager, RecommendManager and HfAmountManager. The
 * transport calls onFinishAns with the full body. That method first passes the bytes to the base
 * class, then reads ret and msg. When ret is 0 it copies settings, channel lists, amounts and
 * presents from the info object through the private helpers. After that branch it reads the
 * account, user and session fields of info whatever ret was, unless a missing required field has
 * already stopped parsing.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.text.TextUtils;

import com.pay.http.IAPHttpAnsObserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BuyPageAnswer extends BaseHttpAnswer {
	public BuyPageAnswer(HttpSession httpsession, IAPHttpAnsObserver iaphttpansobserver,
			HashMap<String, HttpResponse> hashmap, String url) {
		super(httpsession, iaphttpansobserver, hashmap, url);
		// realClassName is inherited and is assigned only after the base constructor has run.
		realClassName = "APMobileBuyPageAns";
	}

	/**
	 * Only the finished reply is handled; the error, start, stop and partial-receive callbacks do
	 * nothing here.
	 */
	public final void onErrorAns(HttpResponse httpresponse) {}
	public final void onStartAns(HttpResponse httpresponse) {}
	public final void onStopAns(HttpResponse httpresponse) {}
	public final void onReceiveAns(byte abyte0[], int i, long l, HttpResponse httpresponse) {}

	public final void onFinishAns(byte abyte0[], HttpResponse httpresponse) {
		super.onFinishAns(abyte0, httpresponse);

		// The body is decoded with the platform default charset, not an explicit one.
		String s = new String(abyte0);
		PayLog.debug("APMobileBuyPageAns", "resultData:"+s);
		try {
			JSONObject jsonobj = new JSONObject(s);

			SdkConfig.getInstance();
			// ret and msg are required: if either is missing, the JSONException jumps to the outer
			// catch and nothing else in the reply is read.
			resultCode = jsonobj.getInt("ret");
			resultMsg = jsonobj.getString("msg").toString();
			PayLog.debug("APMobileBuyPageAns", "resultCode:"+resultCode);
			PayLog.debug("APMobileBuyPageAns", "resultMsg:"+resultMsg);

			// "info" is read before the result code is checked; a reply without it reads as an
			// empty object, so the err_code message below is still built.
			JSONObject info = jsonobj.has("info") ? jsonobj.getJSONObject("info") : new JSONObject();
			
			// The seven getString calls from offer_name through tips have no fallback. A reply
			// with ret 0 that lacks one of them aborts here and skips the rest of onFinishAns,
			// including the is_zy and user_info reads below.
			if (0 == resultCode) {
				String payUrl = info.getString("offer_name");
				String callerPackage = info.getString("merchant_name");
				String source = info.getString("unit");
				String pageSize = info.getString("rate");
				String serverUrl = info.getString("hf_rate");
				style = info.getString("style");
				tips = info.getString("tips");
				SdkConfig.setPayUrl(payUrl);
				SdkConfig.setCallerPackage(callerPackage);
				SdkConfig.setSource(source);
				SdkConfig.setPageSize(pageSize);
				SdkConfig.setServerUrl(serverUrl);
				SdkConfig.setCookie(tips);

				try {
					// A missing or undecodable qqacct_balance is ignored, so the previous session
					// version stays in place.
					SdkConfig.setSessionVersion(URLDecoder.decode(info.getString("qqacct_balance"), "UTF-8"));
				} catch (Exception exception3) {}

				try {
					// A missing express_channel becomes an empty pay remark rather than keeping
					// the old one.
					expressChannel = info.getString("express_channel");
				} catch (Exception exception1) {
					expressChannel = "";
				}
				ChannelList.getInstance();
				ChannelList.setPayRemark(expressChannel);

				try {
					String s5 = info.getString("default_channel");
					ChannelList.getInstance();
					ChannelList.setPayTips(s5);
				} catch (Exception exception4) {}

				try {
					// When is_cft_user is absent, the API version falls back to "2".
					String cftUser = info.getString("is_cft_user");
					SdkConfig.getInstance();
					SdkConfig.setApiVersion(cftUser);
				} catch (Exception exception) {
					SdkConfig.getInstance();
					SdkConfig.setApiVersion("2");
				}
				try {
					// Only the exact string "1" turns retry on; any other value or a missing key
					// turns it off. wc_bind_qq below sets auto-close the same way.
					String s8 = info.getString("is_kj");
					if (s8.equals("1")) {
						SdkConfig.setNeedRetry(true);
					} else {
						SdkConfig.setNeedRetry(false);
					}
				} catch (Exception exception5) {
					SdkConfig.setNeedRetry(false);
				}
				try {
					String s9 = info.getString("wc_bind_qq");
					if (s9.equals("1")) {
						SdkConfig.setAutoClose(true);
					} else {
						SdkConfig.setAutoClose(false);
					}
				} catch (Exception exception6) {
					SdkConfig.setAutoClose(false);
				}
				// An absent qq_acct_balance resets the retry count to 0, but a present non-numeric
				// value is ignored and keeps the previous count.
				if (info.has("qq_acct_balance")) {
					String s10 = info.getString("qq_acct_balance");
					try {
						int i1 = Integer.valueOf(s10).intValue();
						SdkConfig.getInstance();
						SdkConfig.setRetryCount(i1);
					} catch (Exception exception7) {}
				} else {
					SdkConfig.getInstance();
					SdkConfig.setRetryCount(0);
				}

				SdkConfig.getInstance();
				int buyType = SdkConfig.getBuyType();

				// For buy types other than 2 and 3, and when qdqb_recharge_info is missing,
				// payMode, protocolVersion, sdkType and errCode keep their earlier values.
				if (buyType == 2 || buyType == 3) {
					try {
						if (info.has("qdqb_recharge_info")) {
							JSONObject qdqb_recharge_info = info.getJSONObject("qdqb_recharge_info");

							String recharge_role = qdqb_recharge_info.optString("recharge_role");

							// Any role other than "0", "1" or "2", including the empty string
							// optString returns for a missing key, sets payMode to 0.
							if (recharge_role.equals("0") || recharge_role.equals("1")
									|| recharge_role.equals("2")) {
								SdkConfig.getInstance().payMode = Integer.valueOf(recharge_role);
							} else {
								SdkConfig.getInstance().payMode = 0;
							}

							SdkConfig.getInstance().protocolVersion = 94; // default discount
							String default_discount = qdqb_recharge_info.optString("default_discount");
							if (!TextUtils.isEmpty(default_discount)) {
								int tmpDiscount = Integer.valueOf(default_discount);
								// The discount is kept only when strictly between 0 and 100: "85"
								// gives 85, while "100" or "0" leaves the default 94.
								if (tmpDiscount > 0 && tmpDiscount < 100) { // discount in (0,100)
									SdkConfig.getInstance().protocolVersion = tmpDiscount;
								}
							}

							SdkConfig.getInstance().sdkType = 0;
							String price = qdqb_recharge_info.optString("price");
							if (!TextUtils.isEmpty(price)) {
								// price and bind_bank_pay_price keep their default 0 unless they
								// parse to a positive integer; "-5" leaves 0.
								int tmpPrice = Integer.valueOf(price);
								if (tmpPrice > 0) {
									SdkConfig.getInstance().sdkType = tmpPrice;
								}
							}

							SdkConfig.getInstance().errCode = 0;
							String bind_bank_pay_price = qdqb_recharge_info.optString("bind_bank_pay_price");
							if (!TextUtils.isEmpty(bind_bank_pay_price)) {
								int tmpPrice = Integer.valueOf(bind_bank_pay_price);
								if (tmpPrice > 0) {
									SdkConfig.getInstance().errCode = tmpPrice;
								}
							}
						}
					} catch (Exception e) {
						// A non-numeric string makes Integer.valueOf throw NumberFormatException,
						// which lands here and resets all four values to their defaults, even
						// those already parsed.
						e.printStackTrace();
						SdkConfig.getInstance().sdkType = 0; // default type
						SdkConfig.getInstance().protocolVersion = 94; // default discount
						SdkConfig.getInstance().payMode = 0; // default payMode
						SdkConfig.getInstance().errCode = 0; // default errCode
					}
				}

				// The list helpers catch their own JSON errors, so a bad recommend, channel or hf
				// list does not stop the parsing that follows.
				parseRecommendList(info);

				try {
					// Without a qpay object the last code is not changed; with one that lacks
					// is_qpay, it becomes an empty string.
					JSONObject qpayJsonObject = info.getJSONObject("qpay");
					String qpayStatus = "";
					try {
						qpayStatus = qpayJsonObject.getString("is_qpay");
					} catch (Exception e) {
						e.printStackTrace();
					}
					PayLog.debug("resolveQpay qpay_show_info", "qpay信息状态" + qpayStatus);
					SdkConfig.getInstance();
					SdkConfig.setLastCode(qpayStatus);
				} catch (Exception e) {
					e.printStackTrace();
				}

				parseSaveChannels(info);
				parseHfAmtAllow(info);

				try {
					JSONObject jsonobj2 = info.getJSONObject("special_rate");
					SdkConfig.getInstance();
					// The entry used is the one whose key equals SdkConfig.getScheme(); a missing
					// special_rate object or key clears the callback URL.
					String schemeName = jsonobj2.getString(SdkConfig.getScheme());
					SdkConfig.getInstance();
					SdkConfig.setCallbackUrl(schemeName);
				} catch (JSONException jsonexception) {
					SdkConfig.getInstance();
					SdkConfig.setCallbackUrl("");
				}

				checkKeyChange(info);
				// logoUrl holds the URL-encoded logo, or an empty string when logo is absent.
				logoUrl = encodeLogo(info);

				// Presents are cleared before mp is read. A missing mp leaves PresentManager
				// empty, while a failure part-way keeps only what was set before it, such as
				// firstSaveCount.
				PresentManager.getInstance().clear();
				try {
					JSONObject jsonobj4 = info.getJSONObject("mp");
					int count = jsonobj4.getInt("firstsave_present_count");
					PresentManager.getInstance().firstSaveCount = count;
					String presentLevel = jsonobj4.getString("present_level");
					// The literal text "null" is treated like a missing level list.
					if (null != presentLevel && !presentLevel.equals("null")) {
						APCommMethod.transformStrToMap(presentLevel, PresentManager.getInstance().level);
					} else {
						PresentManager.getInstance().clear();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else
			{
				// For a nonzero ret, err_code is required. A non-empty code replaces msg with a
				// fixed message ending in the code in parentheses; an empty code keeps msg.
				String s1 = jsonobj.getString("err_code").toString();
				if (!s1.equals(""))
				{
					resultMsg = "系统繁忙,请稍后再试\n(" + s1 + ")";
				}
			}

			try {
				// Each of these reads has its own try, so a missing field only skips itself. A
				// missing is_zy leaves the flag unchanged, and with an empty info every read logs
				// a JSONException.
				int is_zy = info.getInt("is_zy");
				if (is_zy == 1) {
					AccountCache.getInstance();
					AccountCache.setZyFlag(true);
				} else {
					AccountCache.getInstance();
					AccountCache.setZyFlag(false);
				}
			} catch (JSONException jsonexception1) {
				jsonexception1.printStackTrace();
			}
			try {
				JSONObject jsonobj5 = info.getJSONObject("user_info");
				String s3 = jsonobj5.getString("uin");
				String s4 = jsonobj5.getString("uin_type");
				int i2 = jsonobj5.getInt("uin_len");
				int i3 = jsonobj5.getInt("codeindex");
				// uin is decrypted with the key chosen by codeindex and cut to uin_len characters.
				// An empty uin skips decryption, but uin_type is still stored as the product id.
				if (!s3.equals("") && i3 < AesEncodeKey.length)
				{
					  String s6 = AesUtil.decrypt(s3, AesEncodeKey[i3]).substring(0, i2);
					  SdkConfig.getInstance();
					  SdkConfig.setChannelId(s6);
				}

				SdkConfig.getInstance();
				SdkConfig.setProductId(s4);
			} catch (JSONException jsonexception2) {
				jsonexception2.printStackTrace();
			}

			try {
				String s7 = info.getString("session_token");
				SdkConfig.getInstance();
				SdkConfig.setProductName(s7);
			} catch (JSONException jsonexception3) {
				jsonexception3.printStackTrace();
			}

			try {
				// Only is_report "0" calls hideLoading; other values do nothing.
				String s8 = info.getString("is_report");
				if (s8.equals("0")) {
					SdkConfig.getInstance();
					SdkConfig.hideLoading();
				}
			} catch (JSONException jsonexception4) {
				jsonexception4.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			PayLog.error("APMobileBuyPageAns", e.getMessage());
		}
	}

	/**
	 * Becomes true only when checkKeyChange gets a nonzero KeyChecker result, and nothing in this
	 * class sets it back to false.
	 */
	private boolean keyChanged = false;
	private String logoUrl = "";
	private String style = "";
	/**
	 * tips is also stored through SdkConfig.setCookie when ret is 0.
	 */
	private String tips = "";
	private String expressChannel = "";

    /**
     * Each element is stored as its toString text. A missing or non-array recommend_list leaves
     * RecommendManager unchanged, unlike hf_amt_allow.
     */
    private static void parseRecommendList(JSONObject jsonObject) {
        try {
            JSONArray recommendList = jsonObject.getJSONArray("recommend_list");
            int length = recommendList.length();
            String[] recommendAmt = new String[length];
            for (int i = 0; i < length; i++) {
                String j = recommendList.get(i).toString();
                recommendAmt[i] = j;
            }
            RecommendManager.getInstance().update(recommendAmt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These amounts replace those already held; the held amounts are also reset when the list is
     * missing or malformed.
     */
    private static void parseHfAmtAllow(JSONObject jsonObject) {
        try {
            JSONArray hfAmtAllow = jsonObject.getJSONArray("hf_amt_allow");
            int length = hfAmtAllow.length();
            HfAmountManager.getInstance();
            HfAmountManager.reset();
            for (int i = 0; i < length; i++) {
                String j = hfAmtAllow.get(i).toString();
                HfAmountManager.getInstance();
                HfAmountManager.addAmount(j);
            }
        } catch (JSONException e) {
            HfAmountManager.getInstance();
            HfAmountManager.reset();
            e.printStackTrace();
        }
    }

    /**
     * qqacct_save_channel goes to the account channels and channel goes to the common channels.
     * Each list is all or nothing: an element lacking name or discount throws and skips that
     * list's update, but the other list is still processed.
     */
    private static void parseSaveChannels(JSONObject jsonObject) {
    	JSONArray acctChannels;
        try {
            acctChannels = jsonObject.getJSONArray("qqacct_save_channel");
            ArrayList<ChannelItem> acctChannelsList = new ArrayList<ChannelItem>();
            int length = acctChannels.length();
            for (int i = 0; i < length; i++) {
                JSONObject j = (JSONObject) acctChannels.get(i);
                ChannelItem item = new ChannelItem();
                item.name = j.getString("name");
                // discount must read as an integer and is kept as its decimal text, so 95 becomes
                // "95".
                item.discount = String.valueOf(j.getInt("discount"));
                if (j.has("sub_channel")) {
                    item.subChannel = j.getString("sub_channel");
                }
                try {
                    item.channelName = j.getString("channelname");
                } catch (Exception exception) {
                    item.channelName = "";
                }
                acctChannelsList.add(item);
            }
            ChannelList.getInstance().updateAcctChannels(acctChannelsList);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // bank_bindtips is read before the channel list so it can replace the info of any channel
        // named bank; without it, such a channel gets an empty info.
        String bankTips = "";
        if (jsonObject.has("bank_bindtips")) {
        	try {
        		bankTips = jsonObject.getString("bank_bindtips");
        	} catch (JSONException e) {
        		e.printStackTrace();
        	}
        }
		try {
			acctChannels = jsonObject.getJSONArray("channel");
			int length = acctChannels.length();
			ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();
			for (int i = 0; i < length; i++) {
				JSONObject j = (JSONObject) acctChannels.get(i);
				ChannelItem channelItem = new ChannelItem();
				channelItem.name = j.getString("name");
				channelItem.discount = String.valueOf(j.getInt("discount"));
				// Unlike the account list, common channels require info, even bank entries whose
				// info is overwritten below.
				channelItem.info = j.getString("info");
				if (j.has("sub_channel")) {
					channelItem.subChannel = j.getString("sub_channel");
				}
				try {
					channelItem.channelName = j.getString("channelname");
				} catch (Exception exception) {
					channelItem.channelName = "";
				}
				if (channelItem.name.equals("bank")) {
					channelItem.info = bankTips;
				}
				channels.add(channelItem);
			}
			ChannelList.getInstance().updateCommChannels(channels);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
    }

    /**
     * Returns KeyChecker's result, or 0 when is_change_key is missing or empty; any nonzero result
     * also marks the SDK finished.
     */
    private int checkKeyChange(JSONObject jsonobj) {
        int keyCheckResult = 0;
        try {
            String is_change_key = jsonobj.getString("is_change_key");
            if (!is_change_key.equals("")) {
                keyCheckResult = KeyChecker.check(is_change_key);
                if (0 != keyCheckResult) {
                    keyChanged = true;
                    SdkConfig.getInstance();
                    SdkConfig.markFinished();
                }
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
        return keyCheckResult;
    }

    /**
     * URL-encodes logo as UTF-8, so "a b" becomes "a+b"; returns an empty string when logo is
     * missing.
     */
    private static String encodeLogo(JSONObject jsonobj) {
        String s = "";
        try {
            s = jsonobj.getString("logo");
            s = URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        } catch (JSONException jsonexception2) {
            jsonexception2.printStackTrace();
        }
        return s;
    }
}
