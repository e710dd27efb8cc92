/*
 * Base activity that gives a screen a shared title bar and sets up the status bar behind it. The
 * translucent flag picks one of two layouts. When it is false and immersive mode is supported, a
 * cover view the height of the status bar is painted above the title bar. When it is true, the
 * title bar extends under the status bar with top padding, and onConfig reserves the combined
 * height. onCreate must run before setContentView, because initViews reads the statusBarHeight
 * that onCreate measures. The rest are helpers for the title text, the bar colours and a loading
 * spinner that saves and restores the title's drawables.
 */
package com.dorrario.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mobileqq.activity.qwallet.utils.OSUtils;
import com.tencent.mobileqq.activity.qwallet.widget.ImmersionBar;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.widget.immersive.ImmersiveUtils;

import cooperation.qwallet.plugin.PropertyUtils;

import unnamed.TitleBarClickListener;

public class DorraRioTitleBarActivity extends BaseActivity {
    public int statusBarHeight;
    private Drawable loadingDrawable;
    private Drawable[] savedDrawables;
    private int savedPadding;

    protected ViewGroup titleBarLayout;
    public ViewGroup rightBarLayout;
    public TextView backText;
    protected ImageView leftIcon,rightIcon;
    protected TextView titleText;//标题
    protected View statusBarView;//状态栏覆盖控件
    public TextView rightText;
    protected int statusBarColor;
    protected int containerColor;

    /**
     * Read in onCreate, initViews, setBarColors and onConfig, so a subclass must set it before
     * super.onCreate runs.
     */
    protected boolean translucent;//是否使用透明状态栏
    protected View titleBarView;
    protected View extraBarView;
    protected View.OnClickListener backClickListener = new TitleBarClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BasePluginActivity.ImmersiveConfig config = new BasePluginActivity.ImmersiveConfig(this);
        // When not translucent and immersive mode is supported, Lollipop and later (unless
        // OSUtils.d() is true) draw a transparent status bar with the layout extended beneath it.
        // Other versions fall back to the translucent-status flag. In the translucent case, the
        // plugin config colours the status bar itself with the resource colour.
        if (!translucent && ImmersiveUtils.isSupporImmersive() == 1) {
            config.isTranslate = false;
            config.isNeedColor = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !OSUtils.d()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                config.isTranslate = true;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            config.isTranslate = true;
            config.isNeedColor = true;
            config.mStatusColor = getResources().getColor(2131558422);
        }
        setImmersiveConfig(config);

        // Kept for initViews and setupImmersiveBar, which size the cover view or the top padding
        // with it.
        statusBarHeight = ImmersiveUtils.a(this);
        if (getOutActivity() != null
                && getOutActivity().getIntent() != null) {
            getOutActivity().getIntent().putExtra("DorraRioExtra.isFling", true);
        }
    }

    /**
     * 初始化沉浸式状态栏，用状态栏覆盖控件填充顶部状态栏高度
     */
    private void setupImmersiveBar() {
        if (titleBarView != null) {
            // If the layout has no cover view, getLayoutParams throws on null. The catch then
            // leaves the bar unconfigured instead of crashing.
            try {
                statusBarColor = this.getResources().getColor(2131558422);
                statusBarView = titleBarView.findViewById(2131429498);
                ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
                params.height = statusBarHeight;
                statusBarView.setLayoutParams(params);
                statusBarView.setBackgroundColor(statusBarColor);
                new ImmersionBar(this, Color.BLACK, statusBarView);
                titleBarView.setFitsSystemWindows(false);
            } catch (Exception error) {
                error.printStackTrace();
            }
        }
    }

    /** A transparent title bar lets the screen's own header show through it. */
    public void setTransparentTitle(boolean transparent) {
        if (titleBarLayout != null) {
            titleBarLayout.setBackgroundColor(transparent ? Color.TRANSPARENT : containerColor);
        }
    }

    /**
     * 设置标题栏和状态栏颜色
     *
     * @param titleBarColor  标题栏颜色
     * @param statusBarColor 状态栏颜色
     */
    public void setBarColors(int titleBarColor, int statusBarColor) {
        // Each colour is applied only when it differs from the stored one. The status colour
        // reaches the cover view only when immersive mode is on and the screen is not translucent,
        // but it is stored in every case. For example, calling twice with the same pair repaints
        // nothing the second time.
        if (this.statusBarColor != statusBarColor) {
            if (ImmersiveUtils.isSupporImmersive() == 1 && !translucent) {
                if (statusBarView != null) {
                    statusBarView.setBackgroundColor(statusBarColor);
                }
            }
            this.statusBarColor = statusBarColor;
        }
        if (this.containerColor != titleBarColor) {
            if (titleBarLayout != null) {
                titleBarLayout.setBackgroundColor(titleBarColor);
            }
            this.containerColor = titleBarColor;
        }
    }

    @Override
    public void setContentView(int contentId) {
        super.setContentView(contentId);
        // Both overloads bind the title bar to the layout just set, so setTitle, startLoading and
        // the colour setters do nothing until content is set, because their views are still null.
        initViews(this.getIntent());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViews(this.getIntent());
    }

    private void initViews(Intent intent) {
        titleBarView = (ViewGroup) findViewById(2131438907);
        extraBarView = findViewById(2131438952);
        // backText serves as a done-once guard. A later setContentView refreshes titleBarView and
        // extraBarView but keeps the earlier title and right-side views. If the layout has no back
        // text, the lookups repeat on every call.
        if (backText == null) {
            titleBarLayout = (ViewGroup) findViewById(2131428918);
            rightBarLayout = (ViewGroup) findViewById(2131438950);
            initBackText();
            initTitleText();
            initRightViews();
        }

        // Without immersive support, neither the cover view nor the padding is set up, and the
        // title bar sits below the system status bar.
        if (ImmersiveUtils.isSupporImmersive() == 1) {
            if (!translucent) {
                setupImmersiveBar();
            } else {
                //只有状态栏透明下才使用fitsSystemWindows和padding
                titleBarView.setFitsSystemWindows(true);
                //TitleBar控件会延伸过状态栏高度，设置padding
                titleBarView.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleText != null
                && titleText instanceof TextView
                && title != null) {
            TextView textView = (TextView) titleText;
            String titleStr = title.toString();
            textView.setText(titleStr);
            textView.setContentDescription(titleStr);
            // A null title is ignored. Otherwise the host activity's title is kept in step (where
            // the screen is its own host activity, that is this activity's own title).
            if (getOutActivity() == this) {
                super.setTitle(title);
            } else {
                getOutActivity().setTitle(title);
            }
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * 设置标题是否可见
     *
     * @param titleVisible 标题是否可见
     */
    public void setTitleVisible(boolean titleVisible) {
        if (titleText != null) {
            titleText.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        }
    }

    protected View initBackText() {
        backText = (TextView) findViewById(2131428919);
        if (backText != null) {
            // The click goes to backClickListener, a TitleBarClickListener built with this
            // activity.
            backText.setOnClickListener(backClickListener);
            setLayerTypeHardware(backText);
            return backText;
        }
        return null;
    }

    /**
     * Finishes the activity and always returns false.
     */
    public boolean handleBack() {
        finish();
        return false;
    }

    protected View initTitleText() {
        titleText = (TextView) findViewById(2131429047);
        return titleText;
    }

    /**
     * 初始化TitleBar右侧的View
     */
    protected View initRightViews() {
        rightText = (TextView) findViewById(2131429094);
        leftIcon = (ImageView) findViewById(2131429143);
        rightIcon = (ImageView) findViewById(2131438951);
        setLayerTypeHardware(rightText);
        setLayerTypeHardware(leftIcon);
        setLayerTypeHardware(rightIcon);
        return rightText;
    }

    /**
     * 将控件设为软件绘制层
     *
     * @param view
     */
    public static void setLayerTypeHardware(View view) {
        // setLayerType exists only above API 10, so older versions are skipped. The view is given
        // a software layer.
        if (view != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onConfig(BasePluginActivity.PluginConfig config) {
        config.enableNight = true;

        // Only translucent screens reserve title space. The title bar height is used, plus the
        // status bar height when immersive mode is on. For example, a 48 bar with a 24 status bar
        // gives 72. Otherwise the height is 0.
        if (translucent) {
            config.titleHeight = PropertyUtils.getTitleBarHeight(this);
            if(ImmersiveUtils.isSupporImmersive() == 1) {
                config.titleHeight += ImmersiveUtils.a(this);
            }
        } else {
            config.titleHeight = 0;
        }
        super.onConfig(config);
    }

    /**
     * 在标题左侧显示loading动画
     */
    protected boolean startLoading() {
        boolean result = false;
        // Starts only when no spinner is running and a title view exists, and returns true only
        // then. The title's current compound drawables and padding are saved so stopLoading can
        // put them back. The left slot is replaced with the animated drawable, which must
        // implement Animatable for the cast to work.
        if (loadingDrawable == null) {
            if (titleText != null) {
                loadingDrawable = DorraRioTitleBarActivity.this.getResources().getDrawable(2130838687);
                savedDrawables = titleText.getCompoundDrawables();
                savedPadding = titleText.getCompoundDrawablePadding();
                titleText.setCompoundDrawablePadding(10);
                titleText.setCompoundDrawablesWithIntrinsicBounds(loadingDrawable,
                        savedDrawables[1], savedDrawables[2], savedDrawables[3]);
                ((Animatable) loadingDrawable).start();
                result = true;
            }
        }
        return result;
    }

    /**
     * 停止标题栏loading效果，标题栏恢复padding
     */
    public boolean stopLoading() {
        boolean result = false;
        // Clearing loadingDrawable marks the spinner as stopped, so a second call returns false.
        // The saved left drawable and padding are restored only if the title view still exists.
        if (loadingDrawable != null) {
            ((Animatable) loadingDrawable).stop();
            loadingDrawable = null;
            if (titleText != null) {
                titleText.setCompoundDrawablePadding(savedPadding);
                titleText.setCompoundDrawablesWithIntrinsicBounds(savedDrawables[0],
                        savedDrawables[1], savedDrawables[2], savedDrawables[3]);
            }
            result = true;
        }
        return result;
    }
}
