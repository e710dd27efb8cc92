/*
 * Shows a promotional video in a full-screen dialog whose extra elements (top icon, bottom icon,
 * caption, action button, big background, background color) depend on a template. show2 maps the
 * template to a bit set of elements and refuses to show when a required field is empty. It then
 * lays out the views and starts image loads that PopVideoImageListener applies by tag. Playback
 * goes through the handler: a tap on the video container or a finished download posts message 1,
 * and playVideo then plays the local file or downloads it. setState keeps the video and its
 * overlay views in step, and dismiss stops playback and unregisters the receiver.
 */
package unnamed;

import com.dorrario.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.activity.DorraRioFullVideoActivity;
import com.dorrario.data.ImageManager;
import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.view.ImageViewTopCrop;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.vip.DownloadListener;
import com.tencent.mobileqq.vip.DownloadTask;
import com.tencent.mobileqq.vip.DownloaderFactory;
import com.tencent.mobileqq.vip.DownloaderInterface;
import com.tencent.mobileqq.widget.QQVideoView;
import com.tencent.qphone.base.util.QLog;
import com.tencent.widget.immersive.ImmersiveUtils;

import cooperation.qwallet.plugin.PatternLockUtils;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 视频弹框：展示推广视频，以及头图、底部icon、配文、推广按钮、大背景图和背景色，<br/>
 * 各元素是否显示由模板决定。
 */
public class PopVideoDialog extends Dialog implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, Handler.Callback, View.OnClickListener {

    public static String TAG = PopVideoDialog.class.getSimpleName();

    private final int SIZE_SMALL = 1;
    private final int SIZE_MEDIUM = 2;
    private final int SIZE_LARGE = 3;
    private final int SIZE_XLARGE = 4;

    /**
     * Playback states stored in state by setState; onClick reads state so that taps on the video
     * container are ignored while a video is loading.
     */
    final int STATE_IDLE = 0;
    final int STATE_LOADING = 1;
    final int STATE_ERROR = 2;
    final int STATE_PLAYING = 3;

    final int STATE_PREPARED = 1;

    /**
     * 是否显示元素的开关
     */
    final int FLAG_NONE = 0;
    /**
     * Bits of the element mask returned by templateFlags: each bit turns on one optional element,
     * checkFlags requires that element's data to be non-empty, and show2 fills or hides the
     * matching view.
     */
    final int FLAG_TOP_ICON = 1;
    final int FLAG_BOTTOM_ICON = 1 << 1;
    final int FLAG_BOTTOM_TEXT = 1 << 2;
    final int FLAG_BOTTOM_BTN = 1 << 3;
    final int FLAG_BIG_BG = 1 << 4;
    final int FLAG_BG_COLOR = 1 << 5;

    /**
     * Values of PopVideoInfo.templateId understood by templateFlags; any other id gives -1 and the
     * dialog is not shown.
     */
    final int TEMPLATE_ONE = 1;
    final int TEMPLATE_TWO = 2;
    final int TEMPLATE_THREE = 3;
    final int TEMPLATE_FOUR = 4;
    final int TEMPLATE_FIVE = 5;
    final int TEMPLATE_SIX = 6;

    final int TEMPLATE_DEFAULT = TEMPLATE_THREE;


    /**
     * Held weakly so the dialog does not keep the activity alive; onClick and dismiss check get()
     * for null before using it.
     */
    WeakReference<BasePluginActivity> activityRef;
    /**
     * Created in the constructor with this dialog as callback, so messages run on the constructing
     * thread's looper; message 1 means call playVideo.
     */
    Handler handler;
    VideoFileManager videoFileManager;
    /**
     * Downloads missing video files; each finished task is reported to downloadListener.
     */
    DownloaderInterface downloader;

    RelativeLayout videoContainer;
    QQVideoView videoView;
    ImageView coverImage;

    ImageView closeButton;
    ImageViewTopCrop bgImage;
    LinearLayout bottomLayout;
    TextView bottomText;
    Button actionButton;
    ImageView playIcon;
    ImageView loadingIcon;
    TextView retryText;
    ImageView topIcon;

    int retryCount = 0;// 控制重试的次数。视频重试3次，视频下载失败则显示错误状态。
    /**
     * Set by show2, which overwrites its videoWidth and videoHeight with the size fitted into the
     * video box; onClick later passes that size to the full-screen activity.
     */
    PopVideoInfo videoInfo;
    /**
     * video容器的左右margin
     */
    private int horizontalMargin = (int) ((40) * ScreenUtils.getDensity() + 0.5f);
    /**
     * Corner radius in pixels (8dp) for the bottom area's background color.
     */
    private float bottomCornerRadius = bottomCornerRadius = (8) * ScreenUtils.getDensity();
    /**
     * Corner radius in pixels (4dp) for the action button's background.
     */
    private float buttonCornerRadius = buttonCornerRadius = (4) * ScreenUtils.getDensity();

    /**
     * 是否播放完成
     */
    boolean playbackCompleted = true;
    /**
     * Last value passed to setState; starts as STATE_IDLE (0).
     */
    int state = 0;
    /**
     * Non-null only while registered with the activity; show2 registers it when null and dismiss
     * unregisters and clears it, so a later show2 registers again.
     */
    BroadcastReceiver startChatReceiver = null;

    /**
     * Fields are set before initViews because initViews reads activityRef to fetch the close
     * button's content description.
     */
    public PopVideoDialog(BasePluginActivity context, int themeResId) {
        super(context, themeResId);

        imageListener = new PopVideoImageListener(this);
        downloadListener = new VideoDownloadListener(this);

        videoFileManager = VideoFileManager.getInstance(context.getAppRuntime());
        downloader = new DownloaderFactory(context.getAppRuntime()).getDownloader(1);

        activityRef = new WeakReference<BasePluginActivity>(context);
        handler = new Handler(this);

        initViews();
    }

    private void initViews() {
        Window window = null;
        // The title feature must be requested before setContentView adds content, as Android
        // requires for window features.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window = getWindow();
        setContentView(R.layout.dorrario_mainpage_pop_video_dialog);
        // The window fills the screen with a transparent background so only the layout's own views
        // are drawn over the activity.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (ImmersiveUtils.isSupporImmersive() == 1) {
            // 沉浸式：半透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Touches outside the content do not cancel the dialog; the close and action buttons call
        // dismiss instead.
        setCanceledOnTouchOutside(false);

        closeButton = (ImageView) findViewById(R.id.close_button);
        bgImage = (ImageViewTopCrop) findViewById(R.id.bottom_container_img);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_container);

        actionButton = (Button) findViewById(R.id.btn_action);
        playIcon = (ImageView) findViewById(R.id.btn_play);
        loadingIcon = (ImageView) findViewById(R.id.loading_icon);
        retryText = (TextView) findViewById(R.id.error_text);
        topIcon = (ImageView) findViewById(R.id.pop_head_icon);
        videoView = (QQVideoView) findViewById(R.id.video_view);
        coverImage = (ImageView) findViewById(R.id.video_cover);
        bottomText = (TextView) findViewById(R.id.btm_desc);
        videoContainer = (RelativeLayout) findViewById(R.id.video_container);

        bottomText.setFocusable(true);
        bottomText.setFocusableInTouchMode(true);

        videoContainer.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setZOrderOnTop(true);

        com.dorrario.utils.DorraRioUtils.setViewContentDescription(closeButton, activityRef.get().getString(R.string.dorrario_pop_video_dialog_close_button));
    }

    /**
     * Returns -1 for null info, an empty video URL or an unknown template id, otherwise that
     * template's element mask; e.g. TEMPLATE_TWO gives 2|4|8|32 = 46 and TEMPLATE_FIVE gives 0, a
     * bare video.
     */
    private int templateFlags(PopVideoInfo videoInfo) {
        int f = -1;
        if (videoInfo != null) {
            if (TextUtils.isEmpty(videoInfo.videoUrl)) {
                return -1;
            }
            switch (videoInfo.templateId) {
                case TEMPLATE_ONE:
                    f = FLAG_BOTTOM_BTN | FLAG_BG_COLOR;
                    break;
                case TEMPLATE_TWO:
                    f = FLAG_BOTTOM_ICON | FLAG_BOTTOM_TEXT | FLAG_BOTTOM_BTN | FLAG_BG_COLOR;
                    break;
                case TEMPLATE_THREE:
                    f = FLAG_TOP_ICON | FLAG_BOTTOM_TEXT | FLAG_BOTTOM_BTN | FLAG_BG_COLOR;
                    break;
                case TEMPLATE_FOUR:
                    f = FLAG_TOP_ICON | FLAG_BOTTOM_TEXT | FLAG_BOTTOM_BTN | FLAG_BIG_BG | FLAG_BG_COLOR;
                    break;
                case TEMPLATE_FIVE:
                    f = FLAG_NONE;
                    break;
                case TEMPLATE_SIX:
                    f = FLAG_BIG_BG;
                    break;
                default:
                    break;
            }
        }
        return f;
    }

    /**
     * Checks that each element requested by flags has its data in the videoInfo field, so that
     * field must be set first. Negative flags fail and 0 passes; FLAG_BG_COLOR is never tested.
     * Example: 61 (TEMPLATE_FOUR) requires the top icon URL, bottom text, button text and URL, and
     * the background picture URL.
     */
    private boolean checkFlags(int flags) {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "checkParams flags=" + flags);
        }
        if (flags > -1) {
            if (flags != FLAG_NONE) {
                if ((flags & FLAG_TOP_ICON) == FLAG_TOP_ICON) {
                    if (QLog.isColorLevel()) {
                        QLog.d(TAG, 2, "checkParams FLAG_TOP_ICON " + FLAG_TOP_ICON);
                    }
                    if (TextUtils.isEmpty(videoInfo.topIconUrl)) {
                        return false;
                    }
                }
                if ((flags & FLAG_BOTTOM_ICON) == FLAG_BOTTOM_ICON) {
                    if (QLog.isColorLevel()) {
                        QLog.d(TAG, 2, "checkParams FLAG_BOTTOM_ICON " + FLAG_BOTTOM_ICON);
                    }
                    if (TextUtils.isEmpty(videoInfo.bottomIconUrl)) {
                        return false;
                    }
                }
                if ((flags & FLAG_BOTTOM_TEXT) == FLAG_BOTTOM_TEXT) {
                    if (QLog.isColorLevel()) {
                        QLog.d(TAG, 2, "checkParams FLAG_BOTTOM_TEXT " + FLAG_BOTTOM_TEXT);
                    }
                    if (TextUtils.isEmpty(videoInfo.bottomText)) {
                        return false;
                    }
                }
                if ((flags & FLAG_BOTTOM_BTN) == FLAG_BOTTOM_BTN) {
                    if (QLog.isColorLevel()) {
                        QLog.d(TAG, 2, "checkParams FLAG_BOTTOM_BTN " + FLAG_BOTTOM_BTN);
                    }
                    if (TextUtils.isEmpty(videoInfo.buttonText) || TextUtils.isEmpty(videoInfo.buttonUrl)) {
                        return false;
                    }
                }
                if ((flags & FLAG_BIG_BG) == FLAG_BIG_BG) {
                    if (QLog.isColorLevel()) {
                        QLog.d(TAG, 2, "checkParams FLAG_BIG_BG " + FLAG_BIG_BG);
                    }
                    if (TextUtils.isEmpty(videoInfo.bakPicUrl)) {
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 显示弹框，模板要求的参数不全时不显示
     *
     * @return 是否已显示
     */

    @TargetApi(16)
    public boolean show2(PopVideoInfo info, SharedPreferences sharedPreferences) {
        // Reset for each showing; videoInfo must be assigned before checkFlags, which reads the
        // field rather than the info argument.
        playbackCompleted = false;
        state = STATE_IDLE;
        videoInfo = info;
        int flags = templateFlags(info);
        if (flags < 0 || !checkFlags(flags)) {
            return false;
        }

        // Shown before the rest of the setup, since the image callback and playVideo act only
        // while isShowing() is true.
        show();

        // A video-chat start broadcast makes this receiver dismiss the dialog. A registration
        // failure is only printed, and the dialog stays up.
        if (startChatReceiver == null) {
            startChatReceiver = new StartChatReceiver(this);
            final IntentFilter videoIntent = new IntentFilter();
            videoIntent.addAction("tencent.av.v2q.StartVideoChat");
            try {
                activityRef.get().registerReceiver(startChatReceiver, videoIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ImageManager imgManager = com.dorrario.utils.DorraRioUtils.getImageManager(getContext());

        // Images load asynchronously; the tag tells PopVideoImageListener where to put the result:
        // 1 cover, 2 top icon, 3 bottom icon, 4 big background.
        if (!TextUtils.isEmpty(info.videoCoverUrl)) {
            MainPageItem imageInfo = new MainPageItem();
            imageInfo.tag = 1;
            imageInfo.callback = imageListener;
            imageInfo.name = info.videoCoverUrl;
            imageInfo.visible = true;
            imgManager.loadAsync(imageInfo);
        }

        if ((flags & FLAG_TOP_ICON) == FLAG_TOP_ICON) {
            MainPageItem imageInfo = new MainPageItem();
            imageInfo.tag = 2;
            imageInfo.callback = imageListener;
            imageInfo.name = info.topIconUrl;
            imageInfo.checked = true;
            imgManager.loadAsync(imageInfo);
        } else {
            topIcon.setVisibility(View.GONE);
        }


        if ((flags & FLAG_BOTTOM_ICON) == FLAG_BOTTOM_ICON) {
            MainPageItem imageInfo = new MainPageItem();
            imageInfo.tag = 3;
            imageInfo.callback = imageListener;
            imageInfo.name = info.bottomIconUrl;
            imageInfo.checked = true;
            imgManager.loadAsync(imageInfo);
        }

        if ((flags & FLAG_BIG_BG) == FLAG_BIG_BG) {
            MainPageItem imageInfo = new MainPageItem();
            imageInfo.tag = 4;
            imageInfo.callback = imageListener;
            imageInfo.name = info.bakPicUrl;
            imageInfo.visible = true;
            imgManager.loadAsync(imageInfo);
        }

        if ((flags & FLAG_BOTTOM_TEXT) == FLAG_BOTTOM_TEXT) {
            bottomText.setText(info.bottomText);
            com.dorrario.utils.DorraRioUtils.setViewContentDescription(bottomText, info.bottomText);
            try {
                // The int color is turned into hex text for Color.parseColor, which accepts 6 or 8
                // digits: 0xFF336699 gives "#ff336699", but 0x00FF00 gives "#ff00", which throws
                // and is caught, leaving the current text color.
                int textColor = Color.parseColor("#" + Integer.toHexString(info.bottomTextColor));
                bottomText.setTextColor(textColor);
            } catch (Exception e) {
                if (QLog.isColorLevel()) {
                    QLog.e(TAG, 2, "parseColor exception," + "bottomTextColor=" + info.bottomTextColor, e);
                }
            }
        } else {
            bottomText.setVisibility(View.GONE);
        }

        if ((flags & FLAG_BOTTOM_BTN) == FLAG_BOTTOM_BTN) {
            // The URL is stored as the button's tag; onClick reads it back to open the web page.
            actionButton.setTag(info.buttonUrl);
            actionButton.setText(info.buttonText);
            com.dorrario.utils.DorraRioUtils.setViewContentDescription(actionButton, info.buttonText);
            try {
                int buttonTextColor = Color.parseColor("#" + Integer.toHexString(info.buttonTextColor));
                actionButton.setTextColor(buttonTextColor);
                int backColor = Color.parseColor("#" + Integer.toHexString(info.buttonColor));

                RoundRectDrawable actionButtonDrawable = new RoundRectDrawable(backColor, Paint.Style.STROKE, 5, 0xff,
                        buttonCornerRadius);
                // setBackground exists from API 16; older versions use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    actionButton.setBackground(actionButtonDrawable);
                } else {
                    actionButton.setBackgroundDrawable(actionButtonDrawable);
                }
            } catch (Exception e) {
                if (QLog.isColorLevel()) {
                    QLog.e(TAG, 2, "parseColor exception," + "buttonColor=" + info.buttonColor, e);
                }
            }
        } else {
            actionButton.setVisibility(View.GONE);
        }

        if ((flags & FLAG_BG_COLOR) == FLAG_BG_COLOR) {
            try {
                int bgColor = Color.parseColor("#" + Integer.toHexString(info.bakColor));
                RoundRectDrawable bottomDrawable = new RoundRectDrawable(bgColor, Paint.Style.FILL, 0, 0xff,
                        bottomCornerRadius);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    bottomLayout.setBackground(bottomDrawable);
                } else {
                    bottomLayout.setBackgroundDrawable(bottomDrawable);
                }
            } catch (Exception e) {
                if (QLog.isColorLevel()) {
                    QLog.e(TAG, 2, "parseColor exception," + "bakColor=" + info.bakColor, e);
                }
            }
        }

        // The video box is the screen width minus 40dp on each side, at 4:3. Example: a 1080px
        // screen at density 3 gives a margin of 120, width 840 and height 630.
        int videoLayoutWidth = (int) ScreenUtils.getScreenWidth() - horizontalMargin * 2;
        int videoLayoutHeight = (int) (videoLayoutWidth * 0.75);

        LinearLayout.LayoutParams videoContainerParams = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
        videoContainerParams.width = videoLayoutWidth;
        videoContainerParams.height = videoLayoutHeight;
        videoContainer.setLayoutParams(videoContainerParams);

        RelativeLayout.LayoutParams videoCoverParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
        videoCoverParams.width = videoLayoutWidth;
        videoCoverParams.height = videoLayoutHeight;
        coverImage.setLayoutParams(videoCoverParams);

        // Fits the video's aspect ratio into the box, the longer side taking the box width or
        // height. With an 840x630 box, 1920x1080 becomes 840x472 and 720x1280 becomes 354x630; a
        // square video takes the else branch and gets 630x630.
        if (videoInfo.videoWidth > videoInfo.videoHeight) {
            double a = (double) videoInfo.videoHeight / videoInfo.videoWidth;
            videoInfo.videoWidth = videoLayoutWidth;
            videoInfo.videoHeight = (int) (a * videoInfo.videoWidth);
        } else {
            double a = (double) videoInfo.videoWidth / videoInfo.videoHeight;
            videoInfo.videoHeight = videoLayoutHeight;
            videoInfo.videoWidth = (int) (a * videoInfo.videoHeight);
        }

        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "show video | basic.id=" + info.basic.id
                    + ",networkType=" + info.networkType
                    + ",videoWidth=" + videoInfo.videoWidth
                    + ",videoHeight=" + videoInfo.videoHeight
                    + ",videoLayWidth=" + videoLayoutWidth
                    + ",videoLayHeight=" + videoLayoutHeight);
        }

        videoView.setDimension((int) videoInfo.videoWidth, (int) videoInfo.videoHeight);
        // Plays at once when a cached file exists or the network type allows automatic download,
        // by simulating a tap on the video container; otherwise the idle state shows the play icon
        // so the user can start it.
        String videoFilePath = videoFileManager.getCachedVideoPath(info.videoUrl);
        if (!TextUtils.isEmpty(videoFilePath)) {
            videoContainer.performClick();
        } else if (videoFileManager.isAutoDownloadAllowed(info.networkType)) {
            videoContainer.performClick();
        } else {
            // 设置默认的停止状态
            setState(STATE_IDLE);
        }

        // Records when and which popup was shown, keyed by prefix, account uin and popup id;
        // commit writes synchronously.
        if (sharedPreferences != null) {
            String atype = com.dorrario.utils.DorraRioUtils.getAccountInfo().getUin();
            sharedPreferences.edit()
                    .putLong(PopupHelper.buildTimeKey("popvideo_home_", atype, info.basic.id), System.currentTimeMillis())
                    .putLong(PopupHelper.buildIdKey("popvideo_home_", atype, info.basic.id), info.basic.id)
                    .commit();
        }

        com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.videoads.show", "wallet", 0, 0, String.valueOf(videoInfo.basic.id), "", "", "");

        if (this.videoInfo.basic != null) {
            VACDReportUtil.report(this.videoInfo.basic.id + "",
                    "qqwallet", "videoShowReport",
                    null, null, 0, null);
        }

        return true;
    }

    /**
     * videoContainer、videoView、coverImage、playIcon、 retryText控制显示与状态，状态之间相互影响，
     * 既是开关，又是状态，放在一起更容易统一表现。
     */
    private void setState(int state) {
        // Every case sets the same six views, so the result depends only on the new state, not on
        // the previous one.
        this.state = state;
        switch (state) {
            case STATE_IDLE:
                com.dorrario.utils.DorraRioUtils.setViewContentDescription(videoView, "视频播放按钮");
                videoContainer.setEnabled(true);
                playIcon.setVisibility(View.VISIBLE);
                retryText.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.GONE);
                loadingIcon.setAnimation(null);
                // 控制video的显示状态，coverImage也要控制，因为callback可能晚于状态切换过程到来。
                videoView.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADING:
                com.dorrario.utils.DorraRioUtils.setViewContentDescription(videoView, "视频");
                // The container is disabled while loading, so taps cannot queue another playVideo.
                videoContainer.setEnabled(false);
                loadingIcon.setVisibility(View.VISIBLE);
                retryText.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                Animation loadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
                loadingIcon.setAnimation(loadingAnim);
                videoView.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                com.dorrario.utils.DorraRioUtils.setViewContentDescription(videoView, "视频");
                videoContainer.setEnabled(true);
                retryText.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.GONE);
                loadingIcon.setAnimation(null);
                videoView.setVisibility(View.GONE);
                coverImage.setVisibility(View.VISIBLE);
                break;
            case STATE_PLAYING:
                com.dorrario.utils.DorraRioUtils.setViewContentDescription(videoView, "视频");
                videoContainer.setEnabled(true);
                retryText.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.GONE);
                loadingIcon.setAnimation(null);
                videoView.setVisibility(View.VISIBLE);
                coverImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Runs from handleMessage. Each call counts one attempt, and past 3 the dialog goes to the
     * error state. With a local file it plays at once; otherwise it starts a download whose
     * completion posts message 1 again, so a failed download is retried until the count runs out.
     */
    private void playVideo() {
        // The view's tag marks that the play event was reported, so it is reported once per dialog
        // instance.
        if (videoView.getTag() == null) {
            videoView.setTag(new Object());
            com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.videoads.play", "wallet", 0, 0, String.valueOf(videoInfo.basic.id), "", "", "");
        }
        // Does nothing after dismissal, so a late download callback does not restart playback.
        if (isShowing()) {
            // Trace: a tap resets retryCount to 0, the first call makes it 1, each download
            // completion adds one more, and the fourth call (count 4) goes to onError, which
            // resets it to 0.
            retryCount++;
            if (retryCount > 3) {
                onError(null, -1, 0);
            } else {
                setState(STATE_LOADING);
                String videoFilePath = videoFileManager.getVideoFilePath(videoInfo.videoUrl);
                if (QLog.isColorLevel()) {
                    QLog.d(TAG, 2, "playVideo videoUrl=" + videoInfo.videoUrl + ",retryDLCount=" + retryCount + ",localVideoFilePath=" + videoFilePath);
                }
                File videoFile = new File(videoFilePath);
                if (videoFile.exists()) {
                    // STATE_PLAYING is set before start so the video view is visible and the cover
                    // hidden when frames arrive.
                    setState(STATE_PLAYING);
                    videoView.setVideoPath(videoFilePath);
                    videoView.requestFocus();
                    videoView.start();
                } else {
                    DownloadTask task = new DownloadTask(videoInfo.videoUrl, videoFile);
                    downloader.download(task, downloadListener, null);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // While the video plays, a tap opens the full-screen player with the cached file and
            // fitted size; otherwise it starts playback unless a load is in progress.
            case R.id.video_container:
                // 对于空展示区域的点击，如果视频不在播放，那么开始播放视频。
                // 如果视频在播放，进入全屏幕模式
                if (videoView.isPlaying()) {
                    Activity activity = activityRef.get();
                    String path = videoFileManager.getCachedVideoPath(videoInfo.videoUrl);
                    if (activity != null && path != null) {
                        Intent i = new Intent(activity, DorraRioFullVideoActivity.class);
                        i.putExtra("videoPath", path);
                        i.putExtra("videoWidth", videoInfo.videoWidth);
                        i.putExtra("videoHeight", videoInfo.videoHeight);
                        // The flag is true only when playTimes is 1, the same looping rule
                        // onPrepared applies.
                        i.putExtra("videoPlayLoop", videoInfo.playTimes == 1);
                        if (PatternLockUtils.isPatternLockOpened(activity, com.dorrario.utils.DorraRioUtils.getUin())) {
                            i.putExtra("pluginsdk_is_Use_DorraRio_PatternLock", true);
                        }
                        activity.startActivity(i);
                    }
                } else {
                    if (state != STATE_LOADING) {
                        // Resets the attempt count and clears playbackCompleted so onPrepared will
                        // start the video; playVideo then runs through the handler, the same path
                        // a finished download uses.
                        retryCount = 0;
                        playbackCompleted = false;
                        handler.sendEmptyMessage(1);
                    }
                }
                break;

            case R.id.btn_action:
                // 跳转到url
                String url = (String) v.getTag();
                BasePluginActivity activity = activityRef.get();
                if (!TextUtils.isEmpty(url) && activity != null) {
                    com.dorrario.utils.DorraRioUtils.gotoWebViewFromURL(activity, url);
                    // The dialog closes only when both a URL and an activity are present; the
                    // click is reported either way.
                    dismiss();
                }

                VACDReportUtil.report(videoInfo.basic.id + "",
                        "qqwallet", "videoReport",
                        null, null, 0, null);
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.videoads.adsclick", "wallet", 0, 0, String.valueOf(videoInfo.basic.id), "", "", "");
                break;

            case R.id.close_button:
                com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index.videoads.closeclick", "wallet", 0, 0, String.valueOf(videoInfo.basic.id), "", "", "");
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onPrepared mediaPlayer=" + mediaPlayer);
        }
        // Starts only if the current playback has not completed; sound is muted and the video
        // loops when playTimes is 1.
        if (!playbackCompleted) {
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.setLooping(videoInfo.playTimes == 1);
            mediaPlayer.start();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onError mediaPlayer=" + mediaPlayer + ",what=" + what + ",extra=" + extra);
        }
        // Resetting the count lets the next tap start a fresh set of attempts; the error state
        // shows the retry text and keeps the container clickable.
        retryCount = 0;
        setState(STATE_ERROR);
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (QLog.isColorLevel()) {
            QLog.d(TAG, 2, "onCompletion mediaPlayer=" + mediaPlayer);
        }
        // Returns to the idle play icon and marks completion, so a later onPrepared does not start
        // the video until the next tap clears the flag.
        setState(STATE_IDLE);
        playbackCompleted = true;
    }

    @Override
    public void dismiss() {
        // Stops and releases the video view, and unregisters the receiver if the activity is still
        // reachable; clearing the field makes a repeated dismiss skip unregistering.
        super.dismiss();
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            videoView.release();
        }
        if (startChatReceiver != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.unregisterReceiver(startChatReceiver);
            }
            startChatReceiver = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1, sent by onClick and VideoDownloadListener, is the only one handled; returning
        // false lets the Handler's own handleMessage run as well.
        switch (msg.what) {
            case 1:
                playVideo();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Created in the constructor, each holding this dialog as owner; passed to the image loads and
     * video downloads.
     */
    ItemCallback imageListener;
    DownloadListener downloadListener;

}
