/*
 * Builds a wallet payment-management screen from up to five H5Info entries that arrive as JSON
 * strings in the launching Intent. Each valid entry becomes a clickable form row in a vertical
 * layout. init parses the extras, then handleItems creates the rows, picks first-row or later-row
 * backgrounds, and starts status updates for the fingerprint and gesture rows. Clicks are
 * throttled and either open the pattern-lock flow or the row's URL, and a per-account
 * SharedPreferences flag hides a row's red point once it is clicked. The fingerprint status is
 * queried again on every resume, and the gesture row is refreshed when a pattern-lock activity
 * returns.
 */
package com.dorrario.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrario.R;
import com.dorrario.activity.patternlock.CreateGuideActivity;
import com.dorrario.activity.patternlock.PatternLockSetActivity;
import com.dorrario.activity.sso.ProtocolUtils;
import com.dorrario.protocol.Wallet.Public.H5Info;
import com.dorrario.protocol.Wallet.Public.RedPoint;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.mobileqq.widget.FormSimpleItem;
import com.tencent.qphone.base.util.QLog;
import com.gardatec.android.qqplugin.util.TenpayInterface;

import cooperation.qwallet.plugin.PatternLockUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class QvipPayManageActivity extends DorraRioTitleBarActivity {

	
	/**
	 * TAG and LOG_NET are joined into the develop-level log written when queryTouchPayStatus skips
	 * its request.
	 */
	private final String TAG = " QvipPayManageActivity ";
	private final String LOG_NET = " 网络不可用 ";
	
	private static final int MODIFY_PASSWORD = 8;
    private static final int FIND_PASSWORD = 9;
    private static final int FINGERPRINT_PAYMENT = 2;
    /**
     * Compared with H5Info.bussType in the row click handler; a match opens the pattern-lock flow
     * instead of the row's URL.
     */
    private static final int GESTURE_PASSWORD = 5;
    private static final int PAYMENT_SECURITY = 10;
    
    private static final String MODIFY_PSW_URL = "mqqapi://wallet/open?src_type=web&viewtype=0&version=1&view=4";
    private static final String FIND_PSW_URL = "mqqapi://wallet/open?src_type=web&viewtype=0&version=1&view=5";

    /**
     * Filled from Intent extras in init; a field stays null when its extra is absent, and
     * createItem then returns null so no row is shown.
     */
    private H5Info modifyPassword;
    private H5Info findPassword;
    private H5Info gesturePassword;
    private H5Info fingerprintPayment;
    private H5Info paymentSecurity;

    private LinearLayout manageLayout;
    
    /**
     * Shared by every row's click listener and moved forward only when a click passes the 1000 ms
     * interval check, so one throttle covers all rows together.
     */
    long mLastClickItemTime;  

    /**
     * Kept as fields so onResume and onActivityResult can refresh these rows after creation;
     * onDestroy clears both.
     */
    private FormSimpleItem viewFpPayment;  // 指纹支付
    protected FormSimpleItem viewGesturePwd;  // 手势密码
    
    /**
     * Defaults to true when the extra is missing; false leaves out the modify-password and
     * find-password rows.
     */
    private boolean isPswEnter;
    
    /**
     * Created lazily by getWalletPreferences; read it through that method, not directly.
     */
    protected SharedPreferences mDorrarioPref;
    
    /**
     * Both request codes lead to the same gesture-row refresh in onActivityResult.
     */
    protected final int REQ_CODE_PATTERN_LOCK_CREATE = 303; // 创建锁屏之前的引导
	protected final int REQ_CODE_PATTERN_LOCK_SET = 304;
	
	/**
	 * Created in init before handleItems, because the ResultReceiver built in queryTouchPayStatus
	 * posts its result through this Handler.
	 */
	Handler mHandler = null;
	
	/**
	 * Id of the red-point ImageView, so the click handler can find and remove it; the lookup is
	 * scoped to one row, so rows can reuse the same id.
	 */
	int FAKE_RED_POINT_ID = 1002;  // fake red point id
	
	
    protected void onCreate(Bundle save) {
    	
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoB3M5ob/ugu7xDGa6Y/r/Wg54rwPz+MVS9");
        isUseSystemBarCompact = false;	
        super.onCreate(save);
        if (QLog.isDevelopLevel()) {
            QLog.i("QvipPayPersonalInfoActivity", 4, "onCreate:" + System.currentTimeMillis());
        }
        getWindow().setWindowAnimations(R.style.QWalletActivityAnim);
        super.setContentView(R.layout.qwallet_pay_manage);
        setTitle(R.string.qwallet_manage_title);
        // init runs after setContentView because it looks up qwallet_manage_layout in the inflated
        // layout.
        init();
    }

    private void init() {
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoBaN15WstB2N8=");
        Intent intent = getIntent();
        if (intent != null) {
        	isPswEnter = getIntent().getBooleanExtra("isPswEnter", true); 
            // All five parses share one try block, so a malformed JSON string stops parsing of
            // every later extra; those fields stay null and their rows are omitted.
            try {
                if (intent.hasExtra("modify_password")) {
                    modifyPassword = ProtocolUtils.h5InfoFromJson(new JSONObject(intent.getStringExtra("modify_password")));
                }
                if (intent.hasExtra("find_password")) {
                    findPassword = ProtocolUtils.h5InfoFromJson(new JSONObject(intent.getStringExtra("find_password")));
                }
                if (intent.hasExtra("gesture_password")) {
                    gesturePassword = ProtocolUtils.h5InfoFromJson(new JSONObject(intent.getStringExtra("gesture_password")));
                }
                if (intent.hasExtra("fingerprint_payment")) {
                    fingerprintPayment = ProtocolUtils.h5InfoFromJson(new JSONObject(intent.getStringExtra("fingerprint_payment")));
                }  
                if (intent.hasExtra("payment_security")) {
                    paymentSecurity = ProtocolUtils.h5InfoFromJson(new JSONObject(intent.getStringExtra("payment_security")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        manageLayout = (LinearLayout) findViewById(R.id.qwallet_manage_layout);
        
        // Must exist before handleItems, which calls queryTouchPayStatus and passes mHandler to
        // the receiver.
        mHandler = new Handler();
        handleItems(); 
    }
    
    protected void onResume() {
    	
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoBp1j4DR0BMESLHxHjm6zYkw==");
		
		super.onResume();
		
		// 每次都轮询 单项信息
		if ( viewFpPayment != null ) {
			// On first start this runs right after the query already made in handleItems, so two
			// requests are sent.
			queryTouchPayStatus(viewFpPayment);
		}
	}
    
    protected void onDestroy() {
    	
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoB/KENYtVCdcJeSs8fgeK3RQ==");
		
    	// Clearing these makes the null checks in onResume and updatePatternLockItem skip the rows
    	// after destruction.
    	viewFpPayment = null;
    	viewGesturePwd = null;
    	super.onDestroy();
    }
    
    /**
     * 跳转 手势密码设置界面
     */
    protected void gotoPatternLockSet() {
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoBFX0/LMikdBpxS2YCkMjHJ9gqsvTbW0FR");
    	
		// 判断用户是否打开过小锁，如果没有，再显示引导界面
		if (PatternLockUtils.isFirstCreatePatternLock(getActivity(), DorraRioUtils.getUin())
				&& !PatternLockUtils.isPatternLockOpened(getActivity(), DorraRioUtils.getUin())) {
			// The guide is shown only when the lock is being created for the first time and is not
			// already opened; every other case goes straight to the set screen.
			Intent intent = new Intent(getActivity(), CreateGuideActivity.class);
			startActivityForResult(intent, REQ_CODE_PATTERN_LOCK_CREATE);
		} else {
			Intent intent = new Intent(getActivity(), PatternLockSetActivity.class);
			startActivityForResult(intent, REQ_CODE_PATTERN_LOCK_SET);
		}
	}
    
    protected SharedPreferences getWalletPreferences() {
    	
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoBiqPkZqw/L0XV8AaF0nB54HfKWCk/cW3g");
    	
		// One private "dorrario" preferences file holds the red-point flags for every account and
		// row.
		if (mDorrarioPref == null) {
			mDorrarioPref = getSharedPreferences("dorrario", MODE_PRIVATE);
		}
		return mDorrarioPref;
	}
    
    public boolean isRedPointValid ( RedPoint redPoint ) {
    	
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoBUAUypHbMK4YdNM6PsdyQfGU0SpP8x4AkehoDXaA2194=");
    	
    	boolean result = false;
    	
    	// Result is true only when the red point exists, has a nonzero id and an in-period range,
    	// and its flag has not been set to false. A missing key defaults to true, so a new id
    	// shows until its first click; for uid "100" and id 7 the key is
    	// "is_person_redpoint_valid_1007".
    	if ( redPoint != null && redPoint.id != 0 && DorraRioUtils.isInValidPeriod(redPoint.range)) {
    		
    		String uid = DorraRioUtils.getAccountInfo().getCurrentAccountUin();
    		
    		result = getWalletPreferences().getBoolean("is_person_redpoint_valid_" + uid + redPoint.id, true);
    	}
    	return result;
    }

    private FormSimpleItem createItem(final H5Info info) {
    	
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoB1knVadTAUaPDdmeg1hUouPuu3GOv0p5Y");
        // Returns null unless info, basic, name and url are all present; handleItems treats null
        // as "no row".
        if (info != null && info.basic != null && info.basic.name != null && info.basic.url != null) {
        	
            final FormSimpleItem item = new FormSimpleItem(QvipPayManageActivity.this);
            
            // Converts 17 dp to pixels and rounds by adding 0.5 before the int cast: at density
            // 1.5 that is 25.5 + 0.5 = 26 px, at density 2 it is 34.5 which truncates to 34.
            final int padding = (int) (17 * getResources().getDisplayMetrics().density + 0.5f);
            
            item.a().setPadding(padding, 0, 0, 0);
            item.a().setTextColor(0xff808080);
            
            item.setLeftText(info.basic.name);
            // The right-hand text appears only when the description is non-empty and its range is
            // in period; the content description then joins name and description.
            if (info.text != null && !TextUtils.isEmpty(info.text.desc)&& DorraRioUtils.isInValidPeriod(info.text.range)) {
                item.setRightText(info.text.desc);
                DorraRioUtils.setViewContentDescription(item, info.basic.name + info.text.desc);
            } else {
            	DorraRioUtils.setViewContentDescription(item, info.basic.name);
            }           
            item.setArrowIcon(QvipPayManageActivity.this.getResources().getDrawable(R.drawable.qwallet_form_arrow));
            item.a(true);
            
            // Computed once when the row is built and captured by the listener, which decides from
            // it whether to clear the red point.
            final boolean redPointValid = isRedPointValid(info.redPoint);
            
            if (redPointValid) {
            	
            	// add fake red point 
            	final ImageView pointView = new ImageView ( QvipPayManageActivity.this);
            	
            	pointView.setId(FAKE_RED_POINT_ID);
            	pointView.setBackgroundResource ( R.drawable.qwallet_red_point );
        
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				
				// The point is vertically centred and lined up with the left edge of the row's
				// left text.
				params.addRule(RelativeLayout.CENTER_VERTICAL);
				params.addRule(RelativeLayout.ALIGN_LEFT, R.id.qwallet_form_left_text);
				
				item.addView(pointView, params);
            }
            
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	
                	PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoB1knVadTAUaPDdmeg1hUouHmTaU/ntFJwi+V/SdNt/TJ+ZcP/x8uzKhlEEbuSkPOO46TcICDMjZzbeIccOvHCrg==");
                    
                	long now = System.currentTimeMillis();
                	
                	// A click within 1000 ms of the last accepted click on any row is ignored
                	// entirely, including the red-point clearing.
                	if ( DorraRioUtils.isIntervalLongEnough ( mLastClickItemTime, now, 1000) ) {
                	
                		mLastClickItemTime = now;
                	
               		 // 单击添加打开手势密码 逻辑
		            	if ( info.bussType == GESTURE_PASSWORD ) {	
		            		gotoPatternLockSet ();				
		            	} else  {
		            		// Every business type other than GESTURE_PASSWORD opens the row's own
		            		// URL.
		            		DorraRioUtils.gotoWebViewFromURL ( QvipPayManageActivity.this, info.basic.url);
		            	}
		            	
		            	// 删除view 之上的 红点
		            	if ( redPointValid ) {
		            		// redPointValid stays true for the row's lifetime, so later clicks
		            		// repeat the flag write and the report. The null check covers the
		            		// point already having been removed.
		            		ImageView pointView = (ImageView) item.findViewById(FAKE_RED_POINT_ID);
		            		if (pointView != null) {
		            			item.removeView(pointView);
		            		}
		            		
		            		String uid = DorraRioUtils.getAccountInfo().getCurrentAccountUin();
		            		// Writing false makes isRedPointValid return false for this account
		            		// and id, so the point is not recreated when rows are built again.
		            		getWalletPreferences().edit().putBoolean("is_person_redpoint_valid_" + uid + info.redPoint.id, false).commit();
		            		
		            		DorraRioUtils.reportClickEvent("", "menureddot.click", "wallet", 0, 0, "" + info.basic.id, "", "", "");
		            	}
                	} 	
                }
            });
            
            return item;
        }
        return null;
    }

    private void handleItems() {
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoBzlFdMofTUB/OMoz22i3vbA==");
        int pos = 1;
        FormSimpleItem viewModPwd = null;
        FormSimpleItem viewFindPwd = null;
        // Both password rows depend on isPswEnter; the other three rows are always attempted.
        if ( isPswEnter ) {
        	viewModPwd = createItem(modifyPassword);
        	viewFindPwd = createItem(findPassword);
        }
       
        viewGesturePwd = createItem(gesturePassword); 
        
        viewFpPayment = createItem(fingerprintPayment);
        if ( viewFpPayment != null) {
        	
        	 // The query starts before the row is added to the layout; the result arrives later
        	 // through mHandler and updates the row wherever it is by then.
        	 queryTouchPayStatus(viewFpPayment);
        }
        
        if ( viewGesturePwd != null ) {
        	
        	 // The gesture state is read at once rather than through a callback, so the row shows
        	 // its state as soon as it is added.
        	 updatePatternLockItem();
        }
        
        FormSimpleItem viewPaySecurity = createItem(paymentSecurity);
        
        // The first row added gets the first-row background and every later row the row background; pos
        // moves past 1 once any row is placed. With isPswEnter false, the gesture row is the first
        // row.
        if (viewModPwd != null) {
        	viewModPwd.setBackgroundResource(R.drawable.qwallet_form_item_first_bg);
            manageLayout.addView(viewModPwd);
            pos = 2;
        }
        if (viewFindPwd != null) {
        	// Same rule as above: only the first row added gets the first-row background.
        	if ( pos > 1 ) {
        		viewFindPwd.setBackgroundResource(R.drawable.qwallet_form_item_bg);
        	} else {
        		viewFindPwd.setBackgroundResource ( R.drawable.qwallet_form_item_first_bg);
        		pos++;
        	}
            manageLayout.addView(viewFindPwd);
        }
        
        if (viewGesturePwd != null) {
        	
        	if ( pos > 1 ) {
        		viewGesturePwd.setBackgroundResource(R.drawable.qwallet_form_item_bg);
        	} else {
        		viewGesturePwd.setBackgroundResource ( R.drawable.qwallet_form_item_first_bg);
        		pos++;
        	}            
            manageLayout.addView(viewGesturePwd);
        }
        
        if (viewFpPayment != null) {
        	
        	if ( pos > 1 ) {
        		viewFpPayment.setBackgroundResource(R.drawable.qwallet_form_item_bg);
        	} else {
        		viewFpPayment.setBackgroundResource ( R.drawable.qwallet_form_item_first_bg);
        		pos++;
        	}
            manageLayout.addView(viewFpPayment);
        }
        
        // The payment-security row is always placed last, after whichever of the earlier rows
        // exist.
        if (viewPaySecurity != null) {
        	
        	if ( pos > 1 ) {
        		viewPaySecurity.setBackgroundResource(R.drawable.qwallet_form_item_bg);
        	} else {
        		viewPaySecurity.setBackgroundResource ( R.drawable.qwallet_form_item_first_bg);
        		pos++;
        	}
            manageLayout.addView(viewPaySecurity);
        }
    }
    
    /**
     * 查询指纹支付状态
     * @param item 项
     */
    private void queryTouchPayStatus( final FormSimpleItem item ) {
    	
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoBiBHIiAFpEB79/7JuqGlILEPeKS7qXVqcCgmml0nNsG4FsON/83mWug==");
    	
    	// The request is sent only when NetworkUtil.d(this) returns true; otherwise the row keeps
    	// whatever it last showed and only a develop-level log is written.
    	if ( NetworkUtil.d(this) ) {
    		
    		ResultReceiver receiver = new ResultReceiver ( mHandler ) {	
    			
    			protected void onReceiveResult(int resultCode, Bundle resultData) {
    				
    				PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoBiBHIiAFpEB79/7JuqGlILEPeKS7qXVqcCgmml0nNsG6XtjC6pQ49+yzE0B6ndN04zVIv9dIENX0tStt/yY9TlcHgt7VLxLJwEqD4qK3RhPwuwhqtYI6VRw==");
    				
                	super.onReceiveResult(resultCode, resultData);
                	// Only resultCode 0 changes the row; 99999, 99998 and any other code leave it
                	// as it was.
                	if (resultCode == 99999) {
                		// nothing to do
                	} else if (resultCode == 99998) {
                		// nothing to do
                	} else if (resultCode == 0) {
                		
                		String text = null;
                		// A missing result bundle counts as not open, so the row shows the off
                		// state.
                		boolean open = resultData != null ? resultData.getBoolean("touch_pay_open") : false;
                		if (open) {
                			//已开启	
                			item.setRightIcon(getResources().getDrawable ( R.drawable.qwallet_state_on));     			
                			item.setRightText ( getString ( R.string.qwallet_state_on));  	
                			// Literal status text is inserted into the qwallet_touch_pay_desc
                			// format, and the result is used only as the content description.
                			text = String.format(getString(R.string.qwallet_touch_pay_desc),
        							 "已开启");
                		} else {
                			//未开启
                			item.setRightIcon(getResources().getDrawable ( R.drawable.qwallet_state_off));     	
                			item.setRightText ( getString ( R.string.qwallet_state_off));    
                			text = String.format(getString(R.string.qwallet_touch_pay_desc),
       							 "未开启");
                		}              	
                		 DorraRioUtils.setViewContentDescription(item, text);
                	}
                }
            };
           
            // Sends a "touchPayCheck" request with the current account uin and skey; the answer
            // comes back to the receiver through mHandler.
            TenpayInterface.requestData(QvipPayManageActivity.this, "touchPayCheck", DorraRioUtils.getAccountInfo().getCurrentAccountUin(), DorraRioUtils.getSKey(), "2",
                    null, receiver);
    		
       } else {
        	 if (QLog.isDevelopLevel()) {
                 QLog.i("TestDorraRioIpc", 4, TAG + "queryTouchPayStatus" + LOG_NET);
             }
        }
    }
   
    protected void updatePatternLockItem() {
    	
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoB9+t09+OZgXfOMNoynBzqwv9WrgmOHWHRLsIarWCOlUc=");
        // The lock state is read fresh on every call, so calling this again after the lock screens
        // close picks up any change.
        if (viewGesturePwd != null) {
        	String text;
            // 更改项显示状态       	
            if (PatternLockUtils.isPatternLockOpened(getActivity(), DorraRioUtils.getUin())) {
            	viewGesturePwd.setRightIcon(getResources().getDrawable ( R.drawable.qwallet_state_on));     			
            	viewGesturePwd.setRightText ( getString ( R.string.qwallet_state_on)); 
            	// Unlike the fingerprint row, the status inserted into the description comes from
            	// the same string resources as the right text.
            	text =  String.format(getString(R.string.qwallet_gesture_desc),getString(R.string.qwallet_state_on));
            } else {
            	viewGesturePwd.setRightIcon(getResources().getDrawable ( R.drawable.qwallet_state_off));      		
            	viewGesturePwd.setRightText ( getString ( R.string.qwallet_state_off));
            	text =  String.format(getString(R.string.qwallet_gesture_desc),getString(R.string.qwallet_state_off));
            }
            DorraRioUtils.setViewContentDescription(viewGesturePwd, text);
        }
	}
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	PreciseLogCat_raven.a().a(QvipPayManageActivity.this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi4utBNNCq9bJ7ky/m0HJNoBghlXRY9Bopx5RFO0u+POkaZ9f9RmBX4AkqMVLtYogreeK8D8/jFUvQ==");
    	
        // 开启手势密码返回
		if (requestCode == REQ_CODE_PATTERN_LOCK_CREATE || requestCode == REQ_CODE_PATTERN_LOCK_SET) {
			updatePatternLockItem();
		}
	}
  
}
