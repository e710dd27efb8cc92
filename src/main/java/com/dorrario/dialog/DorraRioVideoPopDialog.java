/*
 * Shows a muted video advertisement as a full-window dialog over a plugin activity. showVideo maps
 * the ad's templateId to a bitmask of required parts and checks that the ad data supplies them. It
 * then shows the dialog, starts image downloads, styles the text, button and background, sizes the
 * video box, and either starts playback or shows a play icon. Playback always runs through a
 * container click, then handler message 1, then playVideo, which plays a local file or starts a
 * download. MediaPlayer callbacks and setViewState move the shared playState, retryCount and
 * playbackStopped between ready, loading, error and playing, and dismiss stops the video and
 * unregisters the receiver that showVideo registered.
 */
package com.dorrario.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrario.activity.DorraRioFullVideoActivity;
import com.dorrario.data.ImageDownloadManager;
import com.dorrario.data.ImageDownloadManager.ImageDownloadItem;
import com.dorrario.data.ImageDownloadManager.ImageDownloadListener;
import com.dorrario.protocol.Wallet.Public.PopVideoInfo;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.ImageViewTopCrop;
import com.dorrario.view.RadiusMask;
import com.tencent.mobileqq.activity.qwallet.preload.PreloadManager;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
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

import unnamed.DialogImageListener;
import unnamed.StartChatReceiver;
import unnamed.VideoDownloadListener;

/**
 * 钱包视频广告弹窗dialog
 */
public class DorraRioVideoPopDialog extends Dialog
		implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, Handler.Callback, View.OnClickListener {
	public static String TAG = DorraRioVideoPopDialog.class.getSimpleName();

	private final int modeOne = 1;
	private final int modeTwo = 2;
	private final int modeThree = 3;
	private final int modeFour = 4;

	/** 视频播放状态 */
	final int stateReady = 0;
	final int stateLoading = 1;
	final int stateError = 2;
	final int statePlaying = 3;

	/** 模板规则 */
	final int flagTopIcon = 0x1 << 0;		//支持顶部Icon展示
	/**
	 * Each flag below is a single bit, so a template's parts are combined with | and tested with
	 * (flags & bit) == bit; flagNone means the template needs no optional parts.
	 */
	final int flagNone = 0x0;				//无内容
	final int flagTopIconBit = 0x1 << 0;
	final int flagBottomIcon = 0x1 << 1;	//支持底部Icon展示
	final int flagBottomText = 0x1 << 2;	//支持底部文字展示（描述）
	final int flagButton = 0x1 << 3;		//支持按钮
	final int flagBigBg = 0x1 << 4;			//支持大背景图
	final int flagBakColor = 0x1 << 5;

	/** 模板id */
	final int template1 = 1;
	final int template2 = 2;
	final int template3 = 3;
	final int template4 = 4;
	final int template5 = 5;
	final int template6 = 6;

	/**
	 * playVideo increments retryCount before each attempt, so after a reset to 0 the first three
	 * calls try to play and a fourth call goes to onError. Container clicks and onError both reset
	 * it to 0.
	 */
	final int maxRetry = 3;
	int retryCount = 0;

	/**
	 * Assigned by showVideo before any check, then read by checkFlags, onClick and the media
	 * callbacks. showVideo also overwrites its videoWidth and videoHeight with the fitted
	 * on-screen size.
	 */
	PopVideoInfo videoInfo;
	ImageDownloadManager imageDownloader = null;
	DownloaderInterface downloader;
	PreloadManager preloadManager;

	DownloadListener videoDownloadListener;
	ImageDownloadListener imageListener;



	View contentView;
    ImageView closeButton;
    public ImageViewTopCrop coverImageView;
    LinearLayout backgroundLayout;
    Button adButton;
    ImageView playIcon;
    ImageView loadingIcon;
    TextView retryText;
    public ImageView topIcon;

    RelativeLayout videoContainer = null;
    QQVideoView videoView = null;
    public TextView bottomTextView;
    public ImageView coverMaskView = null;

	/**
	 * 40 scaled by DeviceInfoUtil.a(), with +0.5 so that the int cast rounds to the nearest value
	 * instead of truncating. This gap is left on each side of the video box.
	 */
	private int margin = (int) (40.0f * DeviceInfoUtil.a() + 0.5f);
	private float bakCornerRadius = 8.0f * DeviceInfoUtil.a();
	private float buttonCornerRadius = 4.0f * DeviceInfoUtil.a();
	/**开始视频聊天的广播*/
	BroadcastReceiver startChatReceiver = null;

	/**
	 * Created in the constructor with this dialog as its callback, so messages are delivered to
	 * handleMessage on the constructing thread's looper.
	 */
	public Handler handler;
    /**
     * Holds the host activity weakly, so every use below first checks get() for null or relies on
     * a surrounding catch.
     */
    public WeakReference activityRef;

	/**
	 * Builds the preload manager and downloader from the activity's app runtime, and wraps this
	 * dialog in the image and video download listeners. The views are inflated from the activity's
	 * base context, so all view fields are non-null before showVideo can run.
	 */
	public DorraRioVideoPopDialog(BasePluginActivity context, int themeResId, ImageDownloadManager imgDownloader) {
		super(context, themeResId);
		this.preloadManager = new PreloadManager(context.getAppRuntime());
		this.downloader = new DownloaderFactory(context.getAppRuntime()).a(1);
		this.activityRef = new WeakReference(context);
		this.imageListener = new DialogImageListener(this);
		this.videoDownloadListener = new VideoDownloadListener(this);
		this.imageDownloader = imgDownloader;
		this.handler = new Handler(this);

		initViews(context.getBaseContext());
	}

	/**
	 * Inflates the layout into a window that fills the screen, and stops outside touches from
	 * cancelling the dialog. Only the close button, the ad button and the video container get this
	 * dialog as click listener; onClick tells them apart by view id.
	 */
	private void initViews(Context paramContext) {
		super.requestWindowFeature(1);
		Window localWindow = getWindow();
		contentView = LayoutInflater.from(paramContext).inflate(2130904286, null);
		setContentView(contentView);
		localWindow.setLayout(-1, -1);
		localWindow.setBackgroundDrawable(new ColorDrawable(0));
		if (ImmersiveUtils.isSupporImmersive() == 1) {
			localWindow.addFlags(67108864);
		}
		setCanceledOnTouchOutside(false);

		closeButton = (ImageView) contentView.findViewById(2131301679);
		coverImageView = (ImageViewTopCrop) contentView.findViewById(2131302182);
		backgroundLayout = (LinearLayout) contentView.findViewById(2131302183);
		adButton = (Button) contentView.findViewById(2131301032);
		playIcon = (ImageView) contentView.findViewById(2131302187);
		loadingIcon = (ImageView) contentView.findViewById(2131302188);
		retryText = (TextView) contentView.findViewById(2131302189);
        topIcon = (ImageView) contentView.findViewById(2131302184);
		videoView = (QQVideoView) contentView.findViewById(2131302086);
		coverMaskView = (ImageView) contentView.findViewById(2131302186);
		bottomTextView = (TextView) contentView.findViewById(2131302190);
		videoContainer = (RelativeLayout) contentView.findViewById(2131302185);
		bottomTextView.setFocusable(true);
		bottomTextView.setFocusableInTouchMode(true);
		videoContainer.setOnClickListener(this);
        closeButton.setOnClickListener(this);
		adButton.setOnClickListener(this);
		// The dialog receives the video view's prepared, error and completion callbacks, which
		// drive the play-state machine.
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setZOrderOnTop(true);
		DorraRioUtils.setViewContentDescription(closeButton, paramContext.getResources().getString(2131365463));
	}

    /**
     * 得到对应模板规则的flag
     */
    private int getTemplateFlags(PopVideoInfo videoInfo) {
		// -1 means the ad can't be shown: no ad, an empty videoUrl, or a templateId outside 1 to
		// 6.
		int flags = -1;
		if (videoInfo != null && !TextUtils.isEmpty(videoInfo.videoUrl)) {
			// For example, template2 gives 2|4|8|32 = 46 and template4 gives 1|4|8|16|32 = 61.
			// Template5 gives 0, which passes every check and shows only the video.
			switch (videoInfo.templateId){
				case template1:
					flags = flagButton | flagBakColor;
					break;
				case template2:
					flags = flagBottomIcon | flagBottomText | flagButton | flagBakColor;
					break;
				case template3:
					flags = flagTopIcon | flagBottomText | flagButton | flagBakColor;
					break;
				case template4:
					flags = flagTopIcon | flagBottomText | flagButton | flagBigBg | flagBakColor;
					break;
				case template5:
					flags = flagNone;
					break;
				case template6:
					flags = flagBigBg;
					break;
			}
		}
		return flags;
	}




	/**
	 * 检查是否满足flag的条件
	 */
	private boolean checkFlags(int flags) {
		// Reads the field videoInfo rather than a parameter, so showVideo must assign that field
		// before calling this.
		boolean bResult = true;

        if(QLog.isColorLevel()){
            QLog.d(TAG, 2, "checkParams flags=" + flags);
        }

		// -1 fails at once; 0 skips all checks and passes. Otherwise every set bit needs its
		// matching field non-empty, and the first missing field ends the check with false.
		if (flags > -1) {
			if (flags != 0) {
				if ((flags & flagTopIcon) == flagTopIcon) {
					if(QLog.isColorLevel()){
						QLog.d(TAG, 2,"checkParams FLAG_TOP_ICON " + flagTopIcon);
					}
					if (TextUtils.isEmpty(videoInfo.topIconUrl)) {
						return false;
					}
				}

				if ((flags & flagBottomIcon) == flagBottomIcon) {
					if(QLog.isColorLevel()){
						QLog.d(TAG, 2,"checkParams FLAG_BOTTOM_ICON " + flagBottomIcon);
					}
					if (TextUtils.isEmpty(videoInfo.bottomIconUrl)) {
						return false;
					}
				}

				if ((flags & flagBottomText) == flagBottomText) {
					if(QLog.isColorLevel()){
						QLog.d(TAG, 2,"checkParams FLAG_BOTTOM_TEXT " + flagBottomText);
					}
					if (TextUtils.isEmpty(videoInfo.bottomText)) {
						return false;
					}
				}

				if ((flags & flagButton) == flagButton) {
					if(QLog.isColorLevel()){
						QLog.d(TAG, 2,"checkParams FLAG_BOTTOM_BTN " + flagButton);
					}
					// The button needs both a label and a target URL, because onClick opens
					// buttonUrl from the button's tag.
					if (TextUtils.isEmpty(videoInfo.buttonText)
							|| TextUtils.isEmpty(videoInfo.buttonUrl)) {
						return false;
					}
				}

				if ((flags & flagBigBg) == flagBigBg) {
					if(QLog.isColorLevel()){
						QLog.d(TAG, 2,"checkParams FLAG_BIG_BG " + flagBigBg);
					}
					// Sets the result instead of returning because this is the last check; the
					// effect is the same.
					if (TextUtils.isEmpty(videoInfo.bakPicUrl)) {
						bResult = false;
					}
				}
			}
		} else {
			bResult = false;
		}

		return bResult;
	}

	/**
	 * 显示视频的入口
	 * 
	 * @return true show 成功 false show 失败
	 */
	public boolean showVideo(PopVideoInfo videoInfo) {
		boolean bRet = false;
		// Resets the playback guard and state before anything else. A later autoplay click then
		// sees playState != stateLoading, and onPrepared is allowed to start the player.
		playbackStopped = false;
        playState = stateReady;
		this.videoInfo = videoInfo;
        // 获得配置
		int flags = getTemplateFlags(videoInfo);
		// 检查配置
		if (flags < 0 || !checkFlags(flags)) {
			bRet = false;
		} else {
            show();
			// 注册开始视频聊天的广播
			if (startChatReceiver == null) {
				startChatReceiver = new StartChatReceiver(this);
				IntentFilter filter = new IntentFilter();
				filter.addAction("com.tencent.tim.av.v2q.StartVideoChat");
                // Any exception is caught and printed so the dialog still shows, including a null
                // activity from a cleared weak reference.
                try {
                    BasePluginActivity activity = (BasePluginActivity) activityRef.get();
					activity.registerReceiver(startChatReceiver, filter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The four image downloads share imageListener and differ only by tag 1 to 4 and URL.
			// The cover image is requested whenever a cover URL exists, whatever the template.
			if (!TextUtils.isEmpty(videoInfo.videoCoverUrl)) {
				ImageDownloadItem item = new ImageDownloadItem();
				item.tag = 1;
				item.listener = imageListener;
				item.url = videoInfo.videoCoverUrl;
				item.finished = true;
				imageDownloader.download(item);
			}

			if ((flags & flagTopIcon) == flagTopIcon) {
				ImageDownloadItem item = new ImageDownloadItem();
				item.tag = 2;
				item.listener = imageListener;
				item.url = videoInfo.topIconUrl;
				item.keepAlive = true;
				// The top icon is made visible before its image arrives.
				topIcon.setVisibility(View.VISIBLE);
				imageDownloader.download(item);
			} else {
				topIcon.setVisibility(View.GONE);
			}

			if ((flags & flagBottomIcon) == flagBottomIcon) {
				ImageDownloadItem item = new ImageDownloadItem();
				item.tag = 3;
				item.listener = imageListener;
				item.url = videoInfo.bottomIconUrl;
				item.keepAlive = true;
				imageDownloader.download(item);
			}

			if ((flags & flagBigBg) == flagBigBg) {
				ImageDownloadItem item = new ImageDownloadItem();
				item.tag = 4;
				item.listener = imageListener;
				item.url = videoInfo.bakPicUrl;
				item.finished = true;
				imageDownloader.download(item);
			}

			if ((flags & flagBottomText) == flagBottomText) {
				bottomTextView.setVisibility(View.VISIBLE);
				bottomTextView.setText(videoInfo.bottomText);
				DorraRioUtils.setViewContentDescription(bottomTextView, videoInfo.bottomText);
				try {
					// The int color is turned into hex text. For example, 0xFF336699 gives
					// "#ff336699", which parses as an opaque color. A value under 0x01000000 loses
					// its leading zeros: 0x00FF00 gives "#ff00", which parseColor rejects, so the
					// catch logs it and the default color stays.
					int color = Color.parseColor("#" + Integer.toHexString(videoInfo.bottomTextColor));
					bottomTextView.setTextColor(color);
				} catch (Exception e) {
					if(QLog.isColorLevel()){
						QLog.e(TAG, 2, "parseColor exception,bottomTextColor="+videoInfo.bottomTextColor,e);
					}
				}
			} else {
				bottomTextView.setVisibility(View.GONE);
			}

			if ((flags & flagButton) == flagButton) {
				adButton.setVisibility(View.VISIBLE);
				// The button's tag carries the target URL that onClick reads back.
				adButton.setTag(videoInfo.buttonUrl);
				adButton.setText(videoInfo.buttonText);
				DorraRioUtils.setViewContentDescription(adButton, videoInfo.buttonText);
				try {
					int textColor = Color.parseColor("#" + Integer.toHexString(videoInfo.buttonTextColor));
					adButton.setTextColor(textColor);
					int color = Color.parseColor("#" + Integer.toHexString(videoInfo.buttonColor));
					// Draws the button as a rounded outline in buttonColor. setBackground exists
					// only from API 16, so older devices use setBackgroundDrawable.
					RadiusMask mask = new RadiusMask(color, Paint.Style.STROKE, 5.0f, 255, buttonCornerRadius);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
						adButton.setBackground(mask);
					}else{
						adButton.setBackgroundDrawable(mask);
					}

				} catch (Exception e) {
					if(QLog.isColorLevel()){
						QLog.e(TAG, 2, "parseColor exception,buttonColor="+videoInfo.buttonColor,e);
					}
				}
			} else {
				adButton.setVisibility(View.GONE);
			}


			// Fills the background layout with bakColor and rounded corners. Whatever the
			// template, a parse failure leaves the layout's existing background.
			if ((flags & flagBakColor) == flagBakColor) {
				try {
					int color = Color.parseColor("#" + Integer.toHexString(videoInfo.bakColor));
					RadiusMask mask = new RadiusMask(color, Paint.Style.FILL, 0.0f, 255, bakCornerRadius);
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
						backgroundLayout.setBackground(mask);
					}else{
						backgroundLayout.setBackgroundDrawable(mask);
					}

				} catch (Exception e) {
					if(QLog.isColorLevel()){
						QLog.e(TAG, 2, "parseColor exception,bakColor=" + videoInfo.bakColor, e);
					}
				}
			}

            // The video box takes the screen width minus both margins and is three quarters as
            // tall. For example, a width of 1080 with a margin of 120 gives 840 by 630.
            int w = (int) DeviceInfoUtil.h();
            int  videoLayWidth = (int) (w - 2 * margin);
            int videoLayHeight = (int) (videoLayWidth * 0.75);

            LinearLayout.LayoutParams vcl = (LinearLayout.LayoutParams) videoContainer.getLayoutParams();
            vcl.width = videoLayWidth;
            vcl.height = videoLayHeight;
            videoContainer.setLayoutParams(vcl);
            RelativeLayout.LayoutParams covl = (RelativeLayout.LayoutParams) coverMaskView.getLayoutParams();
            covl.width = videoLayWidth;
            covl.height = videoLayHeight;
            coverMaskView.setLayoutParams(covl);


			// Fits the video inside that box, keeping its aspect ratio, and writes the result back
			// into the shared videoInfo. With a 840x630 box, a 1280x720 video has ratio 0.5625 and
			// becomes 840x472. A 720x1280 video, or any with equal sides, takes the else branch
			// and becomes 354x630.
			if(DorraRioVideoPopDialog.this.videoInfo.videoWidth>DorraRioVideoPopDialog.this.videoInfo.videoHeight) {
				double ratio = DorraRioVideoPopDialog.this.videoInfo.videoHeight/(double)DorraRioVideoPopDialog.this.videoInfo.videoWidth;

				DorraRioVideoPopDialog.this.videoInfo.videoWidth = videoLayWidth;
				DorraRioVideoPopDialog.this.videoInfo.videoHeight = (int)(ratio*DorraRioVideoPopDialog.this.videoInfo.videoWidth);
			} else {
				double ratio = DorraRioVideoPopDialog.this.videoInfo.videoWidth/(double)DorraRioVideoPopDialog.this.videoInfo.videoHeight;
				DorraRioVideoPopDialog.this.videoInfo.videoHeight = videoLayHeight;
				DorraRioVideoPopDialog.this.videoInfo.videoWidth = (int)(ratio*DorraRioVideoPopDialog.this.videoInfo.videoHeight);
			}

			if(QLog.isColorLevel()){
				QLog.d(TAG, 2, "show video | basic.id="+videoInfo.basic.id+",networkType="+videoInfo.networkType
						+",videoWidth="+ DorraRioVideoPopDialog.this.videoInfo.videoWidth+",videoHeight="+ DorraRioVideoPopDialog.this.videoInfo.videoHeight
						+",videoLayWidth="+videoLayWidth+",videoLayHeight="+videoLayHeight );
			}
            videoView.setDimension((int)videoInfo.videoWidth,(int) DorraRioVideoPopDialog.this.videoInfo.videoHeight);

			// Autoplay path: performClick reaches onClick with the container's id. The video is
			// not playing yet and playState is stateReady, so it resets the retries and posts
			// message 1, which runs playVideo. Otherwise the play icon is shown and the user must
			// tap.
			if (!TextUtils.isEmpty(preloadManager.a(videoInfo.videoUrl)) || preloadManager.a(videoInfo.networkType)) {
                videoContainer.performClick();
            } else {
                setViewState(stateReady);
            }

			bRet = true;
			// 上报展示
			DorraRioUtils.reportClickEvent("", "index.videoads.show", "wallet", 0, 0, 
					String.valueOf(this.videoInfo.basic.id), "", "", "");
		}

		return bRet;
	}

	/**
	 * Records the state and sets every indicator for it. The cover mask stays visible in every
	 * state except playing, and the loading animation is cleared whenever loading ends.
	 */
	private void setViewState(int state){
        this.playState = state;
		switch (state){
			case stateReady:
				DorraRioUtils.setViewContentDescription(videoView, "视频播放按钮");
				videoContainer.setEnabled(true);
				playIcon.setVisibility(View.VISIBLE);
				retryText.setVisibility(View.GONE);
				loadingIcon.setVisibility(View.GONE);
				loadingIcon.setAnimation(null);
				videoView.setVisibility(View.GONE);
				coverMaskView.setVisibility(View.VISIBLE);
				break;
			case stateLoading:
				DorraRioUtils.setViewContentDescription(videoView, "视频");
				// The container is disabled only while loading; onClick also refuses to start a
				// play while playState is stateLoading.
				videoContainer.setEnabled(false);
				loadingIcon.setVisibility(View.VISIBLE);
				retryText.setVisibility(View.GONE);
				playIcon.setVisibility(View.GONE);
				loadingIcon.setAnimation(AnimationUtils.loadAnimation(getContext(), 2130968773));
				videoView.setVisibility(View.GONE);
				coverMaskView.setVisibility(View.VISIBLE);
				break;
			case stateError:
				DorraRioUtils.setViewContentDescription(videoView, "视频");
				videoContainer.setEnabled(true);
				retryText.setVisibility(View.VISIBLE);
				playIcon.setVisibility(View.GONE);
				loadingIcon.setVisibility(View.GONE);
				loadingIcon.setAnimation(null);
				videoView.setVisibility(View.GONE);
				coverMaskView.setVisibility(View.VISIBLE);
				break;
			case statePlaying:
				DorraRioUtils.setViewContentDescription(videoView, "视频");
				videoContainer.setEnabled(true);
				retryText.setVisibility(View.GONE);
				playIcon.setVisibility(View.GONE);
				loadingIcon.setVisibility(View.GONE);
				loadingIcon.setAnimation(null);
				videoView.setVisibility(View.VISIBLE);
				coverMaskView.setVisibility(View.GONE);
				break;
		}
	}

	private void playVideo(){
		// The video view's tag marks that the play event was already reported, so it is sent once
		// per dialog, not once per attempt.
		if (videoView.getTag() == null) {
			videoView.setTag(new Object());
			DorraRioUtils.reportClickEvent("", "index.videoads.play", "wallet", 0, 0,
					String.valueOf(videoInfo.basic.id), "", "", "");
		}
        // Returns while hidden, for example after dismiss, without counting a retry.
        if(!this.isShowing()){
            return;
        }
        retryCount++;
        if(retryCount > maxRetry){
            onError(null, -1, 0);
        } else{
            setViewState(stateLoading);
			// preloadManager.b gives the local path for the URL. If a file is already there it
			// plays at once; otherwise a download to that same path starts, with
			// videoDownloadListener as its callback.
			String downloadFilePath = preloadManager.b(this.videoInfo.videoUrl);
            if (QLog.isColorLevel()) {
                QLog.d(TAG, 2, "playVideo videoUrl=" + this.videoInfo.videoUrl
                        + ",retryDLCount=" + retryCount+",localVideoFilePath="+downloadFilePath);
            }
			File videoFile = new File(downloadFilePath);
			if(videoFile.exists()){
				setViewState(statePlaying);
				videoView.setVideoPath(downloadFilePath);
				videoView.requestFocus();
				videoView.start();
			}else{
				DownloadTask task = new DownloadTask(videoInfo.videoUrl, videoFile);
				downloader.a(task, videoDownloadListener, null);
			}
        }
	}

	/**
	 * Dispatches on view id: close, the ad button, or the video container.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case 2131301679:
				DorraRioUtils.reportClickEvent("","index.videoads.closeclick","wallet",0,0,String.valueOf(videoInfo.basic.id)
						,"","","");
				dismiss();
				break;
            case 2131301032: {
                // Opens the URL only when the tag is non-empty and the activity is still alive,
                // and dismisses only then. The click is reported in every case.
                String url = (String) v.getTag();
                BasePluginActivity activity = (BasePluginActivity) activityRef.get();
                if (!TextUtils.isEmpty(url) && activity != null) {
					DorraRioUtils.gotoWebViewFromURL(activity, url);
                    dismiss();
                }
				DorraRioUtils.reportClickEvent("","index.videoads.adsclick","wallet",0,0,String.valueOf(videoInfo.basic.id)
						,"","","");
				break;
			}
            case 2131302185:
                // While playing, a tap opens the full-screen player with the fitted size and loop
                // flag; that needs a live activity and a non-null path from preloadManager.a. When
                // not playing and not loading, a tap starts a new round of up to three attempts.
                if (videoView.isPlaying()) {
                    Activity activity = (Activity) activityRef.get();
                    String localVideoFilePath = preloadManager.a(videoInfo.videoUrl);
                    if (activity != null && localVideoFilePath != null) {
                        Intent intent = new Intent(activity, DorraRioFullVideoActivity.class);
                        intent.putExtra("videoPath", localVideoFilePath);
                        intent.putExtra("videoWidth", videoInfo.videoWidth);
                        intent.putExtra("videoHeight", videoInfo.videoHeight);
                        // Matches the looping rule in onPrepared: playTimes == 1 loops, and any
                        // other value plays once.
                        boolean isLoop = (videoInfo.playTimes == 1);
                        intent.putExtra("videoPlayLoop", isLoop);
						// Adds the extra only when PatternLockUtils.a returns true for this
						// activity and the current account.
						if (PatternLockUtils.a(activity, DorraRioUtils.getCurrentAccount())) {
                            intent.putExtra("pluginsdk_is_Use_DorraRio_PatternLock", true);
                        }
                    activity.startActivity(intent);
                    }
                } else if(playState != stateLoading){
                    retryCount = 0;
                    playbackStopped = false;
                    handler.sendEmptyMessage(1);
                }
                break;
		}
	}

	/**
	 * When true, onPrepared ignores a prepared player. showVideo and container clicks clear it,
	 * and onCompletion sets it.
	 */
	boolean playbackStopped = true;
    /**
     * Holds one of the state constants; setViewState updates it and onClick reads it.
     */
    int playState;
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		if(QLog.isColorLevel()){
			QLog.d(TAG, 2, "onPrepared mediaPlayer=" + mediaPlayer);
		}
		if(playbackStopped){
			return;
		}
		// Playback is always muted.
		mediaPlayer.setVolume(0, 0);
        mediaPlayer.setLooping(videoInfo.playTimes == 1);
        mediaPlayer.start();
	}

	@Override
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
		if(QLog.isColorLevel()){
			QLog.d(TAG, 2, "onError mediaPlayer=" + mediaPlayer + ",what=" + what + ",extra="+extra);
		}
		retryCount = 0;
		setViewState(stateError);
		// Returning true marks the error as handled, so the completion listener does not run
		// and the error state stays shown.
		return true;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Returns to the ready state with the play icon. Setting playbackStopped keeps a later
		// onPrepared from starting the player again until the next tap.
		if(QLog.isColorLevel()){
			QLog.d(TAG, 2, "onCompletion mediaPlayer=" + mediaPlayer);
		}
		setViewState(stateReady);
		playbackStopped = true;
	}

	@Override
    public void dismiss() {
        super.dismiss();
		if (videoView != null) {
            if(videoView.isPlaying()){
			    videoView.stopPlayback();
            }
			videoView.a();
		}
		if (startChatReceiver != null) {
            BasePluginActivity activity = (BasePluginActivity) activityRef.get();
            if (activity != null) 
            	activity.unregisterReceiver(startChatReceiver);
			startChatReceiver = null;
		}
	}

	
	@Override
	public boolean handleMessage(Message msg) {

		switch (msg.what) {
			case 1:
                playVideo();
                break;

		}
		return false;
	}
}
