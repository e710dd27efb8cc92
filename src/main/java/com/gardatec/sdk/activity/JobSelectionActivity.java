/*
 * Shows a list of jobs from JobAdapter, and a tap returns that row's index to the caller in the
 * "param_id" result extra and closes the screen. The back button closes it without setting a
 * result. The caller's "param_need_no_limit" flag decides whether returned indices start at 0 or
 * at 1.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrario.R;

public class JobSelectionActivity extends NetBaseActivity implements android.view.View.OnClickListener,
		android.widget.AdapterView.OnItemClickListener {

	private TextView backButton;
    private TextView titleView;
    private ListView listView;
    private JobAdapter adapter;
	boolean needNoLimit = false;
	int selectedId;

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// With needNoLimit the list position is returned unchanged; otherwise one is added, so
		// tapping the first row returns 0 in the first case and 1 in the second.
		if(needNoLimit == true)
		{
			selectedId = position;
		}
		else
		{
			selectedId = position + 1;
		}
		adapter.notifyDataSetChanged();
		Intent intent = new Intent();
		intent.putExtra("param_id", selectedId);
        setResult(RESULT_OK, intent);
		finish();
	}
	
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.az);
        backButton = (TextView)findViewById(R.id.gg);
        backButton.setOnClickListener(this);
        titleView = (TextView)findViewById(R.id.gk);
        titleView.setText("\u804c\u4e1a");
        // Defaults to -1 when the caller passes no id; any tap overwrites it.
        selectedId = getIntent().getIntExtra("param_id", -1);
        needNoLimit = getIntent().getBooleanExtra("param_need_no_limit", false);
        listView = (ListView)findViewById(R.id.hf);
        listView.setOnItemClickListener(this);
        adapter = new JobAdapter(this);
        listView.setAdapter(adapter);
    }

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.gg)
        {
            finish();
        }
	}
}
