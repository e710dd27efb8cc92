/*
 * Drives the red-packet detail screen as a Handler: callers post messages through updateUI, and
 * handleMessage turns them into view changes such as binding the header and receiver list,
 * appending further pages, filling in names and avatars, and showing error dialogs. initUI must
 * run first, because it looks up the views and computes the header metrics that later messages
 * use; message 22 then supplies the model, and refreshAllViews binds it. data.listData keeps the
 * sender at index 0, the current user at index 1, and one entry per list row from index 2 on, and
 * name and avatar updates use that index to find their view. Touches on the scroll view become
 * taps, page-load requests and header collapse animation.
 */
package com.gardatec.android.qqplugin.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardatec.android.qqplugin.activity.HbDetailActivity.HBDetailJSONModel;
import com.gardatec.android.qqplugin.activity.HbDetailActivity.HBDetailJSONModel.ItemModel;
import com.gardatec.android.qqplugin.activity.HbDetailActivity.HBDetailJSONModel.SendObject;
import com.gardatec.android.qqplugin.activity.HbDetailActivity.UpdateItem;
import com.gardatec.android.qqplugin.control.ExtensileSemicircle;
import com.gardatec.android.qqplugin.control.ObservableScrollView;
import com.gardatec.android.qqplugin.control.ObservableScrollView.OnScrollChangedListener;
import com.gardatec.android.qqplugin.util.QQFaceFileUtil;
import com.gardatec.android.qqplugin.util.Utils;
import com.gardatec.android.qqplugin.util.DrawableIds;
import com.gardatec.android.qqplugin.util.ViewIds;
import com.gardatec.android.qqplugin.util.LayoutIds;
import com.gardatec.android.qqplugin.util.StringIds;
import com.gardatec.android.qqplugin.util.ResUtil;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.ImageLoader;
import com.gardatec.android.qqplugin.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 页面UI管理和事件处理
 *
 */
public class HbDetailView extends Handler implements View.OnClickListener,
		View.OnTouchListener, OnScrollChangedListener, DialogInterface.OnClickListener
{

	/**
	 * 初始化数据和加载的消息
	 */
	public static final int StartLoading = 1;

	/**
	 * 更新消息
	 */
	public static final int UpdateViewListPersonalName = 2;

	/**
	 * 更新消息
	 */
	public static final int UpdateViewListPersonalPortait = 3;

	/**
	 * 更新发送人的名称和头像
	 */
	public static final int UpdateSenderInfo = 4;

	/**
	 * Hides the whole page and shows msg.obj in a dialog whose button finishes the activity.
	 */
	public static final int ShowOpenFailNoticeDialog = 5;

	/**
	 * Overwritten by sendObject.channel when data arrives; before that, initUI parses the
	 * "channel" intent extra only to choose the page title.
	 */
	private int channel = 0;// 渠道号

	private TextView countView;
	HbDetailActivity activity;
	/**
	 * Touch-down position, compared on release to tell a tap from a drag.
	 */
	private float downX;
	private float downY;
	private LinearLayout listContainer;
	private RelativeLayout mySelfLayout;
	private ObservableScrollView containerScroll;
	private HBDetailJSONModel data;
	private TextView bottomTipsView;
	private ImageView avatarView;
	private TextView senderNameView;
	private TextView titleView;
	private TextView continueSendView;
	private TextView amountView;
	/**
	 * One span instance shared by the count and bottom-tip texts; tap detection calls its onClick
	 * directly instead of relying on link movement.
	 */
	private BalanceClickSpan balanceClickSpan;
	private ImageView moreIconView;
	private ImageView balanceIconView;
	private RelativeLayout headerLayout;
	private RelativeLayout rootLayout;
	private ExtensileSemicircle semicircleView;
	// 当前滚动到达的纵坐标
	private int currentY;
	/**
	 * Number of receiver records passed to appendFriendList so far, skipped duplicates included;
	 * loads stop once it reaches recv_num.
	 */
	private int offset;
	/**
	 * Read once from the activity and used to detect the sender row and to request the current
	 * user's info.
	 */
	private String myUin;

	/**
	 * 发红包人的头像缓存路径
	 */
	private String senderIconPath = "";

	/**
	 * 构造函数
	 */
	public HbDetailView(HbDetailActivity activity)
	{
		// The implicit Handler() super call binds to the Looper of the constructing thread, so
		// messages sent through updateUI from any thread are handled on that thread.
		this.activity = activity;
		this.myUin = activity.getMyQQUin();
	}

	/**
	 * 获取资源ID
	 */
	public int getID(int id)
	{
		return ResUtil.getViewId(activity, id);
	}

	/**
	 * 获取已经读取的HB个数，用于计算偏移量
	 * 
	 * @return
	 */
	public int getOffset()
	{
		return offset;
	}

	private int measureTextWidth(Paint paint, String text)
	{
		// Sums the ceiling of each character's width, so widths 7.2 and 7.2 give 8 + 8 = 16; null
		// or empty text gives 0.
		int actualWidth = 0;
		if (text != null && text.length() > 0)
		{
			int len = text.length();
			float[] widths = new float[len];
			paint.getTextWidths(text, widths);
			for (int j = 0; j < len; j++)
			{
				actualWidth += (int) Math.ceil(widths[j]);
			}
		}
		return actualWidth;
	}

	/**
	 * 设置偏移量
	 */
	public void setOffset(int offset)
	{
		this.offset = offset;
	}

	private ArrayList appendFriendList(JSONArray friendList)
	{
		LogUtil.log("CFT","updateContendFriendList");

		// Stays null when the page is empty, which callers treat as nothing to look up.
		ArrayList uinList = null;
		// A negative currentIndex is reset to 0; any other value becomes the current list size,
		// the index the first appended item will get.
		if (data.currentIndex < 0)
		{
			data.currentIndex = 0;
		}
		else
		{
			data.currentIndex = data.listData.size();
		}
		if((friendList != null)&&(friendList.length() > 0))
		{
			// Counted before duplicates are filtered, so offset tracks server records rather than
			// rows shown.
			offset += friendList.length();
			uinList = buildFriendItems(friendList);
		}
		return uinList;
	}

	/**
	 * 获取新增领取好友的信息
	 *
	 * @return
	 */
	private ArrayList buildFriendItems(JSONArray friendList)
	{
		// Collects the uins of newly added rows that still need a name and avatar lookup; a
		// failure on one record is logged and the loop goes on to the next.
		ArrayList uinList = new ArrayList();
		JSONObject obj;
		for (int i = 0; i < friendList.length(); i++)
		{
			obj = null;
			try
			{
				obj = friendList.getJSONObject(i);

				String uinKey = "recv_uin";
				String uin = obj.getString(uinKey);
				// Duplicate uins across pages are dropped, so a row is never added twice.
				if (!isAlreadyReceived(uin))
				{
					// The model entry is appended before its view, keeping listData index i + 2
					// aligned with listContainer child i.
					ItemModel items = data.getItemData(obj, myUin);
					data.listData.add(items);
					RelativeLayout view=createItemLayout();
					if(view!=null){
						bindItemView(items, view);
						listContainer.addView(view);
					}
					// The sender's own row reuses the header name and the cached icon file from
					// the intent instead of asking for a lookup.
					if (!data.sendObject.send_uin.equals(uin))
					{
						uinList.add(items.qqID);
					}
					else
					{
						if(view!=null){
						setNameText(view, senderNameView.getText().toString());
						ImageView iconView = (ImageView) view
								.findViewById(getID(ViewIds.itemAvatar));
						if (!Utils.isEmpty(senderIconPath) && iconView != null)
						{
							iconView.setImageBitmap(QQFaceFileUtil.decodeFace(senderIconPath, 120));
						}
						}
					}
					// Two extra slots are for the sender and current-user entries; with recv_num 3
					// the loop stops once listData holds 5 items.
					int totalSize = data.sendObject.recv_num + 2;
					if (data.listData.size() == totalSize)
					{
						break;
					}
				}
			}
			catch (Exception e)
			{
				LogUtil.log("CFT",e,"更新第" + i + "条数据出错");
			}
		}
		return uinList;
	}

	private boolean isAlreadyReceived(String uin)
	{
		// Scanning starts at index 1, so the sender entry at 0 is never matched while the
		// current-user entry and all list rows are.
		boolean isReceived = true;
		List<ItemModel> listData = data.listData;
		for (int i = 1; i < listData.size(); i++)
		{
			String qqID = listData.get(i).qqID.trim();
			if (uin.trim().equals(qqID))
			{
				return isReceived;
			}
		}
		return isReceived = false;
	}

	/**
	 * 绑定领取好友的ItemView<br>
	 * 至少必须有"昵称、数额、时间"。
	 * 
	 * @param items
	 * @param listView
	 */
	private void bindItemView(ItemModel items, View listView)
	{
		// 绑定3个基本内容
		setNameText(listView, items.personalName);
		// Time and amount views are used without a null check, so the item layout must contain
		// them.
		TextView time = (TextView) listView.findViewById(getID(ViewIds.itemTime));
		time.setText(items.contendTime);
		TextView amount = (TextView) listView.findViewById(getID(ViewIds.itemAmount));
		amount.setText(items.contendAmount);
		setAnonymousText(listView, items.isLucky);
		setNameText(listView, items.personalName);
		// Every row starts with the default avatar until an icon update message replaces it.
		setCachedAvatar(listView, null);
	}

	/**
	 * 刷新整个页面
	 */
	private void refreshAllViews()
	{
		// Order matters: bindBottomTips sets bottomTipsView before startUpdateList, whose
		// empty-state path uses it, and the header name is only filled from the model when the
		// intent gave none.
		rootLayout.setVisibility(View.VISIBLE);// 显示视图
		// Replaces the channel parsed in initUI.
		channel = data.sendObject.channel;// 渠道号

		// 设置用户昵称
		if (Utils.isEmpty(senderNameView.getText().toString()))
		{
			setSenderNameText(data.senderItem.personalName);
		}

		// 标题
		bindTitle();

		// 总金额
		bindAmount();

		// 总个数
		bindCountText();

		// 继续发送
		bindContinueSend();

		// 底部
		bindBottomTips();

		// ----list view------
		startUpdateList();
	}

	/**
	 * 总个数的信息
	 */
	private void bindCountText()
	{
		// A negative received or total count hides the line entirely.
		SendObject obj = data.sendObject;

		countView = (TextView) activity.findViewById(getID(ViewIds.countText));
		if (obj.recv_num < 0 || obj.total_num < 0)
		{

			countView.setVisibility(View.INVISIBLE);

		}
		else
		{
			countView.setVisibility(View.VISIBLE);

			String end = "";
			if(obj.hasBalance)
			{
				// The remaining sum is total_amount minus recv_amount, passed to Utils.fenToYuan
				// as a string, e.g. 1000 and 350 give "650".
				end = String.format(Locale.getDefault(),"领取%d/%d个，剩余%s元",obj.recv_num,obj.total_num,Utils.fenToYuan(String.valueOf(obj.total_amount-obj.recv_amount)));

				// For the owner of an expired packet, the last two characters of the text get the
				// balance span and the method returns early.
				if (data.sendObject.isOwner&&(obj.state == 3 || obj.state == 4))
				{
					// 自己，且过期了。
					end += "已过期，已退回余额";
					SpannableString ss = new SpannableString(end);
					ss.setSpan(balanceClickSpan, end.length() - 2, end.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					countView.setText(ss);
					return;
				}
				else
				{
					if(!data.sendObject.isOwner&&(obj.state == 3 || obj.state == 4))
					{
						//不是自己且已过期.
						end += "已过期";
					}
				}


			}
			else
			{
				// Without a balance only the received count is shown.
				String fm = "%d个红包，已领完";
				end = String.format(Locale.getDefault(),fm,
						obj.recv_num);

			}

			countView.setText(end);
		}
	}

	/**
	 * 底部的提示
	 */
	private void bindBottomTips()
	{
		// Shown when the user's own share is displayed, or when the viewer is the owner and money
		// is left; otherwise hidden.
		boolean isShow = data.isShowMySelf;
		boolean hasBalance = data.sendObject.isOwner
				&& data.sendObject.hasBalance;
		bottomTipsView = (TextView) activity.findViewById(getID(ViewIds.bottomTips));

		if (!(isShow || hasBalance))
		{
			// 完全不显示.
			bottomTipsView.setVisibility(View.INVISIBLE);
		}
		else
		{
			bottomTipsView.setVisibility(View.VISIBLE);

			String tip = "24小时未领完，将退回余额";
			// The clickable span covers the last two characters of the default tip, or the last
			// four when the own-share tip replaces it.
			int start = tip.length() - 2;
			if (isShow)
			{
				tip = "收到的红包已存入余额" + "    " + "余额使用";
				start = tip.length() - 4;
			}
			SpannableString ss = new SpannableString(tip);
			ss.setSpan(balanceClickSpan, start, tip.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			bottomTipsView.setText(ss);
		}
	}

	/**
	 * 标题背景
	 */
	private void bindTitle()
	{
		titleView = (TextView) activity.findViewById(getID(ViewIds.titleText));
		String title = data.senderItem.contendTime;
		// -1 means no badge image; bus_type 2 picks one badge, and command or space packets
		// override both title and badge.
		int backg = -1;
		if (data.sendObject.bus_type == 2)
		{
			backg = DrawableIds.talentIcon;
		}

		if (data.sendObject.isHbForCommand())
		{
			// 红包口令
			titleView.setTextColor(Color.rgb(223, 130, 116));
			title = ResUtil.getString(activity, StringIds.commandHbTitle);
			backg = DrawableIds.commandIcon;
		}
		else
			if (data.sendObject.isHbForQQSpace())
			{
				// QQ空间红包
				titleView.setTextColor(Color.rgb(223, 130, 116));
				title = "打赏红包";
				backg = DrawableIds.qqSpaceIcon;
			}
			else
			{
				titleView.setTextColor(Color.rgb(251, 212, 157));
			}

		// Truncated to fit the width Utils.ellipsizeText derives from 253 and the view's paint.
		title = Utils.ellipsizeText(activity, title, 253, titleView.getPaint());

		titleView.setText(title);

		// Only a positive id is decoded into balanceIconView, so the default case leaves the
		// existing image.
		if (backg > 0)
		{
			Bitmap mBitmap = BitmapFactory.decodeResource(
					activity.getResources(), ResUtil.getDrawableId(activity, backg));
			balanceIconView.setImageBitmap(mBitmap);
		}
	}

	/**
	 * 总金额
	 */
	private void bindAmount()
	{
		// Only bound when total_amount is positive; otherwise the amount view keeps its previous
		// text.
		String money = data.senderItem.contendAmount;

		if (data.sendObject.total_amount > 0)
		{

			SpannableString ss = new SpannableString(money);
			// Shrinks the first and last characters to 18dip (true means dip units) while the
			// middle keeps the view's size.
			ss.setSpan(new AbsoluteSizeSpan(18, true), 0, 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ss.setSpan(new AbsoluteSizeSpan(18, true), money.length() - 1,
					money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			amountView.setText(ss);
		}
	}

	/**
	 * 继续发送
	 */
	private void bindContinueSend()
	{
		// ----发红包者继续发送----
		SendObject obj = data.sendObject;
		// Continue-send appears only for an owner with balance left, type 1, not anonymous, not
		// expired (state 3 or 4), and neither a space nor a specified-receiver packet.
		if (obj.isOwner && obj.hasBalance && obj.type == 1
				&& !obj.isHbForAnonymity() && obj.state != 3 && obj.state != 4
				&& !obj.isHbForQQSpace() && !obj.isHbForSpecify())
		{
			continueSendView.setVisibility(View.VISIBLE);
			continueSendView.setOnClickListener(this);
		}
		else
		{
			continueSendView.setVisibility(View.GONE);
		}
	}

	/**
	 * 开始更新内容
	 */
	private void startUpdateList()
	{
		// Seeds listData and the lookup list, binds the first page of receivers, arranges the
		// current-user row and dividers, hides the loading bar and then hands the collected uins
		// to the activity.
		LogUtil.log("CFT","startUpdateList");
		ArrayList<String> uinList = new ArrayList<String>();

		SendObject object = data.sendObject;
		String send_uin = object.send_uin;

		// Enterprise packets load the avatar from mch_icon and leave the sender's uin out of the
		// lookup list.
		if (data.sendObject.isHbForEnterprise())
		{
			avatarView.setBackgroundResource(ResUtil.getDrawableId(activity, DrawableIds.enterpriseAvatarBg));
			String iconUrl = object.mch_icon;// 头像链接.
			LogUtil.log("CFT","头像图片地址：" + iconUrl);
			if (!Utils.isBlank(iconUrl))
			{
				ImageLoader.getInstance(activity.getApplicationContext()).loadImage(iconUrl,
						avatarView);
			}
		}
		else
		{
			uinList.add(send_uin);
		}
		// These two adds must come before any receiver rows so that indexes 0 and 1 keep their
		// fixed meaning.
		data.listData.add(data.senderItem);
		data.listData.add(data.mySelfItem);
		// Avoids requesting the same uin twice when the viewer is the sender.
		if (!send_uin.equals(myUin))
		{
			uinList.add(myUin);
		}

		// With nothing received, the empty layout is shown instead of any rows.
		if (data.sendObject.recv_num == 0)
		{
			showEmptyState();// 空红包
		}
		else
		{
			moreIconView.setVisibility(View.VISIBLE);//显示 更多
			{
				// The first page comes with the model itself; later pages arrive as message 32.
				ArrayList tmpUin = appendFriendList(data.recvArray);
				if (tmpUin != null)
				{
					uinList.addAll(tmpUin);
				}
			}

			mySelfLayout = (RelativeLayout) activity.findViewById(getID(ViewIds.mySelfLayout));
			// The current user's share is shown in its own fixed layout above the list, bound from
			// mySelfItem.
			if (data.isShowMySelf)// 个人领取
			{
				mySelfLayout.setVisibility(View.VISIBLE);//自己抢的红包显示

				adjustDividerLine(mySelfLayout, 0, true);
				bindItemView(data.mySelfItem, mySelfLayout);
				// With one receiver the only row is the user's own, so the more icon is hidden;
				// otherwise the first list row's divider is repositioned.
				if (data.sendObject.recv_num <= 1)//只有一个领取时隐藏更多
				{
					moreIconView.setVisibility(View.GONE);
				}
				else
				{
					adjustDividerLine((RelativeLayout) listContainer
							.getChildAt(0), 0, false);
				}
			}
			else
			{
				mySelfLayout.setVisibility(View.GONE);
				// The first row may be missing if every record was a duplicate, hence the null
				// check.
				View view = listContainer.getChildAt(0);
				if (view != null)
				{
					view.findViewById(getID(ViewIds.itemDivider))
							.setVisibility(View.GONE);//如果自己没抢dividerline隐藏
				}
			}
		}

		// Null collapses the loading bar and clears the loading flag so scroll paging can start.
		setLoadingMessage(null);
		activity.getInfoFromQQ(uinList);
	}

	private void showEmptyState()
	{
		// State 3 or 4 hides the more icon and shows the bottom tip; other states just show the
		// empty layout.
		int tempState = data.sendObject.state;

		//当什么也没抢
		View noOpenLayout = activity.findViewById(getID(ViewIds.noOpenLayout));
		noOpenLayout.setVisibility(View.VISIBLE);

		if ((tempState == 3 || tempState == 4))
		{
			moreIconView.setVisibility(View.GONE);
			bottomTipsView.setVisibility(View.VISIBLE);//退还余额可见
			return;
		}


	}

	/**
	 * 调整分割线
	 *
	 * @param relativeLayout
	 * @param marginLeft
	 *            小于0则不设置，即沿用xml中设置值
	 * @param isMySelf
	 */
	private void adjustDividerLine(RelativeLayout relativeLayout,
			int marginLeft, boolean isMySelf)
	{
		// Moves or resizes the divider of a row; the divider view and its RelativeLayout params
		// must exist.
		ImageView lineV = (ImageView) relativeLayout
				.findViewById(getID(ViewIds.itemDivider));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lineV
				.getLayoutParams();
		if (isMySelf)
		{
			// API 17+ can drop the top rule in place; older builds need new params, since a top
			// rule cannot be removed there, with a 12dip left margin.
			if (Build.VERSION.SDK_INT >= 17)
			{
				params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
			else
			{
				params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, 1);
				params.leftMargin = Utils.dip2px(activity, 12);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}
		}
		// The divider is always forced to 1px high whatever the XML says.
		params.height = 1;
		// A negative margin keeps the XML left margin, which is how createItemLayout calls it.
		if (marginLeft >= 0)
		{
			params.leftMargin = marginLeft;
		}
		lineV.setLayoutParams(params);
	}

	@SuppressLint("NewApi")
	private boolean setAnonymousText(View listView, boolean isLucky)
	{

		// Shows the lucky badge and its label centred on the badge image, or hides both; returns
		// whether they are shown.
		if (listView == null)
		{
			return false;
		}
		TextView anonyTextView = (TextView) listView.findViewById(getID(ViewIds.itemLuckyText));
		ImageView iconBoard = (ImageView) listView.findViewById(getID(ViewIds.itemLuckyBoard));

		if (isLucky)
		{
			anonyTextView.setVisibility(View.INVISIBLE);
			iconBoard.setVisibility(View.INVISIBLE);
			// Measured sizes are 0 before the first layout pass, so 44x16dip defaults are used
			// then.
			int boardWidth = iconBoard.getMeasuredWidth();
			int boardHeight = iconBoard.getMeasuredHeight();
			if (boardWidth <= 0)
			{
				boardWidth = Utils.dip2px(activity, 44);

			}
			if (boardHeight <= 0)
			{
				boardHeight = Utils.dip2px(activity, 16);
			}

			// Integer division happens before the float assignment: a board 88px wide and text
			// 51px wide give (88 - 51) / 2 = 18.
			float l = (boardWidth
					- measureTextWidth(anonyTextView.getPaint(),
							anonyTextView.getText().toString())) / 2;
			Paint.FontMetrics fontMetrics = anonyTextView.getPaint().getFontMetrics();
			// Vertical gap is the board height minus the rounded-up line height, halved.
			float h = boardHeight - (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
			h = h/2;

			// API 11+ shifts the label with translation; older builds fall back to adding h/2 and
			// l/4 to the bottom and right margins.
			if (Build.VERSION.SDK_INT >= 11)
			{
				anonyTextView.setTranslationX(-l);
				anonyTextView.setTranslationY(-h);
			}
			else
			{
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) anonyTextView.getLayoutParams();
				lp.bottomMargin=(int)(h/2)+lp.bottomMargin;
				lp.rightMargin=(int)(l/4+lp.rightMargin);
				anonyTextView.setLayoutParams(lp);
			}

			// Both views stay invisible while sizes are computed and only appear once placed.
			anonyTextView.setVisibility(View.VISIBLE);
			iconBoard.setVisibility(View.VISIBLE);

			return true;
		}
		else
		{
			anonyTextView.setVisibility(View.INVISIBLE);
			iconBoard.setVisibility(View.INVISIBLE);
			return false;
		}
	}

	private void setNameText(View view, String personalName)
	{
		// Rows without a name view are skipped; the name is cut to the width derived from 136.
		TextView nameView = (TextView) view.findViewById(getID(ViewIds.itemName));
		if (nameView != null)
		{
			// 按可用宽度截断名字
			nameView.setText(Utils.ellipsizeText(activity, personalName, 136, nameView.getPaint()));
		}
	}

	/**
	 * 设置头像
	 *
	 * @param view
	 * @param bitmap
	 */
	private void setCachedAvatar(View view, Bitmap bitmap)
	{
		// A null bitmap means nothing was cached and sets the default avatar.
		ImageView iconView = (ImageView) view.findViewById(getID(ViewIds.itemAvatar));
		if (null != iconView)
		{
			if (null == bitmap)
			{
				iconView.setImageResource(ResUtil.getDrawableId(activity, DrawableIds.defaultAvatar));
				LogUtil.log("CFT","从缓存中取图片失败");
			}
			else
			{
				iconView.setImageBitmap(bitmap);
				LogUtil.log("CFT","设置缓存中的取图片");
			}
		}
	}

	private void setSenderNameText(String name)
	{
		// The suffix is added after ellipsizing, so it is never cut off.
		String realName = Utils.ellipsizeText(activity, name, 145, senderNameView.getPaint());
		senderNameView.setText(realName + "的红包");
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// 点击事件
		handleTouchClick(event);
		// 上下滑动、加载的事件
		handleScrollTouch(event);

		// Returning false lets the scroll view still scroll on the same events.
		return false;
	}

	/**
	 * 页面跳转
	 *
	 * @param event
	 */
	private void handleTouchClick(MotionEvent event)
	{
		// Records the down point; on up, the gesture counts as a tap only if it moved at most 10px
		// on both axes.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
		{
			downX = event.getX();
			downY = event.getY();
		}
		else
			if (event.getActionMasked() == MotionEvent.ACTION_UP)
			{
				float deltaX = Math.abs(downX - event.getX());
				float deltaY = Math.abs(downY - event.getY());
				if (deltaX > 10 || deltaY > 10)
				{

				}
				else
				{
					// 红包详情
					checkLinkClick(bottomTipsView, 4, event);
					// The count line is tested only when it holds spanned text, i.e. when
					// bindCountText attached the balance span.
					if (countView != null && countView.getText() instanceof Spanned)
					{
						checkLinkClick(countView, 2, event);
					}
					// 头像等点击
					handleBottomClick(event);
				}
			}
	}

	/**
	 * Last finger Y used for paging; -1 means no gesture in progress.
	 */
	private float fingerY = -1;
	/**
	 * Set on each down and cleared when a load fires, so at most one page load happens per touch
	 * gesture.
	 */
	private boolean fingerDown = false;
	/**
	 * True while a page is loading; set by showLoadingView and by the load triggers, cleared by
	 * setLoadingMessage.
	 */
	private boolean loading = false;
	/**
	 * These header metrics are in pixels and are computed in initUI from the display density.
	 */
	float titleMarginMax ;//头部标题最大距离
	float baseMargin ;
	float headerMarginMax;//头部最大间距
	float headerHeight;//头部高度
	float fadeStart ;//收缩起始位置 上滑该位置以后头像等开始淡化
	float collapseEnd ; //收缩最大程度

	/**
	 * 上下滚动
	 *
	 * @param event
	 */
	private void handleScrollTouch(MotionEvent event)
	{
		// Every move of at least 5px upward re-anchors the finger and checks whether to load the
		// next page; each move also updates the header from the current scroll position.
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			fingerDown = true;
			fingerY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			fingerY = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			float y = event.getY();
			if (fingerY < 0)
			{
				fingerY = y;
			}
			float delta = fingerY - y;
			if (delta >= 5)
			{
				fingerY = y;
				checkLoadMoreOnTouch();
			}

			// 布局处理
			updateHeaderOnScroll(containerScroll.getScrollY());
			break;

		default:
			break;
		}
	}

	private void checkLoadMoreOnTouch()
	{
		// Handles content too short to scroll, where onScrollChanged never fires.
		LogUtil.log("CFT","touch");
		int showListBottom = ((View) bottomTipsView.getParent()).getBottom();
		boolean showButton = false;
		// True when the bottom of the tip's parent, shifted by the scroll view's top, does not go
		// past the scroll view's bottom.
		if (showListBottom + containerScroll.getTop() <= containerScroll
				.getBottom())
		{
			showButton = true;
		}
		if (showButton)
			if (fingerDown && !loading && offset < data.sendObject.recv_num)
			{
				// Cleared before the message is sent so further moves in this gesture cannot queue
				// a second load.
				fingerDown = false;
				sendEmptyMessage(StartLoading);
				loading = true;
			}
	}

	private void checkLoadMoreOnScroll()
	{
		// Fires a load when the scroll position is within 5px of the maximum scroll.
		LogUtil.log("CFT","onScrollChanged");
		int extraHeight = ((View) bottomTipsView.getParent()).getBottom()
				- containerScroll.getBottom();
		int showListBottom = extraHeight + containerScroll.getTop();

		LogUtil.log("CFT","showListBottom:" + showListBottom + ",currentY:" + currentY
				+ ",containerScroll.getBottom():"
				+ containerScroll.getBottom() + ",containerScroll.getTop():"
				+ containerScroll.getTop() + ",bottomTipsV.getParent():"
				+ ((View) bottomTipsView.getParent()).getBottom() + ",offset:"
				+ offset + ",recv_num:" + data.sendObject.recv_num
				+ ",isFingerDown:" + fingerDown + ",isLoading:" + loading);
		// E.g. parent bottom 2000, scroll bottom 1200, scroll top 100 give showListBottom 900, so
		// currentY must exceed 895.
		if (currentY > showListBottom - 5)
		{
			if (fingerDown && !loading
					&& offset < data.sendObject.recv_num)
			{
				fingerDown = false;
				sendEmptyMessage(StartLoading);
				loading = true;
			}
		}
	}

	/**
	 * 头像、继续发送及列表项的点击
	 */
	private void handleBottomClick(MotionEvent event)
	{
		// Checked in priority order: header avatar, continue-send, the user's own row, then each
		// list row; the first hit wins.
		if (isTouchInView(event, avatarView))
		{
			boolean isAnn = data.sendObject.isHbForEnterprise();
			// Enterprise packets have no sender card, so their avatar tap is ignored.
			if(!isAnn)
				activity.openFriendCard(data.senderItem.qqID, data.sendObject.isHbForAnonymity());
		}
		else
			if (continueSendView.getVisibility() == View.VISIBLE
					&& isTouchInView(event, continueSendView))
			{
				activity.continueSend();
			}
			else
				if (mySelfLayout != null && mySelfLayout.getVisibility() == View.VISIBLE
						&& data.isShowMySelf
						&& handleFriendCardClick(event, mySelfLayout, myUin))
				{

				}
				else
				{
					// Child i maps to listData entry i + 2, skipping the sender and current-user
					// entries.
					for (int i = 0; i < listContainer.getChildCount(); i++)
					{
						if (handleFriendCardClick(event,
								listContainer.getChildAt(i),
								((ItemModel) data.listData.get(i + 2)).qqID))
						{
							break;
						}
					}
				}
	}

	private boolean isTouchInView(MotionEvent event, View avatarView)
	{
		// Compares raw screen coordinates with the view's on-screen box, edges included.
		int[] location = new int[2];
		avatarView.getLocationOnScreen(location);
		float rawX = event.getRawX();
		float rawY = event.getRawY();
		if (rawX >= location[0]
				&& rawX <= location[0] + avatarView.getWidth()
				&& rawY >= location[1]
				&& rawY <= location[1] + avatarView.getHeight())
		{
			return true;
		}
		return false;
	}

	/**
	 * 跳转
	 *
	 * @param event
	 * @param itemView
	 * @param qqUin
	 */
	private boolean handleFriendCardClick(MotionEvent event, View itemView,
			String qqUin)
	{
		// Returns true only when the tap fell on this row's avatar, after opening that uin's card.
		boolean bl = false;
		ImageView avatarInList = (ImageView) itemView.findViewById(getID(ViewIds.itemAvatar));
		if (isTouchInView(event, avatarInList))
		{
			activity.openFriendCard(qqUin, data.sendObject.isHbForAnonymity());
			bl = true;
		}
		return bl;
	}

	/**
	 * 链接点击
	 *
	 */
	private void checkLinkClick(TextView view, int count, MotionEvent event)
	{
		// Hit area is the rightmost count/textLen share of the view's width over its full height,
		// which assumes the text fills the view.
		int visibility = view.getVisibility();
		if (visibility == View.VISIBLE)
		{
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			float rawX = event.getRawX();
			float rawY = event.getRawY();
			float startX = location[0] + view.getWidth();
			float endY = location[1] + view.getHeight();
			int textLen = view.getText().length();
			// E.g. width 600px, 20 characters and count 4 give a 120px strip on the right.
			float underLen = view.getWidth() * count / (float) textLen;
			if (rawX <= startX && rawX >= (startX - underLen)
					&& rawY >= location[1] && rawY <= endY)
			{
				balanceClickSpan.onClick(view);
			}
		}
	}

	public void initUI(boolean isFinished)
	{
		// Must run before any data message, since it finds the views, wires listeners and sets the
		// header metrics everything else uses.
		rootLayout = (RelativeLayout) activity.findViewById(getID(ViewIds.rootLayout));

		moreIconView = (ImageView) activity.findViewById(getID(ViewIds.moreIcon));
		moreIconView.setVisibility(View.INVISIBLE);

		showLoadingView();

		listContainer = (LinearLayout) activity.findViewById(getID(ViewIds.listContainer));

		avatarView = (ImageView) activity.findViewById(getID(ViewIds.senderAvatar));
		amountView = (TextView) activity.findViewById(getID(ViewIds.amountText));

		Intent intent = activity.getIntent();
		// An icon file path from the intent shows the sender's avatar at once and fades in the
		// cover view; icon update messages then leave the header avatar alone.
		senderIconPath = intent.getStringExtra("sendIconPath");

		AlphaAnimation alpha = new AlphaAnimation(0, 1);
		alpha.setDuration(100);

		if (Utils.isEmpty(senderIconPath))
		{
			avatarView.setImageResource(ResUtil.getDrawableId(activity, DrawableIds.defaultAvatar));
		}
		else
		{
			avatarView
					.setImageBitmap(QQFaceFileUtil.decodeFace(senderIconPath, 120));

			View coverView = activity.findViewById(getID(ViewIds.coverView));
			coverView.setAnimation(alpha);

			// A -1 default keeps the amount fade off when the extra is missing.
			int state = intent.getIntExtra("graphb_state", -1);
			if (state == 2 || state == 3)
			{
				View whiteBgView = amountView;
				whiteBgView.setAnimation(alpha);
			}
		}

		senderNameView = (TextView) activity.findViewById(getID(ViewIds.senderName));

		String senderName = intent.getStringExtra("sender_name");
		if (!Utils.isEmpty(senderName))
		{
			senderNameView.setText(senderName);
		}

		containerScroll = (ObservableScrollView) activity.findViewById(getID(ViewIds.containerScroll));
		containerScroll.setOnTouchListener(this);
		containerScroll.setOnScrollListener(this);

		// ----发红包者继续发送----
		continueSendView = (TextView) activity.findViewById(getID(ViewIds.continueSend));

		View backView = activity.findViewById(getID(ViewIds.backButton));// 左上角返回
		backView.setOnClickListener(this);

		TextView recordView = (TextView) activity.findViewById(getID(ViewIds.recordButton));// 右上角记录
		headerLayout = (RelativeLayout) activity.findViewById(getID(ViewIds.headerLayout));
		semicircleView = (ExtensileSemicircle) activity.findViewById(getID(ViewIds.semicircle));
		// isFinished hides the record button; otherwise it is shown and wired to onClick.
		if (!isFinished)
		{
			recordView.setVisibility(View.VISIBLE);
			recordView.setOnClickListener(this);
			recordView.setText("红包记录");
		}
		else
		{
			recordView.setVisibility(View.INVISIBLE);
		}

		listContainer.setFadingEdgeLength(0);

		balanceIconView = (ImageView) activity.findViewById(getID(ViewIds.balanceIcon));
		balanceClickSpan = new BalanceClickSpan(this);
		// A non-integer value is logged and channel keeps its current value.
		String strChannel = activity.getIntent().getStringExtra("channel");
		if (!TextUtils.isEmpty(strChannel))
		{
			try
			{
				channel = Integer.parseInt(strChannel);
			}
			catch (Exception e)
			{
				LogUtil.log("CFT","nChannel不是整数型的");
			}
		}
		String str = "QQ红包";
		// Any bit of mask 0x180 set selects the alternate page title.
		if ((channel & 0x180) > 0)
		{
			str = "打赏红包";
		}
		((TextView) activity.findViewById(getID(ViewIds.pageTitle))).setText(str);
		// E.g. density 2 gives headerHeight 72px, titleMarginMax 50px and headerMarginMax 22px;
		// fadeStart and collapseEnd add dip offsets on top.
		float scale = activity.getResources().getDisplayMetrics().density;
		headerHeight=36*scale;
		 titleMarginMax = 25*scale;  //头部标题最大距离
		 baseMargin = 0;
		 headerMarginMax = 11*scale;
		 fadeStart= 0 + headerHeight + Utils.dip2px(activity, 26) ;//收缩起始位置 上滑该位置以后头像等开始淡化
		 collapseEnd = fadeStart + Utils.dip2px(activity, 34) ; //收缩最大程度
	}

	private void showLoadingView()
	{
		// Sets loading first so paging triggers stay blocked even if the loading layout is absent.
		loading = true;
		View processBar = activity.findViewById(getID(ViewIds.loadingLayout));
		if (processBar != null)
		{
			ViewGroup.LayoutParams params = processBar.getLayoutParams();
			// The loading layout is shown by restoring its height rather than by visibility;
			// setLoadingMessage collapses it to 0.
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			processBar.setLayoutParams(params);
			ProgressBar pb=(ProgressBar)activity.findViewById(ResUtil.getViewId(activity, ViewIds.loadingProgress));
			ViewGroup.LayoutParams pbParams = pb.getLayoutParams();
			// Restores the spinner width that setLoadingMessage may have set to 0.
			pbParams.width = Utils.dip2px(activity, 21);
			pb.setLayoutParams(pbParams);
			TextView tv2=(TextView)activity.findViewById(ResUtil.getViewId(activity, ViewIds.loadingText));
			tv2.setText("正在加载数据...");
		}
	}

	private void setLoadingMessage(String msg)
	{
		// Clears the loading flag whether the bar is hidden or shows a message.
		loading = false;
		View processBar = activity.findViewById(getID(ViewIds.loadingLayout));
		if (processBar != null)
		{
			// Null hides the whole bar; a message keeps the bar, hides the spinner by zero width
			// and shows the text instead.
			if (msg == null)
			{
				ViewGroup.LayoutParams params = processBar.getLayoutParams();
				params.height = 0;
				processBar.setLayoutParams(params);
			}
			else
			{
				ProgressBar pb=(ProgressBar)activity.findViewById(ResUtil.getViewId(activity, ViewIds.loadingProgress));
				ViewGroup.LayoutParams pbParams = pb.getLayoutParams();
				pbParams.width = 0;
				pb.setLayoutParams(pbParams);
				TextView tv2=(TextView)activity.findViewById(ResUtil.getViewId(activity, ViewIds.loadingText));
				tv2.setText(msg);
			}
		}
	}

	private RelativeLayout createItemLayout()
	{
		// Inflated with no parent, so layout params are set explicitly below.
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(
				activity).inflate(ResUtil.getLayoutId(activity, LayoutIds.detailListItem), null);
		if(view!=null){
			// Rows are 66dip high and full width.
			view.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(activity, 66)));
			// -1 keeps the divider's XML margin.
			adjustDividerLine(view, -1,false);
		}
		return view;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// All exceptions are logged and swallowed so one bad message cannot stop later messages.
		LogUtil.log("CFT","msg.what" + msg.what);
		try
		{
			switch (msg.what)
			{
			case StartLoading:
				LogUtil.log("CFT","开始加载！");
				showLoadingView();
				activity.getNextPageData();
				break;
			case UpdateViewListPersonalName:
				if (msg.obj != null)
				{
					if (msg.obj instanceof List)
					{
						applyNameUpdates((List) msg.obj);
					}
					else
						if (msg.obj instanceof UpdateItem)
						{
							applyNameUpdate((UpdateItem) msg.obj);
						}
				}
				break;
			case UpdateViewListPersonalPortait:
				if (msg.obj != null)
				{
					if (msg.obj instanceof List)
					{
						applyIconUpdates((List) msg.obj);
					}
					else
						if (msg.obj instanceof UpdateItem)
						{
							applyIconUpdate((UpdateItem) msg.obj);
						}
				}
				break;
			case HbDetailView.ShowOpenFailNoticeDialog:
				// Hides the page before the dialog, since a failed open leaves nothing valid to
				// show.
				rootLayout.setVisibility(View.INVISIBLE);
				showErrorDialog((String) msg.obj);
				break;
			case 20: // 领取失败
				showErrorDialog((String) msg.obj);
				break;
			case 22:
				// Replaces the model; refreshAllViews then seeds listData again.
				data = (HBDetailJSONModel) msg.obj;
				// 刷新整个界面
				refreshAllViews();
				break;

			case 30:
				setLoadingMessage((String) msg.obj);
				break;
			case 32:
				// A page has arrived, so the loading bar is hidden if shown.
				if(loading){
					setLoadingMessage(null);
				}

				JSONArray friendArray = (JSONArray) msg.obj;
				// Only uins of newly added rows are sent for lookup, and only if there are any.
				ArrayList uinList = appendFriendList(friendArray);
				if (uinList != null && uinList.size() > 0)
				{
					activity.getInfoFromQQ(uinList);
				}
				break;
			}
		}
		catch (Exception e)
		{
			LogUtil.log("CFT",e,"UpdateUIHandler出错！");
		}
	}

	private void applyNameUpdates(List list)
	{
		// The list is emptied after use, so the same object can be refilled by the sender.
		if (list.size() > 0)
		{
			for (UpdateItem item : (List<UpdateItem>) list)
			{
				applyNameUpdate(item);
			}
			list.clear();
		}
	}

	private void applyNameUpdate(UpdateItem item)
	{
		// Negative indexes and empty names are ignored; 0 is the header, 1 the user's own row
		// (only when shown), 2 and up are list rows at index - 2.
		int index=item.index;
		if (index >= 0 && !Utils.isEmpty(item.name))
		{
			if (index == 0)
			{
				// 发送者
				setSenderNameText(item.name);
			}
			else
				if (index == 1)
				{
					// When the own row is hidden, its update is dropped.
					if (data.isShowMySelf)
					{
						setNameText(mySelfLayout, item.name);
					}
				}
				else
				{
					setNameText(listContainer.getChildAt(index - 2), item.name);
				}
		}
	}

	private void applyIconUpdates(List list)
	{
		if (list.size() > 0)
		{
			LogUtil.log("CFT","更新图像：" + list.size() + "个items");
			for (UpdateItem item : (List<UpdateItem>) list)
			{
				LogUtil.log("CFT","更新第" + item.index + "个item");
				applyIconUpdate(item);
			}
			list.clear();
		}
	}

	private void applyIconUpdate(UpdateItem item)
	{
		// Same index rules as names; a null icon is ignored.
		int index=item.index;
		if (index >= 0 && item.icon != null)
		{
			if (index == 0)
			{
				// A cached icon file from the intent keeps priority over looked-up icons for the
				// header.
				if (Utils.isEmpty(senderIconPath))
				{
					avatarView.setImageBitmap(item.icon);
				}
			}
			else
				if (index == 1)
				{
					if (data.isShowMySelf)
					{
						setCachedAvatar(mySelfLayout, item.icon);
					}
				}
				else
				{
					setCachedAvatar(listContainer.getChildAt(index - 2),
							item.icon);
				}
		}
	}

	//更新
	public void updateUI(int key, Object obj)
	{
		// Wraps the call as a message so the work runs on this handler's thread; null sends a bare
		// what code.
		if (obj != null)
		{
			Message msg = new Message();
			msg.what = key;
			msg.obj = obj;
			sendMessage(msg);
		}
		else
		{
			sendEmptyMessage(key);
		}
	}

	@Override
	public void onClick(View v)
	{
		LogUtil.log("CFT","点击事件");
		// Only the back and record ids are handled; other clicks are just logged.
		int id = v.getId();
		if (id == ResUtil.getViewId(activity, ViewIds.backButton))
		{
			activity.clickBackBtn();
		}
		else
			if (id == ResUtil.getViewId(activity, ViewIds.recordButton))
			{
				activity.clickHBListBtn();
			}
	}

	private void showErrorDialog(String message)
	{
		// Dialog creation failures are logged rather than thrown.
		if (activity != null)
		{
			try
			{
				Dialog errorDialog = CustomDialogUtil.createDialog(activity,
						230, null, message,
						0,
						ResUtil.getText(activity, StringIds.confirmButton), this, null);
				errorDialog.show();

			}
			catch (Exception e)
			{
				LogUtil.log("CFT",e,"显示红包进入错误对话框出错！");
			}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Any dialog button closes the activity.
		activity.finishMySelf();
	}

	@SuppressLint("NewApi")
	private void updateHeaderOnScroll(float y)
	{

		// Between 0 and headerHeight the header interpolates; between fadeStart and collapseEnd it
		// fades the avatar, name and badge; between those ranges nothing changes.
		if (y >= 0&&y<=headerHeight)
		{
			setTopMarginByRatio(titleView,y,titleMarginMax);
			setTopMarginByRatio(headerLayout,y,headerMarginMax);
			// Radius grows with the square of the scroll, e.g. 10px scroll gives 100.
			semicircleView.setR((int) (y* y));
			if (Build.VERSION.SDK_INT >= 11)
			{
				// Linear fade, e.g. scroll 36px with headerHeight 72px gives alpha 0.5.
				titleView.setAlpha(1 - y / headerHeight);
				amountView.setAlpha(1 - y / headerHeight);
				if (avatarView.getAlpha() < 1)
				{
					avatarView.setAlpha(1);
				}
				if (senderNameView.getAlpha() < 1)
				{
					senderNameView.setAlpha(1);
				}
				if (balanceIconView.getAlpha() < 1)
				{
					balanceIconView.setAlpha(1);
				}
			}
		}
		else
			if (y >= fadeStart && y <= collapseEnd)//收缩区间内淡化头像等
			{
				semicircleView.setR((int) (y* y));//温和的曲线
				// Passing headerHeight yields a zero margin, snapping the header fully up if a
				// fast scroll skipped the first range.
				if (((LinearLayout.LayoutParams) titleView.getLayoutParams()).topMargin != 0)
				{
					setTopMarginByRatio(titleView,headerHeight,titleMarginMax);
				}

				if (((LinearLayout.LayoutParams) headerLayout.getLayoutParams()).topMargin != 0)
				{
					setTopMarginByRatio(headerLayout,headerHeight,headerMarginMax);
				}

				if (Build.VERSION.SDK_INT >= 11)
				{
					// 1 at fadeStart down to 0 at collapseEnd, e.g. halfway gives 0.5.
					float circleAlpha = 1 - (y - fadeStart)/(collapseEnd-fadeStart);
					if (titleView.getAlpha() > 0)
					{
						titleView.setAlpha(0);
					}
					if (amountView.getAlpha() > 0)
					{
						amountView.setAlpha(0);
					}
					avatarView.setAlpha(circleAlpha);
					senderNameView.setAlpha(circleAlpha);
					balanceIconView.setAlpha(circleAlpha);
				}
			}
	}

	private void setTopMarginByRatio(View view,float y,float max){
		// Margin goes from max at y = 0 to 0 at y = headerHeight, e.g. half of headerHeight gives
		// max/2.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
		lp.topMargin = (int) ((1 - y / headerHeight) * max);

		view.setLayoutParams(lp);
	}


	/**
	 * 滚动条滚动
	 */
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		// Stored for checkLoadMoreOnScroll.
		currentY = t;
		if (t == 0)
		{
			updateHeaderOnScroll(0);
		}
		else
			if (t >= collapseEnd)
			{
				// Clamps past the end so a fling beyond collapseEnd still leaves the header fully
				// collapsed.
				updateHeaderOnScroll(collapseEnd);
			}
		// Scrolling back up never triggers a page load.
		if (t >= oldt)// 在向下滑动
		{
			checkLoadMoreOnScroll();

		}
	}



}
