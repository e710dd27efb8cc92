/*
 * Callbacks a pull-to-refresh list fires for load-more and header pull-state changes.
 */
package com.gardatec.android.qqplugin.control;

public interface RefreshListView$OnRefreshListener {

	void onLoadingMore();

	void onPulling();
	
	void onPullingEnough();

	void onPullingRefresh();

}
