/*
 * Shows the result of opening a packet, starting from intent extras. onCreate either draws an
 * already opened packet straight from the detailinfo JSON or sends a grab request through
 * sendGrapHbRequest. onBLCallback later stores the answer's state and JSON parts in fields and
 * calls showHbDetail. showHbDetail fills the sender, wish and amount views, then branches on
 * mGrapHBState: it can open HbNewUserActivity, hand off to HbDetailActivity or show an error text.
 * Every ReportUtil call takes getProcessType, so processType must be switched by the theme and
 * detail paths before their first report.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.request.HbRequestHandlerHolder;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.pay.NetProgress;
import com.gardatec.android.qqplugin.util.IdRes;
import com.gardatec.android.qqplugin.util.LayoutRes;
import com.gardatec.android.qqplugin.util.Logger;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.ReportUtil;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;
import com.gardatec.android.qqplugin.util.ResultCallback;
import com.gardatec.android.qqplugin.util.Utils;

import java.io.File;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NfcHbActivity extends NetBaseActivity {
    
    /**
     * Request code for the HbNewUserActivity started on state 5; onActivityResult matches it to
     * retry the grab. It is static but not final, so an assignment changes the code on both sides.
     */
    public static int HB_ShiMing_BIND_RESULT_CODE = 5001;
    /**
     * Edge length passed to the icon decoders, and in SenderIconCallback the width and height in
     * pixels of the scaled sender bitmap.
     */
    public static int HB_ICON_SIZE = 240;
    
    protected ViewGroup mHB_BG_layout;
    protected ProgressBar mProgressBar;
    
    protected RelativeLayout mRootLayout;
    
    protected LinearLayout mHBInfoLayout;
    protected ImageView mVipBgImg;
    protected ImageButton mCloseBtn;
    
    protected TextView mBackBtn;
    protected TextView mShowHbDetailBtn;
    
    protected RelativeLayout mSenderIconBg;
    protected ImageView mSenderIcon;
    protected ImageView mPinIcon;
    protected TextView mSenderInfo;
    protected TextView mWishWord;
    
    protected TextView mHBCountYuan;
    protected TextView mHBCount;
    protected TextView mHBAddedToYue;
    protected TextView mHBErrorText;
    protected ImageView mHBInvalidIcon;
    
    protected int mRandomTransSeq = 0;
    
    protected String mListid = "";
    private String groupId;
    private String groupType;
    private String groupUin;
    protected String mName = "";
    protected String mAnswer = "";
    protected String mAuthKey = "";
    
    /**
     * Set when detailinfo carries channel 2. It adds channel "2" to each grab request and makes
     * the retry after binding use seq 41 instead of 1.
     */
    private boolean isSpecialChannel = false;
    
    protected LinearLayout mLoadThemeImgLayout;
    
    protected LinearLayout mThemeHbTitleLayout;
    
    boolean isThemeHb = false;
    
    /**
     * True only when a vipBgImage path is present and the channel extra has the 8 bit set;
     * initViews then starts loading the image.
     */
    private boolean hasVipBg = false;
    
    private boolean isFromDetailInfo = false;
    
    private QQFaceFileUtil faceFileUtil;
    
    private String cftImageUrl = "";
    
    /**
     * JSON text from buildThemeConfig, or empty when no local theme matches. showHbDetail fills
     * it, and goToSendHbActivity sends it only when it is non-empty.
     */
    private String themeConfig;
    
    private String vipBgImage = "";
    
    /**
     * Holds -1 until a grab answer arrives, and also when the answer has no state. showHbDetail
     * and the close-button reports branch on it; goToHbDetailActivity and goToHbListActivity do
     * nothing while it is -1 or 4.
     */
    protected int mGrapHBState = -1;
    
    /**
     * Set by onKeyDown before it clicks the close button, so the close handler picks the keyback
     * report names instead of the back ones.
     */
    protected boolean mIsBackKeyPressed;
    
    /**
     * Report process type: 129 by default, 149 once a theme image URL is present, 151 when the
     * packet is shown from detailinfo.
     */
    private int processType = 129;
    
    private boolean isThemeCapable;
    
    protected JSONObject mHBdata = null; // 后台返回的红包所有数据
    protected JSONObject mSendObj = null; // 发送人信息
    protected JSONObject mRecvObj = null; // 点开请求，领取红包成功后，我获得的红包信息
    protected JSONObject mSelfObj = null; // 点开红包，我的信息
    protected JSONArray mRecvArray = null; // 点开红包，领取红包的人的信息
    
    @Override
    protected int getProcessType() {
        
        return processType;
    }
    
    @Override
    public void onBLCallback(final String cmd, final int seq, final JSONObject jo) {
        super.onBLCallback(cmd, seq, jo);
        // Without a handler nothing is posted, so the fields and views stay as they were.
        if (mHandler == null) {
            return;
        }
        // The grab's answer (seq 1 or 41) fills the packet's data on the main thread and shows it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Hidden on every callback, whatever its command or seq; only the two grab answers
                // below store data and call showHbDetail.
                mProgressBar.setVisibility(View.GONE);
                if (HbRequestHandlerHolder.className.equals(cmd) && (seq == 1 || seq == 41)) {
                    mHBdata = jo;
                    // A missing state gives -1, which showHbDetail's switch sends to the generic
                    // invalid-packet error.
                    mGrapHBState = jo.optInt("state", -1);
                    mSendObj = jo.optJSONObject("send_object");
                    mRecvObj = jo.optJSONObject("recv_object");
                    mSelfObj = jo.optJSONObject("self_object");
                    mRecvArray = jo.optJSONArray("recv_array");
                    showHbDetail();
                }
            }
        });
    }
    
    @Override
    public void onBLCallbackError(String cmd, int seq, JSONObject jo) {
        super.onBLCallbackError(cmd, seq, jo);
        // Same handler check as onBLCallback; without a handler no error dialog is raised.
        if (mHandler == null) {
            return;
        }
        // The error dialog; its OK (onDialogOKClick) closes the screen and tells the host.
        handleRequestError(cmd, seq, jo);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IgetImmersiveConfig().isNeedColor = false;
        
        setContentView(ResourceUtil.getLayoutId(mContext, LayoutRes.nfcHbActivity));
        
        mExitEnable = false;
        
        Intent infoIntent = getIntent();
        
        // getStringExtra gives null for a missing extra, which replaces the "" defaults of
        // mListid, mName, mAnswer and mAuthKey. sendGrapHbRequest's putOpt then leaves those keys
        // out.
        mUin = infoIntent.getStringExtra("uin");
        mListid = infoIntent.getStringExtra("listid");
        groupId = infoIntent.getStringExtra("groupid");
        groupType = infoIntent.getStringExtra("grouptype");
        groupUin = infoIntent.getStringExtra("groupuin");
        mName = infoIntent.getStringExtra("name");
        Logger.i("CFT", "mName is " + mName);
        mAnswer = infoIntent.getStringExtra("answer");
        mAuthKey = infoIntent.getStringExtra("authkey");
        // Only whether a key arrived is logged, never its value.
        Logger.i("CFT", "authkey received: " + !TextUtils.isEmpty(mAuthKey));
        //从群hb收到的主题红包字段参数
        cftImageUrl = infoIntent.getStringExtra("cftImageUrl");
        Logger.i("CFT", "themeHb image url received from AIO is " + cftImageUrl);
        
        //VIP专享红包
        vipBgImage = infoIntent.getStringExtra("vipBgImage");
        
        // The listener hands each non-null path it receives to a new LoadQQIconTask.
        faceFileUtil = new QQFaceFileUtil(new MyQQFaceFileListener(this));
        
        // The default of 1 has no 8 bit, so the VIP background needs the extra to set it. Channel
        // 9 (8+1) with a vipBgImage path sets hasVipBg; channel 1 or 4 does not.
        int channel = infoIntent.getIntExtra("channel", 1);
        if (!Utils.isEmpty(vipBgImage) && (channel & 8) > 0) {
            hasVipBg = true;
        }
        
        // hasVipBg must be settled before this call, because initViews decides from it whether to
        // load the VIP image.
        initViews();
        
        // A theme image URL switches the screen to theme mode; from here on getProcessType reports
        // 149.
        if (!Utils.isEmpty(cftImageUrl)) {
            isThemeHb = true;
            processType = 149;
        }
        Logger.i("CFT", "theme is " + isThemeHb);
        
        String detailInfo = infoIntent.getStringExtra("detailinfo");
        // detailinfo is used only for non-theme packets. A parse failure is logged, and the code
        // falls through to the normal grab with seq 1.
        if (!isThemeHb && !Utils.isEmpty(detailInfo)) {
            Logger.i("CFT", "detailinfo received is " + detailInfo);
            
            try {
                JSONObject detailJson = new JSONObject(detailInfo);
                if (detailJson != null) {
                    int sendChannel = detailJson.optInt("channel");
                    Logger.i("CFT", "SEND CHANNEL IS " + sendChannel);
                    // Channel 2 grabs right away with seq 41 and marks the request as special, so
                    // the retry after binding keeps that seq.
                    if (sendChannel == 2) {
                        isSpecialChannel = true;
                        sendGrapHbRequest(41);
                        return;
                    } else if (sendChannel == 4
                            || ((sendChannel & 4) > 0 && sendChannel > 8)) {
                        
                        // Reached for channel 4 exactly, or when the 4 bit is set and the value
                        // exceeds 8. So 12 (8+4) and 20 (16+4) qualify, 5, 6 and 7 have the bit
                        // but are not above 8, and 9 has no 4 bit. The opened packet is drawn from
                        // these fields with no grab request.
                        String senderUin = detailJson.optString("send_uin");
                        String senderName = detailJson.optString("send_name");
                        String wishing = detailJson.optString("wishing");
                        String amount = detailJson.optString("amount");
                        String iconUrl = detailJson.optString("mch_icon");
                        
                        isFromDetailInfo = true;
                        // processType changes before showOpenedHb, so its show and success reports
                        // go out under 151.
                        processType = 151;
                        
                        showOpenedHb(senderName, wishing, amount, senderUin, iconUrl);
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        // Every other case lands here, including theme packets, unknown channels and a missing or
        // unparsable detailinfo, and opens the packet through the server with seq 1.
        sendGrapHbRequest(1);
    }
    
    @Override
    public void onDialogOKClick(String cmd, int seq, JSONObject jo, int bid) {
        // Only a null answer or a retcode other than "0" closes the screen; a success answer
        // leaves it open.
        if (jo == null || !"0".equals(jo.optString("retcode"))) {
            Bundle bundle = new Bundle();
            JSONObject returnData = null;
            String retmsg = "";
            String errMsg = "";
            int retcode = -1;
            
            if (jo != null) {
                try {
                    // A missing retcode reads as "" and, like any non-numeric text, fails to
                    // parse, so the code sent back is -1.
                    retcode = Integer.parseInt(jo.optString("retcode"));
                } catch (NumberFormatException e) {
                    retcode = -1;
                }
                retmsg = jo.optString("retmsg");
            }
            // Without a retmsg the host gets the code plus a fixed system-error text, so retcode
            // "1002" gives "1002: " followed by that text. Otherwise retmsg is passed through
            // unchanged.
            if ("".equals(retmsg)) {
                errMsg = retcode + ": " + "系统异常";
            } else {
                errMsg = retmsg;
            }
            returnData = new JSONObject();
            try {
                returnData.putOpt("err_msg", errMsg);
            } catch (Exception e) {
            }
            // The host receives err_msg wrapped in a JSON string under retmsg, alongside the
            // numeric code.
            bundle.putString("retmsg", returnData.toString());
            sendCallback(retcode, bundle);
            finish();
        }
    }
    
    /**
     * Result listener given to QQFaceFileUtil. A non-null result must be a String path, or the
     * cast throws ClassCastException.
     */
    class MyQQFaceFileListener implements ResultCallback {
        final NfcHbActivity activity;
        
        MyQQFaceFileListener(NfcHbActivity activity) {
            super();
            this.activity = activity;
        }
        
        @Override
        public void onResult(Object obj) {
            
            if (obj != null) {
                String path = (String) obj;
                Logger.d("onGetFaceFilePath path=", "path=" + path);
                // Decoding runs off the main thread in LoadQQIconTask, which falls back to the
                // default face when the path fails.
                new LoadQQIconTask(activity).execute(path);
            }
        }
        
    }
    
    /**
     * Decodes the VIP background file on a worker thread and applies it in onPostExecute on the
     * main thread. A blank path, a missing file or a failed decode, where decodeFile returns null,
     * leaves the background unchanged.
     */
    class LoadVipImageTask extends AsyncTask<String, Object, Void> {
        
        private Bitmap bitmap = null;
        final NfcHbActivity activity;
        
        LoadVipImageTask(NfcHbActivity activity) {
            super();
            this.activity = activity;
        }
        
        @Override
        protected Void doInBackground(String... params) {
            
            String filePath = params[0];
            
            if (!Utils.isBlank(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(filePath);
                }
            }
            
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result) {
            if (bitmap != null) {
                activity.mVipBgImg.setBackgroundDrawable(new BitmapDrawable(bitmap));
            }
        }
        
    }
    
    /**
     * A file path, or a merchant icon's http or https address, is decoded at HB_ICON_SIZE. A blank
     * or undecodable one falls back to the default face, so an icon is normally set.
     */
    class LoadQQIconTask extends AsyncTask<String, Object, Void> {
        
        private Bitmap bitmap = null;
        final NfcHbActivity activity;
        
        LoadQQIconTask(NfcHbActivity activity) {
            super();
            this.activity = activity;
        }
        
        @Override
        protected Void doInBackground(String... params) {
            
            String filePath = params[0];
            
            if (!Utils.isBlank(filePath)) {
                // Both local paths and the mch_icon addresses from showOpenedHb arrive here; a
                // null result leads to the default face below.
                bitmap = QQFaceFileUtil.decodeFaceBitmap(filePath, NfcHbActivity.HB_ICON_SIZE);
            }
            
            if (bitmap == null) {
                bitmap = QQFaceFileUtil.getDefaultFaceBitmap(activity.mContext, HB_ICON_SIZE);
            }
            
            return null;
        }
        
        @Override
        protected void onPostExecute(Void result) {
            if (bitmap != null) {
                activity.mSenderIcon.setImageBitmap(bitmap);
            }
        }
        
    }
    
    // 从本地主题配置文件中查找对应主题，返回回礼所需的主题配置
    private String buildThemeConfig(String themeId, String uin) {
        // Empty is returned when either argument is empty, the file can't be read, there is no
        // hb_theme array or no entry matches. goToSendHbActivity treats empty as no theme.
        String result = "";
        if (!TextUtils.isEmpty(themeId) && !TextUtils.isEmpty(uin)) {
            JSONObject configJson = Utils.readJsonFile(getFilesDir().getPath() + "/DorraRio/"
                    + uin + "/hbThemeConfig.cfg");
            if (configJson != null) {
                JSONArray themeArray = configJson.optJSONArray("hb_theme");
                if (themeArray != null) {
                    int length = themeArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject theme = themeArray.optJSONObject(i);
                        try {
                            // The first entry whose id matches wins. For theme 7 the result is
                            // text like
                            // {"hb_theme_id":7,"hb_theme_wish_array":[...],"hb_theme_money_array":[...],"hb_theme_img":"..."}.
                            // putOpt leaves out missing arrays, and a matching id that is not an
                            // integer fails parseInt, is logged, and the search goes on.
                            if (themeId.equals(theme.optString("id"))) {
                                JSONObject config = new JSONObject();
                                config.putOpt("hb_theme_id", Integer.parseInt(theme.optString("id")));
                                config.putOpt("hb_theme_wish_array", theme.optJSONArray("wish_array"));
                                config.putOpt("hb_theme_money_array", theme.optJSONArray("money_array"));
                                config.putOpt("hb_theme_img", theme.optString("img"));
                                result = config.toString();
                                return result;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return result;
    }
    
    private void initViews() {
        
        mCloseBtn = (ImageButton) findViewById(ResourceUtil.getId(mContext, IdRes.closeBtn));
        // The close button and the back key (through onKeyDown) both end here. Plain packets
        // always report a redpackets.opened name; theme packets split on state 6 versus any other
        // state. Either way the back key picks the keyback name. The host then gets code 0.
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                if (mIsBackKeyPressed) {
                    if (!isThemeHb) {
                        ReportUtil.report(mUin, getProcessType(), "redpackets.opened.keyback",
                                "", "", 2, "", mCallbackReceiver);
                    } else if (6 == mGrapHBState) {
                        ReportUtil.report(mUin, getProcessType(), "theme.detail.keyback",
                                "", "", 2, "", mCallbackReceiver);
                    } else {
                        ReportUtil.report(mUin, getProcessType(), "theme.grap.keyback",
                                "", "", 2, "", mCallbackReceiver);
                    }
                } else if (!isThemeHb) {
                    ReportUtil.report(mUin, getProcessType(), "redpackets.opened.back",
                            "", "", 2, "", mCallbackReceiver);
                } else if (6 == mGrapHBState) {
                    ReportUtil.report(mUin, getProcessType(), "theme.detail.back",
                            "", "", 2, "", mCallbackReceiver);
                } else {
                    ReportUtil.report(mUin, getProcessType(), "theme.grap.back",
                            "", "", 2, "", mCallbackReceiver);
                }
                
                Logger.d("onActivityResult", "onClick mBackBtn");
                Bundle bundle = new Bundle();
                
                // An empty retmsg with code 0 marks a normal close, unlike the error paths that
                // put err_msg JSON there.
                bundle.putString("retmsg", "");
                sendCallback(0, bundle);
                finish();
            }
        });
        
        mRootLayout = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, IdRes.rootLayout));
        // A tap on the root outside the clickable inner layouts closes the screen with code 0 and
        // sends no report.
        mRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("retmsg", "");
                sendCallback(0, bundle);
                finish();
            }
        });
        
        mHB_BG_layout = (ViewGroup) findViewById(ResourceUtil.getId(mContext, IdRes.hbBgLayout));
        // Made clickable so taps on the packet body are consumed here and don't reach the root
        // layout's closing listener; mHBInfoLayout is handled the same way.
        mHB_BG_layout.setClickable(true);
        
        mProgressBar = (ProgressBar) findViewById(ResourceUtil.getId(mContext, IdRes.progressBar));
        mHBInfoLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext, IdRes.hbInfoLayout));
        mHBInfoLayout.setClickable(true);
        
        mShowHbDetailBtn = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.showHbDetailBtn));
        
        mSenderIconBg = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, IdRes.senderIconBg));
        mSenderIcon = (ImageView) findViewById(ResourceUtil.getId(mContext, IdRes.senderIcon));
        mSenderInfo = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.senderInfo));
        mWishWord = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.wishWord));
        
        mHBCount = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.hbCount));
        mHBCountYuan = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.hbCountYuan));
        mHBAddedToYue = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.hbAddedToYue));
        mHBErrorText = (TextView) findViewById(ResourceUtil.getId(mContext, IdRes.hbErrorText));
        mHBInvalidIcon = (ImageView) findViewById(ResourceUtil.getId(mContext, IdRes.hbInvalidIcon));
        
        mPinIcon = (ImageView) findViewById(ResourceUtil.getId(mContext, IdRes.pinIcon));
        
        if (isThemeHb) {
            mThemeHbTitleLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext, IdRes.themeHbTitleLayout));
            mLoadThemeImgLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext, IdRes.loadThemeImgLayout));
        }
        
        //VIP专享红包背景图处理
        if (hasVipBg) {
            mVipBgImg = (ImageView) findViewById(ResourceUtil.getId(mContext, IdRes.vipBgImg));
            // The VIP image view may be absent from the layout, and then no load is started.
            if (mVipBgImg != null) {
                new LoadVipImageTask(this).execute(vipBgImage);
            }
        }
    }
    
    /**
     * Leaves only the invalid icon and the error text visible, hiding the amount, sender, wish and
     * pin views.
     */
    private void showErrorState(String msg) {
        mHBCount.setVisibility(View.GONE);
        mHBInvalidIcon.setVisibility(View.VISIBLE);
        mHBErrorText.setText(msg);
        mHBErrorText.setVisibility(View.VISIBLE);
        mHBInfoLayout.setVisibility(View.GONE);
        mSenderIconBg.setVisibility(View.GONE);
        mSenderIcon.setVisibility(View.GONE);
        mSenderInfo.setVisibility(View.GONE);
        mWishWord.setVisibility(View.GONE);
        mPinIcon.setVisibility(View.GONE);
    }
    
    // 直接展示已拆开的红包，不发起抢红包请求
    private void showOpenedHb(String senderName, String wishing, String amount, String senderUin, String iconUrl) {
        // Reports under getProcessType, which onCreate has already switched to 151 for this path.
        ReportUtil.reportShow(mUin, getProcessType(), "redpackets.opened.show", "", "", 2, "",
                mCallbackReceiver);
        mRootLayout.setVisibility(View.VISIBLE);
        
        // The sender line and the wish are truncated to widths 160 and 224 with each view's own
        // paint, the same widths showHbDetail uses.
        String senderDesc = String.format(ResourceUtil.getString(mContext, ResourceIds.senderInfoFormat),
                senderName);
        senderDesc = Utils.ellipsizeText(mContext, senderDesc, 160.0F, mSenderInfo.getPaint());
        mSenderInfo.setText(senderDesc);
        
        // Cleared first so an empty wishing shows no text.
        mWishWord.setText("");
        if (!TextUtils.isEmpty(wishing)) {
            String wishMsg = Utils.ellipsizeText(mContext, wishing, 224.0F, mWishWord.getPaint());
            mWishWord.setText(wishMsg);
        }
        
        // Without an amount, mHBCountYuan and mHBAddedToYue keep their layout visibility and no
        // success report is sent.
        if (!TextUtils.isEmpty(amount)) {
            mHBCount.setText(Utils.formatAmount(amount));
            mHBCountYuan.setVisibility(View.VISIBLE);
            mHBAddedToYue.setVisibility(View.VISIBLE);
            ReportUtil.report(mUin, getProcessType(), "redpackets.opened.success",
                    "", "", 2, "", mCallbackReceiver);
        }
        
        // The mch_icon value from detailinfo goes straight to LoadQQIconTask as its path.
        new LoadQQIconTask(this).execute(iconUrl);
        // INVISIBLE keeps the pin's space in the layout, unlike GONE.
        mPinIcon.setVisibility(View.INVISIBLE);
        mShowHbDetailBtn.setText("给小伙伴也发个红包");
    }
    
    public void showHbDetail() {
        // Nothing is drawn until a grab answer has set mHBdata.
        if (mHBdata == null) {
            return;
        }
        
        // Plain packets report through addShowHbData; theme packets report the detail show for
        // state 6 and the grab show otherwise.
        if (!isThemeHb) {
            addShowHbData();
        } else {
            if (6 == mGrapHBState) { //主题红包详情页
                ReportUtil.report(mUin, getProcessType(),
                        "theme.detail.show", "", "", 2, "", mCallbackReceiver);
            } else {
                ReportUtil.report(mUin, getProcessType(),
                        "theme.grap.show", "", "", 2, "", mCallbackReceiver);
            }
        }
        
        if (mSendObj != null) {
            String wishMsg = mSendObj.optString("wishing");
            
            if (!TextUtils.isEmpty(wishMsg)) {
                wishMsg = Utils.ellipsizeText(mContext, wishMsg, 224.0F, mWishWord.getPaint());
                mWishWord.setText(wishMsg);
            }
            
            int channelId = mSendObj.optInt("channel");
            // Because && binds tighter than ||, the sender name is shown for channel 2 always, and
            // for channel 5 or any channel with the 0x10 bit only when send_uin equals mUin. So 17
            // (0x10+1) from mUin shows it, and 17 from another uin does not.
            if (channelId == 2
                    || (channelId == 5 || (channelId & 0x10) > 0)
                    && mSendObj.optString("send_uin").equals(mUin)) {
                String senderName = mSendObj.optString("send_name");
                String senderDesc =
                        String.format(ResourceUtil.getString(mContext, ResourceIds.senderInfoFormat),
                                senderName);
                senderDesc = Utils.ellipsizeText(mContext, senderDesc, 160.0F, mSenderInfo.getPaint());
                mSenderInfo.setText(senderDesc);
            }
            
            // For theme packets, the local config for the sender's type decides the button text.
            // The return-gift text needs a found config and state 0; any other case shows the
            // view-details text.
            if (isThemeHb || isThemeCapable) {
                String type = mSendObj.optString("type");
                themeConfig = buildThemeConfig(type, mUin);
                Logger.d("graphb", "theme config=" + themeConfig);
                if (!TextUtils.isEmpty(themeConfig) && 0 == mGrapHBState) {
                    mShowHbDetailBtn.setText("我要回礼");
                } else {
                    mShowHbDetailBtn.setText("查看领取详情");
                }
            }
            
            // bus_type "1" hides the pin but keeps its space; any other value, including a missing
            // one, shows it.
            if ("1".equals(mSendObj.optString("bus_type"))) {
                mPinIcon.setVisibility(View.INVISIBLE);
            } else {
                mPinIcon.setVisibility(View.VISIBLE);
            }
            
            // Checked last so it overrides the wish and pin set above. This applies to non-theme
            // channel 6 or any channel with the 0x20 bit, such as 33 (0x20+1): the wish becomes a
            // fixed label in the opaque colour 0xFF731A22, and the pin is removed.
            if (!isThemeHb && (channelId == 6 || (channelId & 0x20) > 0)) {
                mWishWord.setText("口令红包");
                mWishWord.setTextColor(0xFF731A22);
                mPinIcon.setVisibility(View.GONE);
            }
            
        }
        
        // State 0 shows the amount won, and 5 asks for binding and retries on return. 2 and 3 show
        // fixed errors, 1 and 6 move to HbDetailActivity, and any other value, including -1 and 4,
        // shows the invalid-packet state.
        switch (mGrapHBState) {
            case 0:
                // The amount is formatted by Utils.formatAmount; an empty amount leaves the count
                // text and labels as they were and sends no report.
                String amount = mRecvObj.optString("amount");
                    if (!TextUtils.isEmpty(amount)) {
                        Logger.i("CFT", "amount is: " + amount);
                        mHBCount.setText(Utils.formatAmount(amount));
                        Logger.i("CFT", "text on hbcount is: " + mHBCount.getText().toString());
                        mHBCountYuan.setVisibility(View.VISIBLE);
                        mHBAddedToYue.setVisibility(View.VISIBLE);
                    
                        ReportUtil.report(mUin, getProcessType(), "redpackets.opened.success",
                                "", "", 2, "", mCallbackReceiver);
                }
                break;
            // HbNewUserActivity gets the balance. onActivityResult resends the grab on RESULT_OK
            // and closes the screen otherwise.
            case 5:
                String balance = mHBdata.optString("balance");
                Intent bindIntent = new Intent(NfcHbActivity.this, HbNewUserActivity.class);
                bindIntent.putExtra("balance", balance);
                startActivityForResult(bindIntent, HB_ShiMing_BIND_RESULT_CODE);
                break;
            case 2:
                // Only the count is hidden; the sender and wish views stay as set above, unlike
                // the default case's showErrorState.
                mHBCount.setVisibility(View.GONE);
                mHBErrorText.setText("来晚一步，红包被领完了");
                mHBErrorText.setVisibility(View.VISIBLE);
                break;
            case 3:
                mHBCount.setVisibility(View.GONE);
                mHBErrorText.setText("这个红包过期了哦~");
                mHBErrorText.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 6:
                // goToHbDetailActivity passes the JSON parts on and finishes; the host still gets
                // code 0 through sendCallback.
                goToHbDetailActivity();
                Bundle bundle = new Bundle();
                bundle.putString("retmsg", "");
                sendCallback(0, bundle);
                finish();
                break;
            default:
                showErrorState("这个红包失效了哦~");
                break;
        }
    }
    
    protected void addShowHbData() {
        // Sends no report without a send_object.
        if (mSendObj != null) {
            int channelId = mSendObj.optInt("channel");
            
            // 口令红包才上报详细数据
            if (channelId != 6 && (channelId & 0x20) <= 0) {
                // Channels other than 6 and without the 0x20 bit send only the plain show report.
                ReportUtil.reportShow(mUin, getProcessType(),
                        "redpackets.opened.show", "", "", 2, "", mCallbackReceiver);
            } else {
                // The detail is a comma list of name#value pairs. State 0 with amount "100",
                // bus_type "1", channel 6 and grouptype "1" reads
                // amount#100,bus_type#1,channel#6,grouptype#1,state#0. The amount pair appears
                // only for state 0 with a recv_object, an empty amount becomes 0, and a null
                // groupType appends the text null.
                StringBuffer sBuffer = new StringBuffer();
                if (mGrapHBState == 0) {
                    if (mRecvObj != null) {
                        sBuffer.append("amount#");
                        String mAmount = mRecvObj.optString("amount");
                        if (!Utils.isEmpty(mAmount)) {
                            sBuffer.append(mAmount);
                        } else {
                            sBuffer.append("0");
                        }
                        sBuffer.append(",");
                    }
                }
                sBuffer.append("bus_type#").append(mSendObj.optString("bus_type"));
                sBuffer.append(",");
                sBuffer.append("channel#").append(channelId);
                sBuffer.append(",");
                sBuffer.append("grouptype#").append(groupType);
                sBuffer.append(",");
                sBuffer.append("state#").append(mGrapHBState);
                
                ReportUtil.report(mUin, getProcessType(),
                        "redpackets.opened.show", sBuffer.toString(), "", 2, "", mCallbackReceiver);
            }
        }
    }
    
    protected void goToHbDetailActivity() {
        // States -1 and 4 start nothing and keep the screen open.
        if (-1 == mGrapHBState || 4 == mGrapHBState) {
            return;
        }
        
        Intent intent = new Intent(NfcHbActivity.this, HbDetailActivity.class);
        intent.putExtra("listid", mListid);
        intent.putExtra("groupid", groupId);
        intent.putExtra("grouptype", groupType);
        intent.putExtra("name", mName);
        intent.putExtra("answer", mAnswer);
        intent.putExtra("authkey", mAuthKey);
        intent.putExtra("graphb_state", mGrapHBState);
        // JSON parts are passed in their string form and left out when null.
        if (mSendObj != null) {
            intent.putExtra("send_object", mSendObj.toString());
        }
        if (mRecvObj != null) {
            intent.putExtra("recv_object", mRecvObj.toString());
        }
        if (mSelfObj != null) {
            intent.putExtra("self_object", mSelfObj.toString());
        }
        if (mRecvArray != null) {
            intent.putExtra("recv_array", mRecvArray.toString());
        }
        
        intent.putExtra("from_out", true);
        
        startActivity(intent);
        finish();
    }
    
    protected void goToHbListActivity() {
        // Same -1 and 4 guard as goToHbDetailActivity; only listid, groupid and from_out are
        // passed.
        if (-1 == mGrapHBState || 4 == mGrapHBState) {
            return;
        }
        
        Intent intent = new Intent(NfcHbActivity.this, HbListActivity.class);
        intent.putExtra("listid", mListid);
        intent.putExtra("groupid", groupId);
        intent.putExtra("from_out", true);
        startActivity(intent);
        finish();
    }
    
    protected void sendGrapHbRequest(int seq) {
        // putOpt skips null values, so extras missing from the intent are left out of the request
        // rather than sent as null. A JSONException is only logged, and whatever was filled so far
        // is still sent.
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.putOpt("listid", mListid);
            data.putOpt("groupid", groupId);
            data.putOpt("grouptype", groupType);
            data.putOpt("groupuin", groupUin);
            data.putOpt("name", mName);
            data.putOpt("answer", mAnswer);
            data.putOpt("authkey", mAuthKey);
            data.putOpt("uin", mUin);
            // Set only on the channel 2 path, so the server sees channel "2" on both the first
            // grab and the retry after binding.
            if (isSpecialChannel) {
                data.putOpt("channel", "2");
            }
            
            // Called before the check below reads mSkey and mSkeyExpireTime.
            loadDefaultSkey();
            
            //若CFTSKey有效
            if (!TextUtils.isEmpty(mSkey) && mSkeyExpireTime != 0) {
                // This branch needs a non-empty mSkey and a non-zero expiry time, and trans_seq
                // then keeps the current mTrans_seq_Wallet. Otherwise mQqSkey with its type is
                // sent and trans_seq is drawn fresh.
                data.put("skey", mSkey);
                data.putOpt("skey_type", "0");
                Logger.i("CFT", "CFT skey is sent");
            } else {
                //若CFTSKey无效，默认传QQSkey
                data.put("skey", mQqSkey);
                data.putOpt("skey_type", mQqSkeyType);
                
                // Math.abs leaves Integer.MIN_VALUE negative, but that value is a multiple of 16,
                // so its remainder is 0 and trans_seq always falls in 0 to 15.
                mTrans_seq_Wallet = Math.abs((new Random().nextInt())) % 16;
                Logger.i("CFT", "random num is " + mTrans_seq_Wallet);
                Logger.i("CFT", "QQ skey is sent");
            }
            
            data.put("trans_seq", mTrans_seq_Wallet);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // seq selects the answer onBLCallback accepts: 1 for the normal grab and 41 for channel 2.
        // The loading text comes from the grapHbLoading string.
        sendActivityRequestCancelable(seq, data, HbRequestHandlerHolder.className,
                getString(ResourceUtil.getStringId(mContext, ResourceIds.grapHbLoading)));
    }
    
    protected void sendJianHuaUserRequest(String authKey) {
        
        try {
            // authKey is appended to a fixed address, which is then opened through
            // startQQBrowserForResult; an exception here is dropped.
            StringBuffer sBuffer = new StringBuffer(
                    "https://wallet.example/mqq/hongbao/auth.shtml?_wv=2098179&_wvNb=D12928");
            sBuffer.append(authKey);
            Logger.d("简化注册用户  url", sBuffer.toString());
            startQQBrowserForResult(sBuffer.toString());
        } catch (Exception e) {
        }
    }
    
    protected void sendHbDetailRequest() {
        
        try {
            // listid, groupid and grouptype are appended in that order; a null field appends the
            // text null.
            StringBuffer sBuffer = new StringBuffer(
                    "https://wallet.example/mqq/hongbao/detail.shtml?_wv=2098179&_wvNb=D12928&f=3&listid=");
            sBuffer.append(mListid);
            sBuffer.append("&groupid=");
            sBuffer.append(groupId);
            sBuffer.append("&grouptype=");
            sBuffer.append(groupType);
            Logger.d("单个红包详情  url", sBuffer.toString());
            startQQBrowserForResult(sBuffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the close button's handler, so it reports and calls back the
        // same way; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mIsBackKeyPressed = true;
            mCloseBtn.performClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    protected void goToSendHbActivity() {
        Intent intent = new Intent();
        // extra_data is always sent and stays {} unless this is a theme return gift.
        JSONObject extraObj = new JSONObject();
        
        intent.putExtra("come_from", 2);
        //主题回礼
        if ((isThemeCapable || isThemeHb)
                && !TextUtils.isEmpty(themeConfig)) {
            // A theme return gift needs theme mode (or isThemeCapable) and a themeConfig, which
            // showHbDetail fills. So this must run after a grab answer has been drawn.
            intent.putExtra("theme", true);
            intent.putExtra("theme_config", themeConfig);
            intent.putExtra("app_info", mAppInfo);
            
            try {
                extraObj.put("feedback", true);
                String sendUin = mSendObj.optString("send_uin");
                if (!TextUtils.isEmpty(sendUin)) {
                    // recv_uin and recv_type are added only when the answer named a sender.
                    extraObj.put("recv_uin", sendUin);
                    extraObj.put("recv_type", "1");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        intent.putExtra("extra_data", extraObj.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        // The send screen is a host activity addressed by class name and started from
        // getOutActivity, not from this activity.
        intent.setClassName(getOutActivity(),
                "com.tencent.mobileqq.activity.dorrario.SendHbActivity");
        getOutActivity().startActivity(intent);
        
        // After the hand-off, the host gets code 0 and this screen closes.
        Bundle bundle = new Bundle();
        bundle.putString("retmsg", "");
        sendCallback(0, bundle);
        finish();
    }
    
    @Override
    protected void onProgressCanceled(NetProgress progress) {
        Bundle bundle = new Bundle();
        JSONObject returnData = null;
        // Cancelling the loading dialog ends the screen with the progressCanceled text as err_msg,
        // in the same JSON-in-retmsg form onDialogOKClick uses.
        String errMsg = getString(ResourceUtil.getStringId(mContext, ResourceIds.progressCanceled));
        
        returnData = new JSONObject();
        try {
            returnData.putOpt("err_msg", errMsg);
        } catch (Exception e) {
        }
        bundle.putString("retmsg", returnData.toString());
        //返回error码为-1
        sendCallback(-1, bundle);
        finish();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, for any request code, closes the screen with code 0.
        // RESULT_OK retries the grab only for the bind request, with seq 41 on the channel 2 path
        // and 1 otherwise.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == HB_ShiMing_BIND_RESULT_CODE) { //绑定信息Activity
                if (isSpecialChannel) {
                    sendGrapHbRequest(41);
                } else {
                    sendGrapHbRequest(1);
                }
                Logger.d("onActivityResult", "onActivityResult HB_ShiMing_BIND_RESULT_CODE");
            }
            Logger.d("onActivityResult", "onActivityResult RESULT_OK");
        } else {
            Logger.d("onActivityResult", "onActivityResult RESULT_CANCELED");
            Bundle bundle = new Bundle();
            
            bundle.putString("retmsg", "");
            sendCallback(0, bundle);
            finish();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
}
