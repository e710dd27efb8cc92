/*
 * Keeps one shared object that holds a payment session's identity, order amounts, channel choices
 * and screen-flow data as plain fields with getters and setters, so later screens and requests can
 * read what earlier steps stored. init() always installs a fresh object with every field back at
 * its initializer, singleton() makes one only when none is current, and release() drops it. Most
 * accessors dereference the static reference rather than the receiver, so a reference obtained
 * earlier still reaches the current object's data. A stack of screen names lets the flow step back
 * through input screens in last-in, first-out order.
 */
package com.pay.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.util.Stack;

/**
 * Process-wide holder of payment session and order state. Most accessors read and write the object
 * in the static instance field, not this, so they act on whatever init() or singleton() produced
 * last. A few use this instead: isUinLogin, hfRealServiceCode, propUnit, and the getters for
 * authKey and isCftUser. These agree with
 * the instance-based ones only while this is the current instance.
 */
public class APDataInterface {
	/**
	 * Set by init() and singleton() and cleared by release(). Any accessor that goes through it
	 * throws NullPointerException while it is null, for example after release() and before the
	 * next init() or singleton().
	 */
	private static APDataInterface instance = null;
	/**
	 * Starts false in each new object, so getDataValid reports false after init() until
	 * setDataValid(true) is called.
	 */
	private boolean dataValid = false;
	private String platForm = "";
	private String openId = "";
	private String openKey = "";
	private String sessionId = "";
	private String sessionType = "";
	private String payId = "";
	private String authKey = "";
	private String pf = "";
	private String pfKey = "";
	private String zoneId = "";

	private int saveType = 0;

	private String acctType = "common";

	private String offerName = "";
	private String metaName = "";
	/**
	 * Starts as "10" rather than empty, and init() brings it back to "10" because it builds a new
	 * object.
	 */
	private String rate = "10";
	private String tips = "";
	private String price = "";
	private String discount = "";
	private String specialRate = "";
	private String propUnit = "";
	private String unit = "";
	private String preSaveNumber = "";
	private String saveNumber = "";
	private String exSaveAcctNum = "";
	private String maxSaveNum = "";
	private String mcardValue = "";
	private String realSaveNumber = "";
	private boolean isAmtChange = false;

	private String tokenId = "";
	private String preTokenId = "";
	private String telOrderID = "";
	private String hfOrderID = "";
	private String hfFeeType = "";
	private String hfRealServiceCode = "";

	private String vcSession = "";
	private String mbSig = "";

	private String smsInfo = "";
	private String envirnoment = "";
	private boolean isChangeKey = false;

	private boolean isSendReport = true;

	private String defQautity = "";

	private String uinFromSvr = "";
	private String uinTypeFromSvr = "";

	private String guid = "";
	private String goodsSaveUrl = "";

	private String vipType = "";
	private boolean weChatHasUin = true;

	/*
	 * 判断微信号对应的openid是否有快速选择支付方式
	 */
	private boolean openidHasExpress = false;

	/*
	 * 快速选择的支付方式
	 */
	private String payExpress = "";

	private String buyGoodsUrl = "";

	private byte[] appResId = null;

	private boolean isUinLogin = false;  /*是否是免登陆*/

	private String isCftUser = "2";
	
	private String assignChannel = "";
	
	private String unEnoughNum = "";
	private String qqacctBalance = "";
	private String preInputActivity = "";
	/**
	 * Holds the names pushed by putPreInputActivityStack. The constructor creates it, and nothing
	 * else assigns it.
	 */
	private Stack preInputActivityStack = null;
	private String fromBuyList = "";
	private String tenpayTotalFee = "";
	private String hfTotalFee = "";

	/*
	 * 记录充值Q币/Q点是用户选择的支付方式
	 */
	private String balanceType = "";
	private String balanceExtras = "";

	/*
	 * 记录充值Q币/Q点使用用户选择之外支付方式时用到的账户Q币或者Q点的数量
	 */
	private int accountBalance = 0;

	/*
	 * 记录充值Q币/Q点使用扣费充值时的数量
	 */
	private String preMcardSaveNumber = "";
	
	private String accountDiscount = "95";
	
	/**
	 * Private, so objects come only from init() and singleton(). Creating the stack here is what
	 * lets putPreInputActivityStack and clearPreInputActivityStack work, since the field itself
	 * starts null.
	 */
	private APDataInterface() {
		openId = "";
		openKey = "";
		preInputActivityStack = new Stack<String>();
	}

	/**
	 * Replaces the current object even if one exists, so all stored values return to their
	 * initializers. Callers that kept the old reference now reach the new object's data through
	 * the instance-based accessors. The this-based fields still stay on the old object.
	 */
	public static APDataInterface init() {
		instance = new APDataInterface();

		return instance;
	}
	
	/**
	 * After this call, instance-based accessors throw until init() or singleton() runs again.
	 * References that callers already hold stay usable only for this-based accessors.
	 */
	public static void release(){
	    instance = null;
	}

	/**
	 * Reuses the current object, so values set earlier survive. A new one is created only after
	 * release() or on first use.
	 */
	public static APDataInterface singleton() {
		if (instance == null) {
			instance = new APDataInterface();
		}
		return instance;
	}

	public boolean IsUinLogin() {
		// Example: a = singleton(); a.setIsUinLogin(true); b = init(); now b.IsUinLogin() is false
		// while a.IsUinLogin() is still true.
		return isUinLogin;
	}
	
	public void clearPreInputActivityStack() {
		// Empties the stack, so popPreInputActivityStack returns "" until something is pushed
		// again.
		instance.preInputActivityStack.clear();
	}

	public int getAccountBalance() {
		return instance.accountBalance;
	}

	public String getAccountDiscount(){
	    return instance.accountDiscount;
	}
	public String getAcctType() {
		return instance.acctType;
	}

	public Bitmap getAppResBitmap() {
		// appResId must be set first, because reading length on null throws NullPointerException.
		// BitmapFactory returns null when the bytes are not a decodable image. Each call decodes
		// anew and yields a separate Bitmap.
		return BitmapFactory.decodeByteArray(instance.appResId, 0,
				instance.appResId.length);
	}

	public BitmapDrawable getAppResDrawable() {
		Bitmap bm = BitmapFactory.decodeByteArray(instance.appResId, 0,
				instance.appResId.length);
		// Wraps whatever the decode returned and applies the same precondition on appResId as
		// getAppResBitmap.
		BitmapDrawable bd = new BitmapDrawable(bm);

		return bd;
	}

	public byte[] getAppResId() {
		// Returns the same array that was passed to setAppResId, so changes a caller makes to it
		// show up in later decodes.
		return instance.appResId;
	}

	public String getAssignChannel() {
	    return instance.assignChannel;
	}
	
	public String getAuthKey() {
		// Example: a = singleton(); b = init(); a.setAuthKey("k") stores "k" on b, so
		// b.getAuthKey() returns "k" while a.getAuthKey() keeps a's own value.
		return authKey;
	}

	public String getBalanceExtras() {
		return instance.balanceExtras;
	}

	/*
	 * 说明见相应定义处
	 */
	public String getBalanceType() {
		return instance.balanceType;
	}

	public boolean getDataValid() {
		return instance.dataValid;
	}

	public String getDefQautity() {
		return instance.defQautity;
	}

	public String getDiscount() {
		return instance.discount;
	}

	public String getEnvirnoment() {
		return instance.envirnoment;
	}

	public String getExSaveAcctNum() {
		return instance.exSaveAcctNum;
	}

	public String getFromBuyList() {
		return instance.fromBuyList;
	}

	public String getGUID() {
		return instance.guid;
	}

	public String getGoodsSaveUrl() {
		return instance.goodsSaveUrl;
	}

	public String getHFTotalFee() {
		return instance.hfTotalFee;
	}

	public String getHfFeeType() {
		return instance.hfFeeType;
	}

	public String getHfOrderID() {
		return instance.hfOrderID;
	}

	public String getHfRealServiceCode() {
		// Pairs with setHfRealServiceCode, which also uses this, so the value stays with the
		// object it was set on.
		return hfRealServiceCode;
	}

	public boolean getIsAmtChange() {
		return instance.isAmtChange;
	}

	public String getIsCftUser() {
		// Returns "2" until something writes this object's own field. setIsCftUser writes to the
		// current instance, so the two meet only when this is that instance.
		return isCftUser;
	}

	public boolean getIsChangeKey() {
		return instance.isChangeKey;
	}

	public boolean getIsSendReport() {
		return instance.isSendReport;
	}

	public String getMaxSaveNum() {
		return instance.maxSaveNum;
	}

	public String getMbSig() {
		return instance.mbSig;
	}

	public String getMcardValue() {
		return instance.mcardValue;
	}

	public String getMetaName() {
		return instance.metaName;
	}

	public String getOfferName() {
		return instance.offerName;
	}

	public String getOpenId() {
		return instance.openId;
	}

	/**
	 * Reads through instance, where setOpenKey writes.
	 */
	public String getOpenKey() {
		return instance.openKey;
	}

	public boolean getOpenidHasExpress() {
		return instance.openidHasExpress;
	}

	public String getPayExpress() {
		return instance.payExpress;
	}

	/**
	 * Reads through instance, where setPayId writes.
	 */
	public String getPayId() {
		return instance.payId;
	}

	public String getPf() {
		return instance.pf;
	}

	/**
	 * Reads through instance, where setPfKey writes.
	 */
	public String getPfKey() {
		return instance.pfKey;
	}

	public String getPlatForm() {
		return instance.platForm;
	}

	public String getPreInputActivity() {
		return instance.preInputActivity;
	}

	public String getPreMcardSaveNumber() {
		return instance.preMcardSaveNumber;
	}

	public String getPreSaveNumber() {
		return instance.preSaveNumber;
	}

	public String getPreTokenId() {
		return instance.preTokenId;
	}

	public String getPrice() {
		return instance.price;
	}

	public String getPropUnit() {
		// Read and written on this. setPropUint is its setter, spelled as it stands.
		return propUnit;
	}

	public String getQqacct_balance() {
		return instance.qqacctBalance;
	}

	public String getRate() {
		return instance.rate;
	}

	public String getRealSaveNumber() {
		return instance.realSaveNumber;
	}

	public String getSaveNumber() {
		return instance.saveNumber;
	}

	public int getSaveType() {
		return instance.saveType;
	}

	/**
	 * Reads through instance, where setSessionId writes.
	 */
	public String getSessionId() {
		return instance.sessionId;
	}

	/**
	 * Reads through instance, where setSessionType writes.
	 */
	public String getSessionType() {
		return instance.sessionType;
	}

	public String getSmsInfo() {
		return instance.smsInfo;
	}

	public String getSpecialRate() {
		return instance.specialRate;
	}

	public String getTelOrderID() {
		return instance.telOrderID;
	}

	public String getTenpayTotalFee() {
		return instance.tenpayTotalFee;
	}

	public String getTips() {
		return instance.tips;
	}

	public String getTokenId() {
		return instance.tokenId;
	}

	public String getUinFromSvr() {
		return instance.uinFromSvr;
	}

	public String getUinTypeFromSvr() {
		return instance.uinTypeFromSvr;
	}

	public String getUnEnoughNum() {
		return instance.unEnoughNum;
	}

	public String getUnit() {
		return instance.unit;
	}

	public String getVCSession() {
		return instance.vcSession;
	}

	public String getVipType() {
		return instance.vipType;
	}

	public boolean getWeChatHasUin() {
		return instance.weChatHasUin;
	}

	/**
	 * Reads through instance, where setZoneId writes.
	 */
	public String getZoneId() {
		return instance.zoneId;
	}

	public String getbuyGoodsUrl() {
		return instance.buyGoodsUrl;
	}

	// pop
	public String popPreInputActivityStack() {
		// Guards a stack the constructor always creates, and returns "" rather than throwing in
		// that case.
		if (instance.preInputActivityStack == null)
			return "";

		String result = "";

		// Returns "" for an empty stack instead of letting Stack.pop throw EmptyStackException.
		if (instance.preInputActivityStack.size() > 0) {
			// The cast holds because putPreInputActivityStack pushes only Strings. Example: push
			// "A", push "B", then pops give "B", "A", then "".
			result = (String) instance.preInputActivityStack.pop();
		}
		return result;
	}

	public void putPreInputActivityStack(String preInputActivity) {
		// Duplicates and null are pushed as given and come back in reverse order. A null pushed
		// here pops as null, not "".
		instance.preInputActivityStack.push(preInputActivity);
	}

	public void setAccountBalance(int balance) {
		instance.accountBalance = balance;
	}

	public void setAccountDiscount(String accountDiscount){
	    instance.accountDiscount = accountDiscount;
	}
	public void setAcctType(String aType) {
		instance.acctType = aType;
	}

	public void setAppResId(byte[] iconResId) {
		// Stores the caller's array without copying it, and the app-resource getters decode from
		// this same array.
		instance.appResId = iconResId;
	}

	public void setAssignChannel(String channel){
	    instance.assignChannel = channel;
	}
	
	public void setAuthKey(String authKey) {
		// Writes to the current instance, while getAuthKey reads the receiver, so reading back on
		// an older reference can miss the value.
		instance.authKey = authKey;
	}

	public void setBalanceExtras(String extras) {
		instance.balanceExtras = extras;
	}

	/*
	 * 说明见相应定义处
	 */
	public void setBalanceType(String type) {
		instance.balanceType = type;
	}
	
	public void setDataValid(boolean valid) {
		instance.dataValid = valid;
	}

	public void setDefQautity(String defQautity) {
		instance.defQautity = defQautity;
	}

	public void setDiscount(String discount) {
		instance.discount = discount;
	}

	public void setEnvirnoment(String environment) {
		instance.envirnoment = environment;
	}

	public void setExSaveAcctNum(String num) {
		instance.exSaveAcctNum = num;
	}

	public void setFromBuyList(String fromBuyList) {
		instance.fromBuyList = fromBuyList;
	}

	public void setGUID(String guid) {
		instance.guid = guid;
	}

	public void setGoodsSaveUrl(String goodsSaveUrl) {
		instance.goodsSaveUrl = goodsSaveUrl;
	}

	public void setHFTotalFee(String hfTotalFee) {
		instance.hfTotalFee = hfTotalFee;
	}

	public void setHfFeeType(String hfFeeType) {
		instance.hfFeeType = hfFeeType;
	}

	public void setHfOrderID(String hfOrderID) {
		instance.hfOrderID = hfOrderID;
	}

	public void setHfRealServiceCode(String hfRealServiceCode) {
		// Pairs with getHfRealServiceCode. init() does not carry this value over to the new
		// object.
		this.hfRealServiceCode = hfRealServiceCode;
	}

	public void setIsAmtChange(boolean isAmtChange) {
		instance.isAmtChange = isAmtChange;
	}

	public void setIsCftUser(String s) {
		// Writes to the current instance, which getIsCftUser on an older reference does not see.
		instance.isCftUser = s;
	}

	public void setIsChangeKey(boolean isChangeKey) {
		instance.isChangeKey = isChangeKey;
	}

	public void setIsSendReport(boolean isSendReport) {
		instance.isSendReport = isSendReport;
	}

	public void setIsUinLogin(boolean isUinLogin) {
		// Stores on the receiver like IsUinLogin, so the flag belongs to this object and not to
		// the shared instance.
		this.isUinLogin = isUinLogin;
	}

	public void setMaxSaveNum(String maxSaveNum) {
		instance.maxSaveNum = maxSaveNum;
	}

	public void setMbSig(String mbSig) {
		instance.mbSig = mbSig;
	}

	public void setMcardValue(String num) {
		instance.mcardValue = num;
	}

	public void setMetaName(String mateName) {
		instance.metaName = mateName;
	}

	public void setOfferName(String offerName) {
		instance.offerName = offerName;
	}

	public void setOpenId(String openId) {
		instance.openId = openId;
	}

	public void setOpenKey(String openKey) {
		instance.openKey = openKey;
	}

	public void setOpenidHasExpress(boolean hasExpress) {
		instance.openidHasExpress = hasExpress;
	}

	public void setPayExpress(String payExpress) {
		instance.payExpress = payExpress;
	}

	public void setPayId(String payId) {
		instance.payId = payId;
	}

	public void setPf(String pf) {
		instance.pf = pf;
	}

	public void setPfKey(String pfKey) {
		instance.pfKey = pfKey;
	}

	public void setPlatForm(String platForm) {
		instance.platForm = platForm;
	}

	public void setPreInputActivity(String name) {
		instance.preInputActivity = name;
	}

	public void setPreMcardSaveNumber(String mcardSaveNum) {
		instance.preMcardSaveNumber = mcardSaveNum;
	}

	public void setPreSaveNumber(String presaveNum) {
		instance.preSaveNumber = presaveNum;
	}

	public void setPreTokenId(String preTokenId) {
		instance.preTokenId = preTokenId;
	}

	public void setPrice(String price) {
		instance.price = price;
	}

	public void setPropUint(String unit) {
		// Assigns this.propUnit through the implicit receiver, matching getPropUnit.
		propUnit = unit;
	}

	public void setQqacct_balance(String balance) {
		instance.qqacctBalance = balance;
	}

	public void setRate(String rate) {
		instance.rate = rate;
	}

	public void setRealSaveNumber(String num) {
		instance.realSaveNumber = num;
	}

	public void setSaveNumber(String num) {
		instance.saveNumber = num;
	}

	public void setSaveType(int saveType) {
		instance.saveType = saveType;
	}

	public void setSessionId(String sessionId) {
		instance.sessionId = sessionId;
	}

	public void setSessionType(String sessionType) {
		instance.sessionType = sessionType;
	}

	public void setSmsInfo(String info) {
		instance.smsInfo = info;
	}

	public void setSpecialRate(String specialRate) {
		instance.specialRate = specialRate;
	}

	public void setTelOrderID(String orderID) {
		instance.telOrderID = orderID;
	}

	public void setTenpayTotalFee(String tenpayTotalFee) {
		instance.tenpayTotalFee = tenpayTotalFee;
	}

	public void setTips(String tips) {
		instance.tips = tips;
	}

	public void setTokenId(String tokenId) {
		instance.tokenId = tokenId;
	}

	public void setUinFromSvr(String uin) {
		instance.uinFromSvr = uin;
	}

	public void setUinTypeFromSvr(String uinType) {
		instance.uinTypeFromSvr = uinType;
	}

	public void setUnEnoughNum(String num) {
		instance.unEnoughNum = num;
	}

	public void setUnit(String unit) {
		instance.unit = unit;
	}

	public void setVCSession(String vcSession) {
		instance.vcSession = vcSession;
	}

	public void setVipType(String vipType) {
		instance.vipType = vipType;
	}

	public void setWeChatHasUin(boolean hasUin) {
		instance.weChatHasUin = hasUin;
	}

	public void setZoneId(String zoneId) {
		instance.zoneId = zoneId;
	}

	public void setbuyGoodsUrl(String buyGoodsUrl) {
		instance.buyGoodsUrl = buyGoodsUrl;
	}

	/**
	 * Each new object starts these at "", 0 and null. thirdPayToken's null, not "", marks the
	 * absence of a third-party token.
	 */
	private String lastOrderId = "";
	private int payState = 0;
	private String thirdPayToken = null;

	/** The order id of the pay that ended last ("" once its result went back). */
	public String getLastOrderId() {
		return instance.lastOrderId;
	}

	public void setLastOrderId(String orderId) {
		instance.lastOrderId = orderId;
	}

	/** Where the current pay stands (2 and 3: it ended needing login). */
	public int getPayState() {
		// Starts at 0 in each new object, and init() resets it to 0.
		return instance.payState;
	}

	public void setPayState(int state) {
		instance.payState = state;
	}

	/** The token of a pay that a third-party app started, null for none. */
	public String getThirdPayToken() {
		// Callers must test for null, since nothing maps null to "" here and that is also the
		// starting value.
		return instance.thirdPayToken;
	}

	public void setThirdPayToken(String token) {
		instance.thirdPayToken = token;
	}

	private String cgiExtends = "";
	private int zalbeRiaFlow = 0;

	/** The caller's business extras that the pay requests pass on ("extend"). */
	public String getCgiExtends() {
		return instance.cgiExtends;
	}

	public void setCgiExtends(String cgiExtends) {
		// Maps null to "", so getCgiExtends returns "" rather than null after a null argument.
		instance.cgiExtends = cgiExtends == null ? "" : cgiExtends;
	}

	/** 1 when the phone-bill pay runs the operator's own flow (real service code and fee type sent). */
	public int getZalbeRiaFlow() {
		// Starts at 0 and holds whatever int setZalbeRiaFlow was given, without range checks.
		return instance.zalbeRiaFlow;
	}

	public void setZalbeRiaFlow(int flow) {
		instance.zalbeRiaFlow = flow;
	}

	/** Whether Tenpay offers more channels than the express one (the user came from the list). */
	private boolean cftMore = false;
	/** Whether the Tenpay call is to show its own channel choice. */
	private boolean cftCall = false;
	/** Whether the QQ wallet (qpay) can pay this order. */
	private String isQpay = "";
	/** The QQ wallet's recommend and lock images the Tenpay answer named. */
	private String qpayRecom = "";
	private String qpayLock = "";

	/**
	 * These accessors use this, not instance, so their values stay with the object they were
	 * called on and start fresh on the object init() creates.
	 */
	public boolean getCftMore() { return cftMore; }
	public void setCftMore(boolean cftMore) { this.cftMore = cftMore; }
	public boolean getCftCall() { return cftCall; }
	public void setCftCall(boolean cftCall) { this.cftCall = cftCall; }
	public String getIsQpay() { return isQpay; }
	public void setIsQpay(String isQpay) { this.isQpay = isQpay; }
	public String getQpayRecom() { return qpayRecom; }
	public void setQpayRecom(String qpayRecom) { this.qpayRecom = qpayRecom; }
	public String getQpayLock() { return qpayLock; }
	public void setQpayLock(String qpayLock) { this.qpayLock = qpayLock; }

	/** The WeChat sign page the caller gave for WeChat pay (may be empty). */
	private String wechatSignUrl = "";

	public String getWechatSignUrl() { return wechatSignUrl; }
	/**
	 * Maps null to "", so callers can test for emptiness without a null check.
	 */
	public void setWechatSignUrl(String wechatSignUrl) { this.wechatSignUrl = wechatSignUrl == null ? "" : wechatSignUrl; }

	/** The WeChat app id of the WeChat pay under way (toWeChat keeps it for the pay's result). */
	private String wechatAppId = "";

	public String getWechatAppId() { return wechatAppId; }
	/**
	 * Stores null as given, unlike setWechatSignUrl.
	 */
	public void setWechatAppId(String appId) { this.wechatAppId = appId; }

	/** "1" once the user confirmed sending the phone-bill SMS. */
	private String smsConfirmFlag = "";

	public String getSmsConfirmFlag() {
		return smsConfirmFlag;
	}

	public void setSmsConfirmFlag(String flag) {
		// Stores the flag as given without checking it. The field is per object and starts at "".
		smsConfirmFlag = flag;
	}
}
