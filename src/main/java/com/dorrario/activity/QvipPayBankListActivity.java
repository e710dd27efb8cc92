/*
 * Shows the user's bound bank cards as rounded card views and reloads them after a card is added
 * or a bind result comes back. start() puts the card list into the launching intent, or below
 * Lollipop into a static slot, and onCreate takes it back out once. initViews() then rebuilds the
 * card views from the bankCards field. requestBankCards() fetches a fresh list through
 * TenpayInterface and passes it back to initViews(). It runs from the add-card receiver, from the
 * bind-result receiver, or from onResume when needRefresh has been set. Listener objects created
 * with the activity reach its private state only through the static accessors at the end.
 */
package com.dorrario.activity;

import com.dorrario.R;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorrario.data.DorraRioAccountInfo;
import com.dorrario.data.TenPayInfo;
import com.dorrario.data.TenPayInfo.BankCardInfo;
import com.dorrario.protocol.Wallet.HomePage.BindBankCard;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.gardatec.api.TenpayInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BankCardBinder;
import unnamed.BankCardClickListener;
import unnamed.OnCardClickListener;
import unnamed.BankCardLongClickListener;
import unnamed.BankCardViewClickListener;
import unnamed.ConfirmListener;
import unnamed.RoundOutlineProvider;
import unnamed.TipsCallback;
import unnamed.WalletHostUtils;

public class QvipPayBankListActivity extends DorraRioTitleBarActivity implements View.OnClickListener {

	public long lastClickTime;

	LinearLayout addBankCardButton;
	LinearLayout addFriendPayButton;
	LinearLayout bankCardContainer;

	/**
	 * Holds the cards currently shown; each successful requestBankCards() response replaces it
	 * whole before initViews() redraws.
	 */
	List<BankCardInfo> bankCards;
	BindBankCard bindBankCard;

	public static void start(BaseActivity activity, TenPayInfo tenpayInfo, BindBankCard bindCard) {

		Intent intent = new Intent(activity, QvipPayBankListActivity.class);
		putBankCards(tenpayInfo, intent);
		intent.putExtra("bind_bank_card", bindCard);
		activity.startActivity(intent);
	}

	/**
	 * Used instead of an intent extra below Lollipop; putBankCards fills it and takeBankCards
	 * empties it, so the list reaches only the first activity that reads it.
	 */
	private static List<BankCardInfo> cachedBankCards = null;

	@SuppressWarnings("unchecked")
	private static void putBankCards(TenPayInfo tenpayInfo, Intent intent) {

		if (tenpayInfo == null)
			return;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			// The list is passed only when it is an ArrayList, since the extra must be
			// serializable; any other List type is not passed, and the new screen starts with null
			// cards.
			if (intent != null && tenpayInfo.bankCards instanceof ArrayList<?>) {
				intent.putExtra("bank_card_infos", (ArrayList<BankCardInfo>) tenpayInfo.bankCards);
			}

		} else {

			// Overwrites any list left by an earlier start() that no activity took.
			cachedBankCards = tenpayInfo.bankCards;
		}
	}

	@SuppressWarnings("unchecked")
	private static List<BankCardInfo> takeBankCards(Intent intent) {

		List<BankCardInfo> bankCards = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			if (intent != null) {
				bankCards = (ArrayList<BankCardInfo>) intent.getSerializableExtra("bank_card_infos");
			}

		} else {

			// Reading clears the slot, so a later read of the same hand-off gets null.
			bankCards = cachedBankCards;
			cachedBankCards = null;
		}

		return bankCards;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		super.setContentView(R.layout.activity_qvip_pay_bank_list);
		readIntentExtras();
		initViews();
	}

	private void readIntentExtras() {

		// Catches everything, so a bad or unreadable extra leaves bankCards or bindBankCard null
		// instead of failing onCreate; initViews() then shows no cards.
		try {
			bankCards = takeBankCards(getIntent());
			bindBankCard = (BindBankCard) getIntent().getSerializableExtra("bind_bank_card");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	void initViews() {

		addBankCardButton = (LinearLayout) findViewById(R.id.add_bankcard_container);
		com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(addBankCardButton, 0.6f);
		addBankCardButton.setOnClickListener(this);
		WalletHostUtils.setLabel(addBankCardButton, getString(R.string.dorrario_add_bank_card));

		addFriendPayButton = (LinearLayout) findViewById(R.id.add_friend_pay_container);
		com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(addFriendPayButton, 0.6f);
		addFriendPayButton.setOnClickListener(this);
		WalletHostUtils.setLabel(addFriendPayButton, "自动代付卡");

		bankCardContainer = (LinearLayout) findViewById(R.id.bankcard_container);
		// Cleared first because initViews() runs again after each refresh; without this the new
		// card views would be appended below the old ones.
		bankCardContainer.removeAllViews();

		setTitle("我的银行卡");

		int statusBarColor = getResources().getColor(R.color.dorrario_theme_red);
		setBarColors(statusBarColor, statusBarColor);

		if (bankCards != null) {

			// Each card is 130dp tall and full width, with 15dp side margins and 12.5dp below it,
			// so two cards take 285dp of height.
			for (BankCardInfo bankCardInfo : bankCards) {

				BankCardView cardView = new BankCardView(this, bankCardInfo, cardListener);
				bankCardContainer.addView(cardView);

				// The layout params are read only after addView, because that is when the
				// container has given the view LinearLayout params.
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
				layoutParams.height = com.tencent.mobileqq.util.DisplayUtil.dpToPx(this, 130);
				layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				layoutParams.leftMargin = layoutParams.rightMargin = com.tencent.mobileqq.util.DisplayUtil.dpToPx(this, 15);
				layoutParams.bottomMargin = com.tencent.mobileqq.util.DisplayUtil.dpToPx(this, 12.5f);

				// One binder is shared by all cards and kept across refreshes; it is created on
				// the first card, so it stays null when no card was ever shown, which handleBack
				// and onDestroy check for.
				if (bankCardAdapter == null) {
					bankCardAdapter = new BankCardBinder(this, com.dorrario.utils.DorraRioUtils.getImageManager(this));
				}
				cardView.bind(bankCardAdapter);
			}
		}

		// Sets the bar colours again and also turns on immersive mode; both are skipped when the
		// activity is finishing.
		applyImmersiveStyle();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.add_bankcard_container:
			gotoAddBankCard();
			com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.addbankcard.click", "wallet", 0, 0, "", "", "", "");
			break;

		case R.id.add_friend_pay_container:
			com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this, "https://myun.gardatec.com/mqq/payforan/index.shtml?_wv=536870913&_wvx=10&f=sz");
			com.dorrario.utils.DorraRioUtils.reportClickEvent("", "account.addfriendpay.click", "wallet", 0, 0, "", "", "", "");
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The flag is set from outside through setNeedRefresh and cleared once the request is
		// sent, so each set causes one reload on the next resume.
		if (needRefresh) {

			requestBankCards();
			needRefresh = false;
		}
	}

	private boolean needRefresh;

	private Dialog dialog;
	private BankCardBinder bankCardAdapter;
	/**
	 * Each listener is created with a reference back to this activity; cardListener is handed to
	 * every BankCardView.
	 */
	private OnCardClickListener cardListener = new BankCardClickListener(this);
	private TipsCallback requestListener = new ConfirmListener(this);
	private OnCardClickListener bindListener = new BankCardLongClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent evt) {

		boolean handled = false;

		// Only the BACK key's down event is taken here and routed to handleBack(); every other key
		// event goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && evt.getAction() == KeyEvent.ACTION_DOWN) {

			handleBack();
			handled = true;

		} else {

			handled = super.onKeyDown(keyCode, evt);
		}

		return handled;
	}

	/**
	 * 设置标题栏颜色并启用沉浸式状态栏
	 */
	private void applyImmersiveStyle() {

		if (!isFinishing()) {

			int statusBarColor = getResources().getColor(R.color.dorrario_theme_red);
			setBarColors(statusBarColor, statusBarColor);

			ImmersiveUtils.setImmersive(true, this.getWindow());
		}
	}

	@Override
	public boolean handleBack() {

		boolean handled = false;

		// While a card detail is open, Back closes it instead of leaving the screen.
		if (bankCardAdapter != null && bankCardAdapter.isDetailShowing()) {

			bankCardAdapter.clickCloseButton();
			handled = true;

		} else {

			handled = super.handleBack();
		}

		return handled;
	}

	public void gotoAddBankCard() {

		Bundle extras = new Bundle();
		extras.putInt("come_from", 2);
		extras.putString("app_info", "appid#0|bargainor_id#0|channel#wallet");
		DorraRioAccountInfo launchArgs = com.dorrario.utils.DorraRioUtils.getAccountInfo();
		String token = com.dorrario.utils.DorraRioUtils.getSKey();

		// Without a session key no bind request is started, so the click does nothing visible.
		if (!TextUtils.isEmpty(token)) {
			TenpayInterface.gotoView(this, "bindNewCard", launchArgs.getUin(), launchArgs.getNickName(), token, "2",
					extras, bindCardReceiver);
		}
	}

	private ResultReceiver bindCardReceiver = new ResultReceiver(ThreadManager.getUIHandlerV2()) {

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);

			// Codes 99999, 99998 and RESULT_OK are ignored. Code 0 sets bindResult for the caller
			// and reloads the list, and any other code skips that step but still reaches the URL
			// branch. For example, code 0 with a type-2 bindBankCard that has a URL both reloads
			// and opens that URL with the code appended.
			if (resultCode != 99999 && resultCode != 99998 && resultCode != RESULT_OK) {

				if (resultCode == 0) {

					Intent intent = new Intent();
					intent.putExtra("bindResult", true);
					QvipPayBankListActivity.this.setResult(RESULT_OK, intent);
					requestBankCards(); // 请求后台，重新获取绑卡信息
				}

				if (bindBankCard != null && bindBankCard.type == 2 && TextUtils.isEmpty(bindBankCard.URL) == false) {
					String url = QvipPayAccountActivity.appendResultCode(bindBankCard.URL, resultCode);
					com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(QvipPayBankListActivity.this, url);
				}
			}
		}
	};

	private ResultReceiver bindResultReceiver = new ResultReceiver(ThreadManager.getUIHandlerV2()) {

		protected void onReceiveResult(int resultCode, Bundle resultData) {
			super.onReceiveResult(resultCode, resultData);

			if (resultCode == 99999 || resultCode == 99998)
				return;

			// Only code 0 with result 1 in the bundle counts; the open detail is then dismissed,
			// the immersive bar restored and the list reloaded.
			if (resultCode == 0 && resultData != null) {
				int result = resultData.getInt("result");
				String retmsg = resultData.getString("retmsg");
				if (result == 1) {
					if (bankCardAdapter != null) {
						bankCardAdapter.dismissDetail();
					}
					applyImmersiveStyle();
					requestBankCards();// 请求后台，重新获取绑卡信息
				}
			}
		}
	};

	final void requestBankCards() {

		// Without a session key nothing is sent and the current cards stay on screen.
		String token = com.dorrario.utils.DorraRioUtils.getSKey();

		if (!TextUtils.isEmpty(token)) {

			DorraRioAccountInfo launchArgs = com.dorrario.utils.DorraRioUtils.getAccountInfo();

			HashMap<String, String> extras = new HashMap<String, String>();
			extras.put("app_info", "appid#0|bargainor_id#0|channel#wallet_accountpage");
			// Sends the current report sequence number along with the request.
			extras.put("seqno", String.valueOf(com.dorrario.utils.DorraRioUtils.mReportSeq));

			ResultReceiver receiver = new ResultReceiver(ThreadManager.getUIHandlerV2()) {

				@Override
				protected void onReceiveResult(int resultCode, Bundle resultData) {
					super.onReceiveResult(resultCode, resultData);

					// Responses with code 99998 are dropped; otherwise retmsg is parsed as JSON
					// only when the code is 0 and a string is present.
					if (resultCode != 99998) {

						String data = null;
						if (resultData != null) {
							data = resultData.getString("retmsg");
						}

						if (resultCode == 0 && data != null) {

							try {
								TenPayInfo info = TenPayInfo.fromJson(new JSONObject(data));
								info.postProcess();

								// A response without a card list leaves the shown cards unchanged;
								// a parse exception is printed and likewise changes nothing.
								if (info != null && info.bankCards != null) {
									QvipPayBankListActivity.this.bankCards = info.bankCards;
									// Runs on the UI handler the receiver was built with, so the
									// views can be rebuilt directly.
									initViews();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			};

			TenpayInterface.requestData(this, "dorrario", launchArgs.getUin(), token, "2", extras, receiver);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The binder exists only if at least one card view was bound.
		if (bankCardAdapter != null) {
			bankCardAdapter.release();
		}
	}

	/**
	 * Card tile with 5dp rounded corners. From API 21 the corners are clipped by an outline
	 * provider set in bind(); below that, draw() masks them itself.
	 */
	public static class BankCardView extends FrameLayout {

		private Path roundPath = new Path();
		private RectF roundRect = new RectF();
		private Paint clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
		private final float cornerRadius = com.tencent.mobileqq.util.DisplayUtil.dp2px(getContext(), 5);
		boolean useOutline = Build.VERSION.SDK_INT >= 21;
		public OnCardClickListener clickListener;
		public BankCardInfo cardInfo;

		public BankCardView(Context context, BankCardInfo info, OnCardClickListener listener) {
			super(context);
			this.cardInfo = info;
			this.clickListener = listener;

			// Below API 21 draw() must run to mask the corners, so the FrameLayout default of
			// skipping its own drawing is turned off.
			if (!useOutline) {

				setWillNotDraw(false);
			}
		}

		/**
		 * Inflates the card layout into this view, so it must run once per view; a second call
		 * would add a second copy of the content.
		 */
		public void bind(BankCardBinder adapter) {

			inflate(getContext(), R.layout.view_bank_card, this);
			setBackgroundColor(cardInfo.color);
			adapter.bindCardView(cardInfo, null, this, false);
			setOnClickListener(new BankCardViewClickListener(this));
			com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.setPressAlpha(this, 0.6f);

			if (Build.VERSION.SDK_INT >= 21) {
				setOutlineProvider(new RoundOutlineProvider(this));
				setClipToOutline(true);
			}
		}

		@Override
		public void draw(Canvas canvas) {

			if (useOutline) {

				super.draw(canvas);

			} else {

				// 不支持Outline时，用DST_IN把圆角路径以外的部分裁掉
				int count = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
				// The content is drawn into an offscreen layer. Drawing the rounded path with
				// DST_IN then keeps only the pixels under the path, so the corners become
				// transparent when the layer is restored.
				super.draw(canvas);

				roundRect.set(0, 0, getWidth(), getHeight());
				roundPath.reset();
				roundPath.addRoundRect(roundRect, cornerRadius, cornerRadius, Path.Direction.CW);
				clipPaint.setXfermode(xfermode);
				canvas.drawPath(roundPath, clipPaint);

				// The mode is cleared so the paint holds no xfermode between frames.
				clipPaint.setXfermode(null);

				canvas.restoreToCount(count);
			}
		}
	}

    // Accessors the class's listener and callback pieces use.
    public static void refreshStatusBar(QvipPayBankListActivity owner) {
        owner.applyImmersiveStyle();
    }

    public static BankCardBinder getBankCardAdapter(QvipPayBankListActivity owner) {
        return owner.bankCardAdapter;
    }

    public static ResultReceiver getBindResultReceiver(QvipPayBankListActivity owner) {
        return owner.bindResultReceiver;
    }

    public static OnCardClickListener getCardListener(QvipPayBankListActivity owner) {
        return owner.cardListener;
    }

    public static Dialog getDialog(QvipPayBankListActivity owner) {
        return owner.dialog;
    }

    /**
     * Returns the stored dialog so callers can assign and use it in one expression.
     */
    public static Dialog setDialog(QvipPayBankListActivity owner, Dialog dialog) {
        owner.dialog = dialog;
        return dialog;
    }

    public static TipsCallback getRequestListener(QvipPayBankListActivity owner) {
        return owner.requestListener;
    }

    /**
     * Returns the value it stored, so callers can set the flag inside an expression.
     */
    public static boolean setNeedRefresh(QvipPayBankListActivity owner, boolean value) {
        owner.needRefresh = value;
        return value;
    }
}
