/*
 * Pager adapter showing one page per hongbao list, with its QR code, wish text, received/total
 * counts and a queue of recent claimant avatars. Items sit in a list locked on itself. faceCache
 * maps each listId to a LinkedList of recent face image paths and is locked on the map.
 * instantiateItem inflates a page, tags it with the listId, and starts a QrCodeTask plus a
 * FaceDecodeTask for cached faces. updateData later finds the page by that tag, rebinds its counts
 * and starts a face load, whose FaceLoadCallback extends both the cache and the page's queue.
 */
package com.gardatec.android.qqplugin.hongbao;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.control.QueueDrawableView;
import com.gardatec.android.qqplugin.util.ActionQueue;
import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class QrCodePagerAdapter extends PagerAdapter implements ViewSwitcher.ViewFactory {
	/**
	 * Keyed by listId; each value is a LinkedList of image paths, at most six, filled by
	 * FaceLoadCallback; every reader and writer locks this map first.
	 */
	HashMap faceCache = new HashMap();

	Context context;

	private List items = new ArrayList();

	/**
	 * When false, pages hide their avatar queue and updateData starts no face loads.
	 */
	public boolean loadFaces = true;

	private View.OnClickListener clickListener;

	public ViewPager pager;

	int avatarSize;

	private int outerMargin;

	private int innerMargin;

	int borderWidth;

	private int queueSize;

	static final String logTag = QrCodePagerAdapter.class.getSimpleName();

	public QrCodePagerAdapter(Context context, ViewPager pager,
			View.OnClickListener clickListener) {

		this.context = context;
		this.pager = pager;

		this.clickListener = clickListener;

		// Sizes are given in dp and converted to pixels for this display, so avatars, borders and
		// margins scale with screen density.
		this.avatarSize = Utils.dipToPx(this.context, 45.0f);
		this.outerMargin = Utils.dipToPx(this.context, 10.0f);
		this.innerMargin = Utils.dipToPx(this.context, 5.0f);
		this.borderWidth = Utils.dipToPx(this.context, 1.0f);

		// Passed with the two margins to QueueDrawableView.initLayout for each page.
		this.queueSize = Utils.dipToPx(this.context, 21.0f);

	}

	/**
	 * Builds a bordered avatar by decoding the image at path through ActionQueue.decodeFace. If
	 * path is empty or decoding gives null, it scales the bundled default avatar to an avatarSize
	 * square and adds the same border. It returns null only if avatarIcon is still null after both
	 * attempts. It is static and takes the adapter explicitly so the background task and the load
	 * callback can call it.
	 */
	static Drawable getFaceDrawable(QrCodePagerAdapter adapter, String path) {
		BitmapDrawable drawable1 = null;

		String logTag = QrCodePagerAdapter.logTag;
		Bitmap avatarIcon = null;
		if (!TextUtils.isEmpty(path)) {
			avatarIcon = ActionQueue.decodeFace(path, adapter.avatarSize,
					adapter.borderWidth, Color.parseColor("#F5D69F"));
		}
		if (avatarIcon == null) {
			// fall back to the default avatar
			avatarIcon = Utils.addBorder(Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(
							adapter.context.getResources(),
							R.drawable.qb_tenpay_ico_qq_default),
					adapter.avatarSize, adapter.avatarSize, true),
					adapter.borderWidth, Color.parseColor("#F5D69F"));
		}
		if (avatarIcon != null) {
			drawable1 = new BitmapDrawable(adapter.context.getResources(),
					avatarIcon);
			DebugLog.debug(
					logTag,
					"getFaceDrawable bitmap="
							+ (((BitmapDrawable) ((Drawable) drawable1))
									.getBitmap()));
		}

		return drawable1;

	}

	/**
	 * Copies new received and total counts onto the stored item with the same listId. If that
	 * item's page is currently in the pager, it rebinds the count views and, with loadFaces on and
	 * a non-empty uin, loads uin's face into the page's queue. It does nothing when data has no
	 * listId or no item matches, and it ignores data's wishing and qrData.
	 */
	public final void updateData(HongbaoItem data, String uin) {

		if (TextUtils.isEmpty(data.listId)) {
			return;
		}
		List lockedItems = this.items;
		HongbaoItem item;
		synchronized (lockedItems) {
			Iterator iterator = this.items.iterator();

			while (true) {
				if (!iterator.hasNext()) {
					break;
				}

				item = (HongbaoItem) iterator.next();
				// Only the first match is updated; the loop breaks right after it.
				if (data.listId.equals(item.listId)) {
					item.receivedNum = data.receivedNum;
					item.totalNum = data.totalNum;

					View currentView = this.pager.findViewWithTag(item.listId);
					if (currentView != null) {

						TextSwitcher numberSwitch = (TextSwitcher) currentView
								.findViewById(R.id.qb_tenpay_hb_qrcode_switcher);
						RelativeLayout imgLay = (RelativeLayout) currentView
								.findViewById(R.id.qb_tenpay_qrcode_hb_lay);
						ImageView imgBtn = (ImageView) currentView
								.findViewById(R.id.qb_tenpay_qrcode_hb_save_btn);
						TextView numberTxt = (TextView) currentView
								.findViewById(R.id.qb_tenpay_qrcode_hb_number);
						TextView wishTxt = (TextView) currentView
								.findViewById(R.id.qb_tenpay_qrcode_hb_wish);
						TextView totalTxt = (TextView) currentView
								.findViewById(R.id.qb_tenpay_qrcode_hb_total_number);

						bindHongbaoView(item, imgLay, wishTxt, imgBtn,
								numberTxt, totalTxt, numberSwitch);

						if (this.loadFaces) {
							String listId = item.listId;
							if (!TextUtils.isEmpty(listId)
									&& !TextUtils.isEmpty(uin)) {

								// The result comes back through FaceLoadCallback, which caches the
								// path under listId and appends the avatar to this page; context
								// must be an Activity for this cast.
								new ActionQueue(new FaceLoadCallback(this,
										listId, uin))
										.loadFace(uin, (Activity) this.context);

							}
						}

					}
					DebugLog.info(logTag, "updateData listId=" + item.listId
							+ ",recv_uin=" + uin + ",data=" + data
							+ ",currentView=" + currentView);
					break;
				}
			}

		}

	}

	/**
	 * Updates the count views for one item, and leaves them untouched when totalNum is empty. When
	 * the received count equals the total, the counts and the save button are hidden and the
	 * packet and wish are faded to 20% opacity. Otherwise the switcher shows receivedNum and
	 * totalTxt shows the total.
	 */
	private static void bindHongbaoView(HongbaoItem item,
			RelativeLayout imgLay, TextView wishTxt, ImageView imgBtn,
			TextView numberTxt, TextView totalTxt, TextSwitcher numberSwitch) {
		if (!TextUtils.isEmpty(item.totalNum)) {
			StringBuffer buffer = new StringBuffer();
			// Compared as text, so "5" and "5" match but "05" and "5" do not.
			if (item.receivedNum.equals(item.totalNum)) {
				buffer.append(item.receivedNum).append("\u4e2a\u7ea2\u5305\uff0c\u5df2\u9886\u5b8c");
				numberTxt.setVisibility(View.GONE);
				numberSwitch.setVisibility(View.GONE);
				imgBtn.setVisibility(View.GONE);
				imgLay.setAlpha(0.2f);
				wishTxt.setAlpha(0.2f);

			} else {
				numberSwitch.setText(item.receivedNum);
				buffer.append(" \u4e2a/\u603b\u5171 ").append(item.totalNum)
						.append(" \u4e2a");
			}
			totalTxt.setText(buffer.toString());
		}
	}

	/**
	 * Returns null instead of throwing for an index outside 0 to size-1.
	 */
	public final HongbaoItem getItem(int index) {
		return index >= 0 && index < this.items.size() ? (HongbaoItem) this.items
				.get(index) : null;
	}

	/**
	 * New items go to the front and become page 0; a null item is ignored.
	 */
	public final void addItem(HongbaoItem item) {
		if (item != null)
			synchronized (this.items) {
				this.items.add(0, item);
			}
	}

	/**
	 * When front is true, the whole list is prepended in its given order; otherwise it is
	 * appended. A null list is ignored.
	 */
	public final void addItems(List list, boolean front) {
		if (list != null)
			synchronized (this.items) {
				if (front)
					this.items.addAll(0, list);
				else
					this.items.addAll(list);
			}
	}

	/**
	 * Drops both the items and every cached face path, each under its own lock.
	 */
	public final void clearItems() {
		synchronized (this.items) {
			this.items.clear();
		}
		synchronized (this.faceCache) {
			this.faceCache.clear();
		}
	}

	public int getCount() {
		return this.items.size();
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * Inflates one page and binds the item at position. It tags the page with listId so updateData
	 * and FaceLoadCallback can find it. It starts the QR code task and, when faces are on, a
	 * decode of the cached face paths. The page view is inserted at container index 0 and returned
	 * as its own key, which isViewFromObject relies on.
	 */
	public Object instantiateItem(ViewGroup container, int position) {
		DebugLog.debug(logTag, "instantiateItem position=" + position);

		View view = LayoutInflater.from(this.context).inflate(
				R.layout.qb_tenpay_hb_qrcode_view, null);
		if (view != null) {
			RelativeLayout imgLay = (RelativeLayout) view
					.findViewById(R.id.qb_tenpay_qrcode_hb_lay);
			ImageView qrImgView = (ImageView) view
					.findViewById(R.id.qb_tenpay_qrcode_hb_img);
			ImageView imgBtn = (ImageView) view
					.findViewById(R.id.qb_tenpay_qrcode_hb_save_btn);
			TextView numberTxt = (TextView) view
					.findViewById(R.id.qb_tenpay_qrcode_hb_number);
			TextView wishTxt = (TextView) view
					.findViewById(R.id.qb_tenpay_qrcode_hb_wish);
			TextView totalTxt = (TextView) view
					.findViewById(R.id.qb_tenpay_qrcode_hb_total_number);
			TextSwitcher numberSwitch = (TextSwitcher) view
					.findViewById(R.id.qb_tenpay_hb_qrcode_switcher);
			View detailBtn = view
					.findViewById(R.id.qb_tenpay_qrcode_hb_detail_btn);
			QueueDrawableView queueView = (QueueDrawableView) view
					.findViewById(R.id.queueAnimView);

			// The adapter itself is the switcher's factory; makeView supplies its text views.
			numberSwitch.setFactory(this);

			detailBtn.setOnClickListener(this.clickListener);
			imgBtn.setOnClickListener(this.clickListener);

			HongbaoItem data = (HongbaoItem) this.items.get(position);
			if (data != null) {
				numberSwitch.setCurrentText(data.receivedNum);

				wishTxt.setText(data.wishing);
				detailBtn.setTag(data.listId);
				imgBtn.setTag(data);

				view.setTag(data.listId);

				bindHongbaoView(data, imgLay, wishTxt, imgBtn, numberTxt,
						totalTxt, numberSwitch);

				new QrCodeTask(this, qrImgView).execute(new String[] { data.qrData });
				if (this.loadFaces) {
					queueView.initLayout(this.innerMargin, this.outerMargin,
							this.queueSize);
					// The paths are copied into an array under the lock, so the background decode
					// never reads the live LinkedList while FaceLoadCallback is changing it.
					String[] faces = null;
					synchronized (this.faceCache) {
						List faceList = (List) this.faceCache.get(data.listId);
						if (faceList != null)
							faces = (String[]) faceList.toArray(new String[0]);
					}
					// With no cache entry for this list, the queue starts empty and fills only
					// from later face loads.
					if (faces != null)
						new FaceDecodeTask(this, queueView).execute(faces);
				} else {
					queueView.setVisibility(View.GONE);
				}
			}
			container.addView(view, 0);
		}
		return view;
	}

	/**
	 * -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged every page is destroyed and
	 * rebuilt, keeping pages in step when items are inserted at the front.
	 */
	public int getItemPosition(Object object) {
		return -2;
	}

	/**
	 * Supplies the count switcher's text views at 16sp with a fixed ARGB text colour.
	 */
	public View makeView() {
		TextView textView = new TextView(this.context);
		textView.setTextSize(16.0f);
		textView.setTextColor(-273251);
		return textView;
	}
}
