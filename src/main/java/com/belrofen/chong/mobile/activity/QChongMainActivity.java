/*
 * Drives a phone top-up screen where the user types or picks an 11-digit number and one of four
 * fixed face values; each valid number and face pair asks the deal object for goods info. Results
 * from the deal object come back as messages to handler, which fills in carrier and price and
 * enables or disables submit. Submitting requests a token, and a successful token opens payment
 * with a receiver that clears the form on success or re-enables submit on failure. A drop-down
 * adapter shares the history, contacts and filtered lists with this activity: history arrives
 * through handler, while contacts are read once from the contacts provider at start.
 */
package com.belrofen.chong.mobile.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.belrofen.chong.constant.MobileConstants;

import com.tencent.mobileqq.pluginsdk.PluginActivity;
import com.gardatec.android.qqplugin.util.TenpayInterface;
import com.belrofen.chong.mobile.ao.VirtualQChongDealAo;
import com.belrofen.chong.mobile.bo.AdInfo;
import com.belrofen.chong.mobile.bo.GoodsInfo;
import com.belrofen.chong.mobile.bo.PhoneContact;
import com.belrofen.chong.mobile.bo.ReturnMsg;
import com.belrofen.chong.mobile.bo.SubmitDealInfo;
import com.belrofen.chong.mobile.bo.UserInfo;
import com.belrofen.chong.util.PhoneUtil;
import com.belrofen.chong.util.Resource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class QChongMainActivity extends QChongTitleBarActivity {
	/**
	 * Loaded by name with Class.forName when an ad line is tapped, so it must match a class
	 * present at runtime.
	 */
	public String QChongBrowser = "com.tencent.mobileqq.activity.QQBrowserActivity";
	public Context mContext;

	public RelativeLayout adLine;
	public TextView adText;
	public EditText phoneNumText;
	public TextView userNameText;
	public TextView ispText;
	public ImageButton contactsBtn;
	public RelativeLayout faceChooseBtn;
	public TextView faceText;
	public TextView faceValueText;
	public ImageButton clearBtn;
	public LinearLayout errNumTips;
	public Button submitBtn;

	private PluginActivity mPluginActivity;

	public String uin;
	public String vKey = "";
	public String nickName = "";
	public UserInfo userInfo;

	/**
	 * faces, curFaceIndex and curChooseFace must stay in step: index 1 and "50元" both point at
	 * faces[1]. The dialog preselects by index, while lookups and deals send the string.
	 */
	public String[] faces = { "30元", "50元", "100元", "300元" };
	public int curFaceIndex = 1;
	/**
	 * Holds a number only after it passed the 11-digit check; it is "" otherwise, and the face
	 * dialog skips the goods lookup while it is empty.
	 */
	public String curChoosePhoneNum = "";
	public String curChooseFace = "50元";

	public VirtualQChongDealAo virtualQChongDealAo;

	public HisRecordAdapter adapter;
	public ListView numListView;

	/*** 历史记录 **/
	public List<PhoneContact> hisPhoneContactList;
	/*** 通讯录 **/
	public List<PhoneContact> phoneContactList;
	/**
	 * The adapter gets this same list instance, so clearing it here and calling
	 * notifyDataSetChanged empties the visible drop-down.
	 */
	public List<PhoneContact> mFilteredList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		super.setContentView(Resource.getLayoutId(mContext, "virtual_qchong_main"));
		this.setTitle("充话费");
		// The handler field is already set by its initializer when the activity is constructed, so
		// async results can be posted back to it from here on.
		virtualQChongDealAo = new VirtualQChongDealAo(handler, mContext);
		// The cast relies on this activity also being a PluginActivity; its outer activity is
		// needed later to launch the browser for ad links.
		mPluginActivity = (PluginActivity) mContext;
		initView();
		// initView must run first: initBaseData may set the phone text, which fires the watcher
		// and uses the adapter, views and deal object.
		initBaseData();
	}

	public void initView() {
		adLine = (RelativeLayout) findViewById(Resource.getId(mContext, "virsual_qchong_ad"));
		adText = (TextView) findViewById(Resource.getId(mContext, "virsual_qchong_ad_txt"));
		phoneNumText = (EditText) findViewById(Resource.getId(mContext, "virtual_qchong_phoneNum_text"));
		numListView = (ListView) findViewById(Resource.getId(mContext, "virtual_qchong_listView"));

		userNameText = (TextView) findViewById(Resource.getId(mContext, "virtual_qchong_userName_text"));
		ispText = (TextView) findViewById(Resource.getId(mContext, "virtual_qchong_channel_text"));
		clearBtn = (ImageButton) findViewById(Resource.getId(mContext, "virtual_qchong_clear_btn"));
		contactsBtn = (ImageButton) findViewById(Resource.getId(mContext, "virtual_qchong_contacts_btn"));
		errNumTips = (LinearLayout) findViewById(Resource.getId(mContext, "virtual_qchong_errNum_tips"));

		faceChooseBtn = (RelativeLayout) findViewById(Resource.getId(mContext, "virsual_qchong_face_choose_btn"));
		faceText = (TextView) findViewById(Resource.getId(mContext, "virtual_qchong_face_text"));
		faceValueText = (TextView) findViewById(Resource.getId(mContext, "virtual_qchong_face_state_text"));
		submitBtn = (Button) findViewById(Resource.getId(mContext, "virtual_qchong_submit_btn"));

		// The watcher buckets by length: empty resets to idle, 1 to 10 digits shows the clear
		// button, and 11 digits is checked. For example, ten digits leave submit disabled, and a
		// valid 11th digit starts a lookup with curChooseFace.
		phoneNumText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each edit refilters the drop-down against the full current text, not only the
				// changed span.
				if (adapter != null) {
					adapter.getFilter().filter(phoneNumText.getText());
				}
				numListView.setVisibility(View.VISIBLE);
				if (s.length() == 0) {
					faceValueText.setText("");
					ispText.setText("");
					userNameText.setText("");
					curChoosePhoneNum = "";
					submitBtn.setEnabled(false);
					changeInputState(0);
					submitBtn.setVisibility(View.VISIBLE);
				}
				// Any partial number drops the last lookup's carrier, price and chosen number, so
				// a stale result cannot be submitted.
				if (s.length() < 11 && s.length() >= 1) {
					userNameText.setText("");
					faceValueText.setText("");
					ispText.setText("");
					curChoosePhoneNum = "";
					submitBtn.setVisibility(View.VISIBLE);
					submitBtn.setEnabled(false);
					changeInputState(1);
				}
				if (s.length() == 11) {
					// An invalid 11-digit number shows the error tips and keeps submit disabled;
					// no lookup is made.
					if (!PhoneUtil.checkPhoneNum(s.toString())) {
						changeInputState(2);
						curChoosePhoneNum = "";
						faceValueText.setText("");
						ispText.setText("");
						submitBtn.setEnabled(false);
					} else {
						changeInputState(0);
						curChoosePhoneNum = s.toString();
						virtualQChongDealAo.getGoodsInfo(curChoosePhoneNum, curChooseFace);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Once the number is complete, the cursor moves to the end and the keyboard is
				// hidden.
				if (phoneNumText.getText().length() == 11) {
					phoneNumText.setSelection(11);
					// 得到InputMethodManager的实例
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(phoneNumText.getWindowToken(), 0);
				}

				if (phoneNumText.getText().length() < 11) {
					submitBtn.setVisibility(View.VISIBLE);
				}
			}
		});

		// Touching an empty field shows recent history, and touching a full number switches to the
		// clear-button state. Returning false lets the EditText still handle focus and the cursor.
		phoneNumText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (TextUtils.isEmpty(phoneNumText.getText().toString())) {
					showInitHisDropDown();
				}
				if (phoneNumText.getText().length() == 11) {
					changeInputState(1);
				}
				return false;
			}
		});

		// The three lists are created before the adapter because it keeps these references;
		// phoneContactList is replaced later, which is why initPhoneContactToAdapter passes the
		// new one on.
		mFilteredList = new ArrayList<PhoneContact>();
		hisPhoneContactList = new ArrayList<PhoneContact>();
		phoneContactList = new ArrayList<PhoneContact>();
		adapter = new HisRecordAdapter(mContext, handler, hisPhoneContactList, phoneContactList, mFilteredList);
		numListView.bringToFront();
		numListView.setAdapter(adapter);
		numListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Guards against a position beyond the current filtered list, for example after it
				// was cleared.
				if (mFilteredList == null || mFilteredList.size() < position + 1) {
					submitBtn.setVisibility(View.VISIBLE);
					return;
				} else {
					PhoneContact pc = mFilteredList.get(position);
					// Button rows marked top and blank padding rows ignore taps. Other rows put
					// their number in the field, which fires the watcher, and contact rows also
					// set the name.
					if (pc.isBtn) {
						if (pc.isTop) {
							return;
						}
						phoneNumText.setText(pc.phoneNum);
						numListView.setVisibility(View.GONE);
						submitBtn.setVisibility(View.VISIBLE);
					} else {
						if (pc.isBlank) {
							return;
						}
						phoneNumText.setText(pc.phoneNum);
						userNameText.setText(pc.PhoneName);
						numListView.setVisibility(View.GONE);
						submitBtn.setVisibility(View.VISIBLE);
					}
					// 得到InputMethodManager的实例
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(phoneNumText.getWindowToken(), 0);
					// Clearing the shared list after a choice hides the suggestions until the next
					// edit or touch.
					mFilteredList.clear();
					adapter.notifyDataSetChanged();
				}
			}
		});

		contactsBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
					// Request code 0; onActivityResult does not check the code, so any OK result
					// with data is handled as a picked contact.
					startActivityForResult(i, 0);
				} catch (Exception ignored) {
				}
			}
		});

		clearBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text also runs the watcher's empty branch, which disables submit.
				phoneNumText.setText("");
				userNameText.setText("");
				faceValueText.setText("");
				ispText.setText("");
				submitBtn.setVisibility(View.VISIBLE);
				curChoosePhoneNum = "";
				changeInputState(0);
				mFilteredList.clear();
				adapter.notifyDataSetChanged();
			}
		});

		faceChooseBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showFaceChooseDialog();
			}
		});

		submitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The token request starts first. Submit is then disabled with a pressed look so a
				// second tap cannot send another request, and it is re-enabled by a token error,
				// the restore message or a failed payment.
				gotoDeal();
				submitBtn.setBackgroundResource(Resource.getDrawableId(mContext,
						"common_btn_small_blue_pressed_no_skin"));
				submitBtn.setTextColor(getResources().getColor(
						Resource.getColorId(mContext, "virsual_qchong_white")));
				submitBtn.setEnabled(false);
			}
		});

		// The title bar's right text opens the deal list for this user.
		this.setRightText(Resource.getStringId(mContext, "virtual_qchong_mydeal"), new MyDealClickListener(), true);
	}

	public void initBaseData() {
		// Without a passed UserInfo, one is built from the current fields, which still hold their
		// defaults here: uin null and empty vKey and nickName.
		userInfo = (UserInfo) getIntent().getParcelableExtra("user_info");
		if (userInfo == null) {
			userInfo = new UserInfo();
			userInfo.uin = uin;
			userInfo.nickName = nickName;
			userInfo.vKey = vKey;
		} else {
			vKey = userInfo.vKey;
			uin = userInfo.uin;
			nickName = userInfo.nickName;
		}
		String choosePhoneNume = getIntent().getStringExtra("phone_nume");
		String chooseFaceValue = getIntent().getStringExtra("face_value");
		// A prefill is applied only when the face matches an entry exactly; for example "100元"
		// stops the loop at i = 2. Without a match, neither the number nor the face is applied.
		if (choosePhoneNume != null && chooseFaceValue != null) {
			boolean isInFaces = false;
			int i = 0;
			for (i = 0; i < faces.length; i++) {
				if (faces[i].equals(chooseFaceValue)) {
					isInFaces = true;
					break;
				}
			}
			if (isInFaces) {
				faceText.setText(faces[i]);
				curFaceIndex = i;
				curChooseFace = faces[i];
				// The face fields are set before the text because setting the text runs the
				// watcher, whose lookup reads curChooseFace.
				phoneNumText.setText(choosePhoneNume);
			}
		}
		// Ad info and history arrive later through handler, while contacts are read on this thread
		// before history is requested.
		virtualQChongDealAo.getAdInfo();
		//统一取一次通讯录中的值
		phoneContactList = getPhoneContacts();
		initPhoneContactToAdapter();
		virtualQChongDealAo.getHisRecord(uin, vKey);
	}

	/****** 初始化下拉历史 *******/
	public void showInitHisDropDown() {
		// Takes up to three non-null history entries, then pads the list to ten rows with blank
		// entries that ignore taps; for example, two entries get eight blanks. With no history,
		// the list stays empty and no padding is added.
		if (hisPhoneContactList != null && mFilteredList != null) {
			mFilteredList.clear();
			int filterCount = 0;
			for (PhoneContact phoneContact : hisPhoneContactList) {
				if (phoneContact == null)
					continue;
				if (filterCount != 3) {
					mFilteredList.add(phoneContact);
					filterCount++;
				} else {
					break;
				}
			}
		}
		int filterLength = mFilteredList.size();
		if (filterLength > 0) {
			for (int i = 0; i < 10 - filterLength; i++) {
				PhoneContact blankItem = new PhoneContact();
				blankItem.isBlank = true;
				blankItem.PhoneName = "";
				blankItem.phoneNum = "";
				mFilteredList.add(blankItem);
			}
		}
		if (adapter != null) {
			adapter.setFilterList(mFilteredList, 0);
			adapter.notifyDataSetChanged();
			numListView.setVisibility(View.VISIBLE);
		}
	}

	public void showFaceChooseDialog() {
		AlertDialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setSingleChoiceItems(faces, curFaceIndex, new ChooseOnClick());
		dialog = builder.create();
		dialog.setTitle("请选择充值面值");
		dialog.show();
	}

	/**
	 * Choosing a face clears the shown price and carrier and disables submit until a new lookup
	 * answers; that lookup runs only when a checked number is held.
	 */
	public class ChooseOnClick implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which >= 0) {
				faceValueText.setText("");
				ispText.setText("");
				faceText.setText(faces[which]);
				curFaceIndex = which;
				curChooseFace = faces[which];
				submitBtn.setEnabled(false);
				if (curChoosePhoneNum != null && !curChoosePhoneNum.equals("")) {
					virtualQChongDealAo.getGoodsInfo(curChoosePhoneNum, curChooseFace);
				}
				dialog.cancel();
			}
		}
	}

	/**
	 * Both buttons only close the dialog; restoring the submit button is left to the handler
	 * branch that calls this.
	 */
	public void showDealFailDialog(int errCode) {
		AlertDialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage("当地运营商正在维护，请稍后再试。");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog = builder.create();
		dialog.show();
	}

	/**
	 * State 0 is idle with the contacts button shown, 1 is editing with the clear button shown,
	 * and 2 is an invalid number with the error tips shown and the name hidden. Other values
	 * change nothing.
	 */
	public void changeInputState(int index) {
		switch (index) {
		case 0:
			contactsBtn.setVisibility(View.VISIBLE);
			userNameText.setVisibility(View.VISIBLE);
			clearBtn.setVisibility(View.INVISIBLE);
			errNumTips.setVisibility(View.GONE);
			break;
		case 1:
			clearBtn.setVisibility(View.VISIBLE);
			userNameText.setVisibility(View.VISIBLE);
			contactsBtn.setVisibility(View.INVISIBLE);
			errNumTips.setVisibility(View.GONE);
			break;
		case 2:
			errNumTips.setVisibility(View.VISIBLE);
			contactsBtn.setVisibility(View.VISIBLE);
			userNameText.setVisibility(View.INVISIBLE);
			clearBtn.setVisibility(View.INVISIBLE);
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers an onCreate that ended before the deal object was created.
		if (virtualQChongDealAo != null) {
			virtualQChongDealAo.destroyAsyncTask();
		}
	}

	/**
	 * Each message type carries its own object type in obj, and the casts below must match what
	 * each sender posts.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MobileConstants.MSG_GET_HIS_TYPE:
				// The field is replaced, not filled, so the adapter is handed the new list, and
				// later history drop-downs read it from here.
				hisPhoneContactList = (List<PhoneContact>) msg.obj;
				initHisToAdapter();
				break;

			case MobileConstants.MSG_GET_AD_TYPE:
				AdInfo adInfo = (AdInfo) msg.obj;
				initAdInfo(adInfo);
				break;

			case MobileConstants.MSG_GET_GOODS_TYPE:
				GoodsInfo goodsInfo = (GoodsInfo) msg.obj;
				initGoodsInfo(goodsInfo);
				break;

			case MobileConstants.MSG_GET_TOKEN_SUCCESS:
				ReturnMsg returnMsg = (ReturnMsg) msg.obj;
				// A token starts payment at once; submit stays disabled until the payment result
				// arrives.
				gotoPay(returnMsg.tokenId);
				break;

			case MobileConstants.MSG_GET_TOKEN_ERR:
				ReturnMsg errReturnMsg = (ReturnMsg) msg.obj;
				showDealFailDialog(errReturnMsg.errCode);
				submitBtn.setBackgroundResource(Resource.getDrawableId(mContext, "virtual_qchong_btn_selector"));
				submitBtn.setTextColor(getResources().getColorStateList(
						Resource.getDrawableId(mContext, "virtual_qchong_btn_txt_selector")));
				submitBtn.setEnabled(true);
				break;

			case MobileConstants.MSG_NET_EXCEPTION_TYPE:
				Toast.makeText(mContext, "网络异常，请检查您的网络连接！", Toast.LENGTH_SHORT).show();
				break;

			case MobileConstants.MSG_NET_TIMEOUT_TYPE:
				Toast.makeText(mContext, "服务器连接超时，请检查您的网络连接！", Toast.LENGTH_SHORT).show();
				break;

			// A null name leaves the current name text unchanged.
			case MobileConstants.MSG_MATCH_PHONE_NAME_TYPE:
				String matchPhoneName = (String) msg.obj;
				if (matchPhoneName != null) {
					userNameText.setText(matchPhoneName);
				}
				break;

			// Submit is hidden only while a complete 11-digit number is shown.
			case MobileConstants.BTN_HIDE_TYPE:
				if (phoneNumText.getText().length() == 11) {
					submitBtn.setVisibility(View.GONE);
				}
				break;
			case MobileConstants.MSG_RESTOR_BTN_TYPE:
				submitBtn.setBackgroundResource(Resource.getDrawableId(mContext, "virtual_qchong_btn_selector"));
				submitBtn.setTextColor(getResources().getColorStateList(
						Resource.getDrawableId(mContext, "virtual_qchong_btn_txt_selector")));
				submitBtn.setEnabled(true);
				break;
			default:
				break;
			}
		}
	};

	public void initHisToAdapter() {
		if (hisPhoneContactList != null && adapter != null) {
			adapter.setHisPhoneContactList(hisPhoneContactList);
		}
	}

	public void initPhoneContactToAdapter() {
		if (phoneContactList != null && adapter != null) {
			adapter.setPhoneContactList(phoneContactList);
		}
	}

	public void initGoodsInfo(GoodsInfo goodsInfo) {
		// errCode 0 means the goods are known. Zero stock shows the out-of-stock note and keeps
		// submit disabled; otherwise the price is shown, so a maxPrice of 48 appears as price 48元.
		if (goodsInfo != null && goodsInfo.errCode == 0) {
			errNumTips.setVisibility(View.GONE);
			if (goodsInfo.stock == 0) {
				ispText.setText(goodsInfo.pIsp);
				faceValueText.setText("(缺货)");
				submitBtn.setEnabled(false);
			} else {
				faceValueText.setText("(售价:" + goodsInfo.maxPrice + "元)");
				ispText.setText(goodsInfo.pIsp);
				if (!submitBtn.isEnabled()) {
					submitBtn.setEnabled(true);
				}
			}
		} else if (goodsInfo != null && goodsInfo.errCode == 65543) {
			submitBtn.setEnabled(false);
			changeInputState(2);
		}
	}

	public void initAdInfo(AdInfo adInfo) {
		if (adInfo != null && adInfo.hasAdd) {
			adText.setText(adInfo.adText);
			// The URL is stored as the view tag and read back on tap, so the listener uses the
			// value from the latest ad info.
			adLine.setTag(adInfo.jumpUrl);
			adLine.setVisibility(View.VISIBLE);
			adLine.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String jumpUrl = (String) v.getTag();
					// Links containing needLogin=1 get the URL-encoded vKey appended as
					// "&vkey=..."; other links are opened unchanged.
					if (jumpUrl != null && jumpUrl.contains("needLogin=1")) {
						try {
							jumpUrl = jumpUrl + "&vkey=" + URLEncoder.encode(vKey, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					Intent intent = null;
					try {
						// The host browser class is started with the plugin's outer activity as
						// context; if the class is not found, the stack trace is printed and
						// nothing opens.
						intent = new Intent(mPluginActivity.getOutActivity(), Class.forName(QChongBrowser));
						intent.putExtra("url", jumpUrl);
						startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			adLine.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads the picked contact's display name and id from the first row, then uses only the
		// first phone number stored for that id.
		if (resultCode == RESULT_OK && data != null) {
			Cursor c = null;
			Cursor phone = null;
			try {
				ContentResolver reContentResolverol = getContentResolver();
				Uri contactData = data.getData();
				c = reContentResolverol.query(contactData, null, null, null, null);
				// A missing or empty result is reported as no access to contacts, and any
				// exception below shows the same message.
				if (c == null || c.getCount() == 0) {
					Toast.makeText(mContext, "此应用程序没有权限访问您的通讯录。", Toast.LENGTH_SHORT).show();
					return;
				}
				String contactName = "";
				if (c.moveToFirst()) {
					contactName = c.getString(c.getColumnIndexOrThrow(Contacts.DISPLAY_NAME));
				}
				// 使用ContentResolver查找联系人数据
				String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
				phone = reContentResolverol.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ?",
						new String[] { contactId }, null);
				String userNum = "";

				// 只取第一个号码
				if (phone.moveToNext()) {
					userNum = phone.getString(phone.getColumnIndex(Phone.NUMBER));
				}
				// If the number or the name is empty after trimming, the method returns without
				// changing the form; the finally block still closes both cursors.
				String standardPhoneNum = PhoneUtil.trimPhoneNumPre(userNum);
				if (standardPhoneNum == null || standardPhoneNum.equals("") || contactName == null
						|| contactName.equals("")) {
					return;
				}
				// Setting the number runs the watcher, so a valid 11-digit number starts a lookup
				// at once. A shorter number hides the keyboard and is marked invalid.
				phoneNumText.setText(standardPhoneNum);
				userNameText.setText(PhoneUtil.trimPhoneName(contactName));
				int length = phoneNumText.getText().length();
				if (length < 11) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(phoneNumText.getWindowToken(), 0);
					phoneNumText.setSelection(length);
					changeInputState(2);
				}
				mFilteredList.clear();
				adapter.notifyDataSetChanged();
				submitBtn.setVisibility(View.VISIBLE);

			} catch (Exception e) {
				Toast.makeText(mContext, "此应用程序没有权限访问您的通讯录。", Toast.LENGTH_SHORT).show();
			} finally {
				// Both cursors are closed here, and close errors are ignored.
				try {
					if (c != null) {
						c.close();
					}
					if (phone != null) {
						phone.close();
					}
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * 获取所有联系人
	 * 
	 * @return
	 */
	public List<PhoneContact> getPhoneContacts() {
		// Yields one entry per phone row, so a contact with two numbers gives two entries, sorted
		// by name with localized order. Rows with an empty name or number after trimming are
		// skipped. On an exception it returns what was collected so far, and it never returns
		// null.
		List<PhoneContact> ret = new ArrayList<PhoneContact>();
		PhoneContact phoneContact;

		// 获取手机联系人
		Uri uri = Phone.CONTENT_URI;
		String[] projection = { Phone.DISPLAY_NAME, Phone.NUMBER };
		// 按照display_name升序查询
		String sortOrder = Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC";
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(uri, projection, null, null, sortOrder);

			if (cursor == null) {
				return ret;
			}

			// 取得联系人名字
			int nameFieldColumnIndex = cursor.getColumnIndex(Phone.DISPLAY_NAME);
			// 取得电话号码
			int numberFieldColumnIndex = cursor.getColumnIndex(Phone.NUMBER);
			while (cursor.moveToNext()) {
				String phoneNumber = cursor.getString(numberFieldColumnIndex);
				String phoneName = cursor.getString(nameFieldColumnIndex);
				phoneName = PhoneUtil.trimPhoneName(phoneName);
				phoneNumber = PhoneUtil.trimPhoneNumPre(phoneNumber);
				if (phoneNumber == null || phoneNumber.equals("") || phoneName == null
						|| phoneName.equals("")) {
					continue;
				}
				phoneContact = new PhoneContact();
				phoneContact.PhoneName = phoneName;
				phoneContact.phoneNum = phoneNumber;
				ret.add(phoneContact);
			}
		} catch (Exception e) {
			return ret;
		} finally {
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				return ret;
			}
		}
		return ret;
	}

	public class MyDealClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			gotoMyDeal();
		}
	}

	public void gotoMyDeal() {
		// userInfo is always set after initBaseData, so this check matters only before that runs.
		if (userInfo != null) {
			Bundle b = new Bundle();
			b.putParcelable("user_info", userInfo);
			Intent intent = new Intent();
			intent.setClass(mContext, QChongDealListActivity.class);
			intent.putExtras(b);
			mContext.startActivity(intent);
		}
	}

	public void gotoDeal() {
		SubmitDealInfo submitDealInfo = new SubmitDealInfo();
		// The face string is sent as the amount as it stands, for example "50元", together with the
		// chosen number and vKey.
		submitDealInfo.amount = curChooseFace;
		submitDealInfo.mobileNo = curChoosePhoneNum;
		submitDealInfo.vKey = vKey;
		virtualQChongDealAo.getToken(submitDealInfo);
	}

	public void gotoPay(String tokenId) {
		Bundle b = new Bundle();
		// vKey goes under the skey key with a fixed type, along with the token, uin and nickname,
		// for the payment call.
		b.putString("skey", vKey);
		b.putString("skey_type", "4");
		b.putString("token_id", tokenId);
		b.putString("uin", uin);
		b.putString("nick_name", nickName);
		b.putInt("come_from", 2);
		b.putString("app_info", "appid#YOUR_APP_ID|bargainor_id#YOUR_BARGAINOR_ID|channel#wallet");
		// The receiver's Handler is created on the calling thread, which is the main thread when
		// this runs from handler, so the UI can be updated in the callback.
		ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
			@Override
			public void onReceiveResult(int resultCode, Bundle resultData) {
				// The result bundle is reported before the result code is checked, so it is
				// reported for both success and failure.
				onReport(resultData);
				// Code 0 clears the form, keeps submit disabled and opens the deal list. Any other
				// code restores submit so the user can retry.
				if (resultCode == 0) {
					changeInputState(0);
					ispText.setText("");
					phoneNumText.setText("");
					userNameText.setText("");
					faceValueText.setText("");
					submitBtn.setBackgroundResource(Resource.getDrawableId(mContext,
							"virtual_qchong_btn_selector"));
					submitBtn.setTextColor(getResources().getColorStateList(
							Resource.getDrawableId(mContext, "virtual_qchong_btn_txt_selector")));
					submitBtn.setEnabled(false);
					gotoMyDeal();
				} else {
					submitBtn.setBackgroundResource(Resource.getDrawableId(mContext,
							"virtual_qchong_btn_selector"));
					submitBtn.setTextColor(getResources().getColorStateList(
							Resource.getDrawableId(mContext, "virtual_qchong_btn_txt_selector")));
					submitBtn.setEnabled(true);
				}
			}
		};
		TenpayInterface.gotoPay(mContext, b, resultReceiver);
	}

	public void onReport(Bundle resultData) {
		// upload_data is split on ';' and each piece is reported; for example "a;b" gives two
		// calls, while "a" gives one. Empty pieces between separators are kept and reported, but
		// trailing empty ones are dropped by split.
		if (resultData != null && resultData.containsKey("upload_data")) {
			String uploadData = resultData.getString("upload_data");
			if (!TextUtils.isEmpty(uploadData)) {
				if (uploadData.contains(";")) {
					String[] results = uploadData.split(";");
					if (results != null && results.length != 0) {
						for (String string : results) {
							PhoneUtil.reportToPCliOper(string);
						}
					}
				} else {
					PhoneUtil.reportToPCliOper(uploadData);
				}
			}
		}
	}
}
