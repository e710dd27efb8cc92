/*
 * Builds one tab's display and timing settings from a string map, copying each field only when its
 * key is present.
 */
package unnamed;

import java.util.HashMap;

public class TabConfig
{
	public String name;
	public String iconNormal;
	public String iconSelect;
	public String colorTop;
	public String colorBottom;
	public String url;
	public String beginTime; //活动开始时间
	public String endTime;  //活动结束时间
	public int action;  //动作类型
	public String searchUrl;
	public String searchBeginTime; //搜索链接开始时间
	public String searchEndTime;  //搜索链接结束时间

	public TabConfig(HashMap<String, String> map)
	{
		// A null map leaves every string field null and action at 0.
		if (map != null)
		{
			if (map.containsKey("name"))
				name = map.get("name");

			if (map.containsKey("iconNormal"))
				iconNormal = map.get("iconNormal");

			if (map.containsKey("iconSelect"))
				iconSelect = map.get("iconSelect");

			if (map.containsKey("colorTop"))
				colorTop = map.get("colorTop");

			if (map.containsKey("colorBottom"))
				colorBottom = map.get("colorBottom");

			if (map.containsKey("url"))
				url = map.get("url");

			if (map.containsKey("beginTime"))
				beginTime = map.get("beginTime");

			if (map.containsKey("endTime"))
				endTime = map.get("endTime");

			// The value is parsed as a decimal integer and unboxed, so "3" gives 3, but a null or
			// non-numeric value throws NumberFormatException and aborts construction.
			if (map.containsKey("action"))
				action = Integer.valueOf(map.get("action"));

			// The search keys use underscore names, unlike the camel-case keys above.
			if (map.containsKey("search_url"))
				searchUrl = map.get("search_url");

			if (map.containsKey("search_beginTime"))
				searchBeginTime = map.get("search_beginTime");

			if (map.containsKey("search_endTime"))
				searchEndTime = map.get("search_endTime");
		}
	}
}
