package com.pay.http;

/**
 * IP状态相关属性
 */
public class APIPState 
{
	public String ip = "";
	public int accessTimes = 0; // 访问此IP的总次数
	public int succTimes = 0; // 成功次数
	public int failTimes = 0; // 失败次数
	public int seqFailTimes = 0; // 连续失败次数
	public int failPercent = 0; // 失败率
	public int ansTims = -1; // 响应时间
	public String ipEnv = "release"; // IP所属环境, 默认release
	public String province = ""; // 所属省
	public String city = ""; // 所属市
	
	@Override
	public boolean equals(Object state)
	{
		// Equality uses ip alone; the argument is cast unchecked, so it must be an APIPState.
		String ipStr = ((APIPState)state).ip;
		return ip.equals(ipStr);
	}	
}
