package com.pay.api.request;

/** Month service: open, renew or upgrade (serviceType). */
public class APMonthRequest extends APBaseRequest {
	public String serviceCode = "";
	public String serviceName = "";
	public int serviceType = 1;
	public boolean autoPay = false;
	public String remark = "";
	public String provideUin = "";
	public String provideType = "";

	public void setServiceCode(String serviceCode) { this.serviceCode = serviceCode; }
	public void setServiceName(String serviceName) { this.serviceName = serviceName; }
	public void setAutoPay(boolean autoPay) { this.autoPay = autoPay; }
	public void setRemark(String remark) { this.remark = remark; }
	public void setProvideUin(String provideUin) { this.provideUin = provideUin; }
	public void setProvideType(String provideType) { this.provideType = provideType; }
}
