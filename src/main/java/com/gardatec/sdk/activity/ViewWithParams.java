package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.LinearLayout;

/**
 * 封装一个View和一个LinearLayout.LayoutParams
 */
final class ViewWithParams
{
	/**
	 * 元素
	 */
	View view;

	/**
	 * 布局参数
	 */
	LinearLayout.LayoutParams params;

	/**
	 * <p>
	 * Description: 构造函数
	 * </p>
	 * 
	 * @param v 元素
	 * @param params 布局参数
	 */
	ViewWithParams(View v, LinearLayout.LayoutParams params)
	{

		// Stores the view and the params it is to be added with. Both are kept as given, null
		// included.
		this.view = v;
		this.params = params;
	}

}
