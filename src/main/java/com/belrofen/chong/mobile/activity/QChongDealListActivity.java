/*
 * Lists the user's past orders with pull-to-refresh and opens the detail screen for a tapped row.
 * onCreate builds the Ao with the handler and an empty dealList. initView binds that shared list
 * to HisDealAdapter, and initData requests the history and shows the loading page. Replies arrive
 * on the handler, which picks one of four pages through showPage and refills dealList in place.
 * The isRefresh flag separates a pull refresh from the first load, so failures during a refresh
 * keep the current rows visible.
 */
package com.belrofen.chong.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;
import com.belrofen.chong.constant.MobileConstants;

import com.belrofen.chong.mobile.ao.VirtualQChongDealAo;
import com.belrofen.chong.mobile.bo.DealInfo;
import com.belrofen.chong.mobile.bo.UserInfo;
import com.belrofen.chong.util.Resource;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史订单列表页，展示所有的历史交易
 */
public class QChongDealListActivity extends QChongTitleBarActivity implements PullDownListView.OnRefreshListioner,AdapterView.OnItemClickListener{
	
    /**
     * Page tags for showPage; each tag makes exactly one of the four views visible.
     */
    public static final int LIST_SHOW				= 1;
	
	public static final int LOADING_SHOW			= 2;
	
	public static final int NETWORK_EXCEPTION_SHOW	= 3;
	
	public static final int NO_DEAL_SHOW			= 4;
	
	public LinearLayout netExceptionView;
	
	public LinearLayout noDealView;
	
	public LinearLayout loadingView;

    public ListView dealListView;
	
	public HisDealAdapter adapter;
	
	public PullDownListView refreshView;
	
	public List<DealInfo> dealList;
	
	public Context mContext;
	
	public UserInfo userInfo			= null;
	
	/**
	 * True from the moment the delayed refresh request is sent until onRefreshComplete reports
	 * back.
	 */
	public boolean isRefresh			= false;
	
	public VirtualQChongDealAo virtualQChongDealAo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext	= this;
		super.setContentView(Resource.getLayoutId(mContext,"virtual_qchong_deal_list"));
		this.setTitle("我的订单");
		virtualQChongDealAo	= new VirtualQChongDealAo(handler,mContext);
		dealList			= new ArrayList<DealInfo>();
		
		// initView must run before initData, since initData calls showPage, which needs the views.
		// The adapter also needs the list created just above.
		this.initView();
		this.initData();
	}
	
	public void initData(){
		userInfo	= (UserInfo)this.getIntent().getParcelableExtra("user_info");
		if (virtualQChongDealAo != null) {
			// The loading page is shown after the request is sent, but the reply can only be
			// handled on the main thread after onCreate returns, so the order is harmless.
			virtualQChongDealAo.getHisDeal(userInfo.vKey);
			this.showPage(LOADING_SHOW);
			this.showProgressBar();
		}
	}
	
	public void initView(){
		netExceptionView= (LinearLayout)this.findViewById(Resource.getId(mContext,"virtual_qchong_net_exception_view"));
		noDealView		= (LinearLayout)this.findViewById(Resource.getId(mContext,"virtual_qchong_nodeal_view"));
		loadingView		= (LinearLayout)this.findViewById(Resource.getId(mContext,"virtual_qchong_loading_view"));
		refreshView		= (PullDownListView)this.findViewById(Resource.getId(mContext,"virtual_qchong_refresh_view"));
		dealListView   = (ListView)this.findViewById(Resource.getId(mContext,"virtual_qchong_deal_list"));
		adapter			= new HisDealAdapter(mContext,dealList);
		dealListView.setAdapter(adapter);
		dealListView.setOnItemClickListener(this);
		refreshView.setRefreshListioner(this);
	}
	
    /**
     * Clears and refills the same list instance the adapter holds instead of replacing it, so
     * notifyDataSetChanged picks up the new rows.
     */
    public void initAdapter(List<DealInfo> newDealList){
		if (adapter != null) {
			dealList.clear();
			dealList.addAll(newDealList);
			adapter.notifyDataSetChanged();
		}
    }
    
    /**
     * An unknown tag leaves every view's visibility unchanged.
     */
    public void showPage(int showTag){
		switch (showTag) {
			case LIST_SHOW:
				refreshView.setVisibility(View.VISIBLE);
				netExceptionView.setVisibility(View.INVISIBLE);
				noDealView.setVisibility(View.INVISIBLE);
				loadingView.setVisibility(View.INVISIBLE);
				break;
			case NETWORK_EXCEPTION_SHOW:
				refreshView.setVisibility(View.INVISIBLE);
				netExceptionView.setVisibility(View.VISIBLE);
				noDealView.setVisibility(View.INVISIBLE);
				loadingView.setVisibility(View.INVISIBLE);
				break;
			case LOADING_SHOW:			
				refreshView.setVisibility(View.INVISIBLE);
				netExceptionView.setVisibility(View.INVISIBLE);
				noDealView.setVisibility(View.INVISIBLE);
				loadingView.setVisibility(View.VISIBLE);
				break;
			case NO_DEAL_SHOW:
				refreshView.setVisibility(View.INVISIBLE);
				netExceptionView.setVisibility(View.INVISIBLE);
				noDealView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.INVISIBLE);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	    // The check means 0 ≤ position < size; with 3 deals, positions 0–2 open a detail screen
	    // and 3 is ignored.
	    if (dealList != null && position >=0 && position <= dealList.size()-1) {
	    	Log.d("PositionTest", "i="+position);
	    	DealInfo dealInfo	= dealList.get(position);
	    	if (dealInfo != null && userInfo != null) {
				Bundle bundle	= new Bundle();
				bundle.putParcelable("deal_info", dealInfo);
				bundle.putParcelable("user_info", userInfo);
				Intent intent	= new Intent(mContext,QChongDealDetailActivity.class);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
	    }
	}
	
	@Override
	public void onRefresh() {
		// The request goes out 1000 ms later. isRefresh is only set then, so a reply to an earlier
		// request that arrives during the delay is handled as a first load.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (virtualQChongDealAo != null) {
					isRefresh	= true;
					virtualQChongDealAo.getHisDeal(userInfo.vKey);
				}
			}
		}, 1000);
	}
	
	/**
	 * The result is 0 after new data and 1 after no deals or a network failure. This does nothing
	 * unless a refresh is pending, and it clears the flag.
	 */
	public void onRefreshComplete(int result){
		if (isRefresh && refreshView != null) {
			refreshView.onRefreshComplete(result);
			isRefresh	= false;
		}
	}
	
    public Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// MSG_GET_DEAL_TYPE carries the List<DealInfo>. During a refresh, a failure keeps the
			// current list and shows a toast instead of switching pages. The progress bar is hidden in every handled case.
			switch (msg.what) {
				case MobileConstants.MSG_GET_DEAL_TYPE:
					// Switches to the list page even if an earlier load had shown the empty or
					// error page.
					showPage(LIST_SHOW);
					List<DealInfo> newDealList	= (List<DealInfo>)msg.obj;
					initAdapter(newDealList);
					if (isRefresh) {
						onRefreshComplete(0);
					}
					hideProgressBar();
					break;
				case MobileConstants.MSG_NO_DEAL_TYPE:
					// During a refresh, an empty reply keeps the old rows and only ends the pull
					// animation.
					if (isRefresh) {
						onRefreshComplete(1);
					}else{
						showPage(NO_DEAL_SHOW);
					}
					hideProgressBar();
					break;
				case MobileConstants.MSG_NET_TIMEOUT_TYPE:
					if (isRefresh) {
						onRefreshComplete(1);
						Toast.makeText(mContext, "服务器连接超时，请检查您的网络连接！", Toast.LENGTH_SHORT).show();
					}else{
						showPage(NETWORK_EXCEPTION_SHOW);
					}
					hideProgressBar();
					break;
				case MobileConstants.MSG_NET_EXCEPTION_TYPE:
					if (isRefresh) {
						onRefreshComplete(1);
						Toast.makeText(mContext, "网络异常，请检查您的网络连接！", Toast.LENGTH_SHORT).show();
					}else{
						showPage(NETWORK_EXCEPTION_SHOW);
					}
					hideProgressBar();
					break;
			}
		}
	};
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Dropping all callbacks and messages discards a pending refresh Runnable and any
		// undelivered replies, so none of them runs after destruction.
		handler.removeCallbacksAndMessages(null);
		if (virtualQChongDealAo != null) {
			virtualQChongDealAo.destroyAsyncTask(); 
		}
	}

}
