/*
 * Shows a list of payable items and starts payment for the chosen one. onCreate checks that the
 * pay session is valid and then calls initView, which builds one of three layouts by payMode (0, 4
 * or 5). Each layout fills the list from PriceTable through initTitleList or initPriceList and
 * attaches listeners from package unnamed. Those listeners call back through the static accessors
 * at the end, which expose the adapter, the titles and payMode and send pay clicks to
 * prepareDoPay. prepareDoPay checks that the selected coupon fits the order before startPayFlow
 * hands off to the inherited doPay.
 */
package com.pay.ui.payCenter;

import com.pay.tool.APDataInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pay.ui.channel.APRecoChannelActivity;
import com.dorrario.qres.MR;

import app.pay.MemberInfo;
import app.pay.PayManager;

import unnamed.BuyItemAdapter;
import unnamed.BuyListItemClickListener;
import unnamed.ListAutoChangeListener;
import unnamed.ListBackClickListener;
import unnamed.ListCloseClickListener;
import unnamed.ListCouponCheckFailCallback;
import unnamed.ListElseClickListener;
import unnamed.ListElseNavigateListener;
import unnamed.ListGoodsAutoCheckedListener;
import unnamed.ListItemClickListener;
import unnamed.ListOtherClickListener;
import unnamed.ListRefreshClickListener;
import unnamed.PayBuyController;
import unnamed.PriceTable;
import unnamed.ReportParams;
import unnamed.DataReportManager;
import unnamed.EnvConfig;
import unnamed.CouponManager;
import unnamed.SortedMapHolder;
import unnamed.UiCommonMethod;

public class APBuyListNumActivity extends APRecoChannelActivity {

	/**
	 * titles, amounts, codes and adapter stay null until initTitleList or initPriceList fills
	 * them; codes is only filled when the member status is FIXED.
	 */
	private String[] titles = null;
	private String[] amounts = null;
	private String[] codes = null;
	private BuyItemAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MR.layout.activity_buy_list_num);
		// The page only opens with a valid pay session; otherwise it finishes at once and
		// initView never runs.
		if (!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())) {
			this.finish();
			UiCommonMethod.closeActivity(this);
		} else {
			pageName = "APBuyListNumActivity";
			PayManager.getInstance().launching = true;
			refreshStatusBar(false);
			// initView runs inside onCreate, before onResume reassigns payMode, so it branches on
			// whatever value the inherited payMode field holds at this point.
			initView();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// PayManager's status takes priority: when it differs from the mode stored in
		// ReportParams, both this field and ReportParams take the new value, so later getAmount
		// reads agree with payMode.
		int amount = PayManager.getInstance().getPayStatus();
		this.payMode = ReportParams.getInstance().getAmount();
		if (amount != this.payMode) {
			this.payMode = amount;
			ReportParams.getInstance().setAmount(this.payMode);
		}
		DataReportManager.getInstance().addRecord("sdk.gamelist.show", this.payMode);
		// adapter is still null when payMode matched none of the cases in initView, because no
		// list was built.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 初始化UI
	 */
	protected void initView() {
		// Any other payMode builds no list and only wires the close button below.
		switch (this.payMode) {
		case 0:
			initMode0View();
			break;
		case 4:
			initMode4View();
			break;
		case 5:
			initMode5View();
			break;
		}

		ImageButton closeImgBtn = (ImageButton) findViewById(MR.id.btn_close);
		closeImgBtn.setOnClickListener(new ListCloseClickListener(this));
	}

	/**
	 * mode 5
	 */
	protected void initMode5View() {
		TextView login_name = (TextView) findViewById(MR.id.tv_login_name);
		login_name.setText(MemberInfo.getInstance().getNickName());
		initPriceList();
		LinearLayout vipAll = (LinearLayout) findViewById(MR.id.ll_vip_all);
		vipAll.setVisibility(View.GONE);

		RelativeLayout amountRl = (RelativeLayout) findViewById(MR.id.rl_amount);

		// A FIXED member gets no amount row; for other members, tapping the row goes to
		// ListElseClickListener.
		if (MemberInfo.getInstance().getStatus() == MemberInfo.MemberStatus.FIXED) {
			amountRl.setVisibility(View.GONE);
		} else {
			amountRl.setOnClickListener(new ListElseClickListener(this));
		}

		CheckBox autoBox = (CheckBox) findViewById(MR.id.cb_auto_renew);
		autoBox.setVisibility(View.VISIBLE);
		// Only the exact string "1" checks the auto-renew box; any other value leaves it
		// unchecked.
		if (MemberInfo.getInstance().getAutoRenew().equals("1")) {
			autoBox.setChecked(true);
		} else {
			autoBox.setChecked(false);
		}
		autoBox.setOnCheckedChangeListener(new ListGoodsAutoCheckedListener(this));

		Button refreshBtn = (Button) findViewById(MR.id.btn_pay);
		refreshBtn.setText(MR.string.btn_text_level1);
		refreshBtn.setOnClickListener(new ListRefreshClickListener(this));
	}

	/**
	 * mode 4
	 */
	protected void initMode4View() {
		TextView login_name = (TextView) findViewById(MR.id.tv_login_name);
		// In mode 4 the name line shows the currency from ReportParams instead of a nickname.
		login_name.setText(ReportParams.getInstance().getCurrency());

		initPriceList();

		LinearLayout vipAll = (LinearLayout) findViewById(MR.id.ll_vip_all);
		RelativeLayout amountRl = (RelativeLayout) findViewById(MR.id.rl_amount);
		vipAll.setVisibility(View.GONE);

		amountRl.setOnClickListener(new ListOtherClickListener(this));
		CheckBox autoBox = (CheckBox) findViewById(MR.id.cb_auto_renew);
		autoBox.setVisibility(View.VISIBLE);

		if (MemberInfo.getInstance().getAutoRenew().equals("1")) {
			autoBox.setChecked(true);
		} else {
			autoBox.setChecked(false);
		}

		autoBox.setOnCheckedChangeListener(new ListAutoChangeListener(this));

		Button refreshBtn = (Button) findViewById(MR.id.btn_pay);
		// Levels 1 to 3 each pick their own button text. Outside that range, a VIP member gets the
		// level-2 text and everyone else gets the level-1 text; for example, level 0 with isVip
		// true shows btn_text_level2.
		if (MemberInfo.getInstance().getLevel() > 0 && MemberInfo.getInstance().getLevel() <= 3) {
			switch (MemberInfo.getInstance().getLevel()) {
			case 1:
				refreshBtn.setText(MR.string.btn_text_level1);
				break;
			case 2:
				refreshBtn.setText(MR.string.btn_text_level2);
				break;
			case 3:
				refreshBtn.setText(MR.string.btn_text_level3);
				break;
			}
		} else if (MemberInfo.getInstance().isVip()) {
			refreshBtn.setText(MR.string.btn_text_level2);
		} else {
			refreshBtn.setText(MR.string.btn_text_level1);
		}

		refreshBtn.setOnClickListener(new ListBackClickListener(this));

		// The environment label stays hidden unless EnvConfig reports a non-empty environment
		// name.
		if (!TextUtils.isEmpty(EnvConfig.getInstance().getEnvName())) {
			findViewById(MR.id.layout_env_name).setVisibility(View.VISIBLE);
			TextView tvEnvName = (TextView) findViewById(MR.id.tv_env_name);
			tvEnvName.setText(EnvConfig.getInstance().getEnvName());
		}
	}

	/**
	 * mode 0 (sessionKey)
	 */
	protected void initMode0View() {
		TextView login_name = (TextView) findViewById(MR.id.tv_login_name);
		// Mode 0 hides the amount row, the auto-renew box and the pay button. This leaves only
		// list rows and the VIP row to act on, and unlike initPriceList it makes no default
		// selection.
		login_name.setText(this.getString(MR.string.login_name_prefix) + ReportParams.getInstance().getSessionKey());
		initTitleList();

		LinearLayout vipAll = (LinearLayout) findViewById(MR.id.ll_vip_all);
		RelativeLayout amountRl = (RelativeLayout) findViewById(MR.id.rl_amount);
		amountRl.setVisibility(View.GONE);
		vipAll.setOnClickListener(new ListElseNavigateListener(this));

		CheckBox autoBox = (CheckBox) findViewById(MR.id.cb_auto_renew);
		autoBox.setVisibility(View.GONE);

		Button refreshBtn = (Button) findViewById(MR.id.btn_pay);
		refreshBtn.setVisibility(View.GONE);
	}

	private void initTitleList() {
		titles = PriceTable.getInstance().getTitles();
		// amounts is stored for the accessors, but the adapter here is built from titles alone.
		amounts = PriceTable.getInstance().getAmounts();

		ListView priceLv = (ListView) findViewById(MR.id.lv_price);
		adapter = new BuyItemAdapter(this, titles);
		priceLv.setAdapter(adapter);

		int titleLen = titles.length;
		// The height cap is decided by the sorted map's size when that map has entries, and by the
		// title count otherwise. For example, 7 sorted entries cap the list at 5 rows even when
		// only 3 titles are shown; setListHeight then measures those 3 rows and adds 2 dividers.
		int sortedNum = SortedMapHolder.getInstance().getSortedMap().size() > 0 ? SortedMapHolder.getInstance()
				.getSortedMap().size() : titleLen;

		if (sortedNum > 5) {
			setListHeight(priceLv, 5);
		}
		priceLv.setOnItemClickListener(new BuyListItemClickListener(this));
	}

	private void initPriceList() {
		// FIXED members get the four-array adapter, which carries amounts and codes; other members
		// get a titles-only adapter.
		if (MemberInfo.getInstance().getStatus() == MemberInfo.MemberStatus.FIXED) {
			titles = PriceTable.getInstance().getTitles();
			amounts = PriceTable.getInstance().getAmounts();
			codes = PriceTable.getInstance().getCodes();
			adapter = new BuyItemAdapter(this, titles, amounts, codes);
		} else {
			titles = PriceTable.getInstance().getTitles();
			adapter = new BuyItemAdapter(this, titles);
		}
		ListView lv = (ListView) findViewById(MR.id.lv_price);
		lv.setAdapter(adapter);
		if (titles.length > 5) {
			setListHeight(lv, 5);
		}

		// 默认选中第一个他的金额。
		if (titles.length > 0) {
			adapter.setSelectedIndex(0);
			if (payMode == 4 || payMode == 5) {
				// In modes 4 and 5 a FIXED member stores "1" via setSandboxUrl and copies the
				// first price, amount and code into MemberInfo and ReportParams. All other cases
				// store the first title instead.
				if (MemberInfo.getInstance().getStatus() == MemberInfo.MemberStatus.FIXED) {
					ReportParams.getInstance().setSandboxUrl("1");
					MemberInfo.getInstance().setPrice(PriceTable.getInstance().getPrices()[0]);
					MemberInfo.getInstance().setAmount(PriceTable.getInstance().getAmounts()[0]);
					ReportParams.getInstance().setCurrency(PriceTable.getInstance().getCodes()[0]);
				} else {
					ReportParams.getInstance().setSandboxUrl(titles[0]);
				}
			} else {
				ReportParams.getInstance().setSandboxUrl(titles[0]);
			}
		}

		lv.setOnItemClickListener(new ListItemClickListener(this));
	}

	/**
	 * 描述：设置ListView高度
	 */
	public void setListHeight(ListView listView, int setheight) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is measured with measure(0, 0), an unspecified size, so it reports its
			// natural height outside the list.
			View listItem = adapter.getView(i, null, listView);
			// 测量每一项的高度
			listItem.measure(0, 0);
			// 总共的高度
			int measuredHeight = listItem.getMeasuredHeight();
			totalHeight += measuredHeight;
			if (setheight < adapter.getCount()) {
				totalHeight = listItem.getMeasuredHeight() * setheight;
				break;
			}
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (Math.min(adapter.getCount(), setheight) - 1));
		listView.setLayoutParams(params);
	}

	/**
	 * 
	 * 判断该红包是否可以使用，使用以后才发起下一个操作
	 * 
	 */
	private void prepareDoPay() {
		PayBuyController.logDebug("APPayExpressActivity", "prepareDoPay()");
		// The coupon amount check only runs when a WeChat coupon is available and the selected
		// coupon is usable; otherwise payment starts at once.
		if (CouponManager.getInstance().isWeChatCouponAvailable() && CouponManager.getInstance().isSelectedCouponUsable()) {
			int payResult = -1;
			boolean couponAvailable = CouponManager.getInstance().isCouponEligibleForAmount(payResult);
			if (!couponAvailable) {
				StringBuilder message = new StringBuilder();
				// If the tip string resource cannot be loaded, the built-in message is used
				// instead, so the dialog always has text.
				try {
					message.append(getString(MR.string.coupon_min_amount_tip));
				} catch (Exception e) {
					e.printStackTrace();
					message.append("订单金额不满足抵扣券使用的最低金额限制。");
				}
				String extra = "couponStatus=1000";
				// The check failure is recorded with the current amount and couponStatus=1000
				// before the dialog is shown.
				DataReportManager.getInstance().addRecordWithExtra("sdk.couponcheckfail.show", ReportParams.getInstance().getAmount(), null, null,
						extra);
				// No payment starts here; what happens next depends on which dialog button
				// ListCouponCheckFailCallback receives.
				UiCommonMethod.showDialog2(this, message.toString(), "取消", "确定", new ListCouponCheckFailCallback(this));
			} else {
				startPayFlow();
			}
		} else {
			startPayFlow();
		}
	}

	public void startPayFlow() {
		// The page name is stored through setOpenUrl before the inherited doPay runs.
		ReportParams.getInstance().setOpenUrl("APBuyListNumActivity");
		doPay();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back event is recorded with the current mode before the page closes.
			DataReportManager.getInstance().addRecord("sdk.gamelist.keyback", this.payMode);
			exitActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitActivity() {
		UiCommonMethod.closeActivity(this);
	}

	// Accessors for the listeners of this screen (they live in package unnamed).
	public static void exitActivity(APBuyListNumActivity a) { a.exitActivity(); }
	/** The pay button (and, in the game list, a row click) pays with the chosen amount. */
	public static void goBack(APBuyListNumActivity a) { a.prepareDoPay(); }
	/**
	 * refreshSelection does the same as goBack, so both routes pass through the coupon check in
	 * prepareDoPay.
	 */
	public static void refreshSelection(APBuyListNumActivity a) { a.prepareDoPay(); }
	/**
	 * These getters are aliases: the two adapter getters return the same adapter, the two list
	 * getters return titles, and every int getter returns payMode. A listener therefore sees the
	 * same mode whichever getter it uses.
	 */
	public static BuyItemAdapter getAdapter(APBuyListNumActivity a) { return a.adapter; }
	public static BuyItemAdapter getListAdapter(APBuyListNumActivity a) { return a.adapter; }
	public static String[] getGameNames(APBuyListNumActivity a) { return a.titles; }
	public static String[] getNumList(APBuyListNumActivity a) { return a.titles; }
	public static int getItemClickType(APBuyListNumActivity a) { return a.payMode; }
	public static int getItemSaveType(APBuyListNumActivity a) { return a.payMode; }
	public static int getItemPayType(APBuyListNumActivity a) { return a.payMode; }
	public static int getListClickId(APBuyListNumActivity a) { return a.payMode; }
	public static int getSortedClickId(APBuyListNumActivity a) { return a.payMode; }
	public static int getAutoDisableType(APBuyListNumActivity a) { return a.payMode; }
	public static int getAutoEnableType(APBuyListNumActivity a) { return a.payMode; }
	public static int getCloseType(APBuyListNumActivity a) { return a.payMode; }
	public static int getElseNavigateType(APBuyListNumActivity a) { return a.payMode; }
	public static int getElseType(APBuyListNumActivity a) { return a.payMode; }
	public static int getOtherAutoDisableType(APBuyListNumActivity a) { return a.payMode; }
	public static int getOtherAutoEnableType(APBuyListNumActivity a) { return a.payMode; }
	public static int getOtherElseType(APBuyListNumActivity a) { return a.payMode; }
}
