/*
 * Builds a centered, vertical view from an inflated layout and, if the layout holds a help-link
 * TextView, makes that link open a fixed help page. A click sends an explicit Intent naming a
 * browser activity by class, with the page URL, the click time and two display flags as extras.
 */
package com.gardatec.android.qqplugin.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.LayoutIds;
import com.gardatec.android.qqplugin.util.ResourceLookup;
import com.gardatec.android.qqplugin.util.ViewIds;

public class FiTConnectionView extends LinearLayout implements View.OnClickListener
{
    public FiTConnectionView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FiTConnectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public FiTConnectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /** 获取View */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        // Passing true for attachToRoot adds the inflated views as children of this view, so the
        // findViewById below searches them; attrs and defStyle are not read here.
        LayoutInflater.from(context).inflate(ResourceLookup.getLayoutId(context, LayoutIds.connectionView), this, true);
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        TextView linkView = (TextView) findViewById(ResourceLookup.getId(context, ViewIds.helpLink));
        // The link is optional: if the layout has no view with that id, the lookup returns null
        // and no click handling is set up.
        if (linkView != null) {
            linkView.setClickable(true);
            linkView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        final Intent i = new Intent();
        // setClassName(Context, String) takes the package from the context, so the named activity
        // is resolved inside the host application's package.
        i.setClassName(getContext(), "com.tencent.mobileqq.activity.QQBrowserActivity");
        i.putExtra("url", "http://support.example/help/common_problem.html");
        i.putExtra("startOpenPageTime", System.currentTimeMillis());
        i.putExtra("hide_operation_bar", true);
        i.putExtra("hide_more_button", true);
        getContext().startActivity(i);
    }
}
