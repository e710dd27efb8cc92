/*
 * Linear layout that inflates its own content. When the tv_content text is tapped, it opens the
 * stored url in a browser activity started by class name, with extras that hide its operation bar
 * and more button.
 */
package com.gardatec.sdk.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.R;

public class FiTConnectionView extends LinearLayout implements View.OnClickListener {
	public FiTConnectionView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public FiTConnectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public FiTConnectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	String url = null;

	private void init(Context context, AttributeSet attrs, int defStyle) {
		// attachToRoot is true, so the inflated views become children of this layout and
		// findViewById below can reach them.
		LayoutInflater.from(context).inflate(R.layout.fit_connection_view, this, true);

		this.setGravity(Gravity.CENTER);
		this.setOrientation(LinearLayout.VERTICAL);

		TextView tvContent = (TextView) findViewById(R.id.tv_content);
		if (tvContent != null) {
			tvContent.setClickable(true);
			tvContent.setOnClickListener(this);
		}
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// With no url set the tap does nothing; setUrl can be called any time before the tap,
		// since the value is only read here.
		if(null != this.url) {
			Intent intent = new Intent();
        	intent.setClassName(FiTConnectionView.this.getContext(),
        			"com.tencent.mobileqq.activity.QQBrowserActivity");
			intent.putExtra("url", this.url);
			intent.putExtra("startOpenPageTime", System.currentTimeMillis());
			intent.putExtra("hide_operation_bar", true);
			intent.putExtra("hide_more_button", true);
			FiTConnectionView.this.getContext().startActivity(intent);
		}
	}
}
