/*
 * Lets the user pick one job from a list and returns its array index to the caller. The caller
 * sends the current index in param_id and, in param_need_no_limit, whether entry 0 is offered.
 * JobListAdapter reads selectedId and noLimit from this activity. The back button finishes without
 * setting a result.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mobileqq.R;

/**
 *专业选择页面
 */

public class JobSelectActivity extends BasePayActivity2 implements View.OnClickListener ,AdapterView.OnItemClickListener{
	private TextView backButton;
	private TextView titleText;
	private ListView listView;
	private JobListAdapter adapter;
	
	int selectedId ; // 获取intent传来的当前职业，设为选中状态。

	boolean noLimit = false; // 是否可以选择无限制
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.qb_tenpay_job_selection_activity_layout);
		backButton = (TextView)findViewById(R.id.ivTitleBtnLeft);
		backButton.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.ivTitleName);
		titleText.setText("职业");
		// Defaults to -1, which matches no row, so nothing is checked.
		selectedId = getIntent().getIntExtra("param_id", -1);
        noLimit = getIntent().getBooleanExtra("param_need_no_limit", false);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);
        adapter = new JobListAdapter(this);
        listView.setAdapter(adapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(noLimit){
			selectedId = position;
		}else{
			// Undoes the adapter's shift: row 0 maps to index 1 when entry 0 is hidden.
			selectedId = 1 + position;
		}
		adapter.notifyDataSetChanged();
		Intent intent = new Intent();
        intent.putExtra("param_id", selectedId);
        setResult(RESULT_OK, intent);
        finish();
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivTitleBtnLeft) {
			finish();
		}
	}
}
