/*
 * Full-screen ad dialog that loads its image asynchronously and is shown by PopAdImageCallback
 * only once that image arrives. Tapping the image opens info.basic.url in a web view and sets
 * linkClicked. The focus handler then closes the dialog when focus returns, or 2.5 s after focus
 * was lost. The close button dismisses directly, and dismiss releases the activity and handler,
 * after which loadAdImage returns false.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorrario.data.ImageManager;
import com.dorrario.protocol.Wallet.Public.PopWndInfo;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.widget.immersive.ImmersiveUtils;

public class PopAdDialog extends Dialog implements View.OnClickListener {
    public BasePluginActivity activity;
    protected ImageView adImageView;
    protected ImageView closeView;
    private ItemCallback imageCallback = new PopAdImageCallback(this);
    public boolean linkClicked;
    PopWndInfo info;
    protected Handler handler;
    SharedPreferences preferences = null;

    public PopAdDialog(BasePluginActivity activity, int theme, PopWndInfo info, SharedPreferences preferences) {
        super(activity, theme);
        this.activity = activity;
        this.handler = new Handler();
        this.info = info;
        this.preferences = preferences;
        setupViews();
    }

    public PopAdDialog(BasePluginActivity activity, PopWndInfo info, SharedPreferences preferences) {
        this(activity, 0, info, preferences);
    }

    /**
     * Builds the views only when info and info.basic are present; otherwise adImageView and
     * closeView stay null. The window fills the screen with a transparent background, and
     * setCancelable(false) keeps the back key from closing it.
     */
    public void setupViews() {
        if (this.info != null && this.info.basic != null) {
            Window win = getWindow();
            super.setContentView(2130905991);
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (ImmersiveUtils.isSupporImmersive() == 1) {
                win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            super.setCancelable(false);
            this.adImageView = (ImageView) findViewById(2131439934);
            this.adImageView.setOnClickListener(this);
            this.adImageView.setClickable(true);
            this.closeView = (ImageView) findViewById(2131439935);
            this.closeView.setOnClickListener(this);
            this.closeView.setClickable(true);
            if (!TextUtils.isEmpty(this.info.basic.name)) {
                com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.adImageView, this.info.basic.name);
            }
            com.dorrario.utils.DorraRioUtils.setViewContentDescription(this.closeView, this.activity.getResources().getString(2131497508));
        }
    }

    // The dialog is shown by the image callback once the ad image has loaded
    public boolean loadAdImage() {
        // Returns false without loading when the activity is gone or finishing, the info is
        // incomplete or no ImageManager is available. The item's tag carries basic.id so the
        // callback can reject an image that no longer matches this dialog's info.
        if (this.activity == null || this.activity.isFinishing() || this.info == null || this.info.basic == null) {
            return false;
        }
        ImageManager imgManger = com.dorrario.utils.DorraRioUtils.getImageManager(this.activity);
        if (imgManger == null) {
            return false;
        }
        MainPageItem mpi = new MainPageItem();
        mpi.callback = this.imageCallback;
        mpi.name = this.info.pic;
        mpi.tag = Integer.valueOf(this.info.basic.id);
        mpi.checked = true;
        imgManger.loadAsync(mpi);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only focus changes that follow an ad-image tap matter; any other change just reaches the
        // superclass.
        if (this.linkClicked) {
            if (hasFocus) {
                // handler is null after release, so a focus change after dismiss does nothing
                // more.
                if (this.handler != null) {
                    this.linkClicked = false;
                    // Drops the pending delayed dismiss so only the immediate one just posted
                    // runs.
                    this.handler.removeCallbacksAndMessages(null);
                    // Back from the link: the dialog closes (unless the page is gone).
                    this.handler.post(() -> {
                        if (this.activity != null && !this.activity.isFinishing()) {
                            dismiss();
                        }
                    });
                }
            } else if (this.handler != null) {
                // Still away at the link 2.5 s later: the dialog closes behind it.
                this.handler.postDelayed(() -> {
                    // linkClicked is checked again because returning focus or dismiss clears it
                    // within the 2.5 s.
                    if (this.linkClicked && this.activity != null && !this.activity.isFinishing()) {
                        this.linkClicked = false;
                        dismiss();
                    }
                }, 2500);
            }
        }
    }

    @Override
    public void dismiss() {
        // Clearing linkClicked first makes any delayed runnable still pending a no-op.
        this.linkClicked = false;
        super.dismiss();
        release();
    }

    /**
     * Drops the activity and handler references and frees the image drawable; the null checks in
     * the focus handler and in PopAdImageCallback rely on this.
     */
    private void release() {
        this.activity = null;
        this.handler = null;
        com.dorrario.utils.DorraRioUtils.destroyDrawable(this.adImageView);
        this.adImageView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The case ids are the ones setupViews looks up for adImageView and closeView.
        switch (v.getId()) {
            case 2131439934:
                // With no URL the tap does nothing. With one, the dialog stays open and is closed
                // later by onWindowFocusChanged.
                if (!TextUtils.isEmpty(this.info.basic.url)) {
                    this.linkClicked = true;
                    com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(this.activity, this.info.basic.url);
                    com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.popup.linkclick", "wallet", 0, 0, "" + this.info.basic.id, "", "", "");
                    VACDReportUtil.report("" + this.info.basic.id, "qqwallet", "popReport", null, null, 0, null);
                    return;
                }
                return;
            case 2131439935:
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.popup.closeclick", "wallet", 0, 0, "" + this.info.basic.id, "", "", "");
                dismiss();
                return;
            default:
                return;
        }
    }
}
