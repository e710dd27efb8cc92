/*
 * Builds a stack of bank card views inside a given container and holds the state those views
 * share. showCards stores the card list and selected entry, wraps them in a CardStackAdapter and
 * places one reused StackedCardLayout in the container. The adapter calls bindCard for each card,
 * which fills texts, the spoken description and the entry badge, then loadCardDecorations for the
 * bank mark and background image. Image callbacks reach the activity, pending icons and drawable
 * cache through the static accessors, and release ends this sharing.
 */
package unnamed;

import com.dorrario.R;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.activity.BaseActivity;
import com.dorrario.adapter.DorraRioBankCardsController$1;
import com.dorrario.adapter.DorraRioBankCardsController$4;
import com.dorrario.data.ImageManager;
import com.dorrario.protocol.Wallet.Public.Entry;
import com.dorrario.view.StackedCardLayout;
import com.gardatec.api.BankImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BankCardStackBinder {
	public static final float CARD_RADIUS = 7f;
    public static final float CARD_ELEVATION = 6f;
    public static final int DARK_TEXT_COLOR = 0xff333333;
    
	public List cards = null;
	public Entry selectedEntry;
	private StackedCardLayout cardStack;

	private BaseActivity activity;
	private ImageManager imageManager;

	private BankCardPanel tipPopup;

	private HashMap pendingIcons = new HashMap();
	public String debitLabel;
	public String creditLabel;

	public BankCardStackBinder(BaseActivity activity, ImageManager imageManager) {
		this.activity = activity;
		this.imageManager = imageManager;
		// Both labels are read once here and reused by bindCard for the badge and the spoken
		// description.
		this.debitLabel = this.activity.getResources().getString(R.string.dorrario_bank_card_type_debit);
		this.creditLabel = this.activity.getResources().getString(R.string.dorrario_bank_card_type_credit);
	}

	// Accessors used by the callback classes
	public static BaseActivity getActivity(BankCardStackBinder binder) {
		// Returns null after release, which callbacks use to skip their work.
		return binder.activity;
	}

	public static HashMap getPendingIcons(BankCardStackBinder binder) {
		return binder.pendingIcons;
	}

	public static Map getDrawableCache(BankCardStackBinder binder) {
		return binder.drawableCache;
	}

	/**
	 * Only sizes are compared, so a new non-null list of the same length counts as unchanged even
	 * if its cards differ.
	 */
	private boolean isCardsChanged(List newCards) {
		return (this.cards == null) || (newCards == null) || (this.cards.size() != newCards.size());

	}

	/**
	 * Reports a change only when either entry is null: with 3 cards shown, a new 3-card list plus
	 * a non-null entry makes showCards return without rebuilding.
	 */
	private boolean isEntryChanged(Entry entry) {
		return (this.selectedEntry == null) || (entry == null);

	}

	/**
	 * The stack view is created once and reattached on later rebuilds, and the callback is posted
	 * to the stack's message queue, so it runs after this method returns.
	 */
	public void showCards(LinearLayout cardSpace, List cards, CardActionListener listener, View.OnClickListener addClickListener, CardsLoadedCallback callback,
			Entry entry) {
		if (!isCardsChanged(cards) && !isEntryChanged(entry))
			return;

		this.cards = cards;
		this.selectedEntry = entry;
		cardSpace.removeAllViews();
		if (this.cardStack == null) {
			this.cardStack = new StackedCardLayout(this.activity);
		}
		
		CardStackAdapter cardAdapter = new CardStackAdapter(this, this.cards, entry);
		cardAdapter.setListeners(addClickListener, listener);
		this.cardStack.setAdapter(cardAdapter);
		this.cardStack.refreshCards();
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER_HORIZONTAL;
		cardSpace.addView(this.cardStack, param);
		this.cardStack.post(new DorraRioBankCardsController$1(this, callback));
	}
	
	public void showTipPopup(View card, BankCard selectedCard, CardActionListener listener, Entry entry) {
		// Each call creates a new panel that replaces the stored one.
		if ((this.activity == null) || (this.activity.isFinishing()))
			return;

		this.tipPopup = new BankCardPanel(this.activity, listener, this);
		this.tipPopup.show(card, selectedCard, entry);
	}

	public boolean isTipShowing(){
		return this.tipPopup != null && this.tipPopup.isExpanded();
	}

	public void dismissTip() {
		if (this.tipPopup != null)
			this.tipPopup.triggerClose();
	}

	public void hideTip() {
		if (this.tipPopup != null)
			this.tipPopup.dismiss();
	}

	/**
	 * Handed to callbacks through getDrawableCache; release destroys the front and back drawable
	 * of every entry.
	 */
	private Map drawableCache = new ConcurrentHashMap();

	public void loadCardDecorations(final BankCard card, final View cardView) {
		if ((card == null) || (cardView == null)) {
			return;
		}

		String cardCode = card.bankCode;
		if (!TextUtils.isEmpty(cardCode)) {
			
			// Any card with a bank code requests its bank mark, delivered to the
			// DorraRioBankCardsController$4 callback with the card and its view.
			BankImageUtil.getInstance(this.activity).getBankCardWhiteMark(cardCode, new DorraRioBankCardsController$4(this, null, card, cardView));
		}

		// Only SPFA cards with a background URL get a custom background, loaded asynchronously and
		// cached, then applied by BackgroundImageCallback.
		if (("SPFA".equals(card.type)) && (!TextUtils.isEmpty(card.backgroundUrl)) && (this.imageManager != null)) {
			ImageLoadRequest req = new ImageLoadRequest();
			req.callback = new BackgroundImageCallback(this, cardView);
			req.url = card.backgroundUrl;
			req.cacheable = true;
			req.asyncLoad = true;
			this.imageManager.loadImage(req);
		}
	}
	
	public void release() {
		hideTip();
		// Clearing the activity makes pending image callbacks return early.
		this.activity = null;
		this.cardStack = null;
		for (Map.Entry entry : (Set<Map.Entry>) this.drawableCache.entrySet()) {
			CachedDrawables drawables = (CachedDrawables) entry.getValue();
			if (drawables != null) {
				com.dorrario.utils.DorraRioUtils.destroyDrawable(drawables.frontDrawable);
				com.dorrario.utils.DorraRioUtils.destroyDrawable(drawables.backDrawable);
			}
		}
		this.drawableCache.clear();
	}

	public void bindCard(final BankCard card, Entry entry, View cardView, boolean supportSwipe) {
		if (card == null)
			return;

		TextView cardNumberText = (TextView) cardView.findViewById(R.id.dorrario_card_number);
		TextView cardNameText = (TextView) cardView.findViewById(R.id.dorrario_card_name);
		TextView cardTypeText = (TextView) cardView.findViewById(R.id.dorrario_card_status);
		ImageView cardIcon = (ImageView) cardView.findViewById(R.id.dorrario_insurance_icon);
		TextView hintText = (TextView) cardView.findViewById(R.id.dorrario_insurance_text);
		TextView extraLabel = (TextView) cardView.findViewById(R.id.dorrario_extra_amount);
		TextView extraValue = (TextView) cardView.findViewById(R.id.dorrario_extra_amount_value);

		// The view may be reused from another card, so optional rows start hidden and each branch
		// shows what it needs.
		extraLabel.setVisibility(View.GONE);
		extraValue.setVisibility(View.GONE);

		LinearLayout insuranceSection = (LinearLayout) cardView.findViewById(R.id.dorrario_insurance);
		insuranceSection.setVisibility(View.GONE);

		StringBuilder accessibilityText = new StringBuilder();
		// CREDIT and DEBIT show a masked number and type badge; every other type shows a monthly
		// amount. card.type must be non-null.
		if ((card.type.equals("CREDIT")) || (card.type.equals("DEBIT"))) {
			cardNumberText.setVisibility(View.VISIBLE);
			cardNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28.0F);
			// For example, "1234" becomes "****   ****   1234".
			cardNumberText.setText("****   ****   " + card.cardNumber);
			cardTypeText.setVisibility(View.VISIBLE);
			cardTypeText.setTextColor(card.color);
			cardTypeText.setText((!card.type.equals("CREDIT")) ? this.debitLabel : this.creditLabel);
			cardTypeText.setBackgroundDrawable(DorraRioCommonUtil.createRoundRectDrawable(this.activity, com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 1f), -1, 0.0F, 0));

			// Digits are joined by single spaces for the spoken description: "1234" becomes "1 2 3
			// 4", with no trailing space.
			StringBuilder numberSpaces = new StringBuilder();
			for (int i = 0; i < card.cardNumber.length(); i++) {
				numberSpaces.append(card.cardNumber.charAt(i));
				if (i == card.cardNumber.length() - 1)
					continue;
				numberSpaces.append(" ");
			}

			if (card.type.equals("CREDIT"))
				accessibilityText.append(card.bankName).append(" ").append(this.creditLabel).append(" 尾号").append(numberSpaces);
			else {
				accessibilityText.append(card.bankName).append(" ").append(this.debitLabel).append(" 尾号").append(numberSpaces);
			}

			cardNameText.setText(card.bankName);
			if (entry != null) {
				boolean icon = false;

				// The section is shown when an icon load starts or a name is set; the icon itself
				// arrives later through BankIconCallback.
				if ((cardIcon != null) && (!TextUtils.isEmpty(entry.iconUrl)) && (this.imageManager != null)) {
					ImageLoadRequest request = new ImageLoadRequest();
					request.callback = new BankIconCallback(this, cardIcon);
					request.url = entry.iconUrl;
					request.cacheable = true;
					request.asyncLoad = true;
					this.imageManager.loadImage(request);
					icon = true;
				}
				if (hintText != null) {
					if (!TextUtils.isEmpty(entry.entryName)) {
						DisplayMetrics dm = this.activity.getResources().getDisplayMetrics();
						if (dm != null) {
							// With a 1080 px screen at 2x density, 133.5 dp is about 267 px, so
							// the hint is capped near 813 px.
							hintText.setMaxWidth(dm.widthPixels - com.tencent.mobileqq.util.DisplayUtil.dp2px(this.activity, 133.5F));
						}

						hintText.setText(entry.entryName);
						icon = true;

					}
				}
				if (icon) {
					insuranceSection.setVisibility(View.VISIBLE);
					insuranceSection.setBackgroundDrawable(DorraRioCommonUtil.createRoundRectDrawable(this.activity, 30f, -1, 0.0F, 0));
					insuranceSection.setOnClickListener(new InsuranceClickListener(this, entry));
				}
			}
		} else {
			cardNumberText.setVisibility(View.GONE);
			extraLabel.setVisibility(View.VISIBLE);
			extraValue.setVisibility(View.VISIBLE);
			// The limit is divided by 100 and truncated, so 12345 shows as ¥123, and the same
			// number goes into the description.
			extraValue.setText("¥" + (int) (card.creditLimit / 100L));

			extraValue.setTextScaleX(0.9F);

			accessibilityText.append(card.title)
					.append("赠送的自动代付卡，每月额度")
					.append((int) (card.creditLimit / 100L))
					.append("元");

			cardTypeText.setVisibility(View.GONE);
			cardNameText.setText(PathHelper.ellipsizeText(activity, card.title, 130f, cardNameText.getPaint()));
		}

		// The swipe hint needs the list set by showCards and is added only when it holds more than
		// one card.
		if ((supportSwipe) && (this.cards.size() > 1)) {
			accessibilityText.append("  两个手指向右轻扫可浏览其他银行卡");
		}
		com.dorrario.utils.DorraRioUtils.setViewContentDescription(cardView, accessibilityText.toString());

		loadCardDecorations(card, cardView);
	}
}
