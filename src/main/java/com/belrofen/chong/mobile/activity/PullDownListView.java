/*
 * A FrameLayout that stacks a refresh header above a ListView and shifts both together to give
 * pull-to-refresh. Touch events pass through dispatchTouchEvent to a GestureDetector, whose
 * onScroll feeds scaled distances to move(); move() offsets the header and list and calls
 * updateView() to set the arrow, text and flip animations. On release the header either scrolls to
 * top 0, which calls onRefresh() and the listener, or scrolls back to -MAX_LENGHT, both driven
 * frame by frame by FlingRunnable through move(). The caller must then call onRefreshComplete,
 * which shows the result, closes the header after a delay and re-enables touch. mPading carries
 * the header offset into onLayout so the offset survives layout passes.
 */
package com.belrofen.chong.mobile.activity;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.belrofen.chong.util.Resource;

public class PullDownListView extends FrameLayout implements
		OnGestureListener, AnimationListener {

	private MotionEvent downEvent;// 按下事件，用于处理长按
	private GestureDetector mDetector;// 响应系统手势。
	View view;//顶部滚动条
	public ListView mListView;

	private Animation mAnimationUp; // 刷屏动画
	private Animation mAnimationDown; // 刷屏动画

	private ImageView mArrow; // ImageView对象
	private ProgressBar mProgressBar;
	private FrameLayout mUpdateContent;

	private TextView mTitle;

	/**
	 * Header height in pixels, set in init() from a dimension; a header top of -MAX_LENGHT means
	 * fully hidden. Being static, each new instance overwrites it for all instances.
	 */
	public static int MAX_LENGHT = 0;// 最大长度，刷屏框的大小

	private boolean isAutoLoadMore = true;// 是否允许自动加载

	private String pulldowntorefresh, releasetorefresh, loading;

	private boolean listviewDoScroll = false;// 向上滑动处理状态。

	private boolean isFirstLoading = false;// 判断是否第一次加载，用于判断此次启动的事件是否为连击产生的。

	public static final int RESULT_OK = 0;// 成功
	public static final int RESULT_FAIL = 1;// 失败

	public static final int SCROLL_TO_CLOSE = 2;// 关闭头部动作
	public static final int SCROLL_TO_REFRESH = 3;// 打开头部动作

	private static final int CLOSEDELAY = 300;// 头部关闭速度
	private static final int REFRESHDELAY = 300;// 头部打开速度

	public static final int STATE_REFRESH = 1;// 刷新状态

	/**
	 * Holds STATE_REFRESH (1) while loading, SCROLL_TO_REFRESH while opening and SCROLL_TO_CLOSE
	 * (2) while closing; FlingRunnable sets -1 once a close finishes. move() and updateView()
	 * compare it with the literals 1 and 2.
	 */
	private int mState;

	/**
	 * onScroll multiplies finger distance by this, so a 10 px drag moves the header 9 px.
	 */
	public static final double SCALE = 0.9;

	/**
	 * While true, dispatchTouchEvent drops every event except a new ACTION_DOWN;
	 * CheckForLongPress2 sets it after sending a cancel to the children.
	 */
	private boolean mLongPressing;
	private CheckForLongPress mPendingCheckForLongPress = new CheckForLongPress();
	private CheckForLongPress2 mPendingCheckForLongPress2 = new CheckForLongPress2();

	private boolean useempty = true;

	/**
	 * onLayout places the header at this top and the list directly below it; it starts at
	 * -MAX_LENGHT.
	 */
	private int mPading;// 头部当前位置。

	/**
	 * Target top for scroller-driven moves: 0 when opening, -MAX_LENGHT when closing.
	 */
	private int mDestPading;// 关闭或者打开目标轴。

	/**
	 * Header top seen by the previous updateView(), used to start a flip animation only when the
	 * top crosses 0.
	 */
	private int mLastTop;// 上一次头部位置。

	private FlingRunnable mFlinger;// 负责滚动。

	String TAG = "PullDownListView";

	Rect r = new Rect();

	private boolean mPendingRemoved = false;

	private OnRefreshListioner mRefreshListioner;

	public interface OnRefreshListioner {
		public void onRefresh();
	}

	private View emptyHeaderView;

	LinearLayout header;

	private boolean isTouchable = true;// 加载过程中是否可以操作。

	private LinearLayout mFirstChild;// 第一个子对象。

	/**
	 * mDetector must exist before init(), which disables its long-press; addRefreshBar() runs in
	 * the constructor so the header becomes child 0, ahead of any inflated children.
	 */
	public PullDownListView(Context context, AttributeSet att) {
		super(context, att);
		useempty = att.getAttributeBooleanValue(null, "useempty", true);
		mDetector = new GestureDetector(this);
		mFlinger = new FlingRunnable();
		init();
		addRefreshBar();
	}

	public PullDownListView(Context context) {
		super(context);
		mDetector = new GestureDetector(context, this);
		mFlinger = new FlingRunnable();
		init();
		addRefreshBar();
	}

	/**
	 * 初始化动画和刷新栏
	 */
	private void addRefreshBar() {
		// This view listens to both rotations so onAnimationEnd can swap the arrow image once a
		// flip ends.
		mAnimationUp = (Animation) AnimationUtils.loadAnimation(getContext(),
				Resource.getAnimId(getContext(), "virtual_qchong_rotate_up"));
		mAnimationUp.setAnimationListener(this);
		mAnimationDown = (Animation) AnimationUtils.loadAnimation(getContext(),
				Resource.getAnimId(getContext(), "virtual_qchong_rotate_down"));
		mAnimationDown.setAnimationListener(this);

		view = LayoutInflater.from(getContext()).inflate(
				Resource.getLayoutId(getContext(), "virtual_qchong_refresh_bar"),
				null);

		addView(view);

		// The inflated layout's root must be a LinearLayout, or this cast throws.
		mFirstChild = (LinearLayout) view;

		mUpdateContent = (FrameLayout) getChildAt(0).findViewById(
				Resource.getId(getContext(), "virtual_qchong_iv_content"));
		mArrow = new ImageView(getContext());

		LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		mArrow.setScaleType(ScaleType.FIT_CENTER);
		mArrow.setLayoutParams(lp);
		mArrow.setImageResource(Resource.getDrawableId(getContext(),
				"refresh_arrow"));
		mUpdateContent.addView(mArrow);

		lp = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		lp.gravity = Gravity.CENTER;
		mProgressBar = new ProgressBar(getContext(), null,
				android.R.attr.progressBarStyleSmallInverse);
		mProgressBar.setIndeterminate(false);
		mProgressBar.setIndeterminateDrawable(getResources().getDrawable(
				Resource.getDrawableId(getContext(), "common_loading5")));
		int params = getResources().getDimensionPixelSize(
				Resource.getDimenId(getContext(),
						"vitual_qchong_updatebar_padding"));
		mProgressBar.setPadding(params, params, params, params);
		mProgressBar.setLayoutParams(lp);
		mUpdateContent.addView(mProgressBar);

		mTitle = (TextView) this.findViewById(Resource.getId(getContext(),
				"virtual_qchong_tv_title"));

	}

	public void setGone() {
		mTitle.setVisibility(GONE);
		mUpdateContent.setVisibility(GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The header added in the constructor is child 0, so the ListView must be the only
		// inflated child, landing at index 1.
		mListView = (ListView) getChildAt(1);
	}

	/**
	 * 当ListView为空的时候，显示该设置的头部。
	 * 
	 * @param view
	 */
	public void setEmptyHeaderView(View view) {
		emptyHeaderView = view;
	}

	/**
	 * 移除该头部。
	 */
	public void removeEmptyHeaderView() {
		if (emptyHeaderView != null && header != null) {
			header.removeView(emptyHeaderView);
		}

	}

	private void init() {

		MAX_LENGHT = getResources().getDimensionPixelSize(
				Resource.getDimenId(getContext(),
						"virtual_qchong_updatebar_height"));
		
		setDrawingCacheEnabled(false);

		setBackgroundDrawable(null);
		setClipChildren(false);
		mDetector.setIsLongpressEnabled(false);
		// Header starts fully above the visible area and the list starts at the top.
		mPading = -MAX_LENGHT;
		mLastTop = -MAX_LENGHT;
		pulldowntorefresh = getContext().getText(
				Resource.getStringId(getContext(), "virtual_qchong_drop_dowm"))
				.toString();
		releasetorefresh = getContext()
				.getText(
						Resource.getStringId(getContext(),
								"virtual_qchong_release_update")).toString();
		loading = getContext()
				.getText(
						Resource.getStringId(getContext(),
								"virtual_qchong_loading")).toString();
	}

	/**
	 * 控制第一个子对象，和第二个子对象的偏移量
	 * 
	 * @param deltaY
	 */
	private boolean move(float deltaY, boolean scroller) {

		// deltaY > 0 means moving up; if the header is already fully hidden nothing moves and
		// false tells onScroll the gesture was not used.
		if (deltaY > 0 && mFirstChild.getTop() == -MAX_LENGHT) {
			mPading = -MAX_LENGHT;
			return false;
		}

		if (scroller) {
			// Clamps so the header never passes mDestPading. With top 40, target 0 and deltaY 50:
			// 40 - 50 < 0, so deltaY becomes 40 and the top lands on exactly 0.
			if (mFirstChild.getTop() - deltaY < mDestPading)
				deltaY = mFirstChild.getTop() - mDestPading;

			mFirstChild.offsetTopAndBottom(-((int) deltaY));
			mListView.offsetTopAndBottom(-((int) deltaY));
			mPading = mFirstChild.getTop();

			// Reaching top 0 during an opening scroll is what starts the refresh.
			if (mDestPading == 0 && mFirstChild.getTop() == 0
					&& mState == SCROLL_TO_REFRESH) {
				onRefresh();
			}
			invalidate();
			updateView();
			return true;
		}

		// Outside refresh every delta moves; during refresh upward deltas move freely, but
		// downward pulls are capped so the top stops at 0. Example: top -5, deltaY -20 gives 15 >
		// 0, so deltaY becomes -5 and the top ends at 0.
		if (mState != 1 || (mState == 1 && deltaY > 0)) {
			mFirstChild.offsetTopAndBottom(-((int) deltaY));
			mListView.offsetTopAndBottom(-((int) deltaY));
			mPading = mFirstChild.getTop();
		} else if (mState == 1 && deltaY < 0 && mFirstChild.getTop() <= 0) {
			// 滑动到头部的时候，只能到达0的位置。
			if (mFirstChild.getTop() - deltaY > 0) {
				deltaY = mFirstChild.getTop();
			}

			mFirstChild.offsetTopAndBottom(-((int) deltaY));
			mListView.offsetTopAndBottom(-((int) deltaY));
			mPading = mFirstChild.getTop();
		}

		// Snaps back if an upward move overshot the hidden position. With MAX_LENGHT 60 and top
		// -70, deltaY becomes 10 and the top returns to -60; false reports the header as closed.
		if (deltaY > 0 && mFirstChild.getTop() <= -MAX_LENGHT) {
			mPading = -MAX_LENGHT;
			deltaY = -MAX_LENGHT - mFirstChild.getTop();
			mFirstChild.offsetTopAndBottom((int) deltaY);
			mListView.offsetTopAndBottom((int) deltaY);
			mPading = mFirstChild.getTop();

			updateView();
			invalidate();
			return false;
		}

		updateView();
		invalidate();
		return true;
	}

	/**
	 * Runs only outside refresh: a top below 0 shows the pull text, above 0 the release text. The
	 * up flip starts when the top goes from >= 0 to below 0, except while closing; the down flip
	 * starts when it goes from <= 0 to above 0. At exactly 0 the text and arrow keep their current
	 * state.
	 */
	private void updateView() {
		String lastTitle = "";
		if (mState != 1) {
			if (mFirstChild.getTop() < 0) {
				mArrow.setVisibility(VISIBLE);
				mProgressBar.setVisibility(INVISIBLE);
				mTitle.setText(pulldowntorefresh);
				if (mLastTop >= 0 && mState != 2)
					mArrow.startAnimation(mAnimationUp);
			} else if (mFirstChild.getTop() > 0) {
				mTitle.setText(releasetorefresh + lastTitle);
				mProgressBar.setVisibility(INVISIBLE);
				mArrow.setVisibility(VISIBLE);
				if (mLastTop <= 0)
					mArrow.startAnimation(mAnimationDown);
			}
		}
		mLastTop = mFirstChild.getTop();
	}

	private boolean release() {
		if (listviewDoScroll) {
			listviewDoScroll = false;
			return true;
		}

		// A top above 0 means the header was pulled further than its own height; anything less,
		// including exactly 0, closes it.
		if (mFirstChild.getTop() > 0) {
			scrollToUpdate(false);
		} else {
			scrollToClose();
		}
		invalidate();
		return false;
	}

	/**
	 * 关闭头部
	 */
	private void scrollToClose() {
		mDestPading = -MAX_LENGHT;
		// Always asks for MAX_LENGHT of travel; move() clamps at mDestPading and its first check
		// stops once the top reaches -MAX_LENGHT.
		mFlinger.startUsingDistance(MAX_LENGHT, CLOSEDELAY);
	}

	/**
	 * 滚动到刷新位置。
	 */
	public void scrollToUpdate(boolean first) {

		mState = SCROLL_TO_REFRESH;

		mDestPading = 0;
		// The distance equals the current top, so the scroll ends with the top at 0, where move()
		// calls onRefresh().
		mFlinger.startUsingDistance(mFirstChild.getTop(), REFRESHDELAY);
	}

	private void onRefresh() {
		// Touch stays off until CloseRefreshRunnable runs after onRefreshComplete.
		isTouchable = false;
		mState = 1;
		mTitle.setText(loading);
		mProgressBar.setVisibility(VISIBLE);
		mArrow.setVisibility(INVISIBLE);
		if (mRefreshListioner != null) {
			mRefreshListioner.onRefresh();
		}
	}

	public void onRefreshComplete(int result) {
		showResult(result);
		// The result text stays visible 500 ms before the header closes; the String overload below
		// always shows success and waits 1000 ms.
		postDelayed(new CloseRefreshRunnable(), 500);
	}

	/**
	 * 修改成功时的显示
	 * 
	 * @param lastUpdateTime
	 */
	public void onRefreshComplete(String lastUpdateTime) {
		showResult(0);
		postDelayed(new CloseRefreshRunnable(), 1000);
	}

	class CloseRefreshRunnable implements Runnable {
		@Override
		public void run() {
			// SCROLL_TO_CLOSE stops updateView() from starting the up flip as the header passes
			// below 0. Touch is re-enabled at once, while the close scroll is still running.
			mState = SCROLL_TO_CLOSE;
			mArrow.setImageResource(Resource.getDrawableId(getContext(),
					"refresh_arrow"));
			updateCommon();
			scrollToClose();
			isTouchable = true;
		}
	}

	private void updateCommon() {
		// The empty header is removed only when the list holds at least one item besides its
		// header and footer views.
		int count = mListView.getCount();
		if (count != mListView.getHeaderViewsCount()
				+ mListView.getFooterViewsCount()) {
			removeEmptyHeaderView();
		}
	}

	/** 显示刷新结果 */
	public void showResult(int result) {
		mProgressBar.setVisibility(INVISIBLE);

		Drawable d = null;
		CharSequence cs = "";
		switch (result) {
		case RESULT_OK:
			d = getResources().getDrawable(
					Resource.getDrawableId(getContext(), "refresh_success"));
			cs = getResources().getString(
					Resource.getStringId(getContext(),
							"virtual_qchong_refresh_success"));
			break;
		case RESULT_FAIL:
			d = getResources().getDrawable(
					Resource.getDrawableId(getContext(), "refresh_fail"));
			cs = getResources().getString(
					Resource.getStringId(getContext(),
							"virtual_qchong_refresh_fail"));
			break;
		default:
			break;
		}
		if (d != null) {
			// The icon is drawn 2 px larger than the title text and covers the "[O]" placeholder
			// through the ImageSpan on its first three characters. Any result other than the two
			// constants leaves an empty title.
			int b = (int) mTitle.getTextSize() + 2;
			d.setBounds(0, 0, b, b);

			String re = "[O]";
			String text = re + " " + cs;
			SpannableString ss = new SpannableString(text);

			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);

			ss.setSpan(span, 0, re.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			cs = ss;
		}
		mTitle.setText(cs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {

		// While loading, every event is swallowed by returning true; when isFirstLoading is set,
		// false is returned instead.
		if (!isTouchable || isFirstLoading) {
			// 确保只对第一次作出反映，后面的连击都取消掉。
			return !isTouchable;
		}

		float currentY = e.getY();

		boolean consumed = false;
		int action = e.getAction();
		if (mLongPressing && action != MotionEvent.ACTION_DOWN) {
			return false;
		}

		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			mLongPressing = true;
		}

		consumed = mDetector.onTouchEvent(e);

		switch (action) {
		case MotionEvent.ACTION_DOWN:

			if (downEvent != null) {
				downEvent.recycle();
			}
			// A copy is kept because the framework may reuse the incoming event;
			// CheckForLongPress2 reads its time and coordinates later.
			downEvent = MotionEvent.obtain(e);
			mLongPressing = false;
			// The long-press check runs 100 ms after the system timeout and is cancelled by the
			// first move or the lift.
			postDelayed(mPendingCheckForLongPress, ViewConfiguration
					.getLongPressTimeout() + 100);
			mPendingRemoved = false;
			super.dispatchTouchEvent(e);
			break;
		case MotionEvent.ACTION_UP:
			removeCallbacks(mPendingCheckForLongPress);
			removeCallbacks(mPendingCheckForLongPress2);

			// The lift goes to the list only if the header is closed, the detector did not use it
			// and it lands inside the list, or if a refresh is running; otherwise the header is
			// released.
			boolean ret = mListView.getTop() <= e.getY()
					&& e.getY() <= mListView.getBottom();

			if (!consumed && mFirstChild.getTop() == -MAX_LENGHT && ret
					|| mState == STATE_REFRESH) {
				super.dispatchTouchEvent(e);
				break;
			}

			release();
			break;
		case MotionEvent.ACTION_MOVE:
			// A positive deltaY means the finger moved up since the last move event.
			float deltaY = lastY - currentY;

			lastY = currentY;

			if (!mPendingRemoved) {
				removeCallbacks(mPendingCheckForLongPress);
				mPendingRemoved = true;
			}

			// Header closed and the detector did not use the move, so the list scrolls normally.
			// If the header is pulled open and the finger keeps going down, the list instead gets
			// this event turned into a cancel so it stops tracking the touch.
			if (!consumed && mFirstChild.getTop() == -MAX_LENGHT) {
				try {
					return super.dispatchTouchEvent(e);
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			} else if (consumed && mListView.getTop() > 0 && deltaY < 0) {
				e.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(e);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			release();
			super.dispatchTouchEvent(e);
			break;
		}

		// Every event not returned above counts as handled by this view.
		return true;
	}

	private float lastY;

	@Override
	public void onAnimationEnd(Animation animation) {
		// Sets the arrow image that matches where the header ended; at exactly 0 the direction
		// compared with mLastTop decides.
		int top = mFirstChild.getTop();
		if (top < 0) {
			mArrow.setImageResource(Resource.getDrawableId(getContext(),
					"refresh_arrow"));
		} else if (top > 0) {
			mArrow.setImageResource(Resource.getDrawableId(getContext(),
					"refresh_arrow_2"));

		} else if (top < mLastTop) {
			mArrow.setImageResource(Resource.getDrawableId(getContext(),
					"refresh_arrow"));
		} else {
			mArrow.setImageResource(Resource.getDrawableId(getContext(),
					"refresh_arrow_2"));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int newSelectedTop = mPading;
		int paddingWidth = getMeasuredWidth();
		int height = MAX_LENGHT;
		mFirstChild.layout(0, newSelectedTop, paddingWidth, height
				+ newSelectedTop);

		// The list keeps the full view height and moves with the header. With MAX_LENGHT 60 and
		// height 800: mPading -60 puts the list at 0..800, and mPading 0 at 60..860.
		int progressHeight = MAX_LENGHT + getMeasuredHeight() + mPading;

		try {
			mListView.layout(0, newSelectedTop + MAX_LENGHT, paddingWidth,
					progressHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent down, MotionEvent curDown,
			float distanceX, float distanceY) {
		float deltaY = (float) (distanceY * SCALE);
		boolean sunkId = false;
		// The list counts as scrolled to the top when it is empty or its first item sits flush at
		// 0.
		if (mListView.getCount() == 0) {

			sunkId = true;
		} else {
			View child = mListView.getChildAt(0);
			sunkId = mListView.getFirstVisiblePosition() == 0 && child != null
					&& child.getTop() == 0;
		}
		boolean result = false;

		// A downward pull opens the header only from the list's top; once the header is partly
		// shown, moves in either direction go to it.
		if ((deltaY < 0 && sunkId) || getChildAt(0).getTop() > -MAX_LENGHT)
			result = move(deltaY, false);

		return result;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/** control the header view */
	class FlingRunnable implements Runnable {

		private Scroller mScroller;

		private int mLastFlingY;

		public FlingRunnable() {
			this.mScroller = new Scroller(getContext());
		}

		private void startCommon() {
			// Drops a pending frame so only one scroll animation drives move() at a time.
			removeCallbacks(this);
		}

		public void run() {
			boolean more = this.mScroller.computeScrollOffset();
			int y = this.mScroller.getCurrY();
			// Each frame moves by the change since the last frame, so the deltas add up to the
			// requested distance; the runnable reposts itself until the Scroller finishes.
			int delta = y - this.mLastFlingY;
			if (more) {
				PullDownListView.this.move(delta, true);
				this.mLastFlingY = y;
				post(this);
			} else {
				removeCallbacks(this);
				// After a close ends, -1 lets updateView() start flip animations again.
				if (mState == 2)
					mState = -1;
			}
		}

		public void startUsingDistance(int distance, int duration) {

			if (distance == 0) {
				// A zero distance becomes -1, so startScroll always gets a non-zero distance.
				distance -= 1;
			}
			startCommon();
			this.mLastFlingY = 0;
			this.mScroller.startScroll(0, 0, 0, distance, duration);
			post(this);
		}
	}

	public void setRefreshListioner(OnRefreshListioner RefreshListioner) {
		this.mRefreshListioner = RefreshListioner;
	}

	/** 长按点击监听 */
	private class CheckForLongPress implements Runnable {

		public void run() {

			// Only runs while the list has an item long-click listener; the second check fires 100
			// ms later, about long-press timeout plus 200 ms after the down.
			if (mListView.getOnItemLongClickListener() != null) {
				postDelayed(mPendingCheckForLongPress2, 100);
			}

		}
	}

	private class CheckForLongPress2 implements Runnable {

		@Override
		public void run() {
			mLongPressing = true;

			// Builds a cancel at the stored down position, timed one long-press timeout after the
			// down, and sends it to the children so the list ends its touch. The remaining events
			// of this gesture are then dropped through mLongPressing.
			MotionEvent e = MotionEvent.obtain(downEvent.getDownTime(),
					downEvent.getEventTime()
							+ ViewConfiguration.getLongPressTimeout(),
					MotionEvent.ACTION_CANCEL, downEvent.getX(), downEvent
							.getY(), downEvent.getMetaState());
			PullDownListView.super.dispatchTouchEvent(e);
			e.recycle();
		}
	}
}
