/*
 * Formats, checks and cleans mobile numbers for display, trims contact names to a display width,
 * turns order state codes into a label and button settings, and forwards pipe-separated report
 * strings to the plugin runtime. splitPhoneNum and splitNum group digits 3-4-4 with spaces.
 * transToRedIndex and transToIndex shift a position in the bare digits to the matching position in
 * that spaced text. getDealShowInfo builds on getDealStateText. Every method is static and none
 * keeps state.
 */
package com.belrofen.chong.util;

import android.text.TextUtils;

import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.belrofen.chong.mobile.bo.DealShowInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**待充值的手机号处理*/
public class PhoneUtil {
	/**
	 * Trims the input and groups it 3-4-4; anything past the 11th character is dropped. For
	 * example "13812345678" becomes "138 1234 5678" and "13812" becomes "138 12". Empty text after
	 * trimming gives "", and null input throws.
	 */
	public static String splitPhoneNum(String phoneNum) {
		String afterPhoneNum = "";
		String tmpPhoneNum = phoneNum.trim();
		int length = tmpPhoneNum.length();
		if (length > 11) {
			afterPhoneNum = tmpPhoneNum.substring(0, 3) + " "
					+ tmpPhoneNum.substring(3, 7) + " "
					+ tmpPhoneNum.substring(7, 11);
		}
		if (length <= 11 && length > 7) {
			afterPhoneNum = tmpPhoneNum.substring(0, 3) + " "
					+ tmpPhoneNum.substring(3, 7) + " "
					+ tmpPhoneNum.substring(7, length);
		}
		if (length <= 7 && length > 3) {
			afterPhoneNum = tmpPhoneNum.substring(0, 3) + " "
					+ tmpPhoneNum.substring(3, length);
		}
		if (length <= 3 && length > 0) {
			afterPhoneNum = tmpPhoneNum;
		}
		return afterPhoneNum;
	}
	
	public static StringBuffer splitNum(String phoneNum) {
	    StringBuffer afterPhoneNum = new StringBuffer();
		// Unlike splitPhoneNum, every space is removed first, so text that is already grouped can
		// be grouped again: "138 1234 5" becomes "13812345", then "138 1234 5".
		String tmpPhoneNum = phoneNum.replaceAll(" ", "");
		int length = tmpPhoneNum.length();
		if (length > 11) {
		    afterPhoneNum.append(tmpPhoneNum.substring(0, 3));
		    afterPhoneNum.append(" ");
		    afterPhoneNum.append(tmpPhoneNum.substring(3, 7));
            afterPhoneNum.append(" ");
            afterPhoneNum.append(tmpPhoneNum.substring(7, 11));
		}
		if (length <= 11 && length > 7) {
		    afterPhoneNum.append(tmpPhoneNum.substring(0, 3));
            afterPhoneNum.append(" ");
            afterPhoneNum.append(tmpPhoneNum.substring(3, 7));
            afterPhoneNum.append(" ");
            afterPhoneNum.append(tmpPhoneNum.substring(7, length));
		}
		if (length <= 7 && length > 3) {
		    afterPhoneNum.append(tmpPhoneNum.substring(0, 3));
            afterPhoneNum.append(" ");
            afterPhoneNum.append(tmpPhoneNum.substring(3, length));
		}
		if (length <= 3 && length > 0) {
		    afterPhoneNum.append(tmpPhoneNum);
		}
		return afterPhoneNum;
	}
	
	public static boolean checkPhoneNum(String phoneNum){
	    // Matches only exactly 11 digits that start with 1, so any spaces must be stripped before
	    // this check.
	    Pattern p = Pattern.compile("^[1]{1}[0-9]{10}$");
	    Matcher m = p.matcher(phoneNum);
	    return m.matches();
	}
	
	public static String trimPhoneNum(String phoneNum){
		if(phoneNum==null) return "";
	    return phoneNum.trim();
	}
	
	/**
	 * Adds one position for values 4 to 7 and two above 7, so 4 becomes 5 and 8 becomes 10, while
	 * 3 and 7 stay before their space.
	 */
	public static int transToRedIndex(int indexValue){
		int ret = indexValue;
	    if (indexValue > 7){
	    	ret += 2;
	    }else if(indexValue>3&&indexValue<=7){
	    	ret++;
	    }
	    return ret;
	}
	
	/**
	 * The bands differ from transToRedIndex: values 3 to 6 gain one and 7 and above gain two, so 3
	 * becomes 4 and 7 becomes 9.
	 */
	public static int transToIndex(int indexValue){
		int ret = indexValue;
	    if (indexValue >= 3){
	    	if(indexValue>=3&&indexValue<=6){
	    		ret++;
	    	}else{
	    		ret += 2;
	    	}
	    }
	    return ret;
	}

	public static  String trimPhoneNumPre(String sourcePhoneNum) {
		if (sourcePhoneNum == null || sourcePhoneNum.equals("")) {
			return "";
		}
		// process the '+86'.
		String numberStr=sourcePhoneNum;
		// A "+86" is cut only when it starts the text, and a text of exactly "+86" becomes empty.
		// Any other "+" is removed by the digit filter below, leaving "86" among the digits.
		if(sourcePhoneNum.contains("+86")){
			if(sourcePhoneNum.length()==3){
				numberStr="";
			}else if (sourcePhoneNum.length()> 3) {
				if(sourcePhoneNum.startsWith("+86")){
					numberStr = sourcePhoneNum.substring(3);
				}
				
			}
		}
		String regEx = "[^0-9]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(numberStr);
		String afterPhoneNum = m.replaceAll("").trim();
		// Only the last 11 digits are kept, so "0086 13812345678" becomes "008613812345678" and
		// then "13812345678".
		if(afterPhoneNum.length()>11){
			afterPhoneNum = (String) afterPhoneNum.subSequence(afterPhoneNum.length()-11,afterPhoneNum.length());
		}
		return afterPhoneNum;
	}
	
	/**
	 * 截取联系人名称的前10个字符宽度(中文字符按2计),多余字符用...代替
	 */
	public static String trimPhoneName(String sourcePhoneName){
		String afterPhoneName = "";
		if(sourcePhoneName==null||sourcePhoneName.equals("")){
			return afterPhoneName;
		}
		// Each character in this range counts as width 2 and every other character counts as 1.
		String cnReg = "[\u0391-\uFFE5]";
		String tmp;
		int length = 0;
		for (int i = 0;i<sourcePhoneName.length();i++) {
			// The width is checked before the next character is added, so the result can reach
			// width 11. "..." is added only if more characters follow: "abcdefghijk" gives
			// "abcdefghij...", but a 10-character name is returned whole.
			if(length>=10){
				afterPhoneName+="...";
				break;
			}
			tmp = sourcePhoneName.substring(i,i+1);
			if(tmp.matches(cnReg)){
		    	length+=2;
		    }else{
		    	length++;
		    }
			afterPhoneName+=tmp;
		}
		return afterPhoneName;
	}
	
	/**
	 * 根据订单状态获得状态文字
	 */
	public static  String getDealStateText(int dealState) {
		String dealStateStr = "";
		// Codes outside 1 to 10 give "", and codes 6 and 9 share the same text.
		switch (dealState) {
		case 1:
			dealStateStr = "等待付款";
			break;
		case 2:
			dealStateStr = "等待发货";
			break;
		case 3:
			dealStateStr = "发货中";
			break;
		case 4:
			dealStateStr = "退款中";
			break;
		case 5:
			dealStateStr = "交易完成";
			break;
		case 6:
			dealStateStr = "退款成功";
			break;
		case 7:
			dealStateStr = "交易取消";
			break;
		case 8:
			dealStateStr = "确认收货";
			break;
		case 9:
			dealStateStr = "退款成功";
			break;
		case 10:
			dealStateStr = "已经发货";
			break;
		}
		return dealStateStr;
	}

	/**
	 * 根据订单状态 获得展示的信息。
	 */
	public static DealShowInfo getDealShowInfo(int dealState) {
    	DealShowInfo dealShowInfo = new DealShowInfo();
        String submitBtnText;
        int styleTag;
        int eventType;
        String dealStateText = getDealStateText(dealState);
        // Code 1 gives style 1 and event 2, code 5 gives 0 and 0, and codes 2, 3, 8 and 10 give 1
        // and 0. Every other code falls into the last branch with style 2 and event 1, including
        // 4, 6, 7, 9 and unknown values.
        if (dealState == 1) {
        	submitBtnText = "确认充值";
        	styleTag = 1;
        	eventType = 2;
        } else if (dealState == 5) {
        	submitBtnText = "再充一笔";
        	styleTag = 0;
        	eventType = 0;
        } else if (dealState == 2
                || dealState == 3
                || dealState == 8
                || dealState == 10
        		) {
        	submitBtnText = "再充一笔";
        	styleTag = 1;
        	eventType = 0;
        } else {
        	submitBtnText = "重新充值";
        	styleTag = 2;
        	eventType = 1;
        	
        }
        dealShowInfo.dealStateText = dealStateText;
        dealShowInfo.submitBtnText = submitBtnText;
        dealShowInfo.styleTag = styleTag;
        dealShowInfo.eventType = eventType;
        return dealShowInfo;
    }
	
	public static void reportToPCliOper(String content){
		if(TextUtils.isEmpty(content)) return;
		PluginRuntime app = PluginRuntime.getRuntime();
		if(app==null) return;
		try {
			// The split uses an escaped bar because split takes a regex, and it drops trailing
			// empty fields, so a string that ends in empty fields may count fewer than 12. Fields
			// 1 and 6 are not sent. If field 5 or 7 is not a number, the exception is swallowed
			// and nothing is reported.
			String contents [] = content.split("\\|");
			if(contents.length>=12){
				app.reportClickEvent("P_CliOper",contents[0],contents[2],contents[3],contents[4],Integer.valueOf(contents[5]),
						Integer.valueOf(contents[7]),contents[8],contents[9],contents[10],contents[11]);
			}
        } catch (Exception e) {
        }
	}
}
