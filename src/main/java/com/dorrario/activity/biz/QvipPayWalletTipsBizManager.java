/*
 * Drives the wallet home header and tips. It builds the blue belt list shown in a LittleBeltPanel
 * and decides whether the account entry shows its chevron or a market corner mark. It also
 * requests the home page through the helper. Red touch data arrives through MyResultReceiver,
 * which hands it to RedTouchManager and notifies the page view. addBlueBelt and
 * refreshAccountEntry later look that data up by path ids. The panel and receiver are both created
 * on demand and are torn down in unregisterObserver, after which the receiver no longer reaches
 * the page.
 */
package com.dorrario.activity.biz;


import android.os.Bundle;
import android.os.ResultReceiver;
import cooperation.qwallet.plugin.ipc.BaseResp;
import cooperation.qwallet.plugin.ipc.WalletHomeResp;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrario.data.TenPayInfo;
import com.dorrario.protocol.Wallet.GetHomePageRsp;
import com.dorrario.protocol.Wallet.Public.Basic;
import com.dorrario.protocol.Wallet.Public.DateRange;
import com.dorrario.protocol.Wallet.Public.LittleBlueBelt;
import com.dorrario.view.DorraRioHeaderView;

import cooperation.qwallet.plugin.ipc.QWalletRedTouchInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.BlueTipsBar;
import unnamed.LittleBeltPanel;
import unnamed.PopupHelper;
import unnamed.RedTouchManager;
import unnamed.TipsImageCallback;
import unnamed.WalletPageView;

public class QvipPayWalletTipsBizManager
  extends BasePresenter
{
  /**
   * Set only by refreshAccountEntry, when redPointValid is true and the response carries an
   * account red point; otherwise it keeps its previous value.
   */
  public long accountRedpointId;
  /**
   * Recomputed from preferences on each refreshAccountEntry call that has a response; a null
   * response leaves the previous value.
   */
  public boolean accountRedpointValid;
  protected BlueTipsBar blueBeltView;
  /**
   * Created on first use by getResultReceiver and reused for every later request.
   */
  private QvipPayWalletTipsBizManager.MyResultReceiver resultReceiver;
  
  public QvipPayWalletTipsBizManager(WalletPageView pageView)
  {
    super(pageView);
  }
  
  /**
   * A red touch at 100007.100013 with type >= 0 adds its buffer as an extra belt (mode 1).
   * Otherwise mode 3 shows only the response's own belts.
   */
  public boolean addBlueBelt(GetHomePageRsp rsp)
  {
    QWalletRedTouchInfo redTouchInfo = RedTouchManager.findRedTouchInfo("100007.100013");
    if ((redTouchInfo != null) && (redTouchInfo.type >= 0)) {
      return addBlueBelt(rsp, redTouchInfo.buffer, null, 1);
    }
    return addBlueBelt(rsp, null, null, 3);
  }
  
  /**
   * Mode 3 shows rsp.vecBlueBelt as given and returns false. Every other mode copies the response
   * belts into a new list, may append one extra belt, shows the list and returns true. The extra
   * belt is added only for mode 1 with a non-empty JSON string, or mode 2 with a TenPayInfo that
   * has tips.
   */
  public boolean addBlueBelt(GetHomePageRsp rsp, String beltJson, TenPayInfo tenPayInfo, int mode)
  {
    boolean bool = false;
    if (mode == 3)
    {
      if (rsp != null) {
        showBlueBelts(rsp.vecBlueBelt);
      }
      return bool;
    }
    // type 1 adds a belt from the red touch buffer, type 2 one from the TenPay info
    boolean addExtra = (mode == 1) || (mode == 2);
    if ((mode == 1) && (TextUtils.isEmpty(beltJson))) {
      addExtra = false;
    }
    if ((mode == 2) && ((tenPayInfo == null) || (!tenPayInfo.hasTips()))) {
      addExtra = false;
    }
    // The copy keeps the appended belt out of the response's own list.
    ArrayList<LittleBlueBelt> belts = new ArrayList<LittleBlueBelt>();
    if ((rsp != null) && (rsp.vecBlueBelt != null)) {
      belts.addAll(rsp.vecBlueBelt);
    }
    if (addExtra)
    {
      LittleBlueBelt belt = new LittleBlueBelt();
      if (mode == 1) {
        // If the JSON cannot be parsed, the exception is printed and the belt is still appended
        // with whatever fields were set before it.
        try
        {
          JSONObject json = new JSONObject(beltJson);
          belt.type = 3;
          belt.iconUrl = json.optString("icon");
          belt.basic = new Basic();
          belt.basic.name = json.optString("content");
          belt.basic.url = json.optString("url");
          // Id -1 marks the belt built from the red touch; the TenPay belt below uses -2.
          belt.basic.id = -1;
          belt.range = new DateRange();
          belt.range.begin = json.optLong("beginDate");
          belt.range.end = json.optLong("endDate");
          // The red touch id is stored as a decimal string, e.g. id 42 gives "42", and a missing
          // id gives "0" because optLong defaults to 0.
          belt.closeButtonTitle = ("" + json.optLong("id"));
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      } else if (mode == 2)
      {
        belt.type = 4;
        belt.basic = new Basic();
        belt.basic.name = tenPayInfo.tipsText;
        belt.basic.url = tenPayInfo.tipsUrl;
        belt.basic.id = -2;
      }
      belts.add(belt);
    }
    showBlueBelts(belts);
    bool = true;
    return bool;
  }
  
  /**
   * Does nothing for a null or empty list, a missing view or an invalid activity. A panel that is
   * already showing is updated in place. Otherwise any old panel is destroyed and a new one is
   * built with a key that includes the account uin. That panel reaches the view only if it
   * produced a view.
   */
  public void showBlueBelts(List<LittleBlueBelt> belts)
  {
    if ((belts != null) && (belts.size() > 0) && (this.view != null) && (isActivityValid()))
    {
      if ((this.blueBeltView != null) && (this.blueBeltView.isShowing()))
      {
        this.blueBeltView.updateBelts(belts);
        return;
      }
      if (this.blueBeltView != null) {
        this.blueBeltView.destroy();
      }
      this.blueBeltView = new LittleBeltPanel(this.activity, belts, "bluetips_home_" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin);
      View beltView = this.blueBeltView.buildView();
      if (beltView != null) {
        this.view.onBlueTipsReady(this.blueBeltView, beltView);
      }
    }
  }
  
  /**
   * True only when the response has a red point with a non-zero id inside its valid period and no
   * stored flag says false. A missing activity or preferences leaves it true. The key joins uin
   * and id with no separator, e.g. uin 123 and id 45 give is_head_redpoint_valid_12345.
   */
  public boolean isRedPointValid(GetHomePageRsp rsp)
  {
    boolean valid = true;
    if ((rsp != null) && (rsp.redpoint != null) && (rsp.redpoint.id != 0L) && (com.dorrario.utils.DorraRioUtils.isInValidPeriod(rsp.redpoint.range)))
    {
      String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
      if (this.activity != null)
      {
        SharedPreferences prefs = com.dorrario.utils.DorraRioUtils.getPreferences(this.activity);
        if (prefs != null) {
          valid = prefs.getBoolean("is_head_redpoint_valid_" + uin + rsp.redpoint.id, true);
        }
      }
    }
    else
    {
      valid = false;
    }
    return valid;
  }
  
  /**
   * A null view is ignored; otherwise the text is cleared and the view is hidden.
   */
  public void resetTextView(TextView textView)
  {
    if (textView != null)
    {
      // Zero resource ids remove the drawables and background.
      textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      textView.setText("");
      textView.setBackgroundResource(0);
      textView.setVisibility(View.GONE);
    }
  }
  
  /**
   * Precedence: a live red touch 100007.100016 shows the chevron, then redPointValid shows it and
   * records the red point id, otherwise the chevron hides and a corner mark may show.
   */
  public void refreshAccountEntry(GetHomePageRsp rsp, DorraRioHeaderView headerView, boolean redPointValid, long redPointId)
  {
    if (this.view == null) {
      return;
    }
    QWalletRedTouchInfo redTouchInfo = RedTouchManager.findRedTouchInfo("100007.100016");
    String uin = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
    SharedPreferences prefs = com.dorrario.utils.DorraRioUtils.getPreferences(this.activity);
    // With a null response, accountRedpointValid keeps its previous value.
    if (rsp != null) {
      this.accountRedpointValid = com.dorrario.utils.DorraRioUtils.isRedPointValid(prefs, "is_account_redpoint_valid_", uin, rsp.accountRedpoint);
    }
    ImageView chevronIcon;
    if ((headerView != null) && (headerView.chevronIcon != null)) {
      chevronIcon = headerView.chevronIcon;
    } else {
      chevronIcon = null;
    }
    // As in addBlueBelt, a red touch counts as live when it exists and its type is >= 0.
    if ((redTouchInfo != null) && (redTouchInfo.type >= 0))
    {
      if (chevronIcon != null) {
        chevronIcon.setVisibility(View.VISIBLE);
      }
      if ((headerView != null) && (headerView.contentContainer != null)) {
        com.dorrario.utils.DorraRioUtils.setViewContentDescription(headerView.contentContainer, this.activity.getString(2131497487) + "有更新");
      }
    }
    else if (redPointValid)
    {
      if ((rsp != null) && (rsp.accountRedpoint != null)) {
        this.accountRedpointId = rsp.accountRedpoint.id;
      }
      if (chevronIcon != null) {
        chevronIcon.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      if (chevronIcon != null) {
        chevronIcon.setVisibility(View.GONE);
      }
      // A corner mark is shown only when at least one of the two entries lacks a name or url and
      // the market item is inside its valid period.
      if ((isEntryMissing(rsp)) && (rsp != null) && (rsp.accountMarket != null) && (com.dorrario.utils.DorraRioUtils.isInValidPeriod(rsp.accountMarket.range)))
      {
        int iconRes = PopupHelper.getDefaultIconRes(rsp.accountMarket.type);
        ImageView cornerIcon;
        if ((headerView != null) && (headerView.arrowIcon != null)) {
          cornerIcon = headerView.arrowIcon;
        } else {
          cornerIcon = null;
        }
        // A built-in icon for the market type takes precedence. With no icon, type 5 loads its
        // image from the market url. Any other type without an icon shows nothing.
        if (iconRes != 0)
        {
          if (rsp.accountMarket.type == 6)
          {
            // type 6 corner marks can be dismissed per date range
            boolean cornerValid = (prefs != null) && (prefs.getBoolean("is_account_corner_valid_" + uin + "_" + rsp.accountMarket.range.begin + "_" + rsp.accountMarket.range.end, true));
            // The flag key joins uin, begin and end with underscores, e.g. uin 1, begin 10 and end
            // 20 give is_account_corner_valid_1_10_20. Without preferences the mark stays hidden.
            if ((cornerValid) && (cornerIcon != null))
            {
              cornerIcon.setVisibility(View.VISIBLE);
              cornerIcon.setImageResource(iconRes);
            }
          }
          else if (cornerIcon != null)
          {
            cornerIcon.setVisibility(View.VISIBLE);
            cornerIcon.setImageResource(iconRes);
          }
        }
        else if (rsp.accountMarket.type == 5)
        {
          // The corner is made visible before the image loads; the callback receives the corner
          // view, which may be null.
          if (cornerIcon != null) {
            cornerIcon.setVisibility(View.VISIBLE);
          }
          this.view.loadImage(rsp.accountMarket.url, new TipsImageCallback(this, cornerIcon));
        }
      }
    }
  }
  
  /**
   * True when either entry is missing or has an empty name or url; a null response counts as both
   * entries missing.
   */
  private boolean isEntryMissing(GetHomePageRsp rsp)
  {
    boolean entry1Complete = (rsp != null) && (rsp.entry1 != null) && (!TextUtils.isEmpty(rsp.entry1.entryName)) && (!TextUtils.isEmpty(rsp.entry1.url));
    boolean entry2Complete = (rsp != null) && (rsp.entry2 != null) && (!TextUtils.isEmpty(rsp.entry2.entryName)) && (!TextUtils.isEmpty(rsp.entry2.url));
    return (!entry1Complete) || (!entry2Complete);
  }
  
  /**
   * Passes the one shared receiver, so repeated requests all report to the same page view.
   */
  public void requestHomePage(boolean forceUpdate)
  {
    this.helper.requestWalletHome(forceUpdate, getResultReceiver());
  }
  
  /**
   * new Handler() binds to the calling thread's looper, so results are delivered on the thread
   * that made the first request.
   */
  protected QvipPayWalletTipsBizManager.MyResultReceiver getResultReceiver()
  {
    if (this.resultReceiver == null) {
      this.resultReceiver = new QvipPayWalletTipsBizManager.MyResultReceiver(this.view, new Handler());
    }
    return this.resultReceiver;
  }
  
  /**
   * Detaching stops results that arrive late from touching the page; the field itself stays
   * non-null.
   */
  @Override
  public void unregisterObserver()
  {
    super.unregisterObserver();
    if (this.resultReceiver != null) {
      this.resultReceiver.detach();
    }
    if (this.blueBeltView != null) {
      this.blueBeltView.destroy();
    }
  }

    /**
     * Handles only a WalletHomeResp. A non-empty red touch list is passed to RedTouchManager, and
     * the page is then told whether app loading finished, even when the list is empty. Other
     * responses are ignored.
     */
    public static class MyResultReceiver
      extends ResultReceiver
    {
      WalletPageView pageView;
  
      public MyResultReceiver(WalletPageView pageView, Handler handler)
      {
        super(handler);
        this.pageView = pageView;
      }
  
      @Override
      protected void onReceiveResult(int resultCode, Bundle resultData)
      {
        BaseResp resp = BaseResp.getResp(resultData);
        if ((resp != null) && ((resp instanceof WalletHomeResp)))
        {
          WalletHomeResp homeResp = (WalletHomeResp)resp;
          if (this.pageView != null)
          {
            List redTouchInfos = homeResp.resp;
            if ((redTouchInfos != null) && (redTouchInfos.size() > 0)) {
              RedTouchManager.setRedTouchInfos(redTouchInfos);
            }
            this.pageView.onRedTouchChanged(homeResp.isAppLoadFinished);
          }
        }
      }
  
      /**
       * Once cleared, incoming results are still parsed, but nothing is stored or shown.
       */
      public void detach()
      {
        this.pageView = null;
      }
    }
}
