/*
 * Gives activities a shared custom title bar with a left back view, a center title, an optional
 * right button and a progress spinner that is created on first use. Either setContentView overload
 * requests the custom title window feature, installs the title layout and then runs init, which
 * finds the bar's views through Resource ids and wires the left view to onBackEvent. The protected
 * helpers that use leftView, rightView or titleBar expect init to have run, so subclasses call
 * them after setContentView. Each title-bar view that is looked up or inflated passes through
 * setLayerType, which asks for software rendering where the platform offers it.
 */
package com.belrofen.chong.mobile.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mobileqq.pluginsdk.PluginActivity;
import com.belrofen.chong.util.Resource;

import java.lang.reflect.Method;

public class QChongTitleBarActivity extends PluginActivity {

	/**
	 * Set only by a setRightHighlightButton call whose text and listener are both non-null; until
	 * then enableRightHighlight returns without doing anything.
	 */
	private boolean isRightHighlightButton;

	protected ViewGroup titleBar;

	protected ProgressBar progress;

	protected TextView leftView;
	protected TextView centerView;
	protected TextView rightView;
	protected TextView rightHighLView;

	/**
	 * Same value as View.LAYER_TYPE_SOFTWARE; setLayerType passes it as a plain int through
	 * reflection.
	 */
	public static final int LAYER_TYPE_SOFTWARE = 1;

	/**
	 * Default listener for the left view; subclasses change what back does by overriding
	 * onBackEvent, not by replacing this listener.
	 */
	protected View.OnClickListener onBackListeger = new View.OnClickListener() {
		public void onClick(View v) {
			onBackEvent();
		}
	};

	@Override
	public void setContentView(int layoutResID) {
		// The platform requires window features to be requested before content is added, so this
		// comes before super.setContentView, and setFeatureInt comes after it, once the decor that
		// holds the custom title exists.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.setContentView(layoutResID);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, Resource.getLayoutId(this, "qzone_custom_commen_title"));
		getWindow().setWindowAnimations(Resource.getStyleId(getApplicationContext(), "actAnimation"));
		// init is guarded by leftView, so a second setContentView call neither rebuilds nor
		// rewires the bar.
		init(getIntent());
	}

	/**
	 * Swaps content after the first setContentView; it requests no window feature and skips init,
	 * since features cannot be requested once content exists.
	 */
	public void setLaterContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	public void setLaterContentView(View layoutResID) {
		super.setContentView(layoutResID);
	}

	/**
	 * Same sequence as the layout-id overload, but it sets no window animation.
	 */
	@Override
	public void setContentView(View view) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.setContentView(view);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, Resource.getLayoutId(this, "qzone_custom_commen_title"));
		init(getIntent());
	}

	/**
	 * Asks for a window without a title; init still runs afterwards.
	 */
	public void setContentViewNoTitle(int layoutResID) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(layoutResID);
		init(getIntent());
	}

	/**
	 * titleBar is looked up first; setLeftViewName runs last because it writes into the leftView
	 * that onCreateLeftView has just assigned.
	 */
	private void init(Intent data) {
		if (leftView == null) {
			titleBar = (ViewGroup) findViewById(Resource.getId(this, "rlCommenTitle"));
			setLayerType(titleBar);
			onCreateLeftView();
			onCreateCenterView();
			onCreateRightView();
			setLeftViewName(data);
		}
	}

	/**
	 * Overrides Activity.setTitle without calling super, so the text goes only to centerView and
	 * to its content description for accessibility; a null string, or a call before init, changes
	 * nothing.
	 */
	public void setTitle(CharSequence str) {
		if (null != centerView && centerView instanceof TextView) {
			if (str != null) {
				String strVal = str.toString();
				centerView.setText(strVal);
				centerView.setContentDescription(strVal);
			}
		}
	}

	/**
	 * Returns null before init has found centerView.
	 */
	public String getTextTitle() {
		String back = null;
		if (null != centerView && centerView instanceof TextView) {
			CharSequence charSeq = centerView.getText();
			if (charSeq != null) {
				back = charSeq.toString();
			}
		}
		return back;
	}

	/**
	 * The dimension is converted to whole pixels for the current screen density.
	 */
	public int getTitleBarHeight() {
		return getResources().getDimensionPixelSize(Resource.getDimenId(this, "title_bar_height"));
	}

	public void setTitle(int resId) {
		String str = getString(resId);
		setTitle(str);
	}

	/**
	 * If a left view was assigned earlier, for example by setLeftButton, it is hidden before the
	 * standard view takes its place.
	 */
	protected View onCreateLeftView() {
		if (leftView != null)
			leftView.setVisibility(View.GONE);
		leftView = (TextView) findViewById(Resource.getId(this, "ivTitleBtnLeft"));
		leftView.setOnClickListener(onBackListeger);
		setLayerType(leftView);
		leftView.setVisibility(View.VISIBLE);
		return leftView;
	}

	/**
	 * Runs only when the intent has extras: the "leftViewText" extra is used, otherwise the back
	 * string; an intent without extras leaves the layout's own text.
	 */
	private void setLeftViewName(Intent data) {
		if (null != leftView && leftView instanceof TextView) {
			if (data != null && data.getExtras() != null) {
				String leftviewString = data.getExtras().getString("leftViewText");
				if (leftviewString == null) {
					leftviewString = getString(Resource.getStringId(this, "button_back"));
				}
				TextView latView = (TextView) leftView;
				latView.setText(leftviewString);
			}
		}
	}

	/**
	 * Default back action finishes the activity; the click listener ignores the return value.
	 */
	protected boolean onBackEvent() {
		finish();
		return false;
	}

	protected View onCreateCenterView() {
		centerView = (TextView) findViewById(Resource.getId(this, "ivTitleName"));
		return centerView;
	}

	protected View onCreateRightView() {
		rightView = (TextView) findViewById(Resource.getId(this, "ivTitleBtnRightText"));
		setLayerType(rightView);
		return rightView;
	}

	/**
	 * A ViewStub can be inflated only once and is then replaced in the hierarchy, so progress
	 * guards against a second inflate; the new spinner starts hidden.
	 */
	protected void onCreateProgressBar() {
		if (progress == null) {
			ViewStub progressStub = (ViewStub) findViewById(Resource.getId(this, "ivTitleprogress"));
			progress = (ProgressBar) progressStub.inflate();
			hideProgressBar();
		}
	}

	protected final void showProgressBar() {
		onCreateProgressBar();
		if (progress != null)
			progress.setVisibility(View.VISIBLE);
	}

	protected final void hideProgressBar() {
		if (progress != null)
			progress.setVisibility(View.GONE);
	}

	/**
	 * True only after the spinner has been inflated and while it is visible.
	 */
	protected final boolean isRefreshing() {
		return (progress != null && progress.getVisibility() == View.VISIBLE) ? true : false;
	}

	/**
	 * Points leftView at a different view id, so later code that uses leftView acts on this
	 * button; a null listener keeps the back behaviour.
	 */
	protected void setLeftButton(int resId, View.OnClickListener l) {
		leftView.setVisibility(View.GONE);
		leftView = (TextView) findViewById(Resource.getId(this, "ivTitleBtnLeftButton"));
		setLayerType(leftView);
		leftView.setVisibility(View.VISIBLE);
		leftView.setText(resId);
		if (l == null)
			leftView.setOnClickListener(onBackListeger);
		else
			leftView.setOnClickListener(l);
	}

	/**
	 * Shows rightView disabled with the same text, then inflates a highlight copy and adds it to
	 * titleBar with rightView's layout params so it sits in the same spot; it stays hidden until
	 * enableRightHighlight(true). The cast expects titleBar to be a RelativeLayout.
	 */
	protected void setRightHighlightButton(String strId, View.OnClickListener l) {
		if (strId == null || l == null)
			return;
		isRightHighlightButton = true;
		rightView.setVisibility(View.VISIBLE);
		rightView.setText(strId);
		rightView.setEnabled(false);
		rightHighLView = (TextView) getLayoutInflater().inflate(Resource.getLayoutId(this, "custom_commen_title_rightview_highlight"), null);
		QChongTitleBarActivity.setLayerType(rightHighLView);
		rightHighLView.setText(strId);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightView.getLayoutParams();
		titleBar.addView(rightHighLView, lp);
		rightHighLView.setVisibility(View.GONE);
		rightHighLView.setOnClickListener(l);
	}

	protected void setRightHighlightButton(int resId, View.OnClickListener l) {
		String str = getString(resId);
		setRightHighlightButton(str, l);
	}

	/**
	 * A null listener keeps whatever listener rightView already had.
	 */
	protected void setRightButton(int resid, View.OnClickListener l) {
		rightView.setVisibility(View.VISIBLE);
		rightView.setText(resid);
		rightView.setEnabled(true);
		if (l != null)
			rightView.setOnClickListener(l);
	}

	/**
	 * setBackgroundResource(0) removes the background so only the text shows; nothing happens
	 * before init.
	 */
	protected void setRightText(int resId, View.OnClickListener l, boolean isClickEnable) {
		if (null != rightView) {
			rightView.setBackgroundResource(0);
			rightView.setVisibility(View.VISIBLE);
			rightView.setText(resId);
			rightView.setEnabled(isClickEnable);
			if (l != null) {
				rightView.setOnClickListener(l);
			}
		}
	}

	/**
	 * Only one of the two views sharing the right slot is visible at a time: true shows the
	 * highlight copy, false the plain one.
	 */
	protected void enableRightHighlight(boolean enable) {
		if (rightHighLView == null || !isRightHighlightButton)
			return;
		if (enable) {
			rightView.setVisibility(View.GONE);
			rightHighLView.setVisibility(View.VISIBLE);
		} else {
			rightView.setVisibility(View.VISIBLE);
			rightHighLView.setVisibility(View.GONE);
		}
	}

	// Calls View.setLayerType via reflection so it also loads on platforms without it
	public static void setLayerType(View view) {
		// Any reflection failure is swallowed, and the view keeps its default layer type.
		if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Method setLayerType = view.getClass().getMethod("setLayerType", int.class, Paint.class);
				setLayerType.invoke(view, LAYER_TYPE_SOFTWARE, null);
			} catch (Exception ingore) {
			}
		}
	}

	/**
	 * Returns the center title, or the back string when the title is empty, e.g. "Orders" yields
	 * "Orders" and "" yields the back label.
	 */
	protected String setLastActivityName() {
		if (centerView != null && centerView.getText() != null && centerView.getText().length() != 0) {
			return centerView.getText().toString();
		}
		return getString(Resource.getStringId(this, "button_back"));
	}
}
