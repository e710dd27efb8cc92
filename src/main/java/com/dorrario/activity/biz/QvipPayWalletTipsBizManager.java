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

/**
 * Drives the home page tips: blue belts, the account entry chevron and corner mark, and home page
 * requests.
 */
public class QvipPayWalletTipsBizManager
  extends BasePresenter
{
  public long accountRedpointId;
  public boolean accountRedpointValid;
  protected BlueTipsBar blueBeltView;
  private QvipPayWalletTipsBizManager.MyResultReceiver resultReceiver;
  
  public QvipPayWalletTipsBizManager(WalletPageView paramWalletPageView)
  {
    super(paramWalletPageView);
  }
  
  public boolean addBlueBelt(GetHomePageRsp paramGetHomePageRsp)
  {
    // A live red touch entry (type >= 0) supplies its buffer as an extra belt through mode 1.
    // Otherwise mode 3 shows only the response's belts.
    QWalletRedTouchInfo localDorraRioRedTouchInfo = RedTouchManager.findRedTouchInfo("100007.100013");
    if ((localDorraRioRedTouchInfo != null) && (localDorraRioRedTouchInfo.type >= 0)) {
      return addBlueBelt(paramGetHomePageRsp, localDorraRioRedTouchInfo.buffer, null, 1);
    }
    return addBlueBelt(paramGetHomePageRsp, null, null, 3);
  }
  
  /**
   * Modes: 3 shows the response belts and returns false. 1 adds a belt parsed from JSON, 2 adds
   * one from TenPay tips. Any other mode shows the response belts and returns true, even if
   * nothing was shown.
   */
  public boolean addBlueBelt(GetHomePageRsp paramGetHomePageRsp, String paramString, TenPayInfo paramTenPayInfo, int paramInt)
  {
    boolean bool = false;
    if (paramInt == 3)
    {
      if (paramGetHomePageRsp != null) {
        showBlueBelts(paramGetHomePageRsp.vecBlueBelt);
      }
      return bool;
    }
    // type 1 adds a belt from the red touch buffer, type 2 one from the TenPay info
    boolean addExtra = (paramInt == 1) || (paramInt == 2);
    if ((paramInt == 1) && (TextUtils.isEmpty(paramString))) {
      addExtra = false;
    }
    if ((paramInt == 2) && ((paramTenPayInfo == null) || (!paramTenPayInfo.hasTips()))) {
      addExtra = false;
    }
    // Copying keeps the extra belt out of the response's own vecBlueBelt list.
    ArrayList<LittleBlueBelt> localArrayList = new ArrayList<LittleBlueBelt>();
    if ((paramGetHomePageRsp != null) && (paramGetHomePageRsp.vecBlueBelt != null)) {
      localArrayList.addAll(paramGetHomePageRsp.vecBlueBelt);
    }
    if (addExtra)
    {
      LittleBlueBelt localObject = new LittleBlueBelt();
      if (paramInt == 1) {
        try
        {
          // If parsing fails, the belt is still appended below, with default fields.
          JSONObject localJSONObject = new JSONObject(paramString);
          localObject.type = 3;
          localObject.iconUrl = localJSONObject.optString("icon");
          localObject.basic = new Basic();
          localObject.basic.name = localJSONObject.optString("content");
          localObject.basic.url = localJSONObject.optString("url");
          // Fixed ids mark locally built belts: -1 for red touch, -2 for TenPay.
          localObject.basic.id = -1;
          localObject.range = new DateRange();
          localObject.range.begin = localJSONObject.optLong("beginDate");
          localObject.range.end = localJSONObject.optLong("endDate");
          // The red touch id travels as text, so a missing "id" becomes "0".
          localObject.closeButtonTitle = ("" + localJSONObject.optLong("id"));
        }
        catch (JSONException localJSONException)
        {
          localJSONException.printStackTrace();
        }
      } else if (paramInt == 2)
      {
        localObject.type = 4;
        localObject.basic = new Basic();
        localObject.basic.name = paramTenPayInfo.tipsText;
        localObject.basic.url = paramTenPayInfo.tipsUrl;
        localObject.basic.id = -2;
      }
      localArrayList.add(localObject);
    }
    showBlueBelts(localArrayList);
    bool = true;
    return bool;
  }
  
  /**
   * A null or empty list, no view, or an invalid activity does nothing. A panel that is showing is
   * updated in place. Otherwise the old panel is destroyed before a new one is built.
   */
  public void showBlueBelts(List<LittleBlueBelt> paramList)
  {
    if ((paramList != null) && (paramList.size() > 0) && (this.view != null) && (isActivityValid()))
    {
      if ((this.blueBeltView != null) && (this.blueBeltView.isShowing()))
      {
        this.blueBeltView.updateBelts(paramList);
        return;
      }
      if (this.blueBeltView != null) {
        this.blueBeltView.destroy();
      }
      // The panel key is per account, e.g. "bluetips_home_" + uin.
      this.blueBeltView = new LittleBeltPanel(this.activity, paramList, "bluetips_home_" + com.dorrario.utils.DorraRioUtils.getAccountInfo().uin);
      View localView = this.blueBeltView.buildView();
      if (localView != null) {
        this.view.onBlueTipsReady(this.blueBeltView, localView);
      }
    }
  }
  
  /**
   * Needs a non-zero red point id inside its date range. The stored flag is keyed by uin + id and
   * defaults to true, so an unseen red point counts as valid. With no activity or preferences the
   * result is also true.
   */
  public boolean isRedPointValid(GetHomePageRsp paramGetHomePageRsp)
  {
    boolean bool = true;
    if ((paramGetHomePageRsp != null) && (paramGetHomePageRsp.redpoint != null) && (paramGetHomePageRsp.redpoint.id != 0L) && (com.dorrario.utils.DorraRioUtils.isInValidPeriod(paramGetHomePageRsp.redpoint.range)))
    {
      String str = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
      if (this.activity != null)
      {
        SharedPreferences localSharedPreferences = com.dorrario.utils.DorraRioUtils.getPreferences(this.activity);
        if (localSharedPreferences != null) {
          bool = localSharedPreferences.getBoolean("is_head_redpoint_valid_" + str + paramGetHomePageRsp.redpoint.id, true);
        }
      }
    }
    else
    {
      bool = false;
    }
    return bool;
  }
  
  public void resetTextView(TextView paramTextView)
  {
    if (paramTextView != null)
    {
      // Zero resource ids remove the drawables and background. 8 is View.GONE.
      paramTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      paramTextView.setText("");
      paramTextView.setBackgroundResource(0);
      paramTextView.setVisibility(View.GONE);
    }
  }
  
  /**
   * Precedence: a live red touch 100007.100016 shows the chevron, then paramBoolean shows it and
   * records the red point id, otherwise the chevron hides and a corner mark may show.
   */
  public void refreshAccountEntry(GetHomePageRsp paramGetHomePageRsp, DorraRioHeaderView paramDorraRioHeaderView, boolean paramBoolean, long paramLong)
  {
    if (this.view == null) {
      return;
    }
    QWalletRedTouchInfo localDorraRioRedTouchInfo = RedTouchManager.findRedTouchInfo("100007.100016");
    String str = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
    SharedPreferences localObject = com.dorrario.utils.DorraRioUtils.getPreferences(this.activity);
    if (paramGetHomePageRsp != null) {
      // With a null response, accountRedpointValid keeps its earlier value.
      this.accountRedpointValid = com.dorrario.utils.DorraRioUtils.isRedPointValid(localObject, "is_account_redpoint_valid_", str, paramGetHomePageRsp.accountRedpoint);
    }
    ImageView localImageView;
    if ((paramDorraRioHeaderView != null) && (paramDorraRioHeaderView.chevronIcon != null)) {
      localImageView = paramDorraRioHeaderView.chevronIcon;
    } else {
      localImageView = null;
    }
    if ((localDorraRioRedTouchInfo != null) && (localDorraRioRedTouchInfo.type >= 0))
    {
      if (localImageView != null) {
        localImageView.setVisibility(View.VISIBLE);
      }
      if ((paramDorraRioHeaderView != null) && (paramDorraRioHeaderView.contentContainer != null)) {
        // Appends a "has update" suffix to the entry's accessibility description.
        com.dorrario.utils.DorraRioUtils.setViewContentDescription(paramDorraRioHeaderView.contentContainer, this.activity.getString(2131497487) + "有更新");
      }
    }
    else if (paramBoolean)
    {
      if ((paramGetHomePageRsp != null) && (paramGetHomePageRsp.accountRedpoint != null)) {
        this.accountRedpointId = paramGetHomePageRsp.accountRedpoint.id;
      }
      if (localImageView != null) {
        localImageView.setVisibility(View.VISIBLE);
      }
    }
    else
    {
      if (localImageView != null) {
        localImageView.setVisibility(View.GONE);
      }
      // A corner mark is shown only when an entry is incomplete and the market range is current.
      if ((isEntryMissing(paramGetHomePageRsp)) && (paramGetHomePageRsp != null) && (paramGetHomePageRsp.accountMarket != null) && (com.dorrario.utils.DorraRioUtils.isInValidPeriod(paramGetHomePageRsp.accountMarket.range)))
      {
        int iconRes = PopupHelper.getDefaultIconRes(paramGetHomePageRsp.accountMarket.type);
        ImageView cornerIcon;
        if ((paramDorraRioHeaderView != null) && (paramDorraRioHeaderView.arrowIcon != null)) {
          cornerIcon = paramDorraRioHeaderView.arrowIcon;
        } else {
          cornerIcon = null;
        }
        // A non-zero default icon is a built-in resource. Type 5 without one loads its image from
        // accountMarket.url.
        if (iconRes != 0)
        {
          if (paramGetHomePageRsp.accountMarket.type == 6)
          {
            // type 6 corner marks can be dismissed per date range
            boolean cornerValid = (localObject != null) && (localObject.getBoolean("is_account_corner_valid_" + str + "_" + paramGetHomePageRsp.accountMarket.range.begin + "_" + paramGetHomePageRsp.accountMarket.range.end, true));
            // The dismissal flag is keyed by uin plus range begin and end, so a new range shows
            // the mark again. No preferences hides it.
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
        else if (paramGetHomePageRsp.accountMarket.type == 5)
        {
          if (cornerIcon != null) {
            cornerIcon.setVisibility(View.VISIBLE);
          }
          // cornerIcon may be null here and is passed to the callback as is.
          this.view.loadImage(paramGetHomePageRsp.accountMarket.url, new TipsImageCallback(this, cornerIcon));
        }
      }
    }
  }
  
  /**
   * True when the response is null or either entry lacks a name or url.
   */
  private boolean isEntryMissing(GetHomePageRsp paramGetHomePageRsp)
  {
    boolean bool1 = (paramGetHomePageRsp != null) && (paramGetHomePageRsp.entry1 != null) && (!TextUtils.isEmpty(paramGetHomePageRsp.entry1.entryName)) && (!TextUtils.isEmpty(paramGetHomePageRsp.entry1.url));
    boolean bool2 = (paramGetHomePageRsp != null) && (paramGetHomePageRsp.entry2 != null) && (!TextUtils.isEmpty(paramGetHomePageRsp.entry2.entryName)) && (!TextUtils.isEmpty(paramGetHomePageRsp.entry2.url));
    return (!bool1) || (!bool2);
  }
  
  public void requestHomePage(boolean paramBoolean)
  {
    this.helper.requestWalletHome(paramBoolean, getResultReceiver());
  }
  
  /**
   * Built once and bound to the view. new Handler() needs a Looper on the calling thread.
   */
  protected QvipPayWalletTipsBizManager.MyResultReceiver getResultReceiver()
  {
    if (this.resultReceiver == null) {
      this.resultReceiver = new QvipPayWalletTipsBizManager.MyResultReceiver(this.view, new Handler());
    }
    return this.resultReceiver;
  }
  
  @Override
  public void unregisterObserver()
  {
    // Detaching stops home page results reaching the view after unregistering. The panel is
    // destroyed but the field keeps its reference.
    super.unregisterObserver();
    if (this.resultReceiver != null) {
      this.resultReceiver.detach();
    }
    if (this.blueBeltView != null) {
      this.blueBeltView.destroy();
    }
  }

    /**
     * Handles only WalletHomeResp results. Once detached, results are ignored.
     */
    public static class MyResultReceiver
      extends ResultReceiver
    {
      WalletPageView bizManager;
  
      public MyResultReceiver(WalletPageView paramWalletPageView, Handler paramHandler)
      {
        super(paramHandler);
        this.bizManager = paramWalletPageView;
      }
  
      @Override
      protected void onReceiveResult(int paramInt, Bundle paramBundle)
      {
        BaseResp localBaseResp = BaseResp.getResp(paramBundle);
        if ((localBaseResp != null) && ((localBaseResp instanceof WalletHomeResp)))
        {
          WalletHomeResp localWalletHomeResp = (WalletHomeResp)localBaseResp;
          if (this.bizManager != null)
          {
            List localList = localWalletHomeResp.resp;
            // An empty or null list leaves the earlier red touch infos in place.
            if ((localList != null) && (localList.size() > 0)) {
              RedTouchManager.setRedTouchInfos(localList);
            }
            this.bizManager.onRedTouchChanged(localWalletHomeResp.isAppLoadFinished);
          }
        }
      }
  
      public void detach()
      {
        this.bizManager = null;
      }
    }
}
