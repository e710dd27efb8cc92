package com.pay.api.request;

/** Transaction flow query (getTransactionFlow). */
public class APQueryRequest extends APBaseRequest {
	public String cmdCode = "";
	public String subCmdCode = "";
	public String beginTime = "";
	public String endTime = "";
	public String pageNum = "";
	public String pageSize = "";
	public String orderBy = "";
	public String isRetTotalCnt = "";
	public String crossApp = "";
	public String searchType = "";

	public void setCmdCode(String cmdCode) { this.cmdCode = cmdCode; }
	public void setSubCmdCode(String subCmdCode) { this.subCmdCode = subCmdCode; }
	public void setBeginTime(String beginTime) { this.beginTime = beginTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public void setPageNum(String pageNum) { this.pageNum = pageNum; }
	public void setPageSize(String pageSize) { this.pageSize = pageSize; }
	public void setOrderBy(String orderBy) { this.orderBy = orderBy; }
	public void setIsRetTotalCnt(String isRetTotalCnt) { this.isRetTotalCnt = isRetTotalCnt; }
	public void setCrossApp(String crossApp) { this.crossApp = crossApp; }
}
