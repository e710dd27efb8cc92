/*
 * Base activity that attaches a title bar to its content and offers helpers for it: a left back
 * button, a title, a right text button that can be swapped for a separate extra button, and a
 * loading spinner beside the title. Every setContentView variant except the raw ones runs
 * initTitleBar, which looks up the bar's views once. Several helpers use those views without a
 * null check, so they must run only after the title bar is set up.
 */
package com.dorrario;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.BackClickListener;

public class DorraRioTitleBarActivity extends BaseActivity
{
  public static final int LAYER_TYPE_SOFTWARE = 1;
  private boolean extraButtonShown;
  private Drawable loadingDrawable;
  protected TextView titleView;
  protected TextView extraView;
  protected TextView leftView;
  protected TextView rightView;
  protected ImageView rightImageView;
  protected ImageView rightExtraImageView;
  protected ProgressBar progressBar;
  protected ViewGroup titleBar;
  private int titleDrawablePadding;
  private Drawable[] titleCompoundDrawables;
  /**
   * Default listener for the left button; setLeftButton uses it again when given no listener.
   */
  protected View.OnClickListener backClickListener = new BackClickListener(this);

  private void initTitleBar(Intent paramIntent)
  {
    // A non-null leftView marks the bar as set up, so a second setContentView call does not look
    // the views up again.
    if (this.leftView == null)
    {
      this.titleBar = ((ViewGroup)findViewById(2131297216));
      setLayerType(this.titleBar);
      initLeftButton();
      initTitleView();
      initRightViews();
      initLeftButtonText(paramIntent);
    }
  }

  // Switches the view to a software layer through reflection on API levels above 10.
  public static void setLayerType(View paramView)
  {
    if ((paramView == null) || (Build.VERSION.SDK_INT <= 10))
      return;
    try
    {
      // The null Paint keeps the default layer paint. View.setLayerType first appeared in API 11,
      // and any reflection failure is swallowed, leaving the view unchanged.
      paramView.getClass().getMethod("setLayerType", new Class[] { Integer.TYPE, Paint.class }).invoke(paramView, new Object[] { Integer.valueOf(1), null });
      return;
    }
    catch (Exception localException)
    {
    }
  }

  public void setContentView(int paramInt)
  {
    // 7 is Window.FEATURE_CUSTOM_TITLE. Window features must be requested before content is set,
    // while setFeatureInt supplies the title layout only afterwards.
    requestWindowFeature(7);
    super.setContentView(paramInt);
    getWindow().setFeatureInt(7, 2130903786);
    initTitleBar(getIntent());
  }

  public void setContentView(View paramView)
  {
    requestWindowFeature(7);
    super.setContentView(paramView);
    getWindow().setFeatureInt(7, 2130903226);
    initTitleBar(getIntent());
  }

  public void setContentViewRaw(int paramInt)
  {
    // Skips the title bar entirely, so initTitleBar never runs and the title and button views stay
    // null.
    super.setContentView(paramInt);
  }

  public void setContentViewRaw(View paramView)
  {
    super.setContentView(paramView);
  }

  public void setContentViewWithoutTitle(int paramInt)
  {
    // 1 is Window.FEATURE_NO_TITLE, so the title bar views must be part of the given layout, since
    // initLeftButton calls setOnClickListener on the looked-up view without a null check.
    requestWindowFeature(1);
    super.setContentView(paramInt);
    initTitleBar(getIntent());
  }

  public void setTitle(int paramInt)
  {
    setTitle(getString(paramInt));
  }

  public void setTitle(CharSequence paramCharSequence)
  {
    // A null title is ignored; the text is also set as the content description for accessibility
    // services.
    if ((this.titleView != null) && ((this.titleView instanceof TextView)) && (paramCharSequence != null))
    {
      TextView localTextView = this.titleView;
      String str = paramCharSequence.toString();
      this.titleView.setText(str);
      localTextView.setContentDescription(str);
    }
  }

  public String getTitleText()
  {
    String str = null;
    if ((this.titleView != null) && ((this.titleView instanceof TextView)))
    {
      CharSequence localCharSequence = this.titleView.getText();
      if (localCharSequence != null)
        str = localCharSequence.toString();
    }
    return str;
  }

  public int getTitleBarHeight()
  {
    return getResources().getDimensionPixelSize(2131427368);
  }

  protected View initLeftButton()
  {
    this.leftView = ((TextView)findViewById(2131297225));
    this.leftView.setOnClickListener(this.backClickListener);
    setLayerType(this.leftView);
    return this.leftView;
  }

  private void initLeftButtonText(Intent paramIntent)
  {
    // The leftViewText extra wins, and without it the default string resource is shown. When the
    // intent has no extras at all, the layout's own text is left as it is.
    if ((this.leftView != null) && ((this.leftView instanceof TextView)) && (paramIntent != null) && (paramIntent.getExtras() != null))
    {
      TextView localTextView = this.leftView;
      String str = paramIntent.getExtras().getString("leftViewText");
      localTextView.setText(str == null ? getString(2131495866) : str);
    }
  }

  protected void setLeftButtonText(int paramInt)
  {
    if ((this.leftView != null) && ((this.leftView instanceof TextView)))
    {
      String str = getString(paramInt);
      TextView localTextView = this.leftView;
      // An empty resolved string also falls back to the default text.
      if ((str == null) || ("".equals(str)))
        str = getString(2131495866);
      localTextView.setText(str);
    }
  }

  public boolean onBackClick()
  {
    finish();
    return false;
  }

  protected View initTitleView()
  {
    this.titleView = ((TextView)findViewById(2131297217));
    return this.titleView;
  }

  protected View initRightViews()
  {
    this.rightView = ((TextView)findViewById(2131297231));
    this.rightImageView = ((ImageView)findViewById(2131297232));
    this.rightExtraImageView = ((ImageView)findViewById(2131299131));
    setLayerType(this.rightView);
    setLayerType(this.rightImageView);
    setLayerType(this.rightExtraImageView);
    return this.rightView;
  }

  protected boolean stopLoadingAnimation()
  {
    // Restores the padding and the four drawables saved by startLoadingAnimation. It returns true
    // only if a spinner was running, so a second call changes nothing and returns false.
    boolean bool = false;
    if (this.loadingDrawable != null)
    {
      ((Animatable)this.loadingDrawable).stop();
      this.loadingDrawable = null;
      this.titleView.setCompoundDrawablePadding(this.titleDrawablePadding);
      this.titleView.setCompoundDrawablesWithIntrinsicBounds(this.titleCompoundDrawables[0], this.titleCompoundDrawables[1], this.titleCompoundDrawables[2], this.titleCompoundDrawables[3]);
      bool = true;
    }
    return bool;
  }

  protected final boolean isProgressVisible()
  {
    return (this.progressBar != null) && (this.progressBar.getVisibility() == 0);
  }

  protected void setLeftButton(int paramInt, View.OnClickListener paramOnClickListener)
  {
    // 8 is View.GONE. The current left view is hidden and leftView is switched to a second view in
    // the bar, so later left-button helpers act on that one. A null listener falls back to
    // backClickListener.
    this.leftView.setVisibility(8);
    this.leftView = ((TextView)findViewById(2131297226));
    setLayerType(this.leftView);
    this.leftView.setVisibility(0);
    this.leftView.setText(paramInt);
    if (paramOnClickListener == null)
    {
      this.leftView.setOnClickListener(this.backClickListener);
      return;
    }
    this.leftView.setOnClickListener(paramOnClickListener);
  }

  // Shows a disabled right button and prepares a hidden enabled copy that showExtraButton can swap in.
  protected void addExtraButton(String paramString, View.OnClickListener paramOnClickListener)
  {
    if ((paramString != null) && (paramOnClickListener != null))
    {
      this.extraButtonShown = true;
      this.rightView.setVisibility(0);
      this.rightView.setText(paramString);
      this.rightView.setEnabled(false);
      // Each call inflates a new view and adds it to titleBar; extraView then refers only to the
      // newest one.
      this.extraView = ((TextView)getLayoutInflater().inflate(2130903229, null));
      setLayerType(this.extraView);
      this.extraView.setText(paramString);
      // -2 is WRAP_CONTENT, and rules 11 and 15 are ALIGN_PARENT_RIGHT and CENTER_VERTICAL.
      RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
      localLayoutParams.addRule(11, 1);
      localLayoutParams.addRule(15, 1);
      // The margin is 8 dp in pixels, truncated by the int cast: density 1.5 gives 12 px and 2.75
      // gives 22 px.
      localLayoutParams.rightMargin = ((int)(8.0F * this.density));
      this.titleBar.addView(this.extraView, localLayoutParams);
      // Hidden until showExtraButton(true) swaps it in for the disabled rightView.
      this.extraView.setVisibility(8);
      if (paramOnClickListener != null)
        this.extraView.setOnClickListener(paramOnClickListener);
    }
  }

  protected void addExtraButton(int paramInt, View.OnClickListener paramOnClickListener)
  {
    addExtraButton(getString(paramInt), paramOnClickListener);
  }

  protected void setRightButton(int paramInt, View.OnClickListener paramOnClickListener)
  {
    // Clearing extraButtonShown makes showExtraButton do nothing until addExtraButton runs again.
    // A null listener keeps whatever listener rightView already had.
    this.extraButtonShown = false;
    this.rightView.setVisibility(0);
    this.rightView.setText(paramInt);
    this.rightView.setEnabled(true);
    if (paramOnClickListener != null)
      this.rightView.setOnClickListener(paramOnClickListener);
  }

  protected void setRightButton(int paramInt, View.OnClickListener paramOnClickListener, boolean paramBoolean)
  {
    if (this.rightView != null)
    {
      // Resource 0 removes the background. Unlike the two-argument version, this one checks for a
      // null rightView and leaves extraButtonShown unchanged.
      this.rightView.setBackgroundResource(0);
      this.rightView.setVisibility(0);
      this.rightView.setText(paramInt);
      this.rightView.setEnabled(paramBoolean);
      if (paramOnClickListener != null)
        this.rightView.setOnClickListener(paramOnClickListener);
    }
  }

  protected void showExtraButton(boolean paramBoolean)
  {
    // Acts only after addExtraButton has created extraView and while no later setRightButton(int,
    // listener) has cleared the flag. True shows the extra view in place of rightView, and false
    // restores rightView.
    if ((this.extraView != null) && (this.extraButtonShown))
    {
      if (paramBoolean)
      {
        this.rightView.setVisibility(8);
        this.extraView.setVisibility(0);
      }
      else
      {
        this.rightView.setVisibility(0);
        this.extraView.setVisibility(8);
      }
    }
  }

  protected String getTitleOrDefault()
  {
    // Returns the title text, or the default string resource when there is no title view or its
    // text is empty.
    return (this.titleView != null) && (this.titleView.getText() != null) && (this.titleView.getText().length() != 0) ? this.titleView.getText().toString() : getString(2131495866);
  }

  protected boolean startLoadingAnimation()
  {
    boolean bool;
    // A second call while the spinner runs returns false without touching the title, so the
    // drawables saved by the first call are the ones later restored.
    if (this.loadingDrawable == null)
    {
      bool = true;
      // The drawable resource must implement Animatable, because it is cast to start and stop it.
      this.loadingDrawable = getResources().getDrawable(2130838066);
      // getCompoundDrawables returns left, top, right and bottom. Only the left slot is replaced,
      // and the padding is 10 px while loading.
      this.titleCompoundDrawables = this.titleView.getCompoundDrawables();
      this.titleDrawablePadding = this.titleView.getCompoundDrawablePadding();
      this.titleView.setCompoundDrawablePadding(10);
      this.titleView.setCompoundDrawablesWithIntrinsicBounds(this.loadingDrawable, this.titleCompoundDrawables[1], this.titleCompoundDrawables[2], this.titleCompoundDrawables[3]);
      ((Animatable)this.loadingDrawable).start();
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
