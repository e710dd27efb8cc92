package com.pay.tool;

/**
 * Month service data of the current order: open type (1 open, 2 renew, 3 upgrade), service code,
 * auto-pay flag and the upgrade offer the buy page answered.
 */
public class APMonthDataInterface {
	private static APMonthDataInterface instance = null;
	private int openType = 0;
	private String toUpGrade = "0";
	private String autoPay = "0";
	private String serviceCode = "";
	private String payRemark = "";
	private String monthExtend = "";
	private String upGradePrice = "";
	private String upGradeServiceName = "";
	private String upGradeMaxNum = "";
	private String upGradeAvailable = "0";
	/** "0": ask before the WeChat auto-renew signing that follows a paid month service. */
	private String wechatSignAuto = "0";

	public static APMonthDataInterface singleton() {
		if (instance == null) {
			instance = new APMonthDataInterface();
		}
		return instance;
	}

	public int getOpenType() { return openType; }
	public void setOpenType(int openType) { this.openType = openType; }
	public String getToUpGrade() { return toUpGrade; }
	public void setToUpGrade(String toUpGrade) { this.toUpGrade = toUpGrade; }
	public String getAutoPay() { return autoPay; }
	public void setAutoPay(String autoPay) { this.autoPay = autoPay; }
	public String getServiceCode() { return serviceCode; }
	public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
	public String getPayRemark() { return payRemark; }
	public void setPayRemark(String payRemark) { this.payRemark = payRemark; }
	public String getMonthExtend() { return monthExtend; }
	public void setMonthExtend(String monthExtend) { this.monthExtend = monthExtend; }
	public String getUpGradePrice() { return upGradePrice; }
	public void setUpGradePrice(String upGradePrice) { this.upGradePrice = upGradePrice; }
	public String getUpGradeServiceName() { return upGradeServiceName; }
	public void setUpGradeServiceName(String name) { this.upGradeServiceName = name; }
	public String getUpGradeMaxNum() { return upGradeMaxNum; }
	public void setUpGradeMaxNum(String upGradeMaxNum) { this.upGradeMaxNum = upGradeMaxNum; }
	public String getWechatSignAuto() { return wechatSignAuto; }
	public String getUpGradeAvailable() { return upGradeAvailable; }
	public void setUpGradeAvailable(String available) { this.upGradeAvailable = available; }
}
