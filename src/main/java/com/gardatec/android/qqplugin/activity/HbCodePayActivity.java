/*
 * Runs a screen that shows a rotating payment code as a barcode, a QR image and an 18-digit text
 * split into groups, and lets the user pick which bound card or the balance it draws on. onCreate
 * loads saved preferences and cached merchant data. If a certificate exists for the saved cid it
 * shows the code and brightens the screen; otherwise the guide and password screens lead to a
 * CSR-bearing request. Each displayed code embeds mPayTypeIndex, so changing the pay type
 * regenerates the code. A timer refreshes the code every minute. Server replies arrive in the
 * onBLCallback* overrides and are replayed on mHandler.
 */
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
import android.graphics.Color;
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
   * Request codes for startActivityForResult; onActivityResult compares against the first two to
   * decide how to resume.
   */
  public static int  ShiMing_RESULT_CODE = 1002,ResetPass_RESULT_CODE=1003,ChangePayType_RESULT_CODE=1004;
  /**
   * Static, so it is shared by every instance; set true in onCreate and false in onDestroy, and it
   * stops brightness animation and code display once cleared.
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
  /**
   * When true, a bargainor-info reply that arrives while the pay code is showing triggers another
   * requestPayCode.
   */
  protected boolean isRefresh;
  protected String mTokenId, mPayTypes, mBlance;
  /**
   * Brightness mode and level read in onCreate before any change, so onDestroy can restore them.
   */
  private int originalBrightnessMode;
  /**
   * currentBrightness is the next level animateBrightness will apply, on the 0–255 system scale.
   */
  int originalBrightness, currentBrightness;

  /**
   * Raw pay-type entry last chosen, matched verbatim against the "|" entries of mPayTypes; "0"
   * means balance.
   */
  public String mQrPayType;
  SixPasswdDialogEditText sixPasswdEdit;
  /**
   * codePrefix is the leading part of every displayed code; showPayCode's fixed 4/4/4/4/2 split
   * assumes it is two characters. codePrefix is overwritten from preferences in loadPayPrefs.
   */
  String codePrefix="50", tokenMd5, cid;
  Timer refreshTimer;
  /**
   * codeRequesting blocks repeated refresh requests from the refresh button until a success or
   * error callback clears it; bindCardRefresh makes requestPayCode send without the loading
   * indicator.
   */
  boolean realNameDone, bindCardRefresh, codeRequesting;
  /**
   * Tapping the six-digit field shows the custom keyboard and points its input at that field.
   */
  private View.OnClickListener passwdClickListener = new OnClickListener() {
    public void onClick(View v) {
      keyboardWindow.setVisibility(View.VISIBLE);
      keyboardWindow.setInputEditText(sixPasswdEdit);
      keyboardWindow.setXMode(0);
    }
  };

  /**
   * Turns "k=v&k=v|k=v..." into a JSONArray with one object per "|" entry. Example:
   * "name=A&card_tail=12&x=a=b|name=&y=1" gives [{"name":"A","card_tail":"12","x":"a=b"}]; the
   * second entry is dropped because its name is empty. Null or empty input yields an empty array,
   * and any exception leaves whatever was collected so far.
   */
  private JSONArray parsePayTypes(String payTypes)
  {
    LogUtil.log("CFT", "getPayTypeJSON, mPayTypes2=" + payTypes);
    JSONArray result = new JSONArray();
    try
    {
      if (!TextUtils.isEmpty(payTypes))
      {
        String[] entries = payTypes.split("\\|");
        LogUtil.log("CFT", new Object[] { "getPayTypeJSON, list=", entries });
        for (int i = 0; i < entries.length; i++)
        {
          JSONObject payType = new JSONObject();
          String[] fields = entries[i].split("&");
          for (int j = 0; j < fields.length; j++)
          {
            // String.split drops trailing empty strings, so "k=" splits to one element and is
            // stored as "k" with an empty value.
            String[] pair = fields[j].split("=");
            // Values that themselves contain "=" split into more than two parts and are rejoined
            // with "=" here, so "x=a=b" keeps "a=b".
            if (pair.length > 2)
            {
              StringBuffer value = new StringBuffer();
              for (int k = 1; k < pair.length; k++)
              {
                if (k > 1)
                  value.append("=");
                value.append(pair[k]);
              }
              payType.putOpt(pair[0], value.toString());
            }
            else if (pair.length == 2)
            {
              payType.putOpt(pair[0], pair[1]);
            }
            else if (pair.length == 1)
            {
              payType.putOpt(pair[0], "");
            }
          }
          // Entries without a name are skipped, so positions in the result can be fewer than the
          // "|" entries of the input string.
          if (!TextUtils.isEmpty(payType.optString("name")))
            result.put(payType);
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    LogUtil.log("CFT", "getPayTypeJSON, array=" + result.toString());
    return result;
  }

  protected TextWatcher mTextWatcher = new TextWatcher()
  {
    public void afterTextChanged(Editable s)
    {
      // Next is enabled only when exactly six characters are typed into a
      // visible field.
      if ((payPasswdEdit.getText().toString().length() == 6) && (payPasswdEdit.getVisibility() == View.VISIBLE))
        nextButton.setEnabled(true);
      else
        nextButton.setEnabled(false);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
  };
  private TextView payTypeText;
  private JSONObject baseRequest;
  private String defaultCardInfo;
  /**
   * Fires on each change of the six-digit field; at exactly six characters it enables Next and
   * hides the keyboard, and it does nothing on shorter input.
   */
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
   * -1 means not yet resolved, 0 means balance, and n means the n-th "|" entry of mPayTypes. The
   * value is shifted into every generated code.
   */
  public Long mPayTypeIndex = -1l;

  /**
   * Raises brightness by 15 every 200 ms until it passes 255. Example: starting at 101 it applies
   * 101, 116, … 251 (eleven steps over about two seconds), then 266 is not scheduled. It stops
   * early once isActive is cleared.
   */
  final void animateBrightness()
  {
    if (!isActive)
      return;

    // Applied before incrementing, so the first call uses the value prepared in onCreate.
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
   * Sets both the window brightness, as a 0–1 fraction, and the system setting, as an integer.
   * Example: 128 becomes 128/255 ≈ 0.50 for the window.
   */
  private void setScreenBrightness(float brightness)
  {
    // Clamps the top only; the 0–1 window range holds because callers pass values from 0 up.
    if (brightness > 255.0F)
      brightness = 255.0F;
    Window window = getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.screenBrightness = (brightness / 255.0F);
    window.setAttributes(params);
    // Writing system settings can throw, for example without the permission to change them; the
    // failure is swallowed and only the window brightness changes.
    try
    {
      Settings.System.putInt(getContentResolver(), "screen_brightness", (int)brightness);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Writes the system brightness mode; onCreate passes 0, which Android defines as manual, so the
   * animated level is not overridden by automatic brightness. Errors are ignored.
   */
  void setBrightnessMode(int mode)
  {
    try
    {
      Settings.System.putInt(getContentResolver(), "screen_brightness_mode", mode);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Generates the next offline code from the certificate and draws it. If the certificate yields
   * nothing, or any step throws, it falls back to fetching codes from the server with isRefresh
   * set. restartTimer replaces the one-minute refresh timer, and showUpdated briefly shows the
   * updated state on the refresh control.
   */
  final void showPayCode(boolean restartTimer, boolean showUpdated)
  {
    if ((!isActive) || (mHandler == null))
      return;

    try
    {
      // Returns null when no code can be produced for cid; that case takes the server path instead
      // of drawing.
      String rawCode = CertUtil.getInstance(this).generateCode(cid);
      if (rawCode == null)
      {
        isRefresh = true;
        requestPayCode();
        return;
      }
      // Reports the remaining code count to the server each time a code is shown; the reply is not
      // used.
      requestCodeSync();

      StringBuffer code = new StringBuffer();
      code.append(codePrefix);
      // Adds the pay-type index into bits 49 and up of the numeric code. Example: index 1 and raw
      // code 123 give 562949953421312 + 123 = 562949953421435. Index 0 leaves the raw code
      // unchanged.
      String typedCode = Long.toString(Long.parseLong(rawCode) + (mPayTypeIndex << 49));
      // Left-pads the typed code to 16 digits, so with prefix "50" the example becomes "50" +
      // "0562949953421435", 18 characters in all. A non-numeric raw code makes parseLong throw
      // into the catch below.
      int j = 16 - typedCode.length();
      for (int i = 0; i < j; i++)
        code.append(0);
      code.append(typedCode);

     
      // Each view gets its own drawable; the QR bitmap is copied for the full-screen view so the
      // two drawables do not share one bitmap.
      barcodeImage.setBackgroundDrawable(new BitmapDrawable(Utils.createBarcode(mContext, code.toString())));
      
      Bitmap codeBitmap1 = Utils.toLogoBitmap(BitmapFactory.decodeResource(getResources(), ResUtil.getDrawableId(this,DrawableRes.qrcodeLogo)));
      Bitmap qrcodeBitmap  = Utils.createQrCode(code.toString(), mContext, codeBitmap1);
     
      BitmapDrawable qrdb = new BitmapDrawable(qrcodeBitmap);
      BitmapDrawable barcodedb = new BitmapDrawable(qrcodeBitmap.copy(qrcodeBitmap.getConfig(), true));
      
      qrCodeImage.setBackgroundDrawable(qrdb);
      barcodeCopyImage.setBackgroundDrawable(barcodedb);
      // The frame image is set 300 ms after the codes are drawn.
      if (mHandler != null)
       mHandler.postDelayed(new Runnable()
       {
         
         @Override
         public void run() {
           codeFrameImage.setBackgroundResource(ResUtil.getDrawableId(mContext, DrawableRes.codeFrame));
         }
       },300);
       
       
     
      // Assumes exactly 18 characters. A shorter code makes substring throw, which the catch turns
      // into a server request.
      codeSegment1.setText(code.substring(0, 4));
      codeSegment2.setText(code.substring(4, 8));
      codeSegment3.setText(code.substring(8, 12));
      codeSegment4.setText(code.substring(12, 16));
      codeSegment5.setText(code.substring(16, 18));
      // Shows the updated label in green and disables the button, then restores the normal icon
      // and "刷新" after 500 ms, so repeated taps within that window are ignored.
      if (showUpdated)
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
      // Cancels any previous timer before scheduling, so only one refresh timer runs at a time.
      if (restartTimer)
      {
        if (this.refreshTimer != null)
        {
          this.refreshTimer.cancel();
          this.refreshTimer = null;
        }
        this.refreshTimer = new Timer();
        // Runs every 60 s on the Timer's own thread. It only posts to mHandler, so the views are
        // touched on the main thread, and it passes false so the timer is not recreated on each
        // tick.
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
    catch (Exception e)
    {
      e.printStackTrace();
      isRefresh = true;
      requestPayCode();
      return;
    }
  }

  /**
   * Stores the returned cn as the cid in the per-uin preferences before importing the certificate,
   * and returns whether the import succeeded. The saved cid is what loadPayPrefs reads on the next
   * launch.
   */
  boolean saveCidAndInitCert(JSONObject data)
  {
    String cn = data.optString("cn");
    String crt = data.optString("crt");
    cid = cn;
    getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE).edit().putString("qrcode_pay_cid",cid).commit();
    return CertUtil.getInstance(mContext).importCert(cn, crt);
  }

  /**
   * The result is the BCD form of the timestamp, then a fixed hex constant, then the encrypted
   * password. The timestamp is current seconds plus mTimestamp, and the same timestamp is passed
   * to the encryptor.
   */
  private String encryptPasswd(String passwd)
  {
    String timestamp = Long.toString(System.currentTimeMillis() / 1000L + mTimestamp);
    PassWdEncUtil encUtil = new PassWdEncUtil(mContext);
    encUtil.encrypt(passwd, timestamp);
    return new BCDEncUtil(mContext).encode(timestamp) + "F0150A0CD84CE5F0F72582B6266727A67D5473B7" + encUtil.getEncResult();
  }

  /**
   * Reads all code-pay state from the per-uin preferences. Missing keys give empty strings, prefix
   * "50" and false; on a first run cid is empty, so onCreate skips the pay-code path.
   */
  private void loadPayPrefs()
  {
    SharedPreferences prefs = getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE);
    cid = prefs.getString("qrcode_pay_cid", "");
    tokenMd5 = prefs.getString("qrcode_pay_tokenmd5", "");
    mPayTypes = prefs.getString("qrcode_pay_types", "");
    mQrPayType = prefs.getString("qrcode_last_pay", "");
    codePrefix = prefs.getString("qrcode_code_prefix", "50");
    bindCardRefresh = prefs.getBoolean("qrcode_bindcard_refresh", false);
  }

  /**
   * Resolves mPayTypeIndex and then draws the pay-type list and label. Order of rules: "0" means
   * balance; otherwise a verbatim match of mQrPayType picks position+1; failing that, a saved
   * default card whose bank_type+card_tail matches an enabled entry; failing that, the first
   * entry, or balance when there are none. The index is not reset here, so a value set earlier is
   * kept unless a rule overrides it.
   */
  final void updatePayTypeView()
  {
    SharedPreferences prefs;

    // With null mPayTypes nothing is resolved or drawn.
    if (mPayTypes != null)
    {
      if ("0".equals(mQrPayType))
      {
        this.mPayTypeIndex = 0L;
      }
      else if (!TextUtils.isEmpty(mQrPayType))
      {
        // If the same entry string appears twice, the later position wins because the loop does
        // not break.
        String[] payTypes = mPayTypes.split("\\|");
        for (int i = 0; i < payTypes.length; i++)
        {
          String payType = payTypes[i];
          if (mQrPayType.equals(payType))
            this.mPayTypeIndex = (i + 1L);
        }
      }

      if (this.mPayTypeIndex == -1L)
      {
        prefs = getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE);
        int i = prefs.getInt("default_pay_type", -1);
        // Only a saved default greater than 0 is used; -1 means unset and 0 falls through to the
        // rules below.
        if ((i > -1) && (i != 0))
        { //用户设置了默认卡，优先使用
          defaultCardInfo = prefs.getString("default_card_info", null);
          if (defaultCardInfo != null)
          {
            JSONArray jsonArray = parsePayTypes(mPayTypes);
            String[] list = mPayTypes.split("\\|");

            // Compares against entries in parsed order, and the matching index j also selects
            // list[j] from the raw split. Example: default info "X1234" matches an entry with
            // bank_type "X", card_tail "1234" and no nonzero "disable".
            for (int j = 0; j < jsonArray.length(); j++)
            {
              JSONObject info = jsonArray.optJSONObject(j);
              if(info.optInt("disable") != 0)
              {
                continue;
              }

              String bankType = info.optString("bank_type");
              String cardTail = info.optString("card_tail");
              String currentInfo = bankType + cardTail;
              if ((defaultCardInfo != null) && (defaultCardInfo.equals(currentInfo)))
              {
                mPayTypeIndex = j + 1L;
                SharedPreferences.Editor editor = prefs.edit();
                // Persists the chosen raw entry so the next launch matches it directly through
                // mQrPayType.
                editor.putString("qrcode_last_pay", list[j]);
                editor.commit();
                break;
              }
            }
          }
        }
      }

      JSONArray array = parsePayTypes(mPayTypes);
      // Still unresolved here means no match: an empty list selects balance (0), otherwise the
      // first card (1) is chosen and saved as the last pay type.
      if (mPayTypeIndex == -1L)
      {
        if ((array == null) || (array.length() <= 0))
        { //没有银行卡，使用余额
          mPayTypeIndex = 0L;
        }
        else
        { // 默认用数组第一个
          mPayTypeIndex = 1L;
          prefs = getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE);
          String[] payTypes = mPayTypes.split("\\|");
     
          SharedPreferences.Editor editor = prefs.edit();
          editor.putString("qrcode_last_pay", payTypes[(int)(mPayTypeIndex - 1)]);
          editor.commit();
        }
      }
          

      // Rebuilds the selection list so its checked state reflects the index just resolved.
      initSelectView(array);

      // An index beyond the parsed list, as can happen after entries were dropped or changed, is
      // shown as balance.
      if ((mPayTypeIndex == 0L) || (array.length() < mPayTypeIndex))
      {
        payTypeText.setText("使用余额");
        bankImage.setBackgroundResource(ResUtil.getDrawableId(mContext, DrawableRes.balanceIcon));
        return;
      }

      // Label example: name "B", card_type "D" and card_tail "5678" gives "B储蓄卡(尾号5678)"; any
      // card_type other than "D" gets the credit-card suffix.
      JSONObject object = array.optJSONObject((int)(mPayTypeIndex - 1));
      String title = object.optString("name");

      if ("D".equals(object.optString("card_type")))
        title = title + "储蓄卡";
      else
        title = title + "信用卡";

      String cardTail = object.optString("card_tail");
      if (!TextUtils.isEmpty(cardTail))
        title = title + "(尾号" + cardTail + ")";

      payTypeText.setText(title);
      BankImageUtil.getInstance(mContext).setBankImage(object.optString("image_id"), bankImage);
    }

   
  }

  /**
   * Sends request 1 with the encrypted password from whichever password field is visible, device
   * details and a CSR for mUin. A putOpt failure is swallowed, so the request goes out with the
   * fields added so far.
   */
  private void sendPasswdRequest()
  {
    JSONObject request = new JSONObject();
    try
    {
      // Shared rule in every request builder here: without a wallet skey the QQ skey and its type
      // are sent; with one, type "0" and the wallet trans_seq are sent.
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

      // The CSR is generated for the uin, with csr_type "1".
      request.putOpt("csr", CertUtil.getInstance(this.mContext).createCsr(mUin));
      request.putOpt("csr_type", "1");

    }
    catch (Exception e)
    {

    }

    sendActivityRequest(1, request, CertRequestHandlerHolder.className, getString(ResUtil.getStringId(mContext,ResIds.loading)));
  }

  /**
   * Sends request 2 carrying the current cid as "cn", plus device fields and a random value seeded
   * from the current milliseconds.
   */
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
    catch (Exception e)
    {

    }

    sendActivityRequest(2, request, CertRequestHandlerHolder.className, getString(ResUtil.getStringId(mContext,ResIds.loading)));
  }

  /**
   * Sends request 5 with only the credentials and uin; the start button uses it when mUserAttr is
   * 1 or 2.
   */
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
    catch (Exception e)
    {

    }

    sendActivityRequest(5, request, CertRequestHandlerHolder.className, getString(ResUtil.getStringId(mContext,ResIds.loading)));
  }

  /**
   * Asks the server for pay codes (request 3) using the cid and the stored token MD5. Nothing is
   * sent unless a wallet skey or a QQ skey type is present.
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
      catch (Exception e)
      {

      }
      // After a bind-card refresh the request goes out without the loading indicator.
      if(this.bindCardRefresh){
      sendActivityRequestWithoutLoading(3, request, CertRequestHandlerHolder.className);
      }else{
      sendActivityRequest(3, request, CertRequestHandlerHolder.className,getString(ResUtil.getStringId(mContext,ResIds.loading)));
      }
    
    }
  }

  /**
   * Sends request 4 straight through NetRequestFactory instead of the activity helper, with the
   * remaining code count in "reserve". All three callbacks are empty, so its reply changes no
   * state here.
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
      catch (Exception e)
      {

      }

      NetProgress mCase = NetRequestFactory.create(CertRequestHandlerHolder.className);

      mCase.setCallback(new RequestCallback()
      {
        public void onBLCallback(String action, int code, JSONObject data)
        {
        }

        public void onBLCallbackDataEmpty(String action, int code, JSONObject data)
        {
        }

        public void onBLCallbackError(String action, int code, JSONObject data)
        {
        }
      });

      // Uses the application context, so the request does not depend on this activity's window.
      mCase.sendRequest(getApplicationContext(), 4, request, mPayTokenId, Integer.toString(mComeFrom), mUin, mCallbackReceiver);
    }
  }

  /**
   * Prefixes the event with the first visible screen, checked in this order: either full-screen
   * code, the pay code, the guide, then the password screen. With none visible, only the event is
   * reported. Both full-screen layouts share the same prefix.
   */
  protected void addTraceData(String event)
  {
    StringBuffer trace = new StringBuffer();

    if ((this.fullScreenQrLayout != null) && (this.fullScreenQrLayout.getVisibility() == View.VISIBLE))
    {
      trace.append("paycode.barcode-full-screen.");
    }
    else if ((this.fullScreenBarLayout != null) && (this.fullScreenBarLayout.getVisibility() == View.VISIBLE))
    {
      trace.append("paycode.barcode-full-screen.");
    }
    else if ((this.payCodeLayout != null) && (payCodeLayout.getVisibility() == View.VISIBLE))
    {
      trace.append("paycode.showpaycode.");
    }
    else if ((this.guideLayout != null) && (this.guideLayout.getVisibility() == View.VISIBLE))
    {
      trace.append("paycode.guide.");
    }
    else if ((this.turnOnPwdLayout != null) && (this.turnOnPwdLayout.getVisibility() == View.VISIBLE))
    {
      trace.append("paycode.turn-on-pwd.");
    }




    // The process type from getProcessType and the payment fields are passed along with each
    // report.
    trace.append(event);
    int i = getProcessType();

    TraceUtil.report(mUin, i, trace.toString(), mPayTokenId, mTotalFee, mComeFrom, mAppInfo,mCallbackReceiver);
  }

  /**
   * Reports a caller-given prefix and event with no screen detection, for example "pay-type.card-"
   * and "2".
   */
  protected void addTraceData(String prefix, String event)
  {
    StringBuffer trace = new StringBuffer();
    trace.append(prefix).append(event);
    int i = getProcessType();
    TraceUtil.report(mUin, i, trace.toString(), mPayTokenId, mTotalFee, mComeFrom, mAppInfo,mCallbackReceiver);
  }

  /**
   * From the password screen, returns to the guide and hides the keyboard, staying on this
   * activity; from anywhere else, reports -1 to the caller and finishes.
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
   * Renders a view into a white RGB_565 bitmap. A view that has not been laid out is first
   * measured at its natural size; if that size is still zero, Bitmap.createBitmap throws.
   */
  public Bitmap getMagicDrawingCache(View view)
  {
    if (view.getWidth() + view.getHeight() == 0)
    {
      view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
    bitmap.eraseColor(Color.WHITE);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  /**
   * Fixed type sent with every trace report from this screen.
   */
  @Override
  protected int getProcessType()
  {
    return 132;
  }

  /**
   * Rebuilds the pay-type list: one card per parsed entry, with the balance card inserted at
   * position 0 so it is listed first. The card whose position+1 equals mPayTypeIndex is marked
   * selected, and the balance card is selected for 0.
   */
  public void initSelectView(JSONArray array){

    LogUtil.log("CFT", new Object[] { "initSelectView, array=", array });
    // Clearing first keeps repeated calls from stacking duplicate cards.
    this.payTypeLayout.removeAllViews();

    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    if (array != null) {
      int bankSize = array.length();
      LogUtil.log("CFT", new Object[] { "initSelectView, bankSize=", Integer.valueOf(bankSize) });
      // The 20-pixel top margin is set only when an array is given; with null, the balance card
      // gets no margin.
      params.setMargins(0, 20, 0, 0);

      for (int i = 0; i < bankSize; i++) {

        JSONObject payType = array.optJSONObject(i);
        QrPayTypeCard payTypeCard = new QrPayTypeCard(this.mContext);
        String title = payType.optString("name");

        if ("D".equals(payType.optString("card_type"))){
          title = title + "储蓄卡";
        }else{
          title = title + "信用卡";
        }

        String cardTail = payType.optString("card_tail");
        if (!TextUtils.isEmpty(cardTail)){
          title = title + "(尾号" + cardTail + ")";
        }

        payTypeCard.setTitle(title);

        if (i + 1 == this.mPayTypeIndex){
          payTypeCard.setSelected(true);
        } else {
          payTypeCard.setSelected(false);
        }
        
        // Captured per card so each listener selects its own 1-based index rather than the final
        // loop value.
        final long index = i+1;
        payTypeCard.setOnClickListener(new OnClickListener()
        {
          public void onClick(View v)
          {
            
            HbCodePayActivity.this.selectPayType(index);
            addTraceData("pay-type.card-",String.valueOf(index));
          }
        });
        this.payTypeLayout.addView(payTypeCard, params);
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
      public void onClick(View v)
      {
        
        selectPayType(0);
        addTraceData("pay-type.balance","");
      }
    });
    this.payTypeLayout.addView(balanceCard, 0, params);
    LogUtil.log("CFT", "initSelectView, END");
  }

  /**
   * Returns from the bind-card flow: the first request code marks real-name as done and resends
   * the base request 6; the reset-password code switches input to the six-digit field, focuses it
   * and hides Next.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {

    // Cancelled results are ignored.
    if (resultCode == Activity.RESULT_OK)
    {
      if (requestCode == ShiMing_RESULT_CODE)
      {
         realNameDone = true;
         sendActivityRequest(6, this.baseRequest, PayRequestBuilderHolder.className, getString(ResUtil.getStringId(mContext,ResIds.loading)));
      }
      else if(requestCode == ResetPass_RESULT_CODE){
        payPasswdEdit.setVisibility(View.GONE);
        sixPasswdEdit.setVisibility(View.VISIBLE);
        sixPasswdEdit.requestFocus();
        // performClick runs passwdClickListener, which opens the custom keyboard on that field.
        sixPasswdEdit.performClick();
        nextButton.setVisibility(View.GONE);
      }
    }

  }

 
  /**
   * Handles replies on the main thread by posting to mHandler; any reply clears codeRequesting.
   * For an "interface_callback" with code ≥ 0 and data, it copies the bargainor_info fields into
   * the shared payment fields, the same set onCreate reads from the cache.
   */
  @Override
  public void onBLCallback(String action, int code, JSONObject data)
  {
    super.onBLCallback(action, code, data);
    if (mHandler != null)
      this.mHandler.post(new Runnable()
      {
        public void run()
        {
          codeRequesting = false;
          if (("interface_callback".equals(action)) && (code >= 0) && (data != null))
          {

            JSONObject info = data.optJSONObject("bargainor_info");
            if (info != null)
            {
              mBargainorName = info.optString("bargainor_true_name");
              mGoodsName = info.optString("desc");
              mTotalFee = info.optString("total_fee");
              mCardType = info.optString("creditcard_type");
              mCardID = info.optString("creditcard_id");
              mTrueName = info.optString("purchaser_true_name");
              mCacheVer = info.optString("interf_cache_ver");
              mUserCertType = info.optInt("cert_user");
              mUserAttr = info.optInt("user_attr");
              mPassFlag = info.optString("pass_flag");
              // The wallet skey and trans_seq are replaced only when a non-empty skey comes back,
              // so an empty one keeps the earlier credentials.
              String skey = info.optString("skey");
              if (!TextUtils.isEmpty(skey))
              {
                mSkey = skey;
                mTrans_seq_Wallet = info.optInt("trans_seq");
              }

              mBanks = info.optJSONArray("bind_banks");
              String domain = info.optString("domain_name");
              if (!TextUtils.isEmpty(domain))
                setServerAddr(domain);
              // Chains a pay-code fetch only while the pay code is visible and a refresh was
              // requested.
              if ((payCodeLayout.getVisibility() == View.VISIBLE) && (isRefresh))
                requestPayCode();
            }
          }
        }
      });
  }

  /**
   * Clears codeRequesting so the refresh button can try again. Error 6039 re-reads the stored pay
   * types and redraws the selection.
   */
  @Override
  public void onBLCallbackError(String action, int code, JSONObject data)
  {
    super.onBLCallbackError(action, code, data);
    if (mHandler != null)
    {
      mHandler.post(new Runnable()
      {
        public void run()
        {
          codeRequesting = false;
          if (code == 6039)
          {
            // 付款方式有变化，重新读取后刷新
            loadPayPrefs();
            updatePayTypeView();
          }
        }
      });
    }
  }

  /**
   * Dispatches on view ids resolved at runtime through ResUtil rather than fixed R constants.
   */
  @Override
  public void onClick(View view)
  {
    int viewId = view.getId();
    if (viewId == ResUtil.getViewId(mContext,ViewIds.titleBack))
    {
      addTraceData("back");
      back();
    }
    else if (viewId == ResUtil.getViewId(mContext,ViewIds.exchangeClose))
    {
      this.exchangeLayout.setVisibility(View.GONE);
    }
    else if (viewId == ResUtil.getViewId(mContext,ViewIds.refreshButton) || viewId == ResUtil.getViewId(mContext,ViewIds.refreshText))
    {
      addTraceData("refresh");
      // Draws locally while the certificate still holds codes; otherwise fetches once, with
      // codeRequesting set until a callback clears it.
      if (CertUtil.getInstance(mContext).getCodeCount(cid) > 0)
        showPayCode(true, true);
      else if (!codeRequesting)
        {
        isRefresh = true;
        codeRequesting = true;
        requestPayCode();
       }
    }
    else if (viewId == ResUtil.getViewId(mContext,ViewIds.qrcodeFullLayout))
    {
      fullScreenQrLayout.setVisibility(View.GONE);
    }
    else if (viewId== ResUtil.getViewId(mContext,ViewIds.barcodeFullLayout))
    {
      fullScreenBarLayout.setVisibility(View.GONE);
    }
    else if (viewId == ResUtil.getViewId(mContext,ViewIds.barcodeImage))
    {
      addTraceData("barcode");
      fullScreenBarLayout.setVisibility(View.VISIBLE);
    }
    else if (viewId == ResUtil.getViewId(mContext,ViewIds.qrcodeImage))
    {
      addTraceData("Qrcode");
      this.fullScreenQrLayout.setVisibility(View.VISIBLE);
    }
    else if (viewId == ResUtil.getViewId(mContext,ViewIds.exchangeEntry) || viewId == ResUtil.getViewId(mContext,ViewIds.payTypeText))
    {
      addTraceData("exchange");
      this.exchangeLayout.setVisibility(View.VISIBLE);
       
    }else if (viewId == ResUtil.getViewId(mContext,ViewIds.forgetPassButton))
    {
      Intent intent = new Intent(this, BindBankActivity.class);
      intent.putExtra("forget_pass", true);
      intent.putExtra("pass_flag", mPassFlag);
      startActivityForResult(intent,ResetPass_RESULT_CODE);
    }
    else if (viewId == ResUtil.getViewId(mContext,ViewIds.nextButton))
    {
      // Clearing the stored last pay type before sending the password makes the next pay-type
      // resolution fall back to the default-card or first-entry rules.
      SharedPreferences.Editor editor = getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE).edit();
      editor.putString("qrcode_last_pay", null);
      editor.commit();
      mQrPayType=null;
      addTraceData("next");
      this.sendPasswdRequest();
     
    }
    else if (viewId == ResUtil.getViewId(mContext,ViewIds.startButton))
    {
      addTraceData("go");
      // Users whose mUserAttr is neither 1 nor 2 get a dialog: one listener does nothing, and the
      // other opens BindBankActivity with bind_from 4 for the first result code. Users with 1 or 2
      // go straight to request 5.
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
    }else if (viewId == ResUtil.getViewId(mContext,ViewIds.menuButton))
    {
      // "Pause" (id 3) is offered only while the pay code is visible and finishes the activity;
      // "explain" (id 5) only records a trace.
      this.actionSheet = ActionSheet.create(this.mContext);

      this.actionSheet.addButton("使用说明", 5);
      
      if (this.payCodeLayout.getVisibility()==View.VISIBLE)
        this.actionSheet.addButton("暂停使用", 3);
      
      this.actionSheet.addCancelButton(getString(ResUtil.getStringId(mContext,ResIds.actionSheetCancel)));
      this.actionSheet.setOnButtonClickListener(new ActionSheet.OnActionSheetButtonClickListener()
      {
        public void onclick(int which, int id)
        {
          if (which == 3)
          {
            addTraceData("pause");
            finish();
            return;

          }
          if (which == 5)
          {
            addTraceData("explain");
          }
        }
      });
      this.actionSheet.show();
    }
  }

  /**
   * Order matters here: the certificate store is initialized before any cid lookup, isActive is
   * set before brightness and code display (both return early without it), the original brightness
   * is read before it is changed, and preferences load before cid is checked.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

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
      // If either read fails, both originals stay 0 and onDestroy restores 0.
      this.originalBrightnessMode = Settings.System.getInt(getContentResolver(), "screen_brightness_mode");
      this.originalBrightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
    }
    
    catch (Exception e)
    {
      e.printStackTrace();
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
 // Adapts the listener's onTextChange method to the field's callback.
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
 
 // Base request 6 uses the QQ credentials with trans_seq 0; it is sent here only when no cached
 // info exists, and resent after the bind-card flow finishes.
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

  // Cached merchant info fills the same fields as the success callback, including the time offset
  // later added to timestamps. When the cache is empty, request 6 fetches it instead.
  JSONObject info = BargainorInfoCache.getInstance().load(mContext);
  if (info != null)
  {
    mTimestamp = BargainorInfoCache.getInstance().getTimestamp();
    mBargainorName = info.optString("bargainor_true_name");
    mGoodsName = info.optString("desc");
    mTotalFee = info.optString("total_fee");
    mCardType = info.optString("creditcard_type");
    mCardID = info.optString("creditcard_id");
    mTrueName = info.optString("purchaser_true_name");
    mUserAttr = info.optInt("user_attr");
    mCacheVer = info.optString("interf_cache_ver");
    mUserCertType = info.optInt("cert_user");
    String skey = info.optString("skey");
    if (!TextUtils.isEmpty(skey))
    {
      mTrans_seq_Wallet = info.optInt("trans_seq");
      mSkey = skey;
    }
    mPassFlag = info.optString("pass_flag");
    mBanks = info.optJSONArray("bind_banks");
   
    String domain = info.optString("domain_name");
    if (!TextUtils.isEmpty(domain))
      setServerAddr(domain);
  }
  else{
    if(payCodeLayout.getVisibility() == View.VISIBLE)
      sendActivityRequestWithoutLoading(6, this.baseRequest, PayRequestBuilderHolder.className);
    else
    sendActivityRequest(6, this.baseRequest, PayRequestBuilderHolder.className, getString(ResUtil.getStringId(mContext,ResIds.loading)));
 
  }
  // The pay-code screen is used only when a saved cid exists and the certificate store has a
  // certificate for it; otherwise the guide stays shown.
  if (!Utils.isEmpty(cid) && CertUtil.getInstance(this).hasCert(cid))
  {
    setBrightnessMode(0);
    // Starting one above the original level means the animation only ever raises brightness. At
    // 255 and above no step is run.
    this.currentBrightness = (this.originalBrightness + 1);
    if (this.currentBrightness < 256) {
      animateBrightness();
    }

    this.payCodeLayout.setVisibility(View.VISIBLE);
    this.menuButton.setVisibility(View.VISIBLE);
    this.guideLayout.setVisibility(View.GONE);
    updatePayTypeView();
    // With codes on hand it shows one at once and fetches more only after a bind-card refresh.
    // With none it fetches with isRefresh false, so the info callback does not chain a second
    // fetch.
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
      isRefresh = false;
      requestPayCode();
    }

   
  }
  addTraceData("show");
 
  }

  /**
   * Clearing isActive first stops pending brightness steps and timer posts from drawing. The timer
   * is cancelled, remaining codes are reported if the pay code was shown, and the original
   * brightness and mode are restored before the receiver is unregistered.
   */
  @Override
  public void onDestroy()
  {
    isActive = false;
    if (this.refreshTimer != null)
    {
      this.refreshTimer.cancel();
      this.refreshTimer = null;
    }

    if (this.payCodeLayout.getVisibility() == View.VISIBLE)
      requestCodeSync();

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

  /**
   * Back is always consumed here (returns true); other keys go to the default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = true;
    // Overlays close one at a time, keyboard first, before back()
    // runs.
    if (keyCode == KeyEvent.KEYCODE_BACK)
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
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  /**
   * Selects index 0 for balance or n for the n-th entry and saves the raw entry for non-zero
   * choices. It redraws the list and label, then regenerates the code because the index is encoded
   * in it. An index beyond the "|" entries makes the array lookup throw.
   */
  public void selectPayType(long index){
    
    mPayTypeIndex = index;
    SharedPreferences prefs = getSharedPreferences("qb_tenpay_pay_" + mUin, Context.MODE_PRIVATE);

    //如果不是使用零钱就要做个记录
    if(mPayTypeIndex != 0){
      String[] payTypes = mPayTypes.split("\\|");
      
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("qrcode_last_pay", payTypes[(int)(mPayTypeIndex - 1)]);
      editor.commit();
    }
    
    
    // Parsed positions can differ from the raw split when nameless entries are dropped, so the
    // label may come from a different entry than the one saved.
    JSONArray array = parsePayTypes(mPayTypes);
    initSelectView(array);

    if (mPayTypeIndex == 0)
    {
      payTypeText.setText("使用余额");
      bankImage.setBackgroundResource(ResUtil.getDrawableId(mContext,DrawableRes.balanceIcon));
    }else{
      JSONObject payType = array.optJSONObject((int)(mPayTypeIndex - 1));
      String title = payType.optString("name");

      if ("D".equals(payType.optString("card_type")))
        title = title + "储蓄卡";
      else
        title = title + "信用卡";

      String cardTail = payType.optString("card_tail");
      if (!TextUtils.isEmpty(cardTail))
        title = title + "(尾号" + cardTail + ")";

      payTypeText.setText(title);
      BankImageUtil.getInstance(this.mContext).setBankImage(payType.optString("image_id"), bankImage);
    }
   
    // Same rule as the refresh button: draw locally while codes remain, otherwise fetch with
    // isRefresh set.
    if (CertUtil.getInstance(mContext).getCodeCount(cid) > 0)
      showPayCode(true, true);
    else
    {
      isRefresh = true;
      requestPayCode();
    }
  
   
  }
}
