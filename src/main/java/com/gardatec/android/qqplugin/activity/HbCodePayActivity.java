package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import com.gardatec.android.qqplugin.request.PayRequestBuilderHolder;
import com.gardatec.android.qqplugin.request.CertRequestHandlerHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.gardatec.android.qqplugin.pay.NetProgress;
import com.gardatec.android.qqplugin.pay.NetRequestFactory;
import com.gardatec.android.qqplugin.pay.RequestCallback;
import com.gardatec.android.qqplugin.request.PayHelper;
import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.control.MyKeyboardWindow;
import com.gardatec.android.qqplugin.control.MyTextView;
import com.gardatec.android.qqplugin.control.OnPasswdInputListener;
import com.gardatec.android.qqplugin.control.QrPayTypeCard;
import com.gardatec.android.qqplugin.control.SixPasswdDialogEditText;
import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.DrawableRes;
import com.gardatec.android.qqplugin.util.ViewIds;
import com.gardatec.android.qqplugin.util.LayoutIds;
import com.gardatec.android.qqplugin.util.ResIds;
import com.gardatec.android.qqplugin.util.ResUtil;
import com.gardatec.android.qqplugin.util.TraceUtil;
import com.gardatec.android.qqplugin.util.BargainorInfoCache;
import com.gardatec.android.qqplugin.util.GlobalData;
import com.gardatec.android.qqplugin.util.LocalBroadcast;
import com.gardatec.android.qqplugin.util.LogUtil;
import com.gardatec.android.qqplugin.util.DialogUtil;
import com.gardatec.ndk.CertUtil;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tencent.com.cftutils.BCDEncUtil;
import tencent.com.cftutils.PassWdEncUtil;

public class HbCodePayActivity extends NetBaseActivity implements OnClickListener {

  /**
   * These values are passed as request codes to startActivityForResult and compared in
   * onActivityResult.
   */
  public static int  ShiMing_RESULT_CODE = 1002,ResetPass_RESULT_CODE=1003,ChangePayType_RESULT_CODE=1004;
  /**
   * This flag is static, so it is shared by all instances. It is true from onCreate until
   * onDestroy, and gates brightness steps and code drawing.
   */
  public static boolean isActive = false;
  LinearLayout fullScreenQrLayout;
  LinearLayout fullScreenBarLayout;
  ImageView codeFrameImage;
  ImageView barcodeCopyImage;
  LinearLayout bottomLayout;
  ActionSheet actionSheet;

  //===成员变量
  TextView titleText;
  LinearLayout payCodeLayout, guideLayout, exchangeLayout,turnOnPwdLayout;
  ImageView qrCodeImage,  barcodeImage, refreshButton,  menuButton;
  private ImageView bankImage;
  TextView refreshText;
  MyTextView codeSegment1, codeSegment2, codeSegment3, codeSegment4, codeSegment5;
  private View exchangeView;
  private LinearLayout payTypeLayout;

  protected JSONArray mBanks;
  EditText payPasswdEdit;
  private Button bindCardButton;
  Button nextButton;
  private BroadcastReceiver pushReceiver;

  MyKeyboardWindow keyboardWindow;
  protected boolean isRefresh;
  protected String mTokenId, mPayTypes, mBlance;
  private int originalBrightnessMode;
  int originalBrightness, currentBrightness;

  public String mQrPayType;
  SixPasswdDialogEditText sixPasswdEdit;
  /**
   * "50" is only the fallback. loadPayPrefs replaces it with the stored prefix.
   */
  String codePrefix="50", tokenMd5, cid;
  Timer refreshTimer;
  /**
   * codeRequesting is true while a refresh request started by the button is pending.
   */
  boolean realNameDone, bindCardRefresh, codeRequesting;
  private View.OnClickListener passwdClickListener = new OnClickListener() {
    public void onClick(View v) {
      keyboardWindow.setVisibility(View.VISIBLE);
      keyboardWindow.setInputEditText(sixPasswdEdit);
      keyboardWindow.setXMode(0);
    }
  };

  /**
   * Parses "k=v&k=v|k=v&…" into one JSON object per "|" entry. A value containing "=" is rejoined,
   * so "sig=a=b" keeps "a=b". A key with no value maps to "".
   */
  private JSONArray parsePayTypes(String paramString)
  {
    LogUtil.log("CFT", "getPayTypeJSON, mPayTypes2=" + paramString);
    JSONArray localJSONArray = new JSONArray();
    try
    {
      if (!TextUtils.isEmpty(paramString))
      {
        String[] arrayOfString = paramString.split("\\|");
        LogUtil.log("CFT", new Object[] { "getPayTypeJSON, list=", arrayOfString });
        for (int i = 0; i < arrayOfString.length; i++)
        {
          JSONObject localJSONObject = new JSONObject();
          String[] arrayOfString2 = arrayOfString[i].split("&");
          for (int j = 0; j < arrayOfString2.length; j++)
          {
            String[] arrayOfString3 = arrayOfString2[j].split("=");
            if (arrayOfString3.length > 2)
            {
              StringBuffer localStringBuffer = new StringBuffer();
              for (int k = 1; k < arrayOfString3.length; k++)
              {
                if (k > 1)
                  localStringBuffer.append("=");
                localStringBuffer.append(arrayOfString3[k]);
              }
              localJSONObject.putOpt(arrayOfString3[0], localStringBuffer.toString());
            }
            else if (arrayOfString3.length == 2)
            {
              localJSONObject.putOpt(arrayOfString3[0], arrayOfString3[1]);
            }
            else if (arrayOfString3.length == 1)
            {
              localJSONObject.putOpt(arrayOfString3[0], "");
            }
          }
          // Entries without a non-empty "name" are dropped. Array positions match positions in the
          // raw "|" list only while every entry has a name, and callers index both by the same
          // number.
          if (!TextUtils.isEmpty(localJSONObject.optString("name")))
            localJSONArray.put(localJSONObject);
        }
      }
    }
    catch (Exception localException)
    {
      // On a parse error, the entries built so far are returned. Input that is null or empty gives
      // an empty array.
      localException.printStackTrace();
    }
    LogUtil.log("CFT", "getPayTypeJSON, array=" + localJSONArray.toString());
    return localJSONArray;
  }

  protected TextWatcher mTextWatcher = new TextWatcher()
  {
    public void afterTextChanged(Editable paramAnonymousEditable)
    {
      // Next is enabled only when exactly six characters are typed into a
      // visible field.
      if ((payPasswdEdit.getText().toString().length() == 6) && (payPasswdEdit.getVisibility() == View.VISIBLE))
        nextButton.setEnabled(true);
      else
        nextButton.setEnabled(false);
    }

    public void beforeTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
    {
    }

    public void onTextChanged(CharSequence paramAnonymousCharSequence, int paramAnonymousInt1, int paramAnonymousInt2, int paramAnonymousInt3)
    {
    }
  };
  private TextView payTypeText;
  private JSONObject baseRequest;
  private String defaultCardInfo;
  protected OnPasswdInputListener mOnPasswdInputListener = new OnPasswdInputListener()
  {
    public void onTextChange()
    {
      if (sixPasswdEdit.getInputText().length() != 6)
        return;
      nextButton.setEnabled(true);
      keyboardWindow.setVisibility(View.GONE);
    }
  };

  /**
   * 0 means balance, n ≥ 1 means the nth pay type (1-based), and -1 means not chosen yet.
   */
  public Long mPayTypeIndex = -1l;

  /**
   * Raises brightness by 15 every 200 ms until the next value would reach 256. Starting from 101,
   * it sets 101, 116 … 251 over about two seconds, then stops. It also stops as soon as isActive
   * turns false.
   */
  final void animateBrightness()
  {
    if (!isActive)
      return;

    setScreenBrightness(currentBrightness);

    currentBrightness += 15;
    if ((currentBrightness < 256) && (isActive))
      mHandler.postDelayed(new Runnable()
      {
        public void run()
        {
          animateBrightness();
        }
      }
      , 200L);
  }

  /**
   * Input is on the 0–255 scale and is clamped at 255. The window brightness is set first, as
   * 0.0–1.0.
   */
  private void setScreenBrightness(float paramFloat)
  {
    if (paramFloat > 255.0F)
      paramFloat = 255.0F;
    Window localWindow = getWindow();
    WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
    localLayoutParams.screenBrightness = (paramFloat / 255.0F);
    localWindow.setAttributes(localLayoutParams);
    // Writing the system setting can fail without the required permission. The failure is ignored,
    // and the window-level brightness set above still applies.
    try
    {
      Settings.System.putInt(getContentResolver(), "screen_brightness", (int)paramFloat);
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Writes the system brightness mode. Failures are ignored, as they are for the brightness value.
   */
  void setBrightnessMode(int paramInt)
  {
    try
    {
      Settings.System.putInt(getContentResolver(), "screen_brightness_mode", paramInt);
    }
    catch (Exception localException)
    {
    }
  }

  final void showPayCode(boolean paramBoolean1, boolean paramBoolean2)
  {
    if ((!isActive) || (mHandler == null))
      return;

    try
    {
      String str1 = CertUtil.getInstance(this).generateCode(cid);
      // A null result means the certificate has no codes left to generate locally. Mark the
      // request as a refresh and fetch a new batch from the server instead of drawing anything.
      if (str1 == null)
      {
        isRefresh = true;
        requestPayCode();
        return;
      }
      // Each time a code is shown, the remaining local code count is reported through the
      // "reserve" field. The screen does not wait for a reply.
      requestCodeSync();

      StringBuffer localStringBuffer1 = new StringBuffer();
      localStringBuffer1.append(codePrefix);
      // The selected pay type index is added into bits 49 and up of the generated numeric code, so
      // the code itself records which funding source was chosen. Worked example: index 1 adds 2^49
      // = 562949953421312, index 2 adds 1125899906842624, and index 0 (balance) leaves the code
      // unchanged.
      String str2 = Long.toString(Long.parseLong(str1) + (mPayTypeIndex << 49));
      // The sum is left-padded with zeros to 16 digits. After the two-character prefix this gives
      // an 18-character code. If the sum is already longer than 16 digits, no padding is added.
      int j = 16 - str2.length();
      for (int i = 0; i < j; i++)
        localStringBuffer1.append(0);
      localStringBuffer1.append(str2);

     
      barcodeImage.setBackgroundDrawable(new BitmapDrawable(Utils.createBarcode(mContext, localStringBuffer1.toString())));
      
      Bitmap codeBitmap1 = Utils.toLogoBitmap(BitmapFactory.decodeResource(getResources(), ResUtil.getDrawableId(this,DrawableRes.qrcodeLogo)));
      Bitmap qrcodeBitmap  = Utils.createQrCode(localStringBuffer1.toString(), mContext, codeBitmap1);
     
      BitmapDrawable qrdb = new BitmapDrawable(qrcodeBitmap);
      // The full-screen view gets its own mutable copy of the QR bitmap rather than sharing one
      // bitmap between two drawables.
      BitmapDrawable barcodedb = new BitmapDrawable(qrcodeBitmap.copy(qrcodeBitmap.getConfig(), true));
      
      qrCodeImage.setBackgroundDrawable(qrdb);
      barcodeCopyImage.setBackgroundDrawable(barcodedb);
      if (mHandler != null)
       mHandler.postDelayed(new Runnable()
       {
         
         @Override
         public void run() {
           codeFrameImage.setBackgroundResource(ResUtil.getDrawableId(mContext, DrawableRes.codeFrame));
         }
       },300);
       
       
     
      // These splits assume an 18-character code, displayed as 4+4+4+4+2. A prefix of another
      // length shifts every segment. A shorter code makes substring throw, and the catch block
      // then requests a fresh batch.
      codeSegment1.setText(localStringBuffer1.substring(0, 4));
      codeSegment2.setText(localStringBuffer1.substring(4, 8));
      codeSegment3.setText(localStringBuffer1.substring(8, 12));
      codeSegment4.setText(localStringBuffer1.substring(12, 16));
      codeSegment5.setText(localStringBuffer1.substring(16, 18));
      // A true second argument shows the "updated" state and blocks the refresh button for 500 ms,
      // then restores the normal icon and text.
      if (paramBoolean2)
      {
        refreshButton.setBackgroundResource(ResUtil.getDrawableId(mContext,DrawableRes.refreshDone));
        refreshButton.setClickable(false);
        refreshText.setText( "已更新");
        refreshText.setTextColor(0xFF65D521);
       
        if (mHandler != null)
        mHandler.postDelayed(new Runnable()
        {
          public void run()
          {
            refreshButton.setBackgroundResource(ResUtil.getDrawableId(mContext, DrawableRes.refreshNormal));
            refreshButton.setClickable(true);
            refreshText.setText("刷新");
            refreshText.setClickable(true);
          }
        }
        , 500);
        
      }
      // A true first argument restarts the 60-second auto-refresh. The old timer is cancelled
      // first so only one timer ever runs. The timer thread only posts to mHandler, because the
      // views may be touched on the UI thread only.
      if (paramBoolean1)
      {
        if (this.refreshTimer != null)
        {
          this.refreshTimer.cancel();
          this.refreshTimer = null;
        }
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new TimerTask()
        {
          public void run()
          {
            if (mHandler != null)
              mHandler.post(new Runnable()
              {
                public void run()
                {
                  showPayCode(false, false);
                }
              });
          }
        }
        , 60000L, 60000L);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      isRefresh = true;
      requestPayCode();
      return;
    }
  }

  /**
   * The cid is stored in the per-user preferences even when the certificate import fails. The
   * return value only reports the import result.
   */
  boolean saveCidAndInitCert(JSONObject paramJSONObject)
  {
    String str1 = paramJSONObject.optString("cn");
    String str2 = paramJSONObject.optString("crt");
    cid = str1;
    getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE).edit().putString("qrcode_pay_cid",cid).commit();
    return CertUtil.getInstance(mContext).importCert(str1, str2);
  }

  /**
   * The seconds value, adjusted by mTimestamp, is passed both to the encryptor and, BCD-encoded,
   * to the front of the result. Both parts must use the same string.
   */
  private String encryptPasswd(String paramString)
  {
    String str1 = Long.toString(System.currentTimeMillis() / 1000L + mTimestamp);
    PassWdEncUtil localPassWdEncUtil = new PassWdEncUtil(mContext);
    localPassWdEncUtil.encrypt(paramString, str1);
    // Result layout: the encoded timestamp, then the fixed hex string, then the encrypted
    // password.
    String str2 = new BCDEncUtil(mContext).encode(str1) + "F0150A0CD84CE5F0F72582B6266727A67D5473B7" + localPassWdEncUtil.getEncResult();
    return str2;
  }

  private void loadPayPrefs()
  {
    SharedPreferences localSharedPreferences = getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE);
    cid = localSharedPreferences.getString("qrcode_pay_cid", "");
    tokenMd5 = localSharedPreferences.getString("qrcode_pay_tokenmd5", "");
    mPayTypes = localSharedPreferences.getString("qrcode_pay_types", "");
    mQrPayType = localSharedPreferences.getString("qrcode_last_pay", "");
    codePrefix = localSharedPreferences.getString("qrcode_code_prefix", "50");
    bindCardRefresh = localSharedPreferences.getBoolean("qrcode_bindcard_refresh", false);
  }

  /**
   * Resolves the pay type in this order: the stored last choice, then the saved default card if it
   * matches an enabled entry, then the first entry, then balance when there are no entries. The
   * result is persisted as qrcode_last_pay.
   */
  final void updatePayTypeView()
  {
    SharedPreferences localSharedPreferences;

    if (mPayTypes != null)
    {
      // A stored "0" means balance was the last choice.
      if ("0".equals(mQrPayType))
      {
        this.mPayTypeIndex = 0L;
      }
      else if (!TextUtils.isEmpty(mQrPayType))
      {
        String[] arrayOfString = mPayTypes.split("\\|");
        // There is no break here, so if the same type appears twice, the later position wins.
        for (int i = 0; i < arrayOfString.length; i++)
        {
          String str = arrayOfString[i];
          if (mQrPayType.equals(str))
            this.mPayTypeIndex = (i + 1L);
        }
      }

      if (this.mPayTypeIndex == -1L)
      {
        localSharedPreferences = getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE);
        int i = localSharedPreferences.getInt("default_pay_type", -1);
        // Both -1 (never set) and 0 leave the default-card lookup skipped.
        if ((i > -1) && (i != 0))
        { //用户设置了默认卡，优先使用
          defaultCardInfo = localSharedPreferences.getString("default_card_info", null);
          if (defaultCardInfo != null)
          {
            JSONArray jsonArray = parsePayTypes(mPayTypes);
            String[] list = mPayTypes.split("\\|");

            for (int j = 0; j < jsonArray.length(); j++)
            {
              JSONObject info = jsonArray.optJSONObject(j);
              // Entries whose "disable" field is non-zero can never become the default.
              if(info.optInt("disable") != 0)
              {
                continue;
              }

              String bankType = info.optString("bank_type");
              String cardTail = info.optString("card_tail");
              String currentInfo = bankType + cardTail;
              // The saved default card is matched on bank_type followed by card_tail, joined with
              // no separator.
              if ((defaultCardInfo != null) && (defaultCardInfo.equals(currentInfo)))
              {
                mPayTypeIndex = j + 1L;
                SharedPreferences.Editor localEditor = localSharedPreferences.edit();
                localEditor.putString("qrcode_last_pay", list[j]);
                localEditor.commit();
                break;
              }
            }
          }
        }
      }

      JSONArray array = parsePayTypes(mPayTypes);
      if (mPayTypeIndex == -1L)
      {
        if ((array == null) || (array.length() <= 0))
        { //没有银行卡，使用余额
          mPayTypeIndex = 0L;
        }
        else
        { // 默认用数组第一个
          mPayTypeIndex = 1L;
          localSharedPreferences = getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE);
          String[] arrayOfString2 = mPayTypes.split("\\|");
     
          SharedPreferences.Editor localEditor = localSharedPreferences.edit();
          localEditor.putString("qrcode_last_pay", arrayOfString2[(int)(mPayTypeIndex - 1)]);
          localEditor.commit();
        }
      }
          

      initSelectView(array);

      // If the index points past the parsed entries, the view shows balance but mPayTypeIndex
      // keeps its value.
      if ((mPayTypeIndex == 0L) || (array.length() < mPayTypeIndex))
      {
        payTypeText.setText("使用余额");
        bankImage.setBackgroundResource(ResUtil.getDrawableId(mContext, DrawableRes.balanceIcon));
        return;
      }

      JSONObject object = array.optJSONObject((int)(mPayTypeIndex - 1));
      String str2 = object.optString("name");

      if ("D".equals(object.optString("card_type")))
        str2 = str2 + "储蓄卡";
      else
        str2 = str2 + "信用卡";

      String cardTail = object.optString("card_tail");
      if (!TextUtils.isEmpty(cardTail))
        str2 = str2 + "(尾号" + cardTail + ")";

      payTypeText.setText(str2);
      BankImageUtil.getInstance(mContext).setBankImage(object.optString("image_id"), bankImage);
    }

   
  }

  private void sendPasswdRequest()
  {
    JSONObject request = new JSONObject();
    try
    {
      if (TextUtils.isEmpty(mSkey))
      {
        request.putOpt("skey", mQqSkey);
        request.putOpt("skey_type", mQqSkeyType);
      }
      else
      {
        request.putOpt("skey", mSkey);
        request.putOpt("skey_type", "0");
        request.putOpt("trans_seq", mTrans_seq_Wallet);
      }

      request.putOpt("uin", mUin);
      if (sixPasswdEdit.getVisibility() == View.VISIBLE)
        request.putOpt("p", encryptPasswd(sixPasswdEdit.getInputText()));
      else
        request.putOpt("p", encryptPasswd(payPasswdEdit.getText().toString()));

      request.putOpt("device_id", PayHelper.getDeviceId2(mContext));
      request.putOpt("device_type", PayHelper.getClientType());
      request.putOpt("device_name", PayHelper.getDeviceModel());
      request.putOpt("app_version", "");
      request.putOpt("guid", GlobalData.guid);
      request.putOpt("timestamp", System.currentTimeMillis() / 1000L + mTimestamp);

      request.putOpt("csr", CertUtil.getInstance(this.mContext).createCsr(mUin));
      request.putOpt("csr_type", "1");

    }
    catch (Exception localException)
    {

    }

    sendActivityRequest(1, request, CertRequestHandlerHolder.className, getString(ResUtil.getStringId(mContext,ResIds.loading)));
  }

  final void sendCidRequest()
  {
    JSONObject request = new JSONObject();
    try
    {
      if (TextUtils.isEmpty(mSkey))
      {
        request.putOpt("skey", mQqSkey);
        request.putOpt("skey_type", mQqSkeyType);
      }
      else
      {
        request.putOpt("skey", mSkey);
        request.putOpt("skey_type", "0");
        request.putOpt("trans_seq", mTrans_seq_Wallet);
      }
      request.putOpt("uin", mUin);
      request.putOpt("device_id", PayHelper.getDeviceId2(mContext));
      request.putOpt("device_type", PayHelper.getClientType());
      request.putOpt("device_name", PayHelper.getDeviceModel());
      request.putOpt("timestamp", System.currentTimeMillis() / 1000L + mTimestamp);
      request.putOpt("guid", GlobalData.guid);
      request.putOpt("cn", cid);
      request.putOpt("random", Integer.toString(new Random(System.currentTimeMillis()).nextInt()));

    }
    catch (Exception localException)
    {

    }

    sendActivityRequest(2, request, CertRequestHandlerHolder.className, getString(ResUtil.getStringId(mContext,ResIds.loading)));
  }

  private void sendRealNameRequest()
  {
    JSONObject request = new JSONObject();
    try
    {
      if (TextUtils.isEmpty(mSkey))
      {
        request.putOpt("skey", mQqSkey);
        request.putOpt("skey_type", mQqSkeyType);
      }
      else
      {
        request.putOpt("skey", mSkey);
        request.putOpt("skey_type", "0");
        request.putOpt("trans_seq", mTrans_seq_Wallet);
      }
      request.putOpt("uin", mUin);
    }
    catch (Exception localException)
    {

    }

    sendActivityRequest(5, request, CertRequestHandlerHolder.className, getString(ResUtil.getStringId(mContext,ResIds.loading)));
  }

  /**
   * Requests a new code batch (request 3) only when a wallet skey or a QQ skey type is present.
   * Otherwise nothing is sent.
   */
  final void requestPayCode()
  {
    LogUtil.log("CFT", new Object[] { "codePayMark, mSkey=", TextUtils.isEmpty(this.mSkey) ? "" : "***" });
    LogUtil.log("CFT", new Object[] { "codePayMark, mQqSkey=", TextUtils.isEmpty(this.mQqSkey) ? "" : "***" });
    LogUtil.log("CFT", new Object[] { "codePayMark, mQqSkeyType=", this.mQqSkeyType });
    LogUtil.log("CFT", new Object[] { "codePayMark, isActive=", Boolean.valueOf(isActive) });

    if ((!TextUtils.isEmpty(mSkey)) || (!TextUtils.isEmpty(mQqSkeyType)))
    {
      JSONObject request = new JSONObject();
      try
      {
        if (TextUtils.isEmpty(mSkey))
        {
          request.putOpt("skey", mQqSkey);
          request.putOpt("skey_type", mQqSkeyType);
        }
        else
        {
          request.putOpt("skey", mSkey);
          request.putOpt("skey_type", "0");
          request.putOpt("trans_seq", mTrans_seq_Wallet);
        }
        request.putOpt("uin", mUin);
        request.putOpt("device_id", PayHelper.getDeviceId2(mContext));
        request.putOpt("device_type", PayHelper.getClientType());
        request.putOpt("device_name", PayHelper.getDeviceModel());
        request.putOpt("timestamp", System.currentTimeMillis() / 1000L + mTimestamp);
        request.putOpt("guid", GlobalData.guid);
        request.putOpt("cn", cid);
        request.putOpt("token_md5", tokenMd5);
        request.putOpt("random", Integer.toString(new Random(System.currentTimeMillis()).nextInt()));
      }
      catch (Exception localException)
      {

      }
      // After a card is bound, the request runs without a loading dialog, so the screen stays
      // usable.
      if(this.bindCardRefresh){
      sendActivityRequestWithoutLoading(3, request, CertRequestHandlerHolder.className);
      }else{
      sendActivityRequest(3, request, CertRequestHandlerHolder.className,getString(ResUtil.getStringId(mContext,ResIds.loading)));
      }
    
    }
  }

  /**
   * Sends request 4 through its own RequestCase with an empty listener. Its results are ignored,
   * and it does not clear codeRequesting.
   */
  private void requestCodeSync()
  {
    LogUtil.log("CFT", new Object[] { "codePayMark, mSkey=", TextUtils.isEmpty(this.mSkey) ? "" : "***" });
    LogUtil.log("CFT", new Object[] { "codePayMark, mQqSkey=", TextUtils.isEmpty(this.mQqSkey) ? "" : "***" });
    LogUtil.log("CFT", new Object[] { "codePayMark, mQqSkeyType=", this.mQqSkeyType });
    LogUtil.log("CFT", new Object[] { "codePayMark, isActive=", Boolean.valueOf(isActive) });

    if ((!TextUtils.isEmpty(mSkey)) || (!TextUtils.isEmpty(mQqSkeyType)))
    {
      JSONObject request = new JSONObject();
      try
      {
        if (TextUtils.isEmpty(mSkey))
        {
          request.putOpt("skey", mQqSkey);
          request.putOpt("skey_type", mQqSkeyType);
        }
        else
        {
          request.putOpt("skey", mSkey);
          request.putOpt("skey_type", "0");
          request.putOpt("trans_seq", mTrans_seq_Wallet);
        }
        request.putOpt("uin", mUin);
        request.putOpt("device_id", PayHelper.getDeviceId2(mContext));
        request.putOpt("device_type", PayHelper.getClientType());
        request.putOpt("device_name", PayHelper.getDeviceModel());
        request.putOpt("timestamp", System.currentTimeMillis() / 1000L + mTimestamp);
        request.putOpt("guid", GlobalData.guid);
        request.putOpt("token_md5", tokenMd5);
        request.putOpt("reserve", CertUtil.getInstance(this.mContext).getCodeCount(cid));
      }
      catch (Exception localException)
      {

      }

      NetProgress mCase = NetRequestFactory.create(CertRequestHandlerHolder.className);

      mCase.setCallback(new RequestCallback()
      {
        public void onBLCallback(String paramString, int paramInt, JSONObject paramJSONObject)
        {
        }

        public void onBLCallbackDataEmpty(String paramString, int paramInt, JSONObject paramJSONObject)
        {
        }

        public void onBLCallbackError(String paramString, int paramInt, JSONObject paramJSONObject)
        {
        }
      });

      mCase.sendRequest(getApplicationContext(), 4, request, mPayTokenId, Integer.toString(mComeFrom), mUin, mCallbackReceiver);
    }
  }

  /**
   * The trace prefix comes from the first visible layout in this order. Both full-screen layouts
   * use the same prefix.
   */
  protected void addTraceData(String paramString)
  {
    StringBuffer localStringBuffer = new StringBuffer();

    if ((this.fullScreenQrLayout != null) && (this.fullScreenQrLayout.getVisibility() == View.VISIBLE))
    {
      localStringBuffer.append("paycode.barcode-full-screen.");
    }
    else if ((this.fullScreenBarLayout != null) && (this.fullScreenBarLayout.getVisibility() == View.VISIBLE))
    {
      localStringBuffer.append("paycode.barcode-full-screen.");
    }
    else if ((this.payCodeLayout != null) && (payCodeLayout.getVisibility() == View.VISIBLE))
    {
      localStringBuffer.append("paycode.showpaycode.");
    }
    else if ((this.guideLayout != null) && (this.guideLayout.getVisibility() == View.VISIBLE))
    {
      localStringBuffer.append("paycode.guide.");
    }
    else if ((this.turnOnPwdLayout != null) && (this.turnOnPwdLayout.getVisibility() == View.VISIBLE))
    {
      localStringBuffer.append("paycode.turn-on-pwd.");
    }




    localStringBuffer.append(paramString);
    int i = getProcessType();

    TraceUtil.report(mUin, i, localStringBuffer.toString(), mPayTokenId, mTotalFee, mComeFrom, mAppInfo,mCallbackReceiver);
  }

  protected void addTraceData(String paramString1, String paramString2)
  {
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(paramString1).append(paramString2);
    int i = getProcessType();
    TraceUtil.report(mUin, i, localStringBuffer.toString(), mPayTokenId, mTotalFee, mComeFrom, mAppInfo,mCallbackReceiver);
  }

  /**
   * From the turn-on-password step, back returns to the guide. Anywhere else it reports -1 and
   * closes.
   */
  public void back()
  {
    if(this.turnOnPwdLayout .getVisibility() == View.VISIBLE){
      this.titleText.setText(ResUtil.getStringId(this, ResIds.codePayTitle));
      this.guideLayout.setVisibility(View.VISIBLE);
      this.turnOnPwdLayout.setVisibility(View.GONE);
      keyboardWindow.setVisibility(View.GONE);
      addTraceData("show");
    }else{
    sendCallback(-1, null);
    finish();
    }
  }

  /**
   * A view that has not been laid out is measured unbounded and laid out at its natural size. A
   * view that still measures 0x0 makes createBitmap throw.
   */
  public Bitmap getMagicDrawingCache(View paramView)
  {
    if (paramView.getWidth() + paramView.getHeight() == 0)
    {
      paramView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
      paramView.layout(0, 0, paramView.getMeasuredWidth(), paramView.getMeasuredHeight());
    }
    Bitmap localBitmap = Bitmap.createBitmap(paramView.getWidth(), paramView.getHeight(), Bitmap.Config.RGB_565);
    // RGB_565 has no alpha, so the bitmap is filled white first. Any transparent area then renders
    // white.
    localBitmap.eraseColor(-1);
    paramView.draw(new Canvas(localBitmap));
    return localBitmap;
  }

  @Override
  protected int getProcessType()
  {
    return 132;
  }

  /**
   * Rebuilds the list from scratch each time. Bank cards keep array order, and balance is inserted
   * at position 0.
   */
  public void initSelectView(JSONArray array){

    LogUtil.log("CFT", new Object[] { "initSelectView, array=", array });
    this.payTypeLayout.removeAllViews();

    LayoutParams localLayoutParams = new LayoutParams(-1, -2);
    if (array != null) {
      int bankSize = array.length();
      LogUtil.log("CFT", new Object[] { "initSelectView, bankSize=", Integer.valueOf(bankSize) });
      localLayoutParams.setMargins(0, 20, 0, 0);

      for (int i = 0; i < bankSize; i++) {

        JSONObject localJSONObject = array.optJSONObject(i);
        QrPayTypeCard payTypeCard = new QrPayTypeCard(this.mContext);
        String str = localJSONObject.optString("name");

        if ("D".equals(localJSONObject.optString("card_type"))){
          str = str + "储蓄卡";
        }else{
          str = str + "信用卡";
        }

        String cardTail = localJSONObject.optString("card_tail");
        if (!TextUtils.isEmpty(cardTail)){
          str = str + "(尾号" + cardTail + ")";
        }

        payTypeCard.setTitle(str);

        // The card's index is 1-based, matching mPayTypeIndex.
        if (i + 1 == this.mPayTypeIndex){
          payTypeCard.setSelected(true);
        } else {
          payTypeCard.setSelected(false);
        }
        
        final long index = i+1;
        payTypeCard.setOnClickListener(new OnClickListener()
        {
          public void onClick(View paramAnonymousView)
          {
            
            HbCodePayActivity.this.selectPayType(index);
            addTraceData("pay-type.card-",String.valueOf(index));
          }
        });
        this.payTypeLayout.addView(payTypeCard, localLayoutParams);
        LogUtil.log("CFT", new Object[] { "initSelectView, i=", Integer.valueOf(i) });
      }

    }

    QrPayTypeCard balanceCard = new QrPayTypeCard(this.mContext);
    balanceCard.setTitle("余额");
    if (0L == this.mPayTypeIndex){
      balanceCard.setSelected(true);
      
    } else{
      balanceCard.setSelected(false);
     
    }
   
    balanceCard.setEnabled(true);
    balanceCard.setOnClickListener(new OnClickListener()
    {
      public void onClick(View paramAnonymousView)
      {
        
        selectPayType(0);
        addTraceData("pay-type.balance","");
      }
    });
    // With a null array the top margin is never set, so the balance card has no margin.
    this.payTypeLayout.addView(balanceCard, 0, localLayoutParams);
    LogUtil.log("CFT", "initSelectView, END");
  }

  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {

    // Cancelled results are ignored.
    if (paramInt2 == Activity.RESULT_OK)
    {
      if (paramInt1 == ShiMing_RESULT_CODE)
      {
         realNameDone = true;
         sendActivityRequest(6, this.baseRequest, PayRequestBuilderHolder.className, getString(ResUtil.getStringId(mContext,ResIds.loading)));
      }
      else if(paramInt1 == ResetPass_RESULT_CODE){
        // After a password reset, the six-digit input replaces the plain field, and the next
        // button is hidden.
        payPasswdEdit.setVisibility(View.GONE);
        sixPasswdEdit.setVisibility(View.VISIBLE);
        sixPasswdEdit.requestFocus();
        sixPasswdEdit.performClick();
        nextButton.setVisibility(View.GONE);
      }
    }

  }

 
  @Override
  public void onBLCallback(String paramString, int paramInt, JSONObject paramJSONObject)
  {
    super.onBLCallback(paramString, paramInt, paramJSONObject);
    if (mHandler != null)
      this.mHandler.post(new Runnable()
      {
        public void run()
        {
          // Any callback clears the in-flight flag, so the refresh button can request again.
          codeRequesting = false;
          if (("interface_callback".equals(paramString)) && (paramInt >= 0) && (paramJSONObject != null))
          {

            JSONObject localJSONObject1 = paramJSONObject.optJSONObject("bargainor_info");
            if (localJSONObject1 != null)
            {
              mBargainorName = localJSONObject1.optString("bargainor_true_name");
              mGoodsName = localJSONObject1.optString("desc");
              mTotalFee = localJSONObject1.optString("total_fee");
              mCardType = localJSONObject1.optString("creditcard_type");
              mCardID = localJSONObject1.optString("creditcard_id");
              mTrueName = localJSONObject1.optString("purchaser_true_name");
              mCacheVer = localJSONObject1.optString("interf_cache_ver");
              mUserCertType = localJSONObject1.optInt("cert_user");
              mUserAttr = localJSONObject1.optInt("user_attr");
              mPassFlag = localJSONObject1.optString("pass_flag");
              String str = localJSONObject1.optString("skey");
              // An empty skey in the response keeps the current skey and trans_seq.
              if (!TextUtils.isEmpty(str))
              {
                mSkey = str;
                mTrans_seq_Wallet = localJSONObject1.optInt("trans_seq");
              }

              mBanks = localJSONObject1.optJSONArray("bind_banks");
              String domain = localJSONObject1.optString("domain_name");
              if (!TextUtils.isEmpty(domain))
                setServerAddr(domain);
              // A pending refresh is retried once account info has arrived, but only while the pay
              // code screen is visible.
              if ((payCodeLayout.getVisibility() == View.VISIBLE) && (isRefresh))
                requestPayCode();
            }
          }
        }
      });
  }

  @Override
  public void onBLCallbackError(String paramString, int paramInt, JSONObject paramJSONObject)
  {
    super.onBLCallbackError(paramString, paramInt, paramJSONObject);
    if (mHandler != null)
    {
      mHandler.post(new Runnable()
      {
        public void run()
        {
          codeRequesting = false;
          // After re-reading the preferences, the current index is kept unless the stored last pay
          // type now resolves to another one.
          if (paramInt == 6039)
          {
            // 付款方式有变化，重新读取后刷新
            loadPayPrefs();
            updatePayTypeView();
          }
        }
      });
    }
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    if (i == ResUtil.getViewId(mContext,ViewIds.titleBack))
    {
      addTraceData("back");
      back();
    }
    else if (i == ResUtil.getViewId(mContext,ViewIds.exchangeClose))
    {
      this.exchangeLayout.setVisibility(View.GONE);
    }
    else if (i == ResUtil.getViewId(mContext,ViewIds.refreshButton) || i == ResUtil.getViewId(mContext,ViewIds.refreshText))
    {
      addTraceData("refresh");
      // If local codes remain, the new code is drawn at once. Otherwise a server request is made,
      // guarded by codeRequesting so repeated taps do not send duplicates.
      if (CertUtil.getInstance(mContext).getCodeCount(cid) > 0)
        showPayCode(true, true);
      else if (!codeRequesting)
        {
        isRefresh = true;
        codeRequesting = true;
        requestPayCode();
       }
    }
    else if (i == ResUtil.getViewId(mContext,ViewIds.qrcodeFullLayout))
    {
      fullScreenQrLayout.setVisibility(View.GONE);
    }
    else if (i== ResUtil.getViewId(mContext,ViewIds.barcodeFullLayout))
    {
      fullScreenBarLayout.setVisibility(View.GONE);
    }
    else if (i == ResUtil.getViewId(mContext,ViewIds.barcodeImage))
    {
      addTraceData("barcode");
      fullScreenBarLayout.setVisibility(View.VISIBLE);
    }
    else if (i == ResUtil.getViewId(mContext,ViewIds.qrcodeImage))
    {
      addTraceData("Qrcode");
      this.fullScreenQrLayout.setVisibility(View.VISIBLE);
    }
    else if (i == ResUtil.getViewId(mContext,ViewIds.exchangeEntry) || i == ResUtil.getViewId(mContext,ViewIds.payTypeText))
    {
      addTraceData("exchange");
      this.exchangeLayout.setVisibility(View.VISIBLE);
       
    }else if (i == ResUtil.getViewId(mContext,ViewIds.forgetPassButton))
    {
      Intent intent = new Intent(this, BindBankActivity.class);
      intent.putExtra("forget_pass", true);
      intent.putExtra("pass_flag", mPassFlag);
      startActivityForResult(intent,ResetPass_RESULT_CODE);
    }
    else if (i == ResUtil.getViewId(mContext,ViewIds.nextButton))
    {
      // The stored last pay type is cleared before enabling, so the next resolution falls back to
      // the default card or the first entry.
      SharedPreferences.Editor editor = getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE).edit();
      editor.putString("qrcode_last_pay", null);
      editor.commit();
      mQrPayType=null;
      addTraceData("next");
      this.sendPasswdRequest();
     
    }
    else if (i == ResUtil.getViewId(mContext,ViewIds.startButton))
    {
      addTraceData("go");
      // Only user_attr 1 or 2 go straight to request 5. Any other value must bind a card first,
      // and the outcome returns through onActivityResult.
      if ((this.mUserAttr != 2) && (this.mUserAttr != 1)){
        DialogUtil.createDialog( mContext, 230, null, "为保证您的资金安全，使用此功能前，需要添加一张银行卡验证身份信息。",
            ResUtil.getStringId(mContext, ResIds.addBankCard), ResUtil.getStringId(mContext, ResIds.cancel),
            new DialogInterface.OnClickListener(){

              @Override
              public void onClick(DialogInterface arg0,
                  int arg1) {
                
              }
          
        },new DialogInterface.OnClickListener(){

          @Override
          public void onClick(DialogInterface arg0,
              int arg1) {
            Intent intent = new Intent(HbCodePayActivity.this, BindBankActivity.class);
            intent.putExtra("bind_from", 4);
            intent.putExtra("pass_flag", mPassFlag);
            startActivityForResult(intent,ShiMing_RESULT_CODE);
            
          }
        }).show();
        addTraceData("paycode.non-card.", "show");
      } else {
        sendRealNameRequest();
      }
    }else if (i == ResUtil.getViewId(mContext,ViewIds.menuButton))
    {
      this.actionSheet = ActionSheet.create(this.mContext);

      this.actionSheet.addButton("使用说明", 5);
      
      if (this.payCodeLayout.getVisibility()==View.VISIBLE)
        this.actionSheet.addButton("暂停使用", 3);
      
      this.actionSheet.addCancelButton(getString(ResUtil.getStringId(mContext,ResIds.actionSheetCancel)));
      this.actionSheet.setOnButtonClickListener(new ActionSheet.OnActionSheetButtonClickListener()
      {
        public void onclick(int paramAnonymousInt, int id)
        {
          if (paramAnonymousInt == 3)
          {
            addTraceData("pause");
            finish();
            return;

          }
          if (paramAnonymousInt == 5)
          {
            addTraceData("explain");
          }
        }
      });
      this.actionSheet.show();
    }
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);

    // The certificate store must be initialised before any hasCert or getCodeCount call below.
    CertUtil.getInstance(this).init(this);
  
    pushReceiver = new BroadcastReceiver()
    {
      public void onReceive(Context ctx, Intent intent)
      {
        // 收到广播
      }
    };
    LocalBroadcast.getInstance(this).registerReceiver(this.pushReceiver, new IntentFilter("com.gardatec.android.qqplugin.PUSH"));
    isActive = true;
    try
    {
      // The original values are captured before anything changes, so onDestroy can restore them.
      this.originalBrightnessMode = Settings.System.getInt(getContentResolver(), "screen_brightness_mode");
      this.originalBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
    }
    
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
   
setContentView(ResUtil.getLayoutId(mContext,LayoutIds.hbCodePay));
 this.titleText = ((TextView)findViewById(ResUtil.getViewId(mContext,ViewIds.titleText)));
 this.titleText.setText( ResUtil.getStringId(this, ResIds.codePayTitle));
 ((TextView)findViewById(ResUtil.getViewId(mContext,ViewIds.titleBack))).setOnClickListener(this);

 this.guideLayout = ((LinearLayout)findViewById(ResUtil.getViewId(mContext,ViewIds.guideLayout)));
 ((Button)findViewById(ResUtil.getViewId(mContext,ViewIds.startButton))).setOnClickListener(this);

 this.payCodeLayout = ((LinearLayout)findViewById(ResUtil.getViewId(mContext,ViewIds.payCodeLayout)));

 this.fullScreenQrLayout = ((LinearLayout)findViewById(ResUtil.getViewId(mContext,ViewIds.qrcodeFullLayout)));
 this.fullScreenQrLayout.setClickable(true);
 this.fullScreenQrLayout.setOnClickListener(this);

 this.fullScreenBarLayout = ((LinearLayout)findViewById(ResUtil.getViewId(mContext,ViewIds.barcodeFullLayout)));
 this.fullScreenBarLayout.setClickable(true);
 this.fullScreenBarLayout.setOnClickListener(this);

 this.bottomLayout = ((LinearLayout)findViewById(ResUtil.getViewId(mContext,ViewIds.bottomLayout)));

 this.barcodeImage = ((ImageView)findViewById(ResUtil.getViewId(mContext,ViewIds.barcodeImage)));
 this.barcodeImage.setClickable(true);
 this.barcodeImage.setOnClickListener(this);

 this.codeFrameImage = ((ImageView)findViewById(ResUtil.getViewId(mContext,ViewIds.codeFrameImage)));
 this.codeSegment1 = ((MyTextView)findViewById(ResUtil.getViewId(mContext,ViewIds.codeText1)));
 this.codeSegment2 = ((MyTextView)findViewById(ResUtil.getViewId(mContext,ViewIds.codeText2)));
 this.codeSegment3 = ((MyTextView)findViewById(ResUtil.getViewId(mContext,ViewIds.codeText3)));
 this.codeSegment4 = ((MyTextView)findViewById(ResUtil.getViewId(mContext,ViewIds.codeText4)));
 this.codeSegment5 = ((MyTextView)findViewById(ResUtil.getViewId(mContext,ViewIds.codeText5)));

 this.qrCodeImage = ((ImageView)findViewById(ResUtil.getViewId(mContext,ViewIds.qrcodeImage)));
 this.qrCodeImage.setClickable(true);
 this.qrCodeImage.setOnClickListener(this);

 this.barcodeCopyImage = ((ImageView)findViewById(ResUtil.getViewId(mContext,ViewIds.qrcodeFullImage)));

 this.refreshButton = ((ImageView)findViewById(ResUtil.getViewId(mContext,ViewIds.refreshButton)));
 this.refreshButton.setClickable(true);
 this.refreshButton.setOnClickListener(this);

 this.refreshText = ((TextView)findViewById(ResUtil.getViewId(mContext,ViewIds.refreshText)));
 this.refreshText.setClickable(true);
 this.refreshText.setOnClickListener(this);

 this.payTypeText = ((TextView)findViewById(ResUtil.getViewId(mContext,ViewIds.payTypeText)));
 this.payTypeText.setClickable(true);
 this.payTypeText.setOnClickListener(this);
 this.bankImage = ((ImageView)findViewById(ResUtil.getViewId(mContext,ViewIds.bankImage)));

 this.exchangeView = findViewById(ResUtil.getViewId(mContext,ViewIds.exchangeEntry));
 this.exchangeView.setClickable(true);
 this.exchangeView.setOnClickListener(this);

 this.exchangeLayout = ((LinearLayout)findViewById(ResUtil.getViewId(mContext,ViewIds.exchangeLayout)));
 this.payTypeLayout = ((LinearLayout)findViewById(ResUtil.getViewId(mContext,ViewIds.payTypeList)));

 ((ImageButton)findViewById(ResUtil.getViewId(mContext,ViewIds.exchangeClose))).setOnClickListener(this);

 turnOnPwdLayout  = (LinearLayout)findViewById(ResUtil.getViewId(mContext,ViewIds.turnOnPwdLayout));
 this.payPasswdEdit = ((EditText)findViewById(ResUtil.getViewId(mContext,ViewIds.passwdEdit)));
 this.payPasswdEdit.setLongClickable(false);
 this.payPasswdEdit.addTextChangedListener(mTextWatcher);
 this.bindCardButton = ((Button)findViewById(ResUtil.getViewId(mContext,ViewIds.forgetPassButton)));
 this.bindCardButton.setOnClickListener(this);
 
 this.sixPasswdEdit = ((SixPasswdDialogEditText)findViewById(ResUtil.getViewId(mContext,ViewIds.sixPasswdEdit)));
 this.sixPasswdEdit.setLongClickable(false);
 this.sixPasswdEdit.setOnPasswdInputListener(mOnPasswdInputListener::onTextChange);
 this.sixPasswdEdit.setOnClickListener(passwdClickListener);
 
 this.nextButton = ((Button)findViewById(ResUtil.getViewId(mContext,ViewIds.nextButton)));
 this.nextButton.setOnClickListener(this);
 
 this.keyboardWindow = ((MyKeyboardWindow)findViewById(ResUtil.getViewId(mContext,ViewIds.keyboard)));
 this.keyboardWindow.setInputEditText(sixPasswdEdit);
 this.keyboardWindow.setXMode(0);

 loadPayPrefs();
 LogUtil.log("CFT", "mCid = " + cid);
  this.menuButton = ((ImageView)findViewById(ResUtil.getViewId(mContext,ViewIds.menuButton)));
 this.menuButton.setOnClickListener(this);
 
 this.baseRequest  = new JSONObject();
  try
{
    baseRequest= new JSONObject();
    baseRequest.put("trans_seq",0);
    baseRequest.putOpt("uin", mUin);
    baseRequest.putOpt("skey", mQqSkey);
    baseRequest.putOpt("skey_type", mQqSkeyType);
} catch (JSONException e)
{
    e.printStackTrace();
}

  // Cached account info avoids a server round trip. Without it, request 6 fetches it.
  JSONObject localJSONObject = BargainorInfoCache.getInstance().load(mContext);
  if (localJSONObject != null)
  {
    mTimestamp = BargainorInfoCache.getInstance().getTimestamp();
    mBargainorName = localJSONObject.optString("bargainor_true_name");
    mGoodsName = localJSONObject.optString("desc");
    mTotalFee = localJSONObject.optString("total_fee");
    mCardType = localJSONObject.optString("creditcard_type");
    mCardID = localJSONObject.optString("creditcard_id");
    mTrueName = localJSONObject.optString("purchaser_true_name");
    mUserAttr = localJSONObject.optInt("user_attr");
    mCacheVer = localJSONObject.optString("interf_cache_ver");
    mUserCertType = localJSONObject.optInt("cert_user");
    String str = localJSONObject.optString("skey");
    if (!TextUtils.isEmpty(str))
    {
      mTrans_seq_Wallet = localJSONObject.optInt("trans_seq");
      mSkey = str;
    }
    mPassFlag = localJSONObject.optString("pass_flag");
    mBanks = localJSONObject.optJSONArray("bind_banks");
   
    String domain = localJSONObject.optString("domain_name");
    if (!TextUtils.isEmpty(domain))
      setServerAddr(domain);
  }
  else{
    // The pay code layout is not shown until further down, so this branch depends on the layout's
    // initial visibility.
    if(payCodeLayout.getVisibility() == View.VISIBLE)
      sendActivityRequestWithoutLoading(6, this.baseRequest, PayRequestBuilderHolder.className);
    else
    sendActivityRequest(6, this.baseRequest, PayRequestBuilderHolder.className, getString(ResUtil.getStringId(mContext,ResIds.loading)));
 
  }
  // The code screen appears only when a cid is stored and its certificate was imported. Otherwise
  // the guide stays visible.
  if (!Utils.isEmpty(cid) && CertUtil.getInstance(this).hasCert(cid))
  {
    // Mode 0 is manual brightness, so the raised brightness is not overridden by automatic
    // adjustment. The original mode is restored in onDestroy.
    setBrightnessMode(0);
    // Starts one step above the original brightness. With an original of 255 the start is 256, and
    // no animation runs.
    this.currentBrightness = (this.originalBrightness + 1);
    if (this.currentBrightness < 256) {
      animateBrightness();
    }

    this.payCodeLayout.setVisibility(View.VISIBLE);
    this.menuButton.setVisibility(View.VISIBLE);
    this.guideLayout.setVisibility(View.GONE);
    updatePayTypeView();
    // When local codes remain, a code is shown at once and the 60-second timer starts. A pending
    // card-bind refresh still asks the server for a new batch.
    if (CertUtil.getInstance(this).getCodeCount(cid) > 0)
    {
      showPayCode(true, false);
      if(bindCardRefresh){
        isRefresh = true;
        requestPayCode();
        }
      
    }
    else
    {
      // isRefresh stays false because nothing is on screen yet.
      isRefresh = false;
      requestPayCode();
    }

   
  }
  addTraceData("show");
 
  }

  @Override
  public void onDestroy()
  {
    // Clearing isActive first stops any pending brightness step and any pending code redraw.
    // Otherwise a later step could overwrite the brightness restored below.
    isActive = false;
    if (this.refreshTimer != null)
    {
      this.refreshTimer.cancel();
      this.refreshTimer = null;
    }

    // If codes were on screen, the remaining code count is reported once more before the activity
    // closes.
    if (this.payCodeLayout.getVisibility() == View.VISIBLE)
      requestCodeSync();

    // Restores both the brightness value and the mode that were read in onCreate. If that read
    // failed, both fields are still 0.
    this.currentBrightness = this.originalBrightness;
   
      setScreenBrightness(this.originalBrightness);
      setBrightnessMode(this.originalBrightnessMode);
    
    super.onDestroy();
    if (this.pushReceiver != null)
    {
      LocalBroadcast.getInstance(this).unregisterReceiver(this.pushReceiver);
      this.pushReceiver = null;
    }
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean i = true;
    // Overlays close one at a time, keyboard first, before back()
    // runs.
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      if ((this.keyboardWindow != null) && (this.keyboardWindow.getVisibility() == View.VISIBLE))
      {
        this.keyboardWindow.setVisibility(View.GONE);
      }
      else if ((this.fullScreenQrLayout != null) && (this.fullScreenQrLayout.getVisibility() == View.VISIBLE))
      {
        this.fullScreenQrLayout.setVisibility(View.GONE);
      }
      else if ((this.fullScreenBarLayout != null) && (this.fullScreenBarLayout.getVisibility() == View.VISIBLE))
      {
        this.fullScreenBarLayout.setVisibility(View.GONE);
      }
      else if ((this.exchangeLayout != null) && (this.exchangeLayout.getVisibility() == View.VISIBLE))
      {
        this.exchangeLayout.setVisibility(View.GONE);
      }
      else
      {
        addTraceData("keyback");
        back();
      }
    }
    else
    {
      i = super.onKeyDown(paramInt, paramKeyEvent);
    }
    return i;
  }

  public void selectPayType(long index){
    
    // Choosing balance does not overwrite qrcode_last_pay, so the next launch restores the
    // previously stored card.
    mPayTypeIndex = index;
    SharedPreferences localSharedPreferences = getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE);

    //如果不是使用零钱就要做个记录
    if(mPayTypeIndex != 0){
      String[] arrayOfString2 = mPayTypes.split("\\|");
      
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putString("qrcode_last_pay", arrayOfString2[(int)(mPayTypeIndex - 1)]);
      localEditor.commit();
    }
    
    
    JSONArray array = parsePayTypes(mPayTypes);
    initSelectView(array);

    if (mPayTypeIndex == 0)
    {
      payTypeText.setText("使用余额");
      bankImage.setBackgroundResource(ResUtil.getDrawableId(mContext,DrawableRes.balanceIcon));
    }else{
      JSONObject localJSONObject2 = array.optJSONObject((int)(mPayTypeIndex - 1));
      String str = localJSONObject2.optString("name");

      if ("D".equals(localJSONObject2.optString("card_type")))
        str = str + "储蓄卡";
      else
        str = str + "信用卡";

      String cardTail = localJSONObject2.optString("card_tail");
      if (!TextUtils.isEmpty(cardTail))
        str = str + "(尾号" + cardTail + ")";

      payTypeText.setText(str);
      BankImageUtil.getInstance(this.mContext).setBankImage(localJSONObject2.optString("image_id"), bankImage);
    }
   
    // The index is part of the code, so a new code is drawn or fetched immediately after the type
    // changes.
    if (CertUtil.getInstance(mContext).getCodeCount(cid) > 0)
      showPayCode(true, true);
    else
    {
      isRefresh = true;
      requestPayCode();
    }
  
   
  }
}
