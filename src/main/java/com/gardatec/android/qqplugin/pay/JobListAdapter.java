/*
 * Supplies job rows to JobSelectActivity's list from three parallel arrays of names, tags and tag
 * backgrounds. When the activity's noLimit is false, array entry 0 is skipped and each row maps
 * one index further into the arrays. The row whose array index equals selectedId shows a check
 * mark.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.qqproxy.DataProxy;
import com.tencent.mobileqq.R;

final class JobListAdapter extends BaseAdapter {
    private String[] jobs = DataProxy.getNearbyProfileUtil_mJobs();
    private String[] tags = DataProxy.getNearbyProfileUtil_mTags();
    private int[] tagBackgrounds = DataProxy.getNearbyProfileUtil_mTagBG();
    private JobSelectActivity activity;
    JobListAdapter(JobSelectActivity activity) {
    	this.activity = activity;
    }
    @Override
    public int getCount() {
    	// Example: with 10 jobs, noLimit shows 10 rows and otherwise 9, because index 0 is left
    	// out.
    	return activity.noLimit ? jobs.length : jobs.length - 1;
    }
    @Override
    public Object getItem(int position) {
    	return activity.noLimit ? jobs[position] : jobs[position + 1];
    }
    @Override
    public long getItemId(int position) {
    	// Every row reports id 0; JobSelectActivity works from positions instead.
    	return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.qq_job_list_view_item, parent, false);
            JobViewHolder holder = new JobViewHolder();
            holder.tagView = (TextView)convertView.findViewById(R.id.tag);
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            holder.checkImage = (ImageView)convertView.findViewById(R.id.check_img);
            convertView.setTag(holder);
        }
        
        JobViewHolder holder = (JobViewHolder)convertView.getTag();
        // Maps the row to its array index; for example, row 0 is index 1 without noLimit.
        // JobSelectActivity stores this same index as selectedId.
        int job_kind = activity.noLimit ? position : position + 1;
        holder.tagView.setText(tags[job_kind]); 
        holder.tagView.setBackgroundResource(tagBackgrounds[job_kind]);
        
        // The last array entry gets an INVISIBLE tag that still keeps its space in the row. Index
        // 0 gets the same when noLimit shows it.
        if(job_kind < jobs.length - 1) {
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.INVISIBLE);
        }
        
        if(activity.noLimit && job_kind == 0){
        	holder.tagView.setVisibility(View.INVISIBLE);
        }
        holder.nameView.setText(jobs[job_kind]);
        if(activity.selectedId == job_kind) {
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkImage.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    
}
