/*
 * Keeps the current card list and shows it as a StackedCardLayout inside a given LinearLayout,
 * rebuilding only when the list changed. The adapter calls back into bindCard for each card view
 * to set its number, type label, bank name and accessibility text, and loadBankMark then requests
 * the bank logo asynchronously through BankImageReceiver. The activity, the bank-mark map and the
 * image cache are shared with other classes through static accessors. Call release last: it clears
 * the activity, which bindCard reads without a null check.
 */
package com.dorrario.bankcard;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dorrario.activity.BaseActivity;
import com.dorrario.params.CardInfo;
import com.dorrario.utils.ViewUtils;
import com.dorrario.view.StackedCardLayout;
import com.gardatec.android.qqplugin.util.BankImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.CardsShownRunnable;

/**
 * 银行卡列表控制器
 */
public class BankCardController {
	private BaseActivity activity;
	public List cards;
	private StackedCardLayout cardLayout;
	private HashMap bankMarkCache = new HashMap();
	/**
	 * Iteration over a ConcurrentHashMap, as in release, is weakly consistent, so concurrent puts
	 * do not throw.
	 */
	private Map<String,ImageCacheEntry> imageCache = new ConcurrentHashMap<String, ImageCacheEntry>();
	
	public static BaseActivity getActivity(BankCardController controller) {
		return controller.activity;
	}
	
	public static HashMap getBankMarkCache(BankCardController controller) {
		return controller.bankMarkCache;
	}
	
	public static Map getImageCache(BankCardController controller) {
		return controller.imageCache;
	}
	
	public BankCardController(BaseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Null lists, a size difference or a differing card count as a change. An equal list keeps the
	 * existing views.
	 */
	private boolean isCardListChanged(List newCards){
		if(cards==null || newCards==null ||cards.size()!= newCards.size()) return true;
		// Same size with pairwise equal elements (per CardInfo.equals) returns false, and
		// showCards then leaves the existing views in place.
		return !cards.equals(newCards);
	}
	
	public void showCards(LinearLayout layout, List newCards, CardActionListener cardListener, OnClickListener listener, CardsShownCallback callback){
		if(isCardListChanged(newCards)){
			// The list is stored, not copied, and the adapter holds the same object. If newCards
			// is null this field stays null while the adapter uses its own empty list.
			this.cards = newCards;
			
			layout.removeAllViews();
			// The layout instance is reused across rebuilds; removeAllViews above detaches it
			// before it is added again.
			if(cardLayout==null)cardLayout = new StackedCardLayout(activity);
			BankCardAdapter adapter = new BankCardAdapter(this, cards);
			adapter.setListeners(listener, cardListener);
			cardLayout.setAdapter(adapter);
			cardLayout.rebuild();
			
			LayoutParams cardParam = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			cardParam.gravity = Gravity.CENTER_HORIZONTAL;
			layout.addView(cardLayout, cardParam);
			// Posting defers CardsShownRunnable until the UI thread has finished the current work,
			// including this rebuild.
			cardLayout.post(new CardsShownRunnable(this, callback));
		}
	}
	
	
	private BankCardPopup popup;
	
	public void showPopup(View anchor, CardInfo card, CardActionListener listener){
		if(activity!=null && !activity.isFinishing()){
			// Each call builds a new popup, and isPopupShowing, dismissPopup and hidePopup act
			// only on the latest one.
			popup = new BankCardPopup(activity, listener, this);
			popup.show(anchor, card);
		}
	}
	
	public boolean isPopupShowing(){
		return popup!=null && popup.isShowing();
	}
	
	
	public void dismissPopup(){
		if(popup!=null){
			popup.dismiss();
		}
	}
	
	public void hidePopup(){
		if(popup!=null){
			popup.hide();
		}
	}
	
	public void release(){
		hidePopup();
		activity = null;
		cardLayout = null;
		
		// Bitmaps of every cached entry are recycled before the map is emptied.
		for(Map.Entry<String,ImageCacheEntry> en : imageCache.entrySet()){
			ImageCacheEntry item = en.getValue();
			if(item!=null){
				ViewUtils.recycle(item.image);
				ViewUtils.recycle(item.badge);
			}
		}
		
		imageCache.clear();
	}
	public void bindCard(CardInfo card, View view, TextView number, TextView subtitle, TextView title, ImageView logo, ImageView badge, boolean descrition) {
		if(card==null)return;
		// For tailNumber "1234" the number reads "****   ****   1234".
		number.setText("****   ****   "+card.tailNumber);
		subtitle.setTextColor(card.color);
		
		Resources r = activity.getResources();
		String wy = r.getString(2131432457);
		String yc = r.getString(2131432456);
		// cardTypeFlag chooses between the two resource strings, which are reused in the
		// description below.
		subtitle.setText(card.cardTypeFlag?wy:yc);
		subtitle.setBackgroundDrawable(ViewUtils.createBorderDrawable(activity,ViewUtils.dp2px(activity,1f),Color.WHITE,0f,Color.TRANSPARENT));
		title.setText(card.bankName);
		
		StringBuilder cardNumber = new StringBuilder();
		// Spaces go between characters but not after the last one: "1234" becomes "1 2 3 4".
		for(int i = 0; i<card.tailNumber.length(); i++){
			cardNumber.append(card.tailNumber.charAt(i));
			if(i != card.tailNumber.length()-1)cardNumber.append(" ");
		}
		
		String contentDesc;
		if(card.cardTypeFlag){
			contentDesc = card.bankName+" "+wy+" 尾号"+cardNumber;
		}else{
			// Here hyphens in the bank name become spaces, and no space is placed before the type
			// label.
			contentDesc = card.bankName.replace("-", " ")+yc+" 尾号"+cardNumber;
		}
		// The swipe hint is added only when descrition is true and more than one card is held;
		// this needs cards to be non-null.
		if(descrition && cards.size()>1)contentDesc += "  两个手指向右轻扫可浏览其他银行卡";
		ViewUtils.setContentDescription(view, contentDesc);
		
		loadBankMark(card.bankCode, logo, badge);
		return;
	}

	public void loadBankMark(String bankCode, ImageView image, ImageView badge){
		// An empty bank code or a missing view skips the request entirely.
		if(!TextUtils.isEmpty(bankCode)&&image!=null&&badge!=null){
			// The receiver gets a null handler, so its result is delivered on whatever thread
			// sends it.
			BankImageUtil.getInstance(activity).getBankCardWhiteMark(bankCode, new BankImageReceiver(this, null, image, badge));
		}
	}
}
