/*
 * Runs a camera preview whose frames pass through a GL filter and face detector, and lets another
 * component in the app steer it with broadcasts. The static starter packs config extras; onCreate
 * reads them in initData (state manager, shared camera proxy, encoder flags), binds the views in
 * initUI, registers the broadcast receiver and may open a full-screen web page on top. onResume
 * schedules setupCameraUI(true) for when the main thread is idle; it builds a texture- or
 * surface-backed preview, inserts it into the cover as plat_video and hooks FaceDetectCallback
 * into the filter view, and onPause removes that view again. Once the camera reports its preview
 * size, previewSizeAdjustUI works out clip and view sizes, aligns them and hands them to the state
 * manager.
 */
package com.dorrario.activity;

import com.dorrario.R;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.FaceDetectTestView;
import com.tencent.biz.qqstory.takevideo.TakeVideoUtils;
import com.tencent.image.AbstractGifImage;
import com.tencent.image.NativeVideoImage;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.activity.aio.SessionInfo;
import com.tencent.mobileqq.activity.dorrario.DorraRioCameraInterface;
import com.tencent.mobileqq.activity.richmedia.FlowCameraConstant;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoClipSpec;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoStateMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMVideoSwitchCameraPicMgr;
import com.tencent.mobileqq.activity.richmedia.state.RMViewSTInterface;
import com.tencent.mobileqq.activity.richmedia.view.CameraCover;
import com.tencent.mobileqq.activity.richmedia.view.CameraFilterGLView;
import com.tencent.mobileqq.activity.richmedia.view.CameraTextureView;
import com.tencent.mobileqq.activity.richmedia.view.FSurfaceViewLayout;
import com.tencent.mobileqq.app.DeviceProfileManager;
import com.tencent.mobileqq.shortvideo.VideoEnvironment;
import com.tencent.mobileqq.shortvideo.hwcodec.HwEnvData;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraExceptionHandler;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraPreview;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraProxy;
import com.tencent.mobileqq.shortvideo.mediadevice.CodecParam;
import com.tencent.mobileqq.shortvideo.mediadevice.PreviewContext;
import com.tencent.mobileqq.shortvideo.mediadevice.SurfacePreviewContext;
import com.tencent.mobileqq.shortvideo.mediadevice.TexturePreviewContext;
import com.tencent.mobileqq.shortvideo.util.PtvFilterSoLoad;
import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.util.VersionUtils;

/**
 * Receives callbacks from the recording state manager (RMViewSTInterface) and from the GL filter
 * view; most of them only log, and the ones with real work are previewSizeAdjustUI,
 * filterFirstFrameOK and getFirstFrame.
 */
public class DorraRioCameraActivity extends BaseActivity implements RMVideoSwitchCameraPicMgr.ViewBitmapSource, RMViewSTInterface,
        CameraFilterGLView.CameraGlFilterListener {
    /**
     * Because this is false, the orientation listener built in initData is never enabled, so
     * mOrientation keeps its initial 90.
     */
    private static final boolean ENABLE_DETECT_ORIENTATION = false;
    /**
     * Static, so every instance of the activity shares one proxy; it is built once in the static
     * block below and passed to each preview context and to the state manager.
     */
    private static final CameraProxy mCamera;
    /**
     * The four actions below are the only ones the receiver registered in onCreate listens for,
     * and RegistMonitorBroadcastReceiver handles each of them.
     */
    public static final String ACTION_REGIST_MONITOR = "action_regist_monitor";
    public static final String ACTION_CLOSE_CAMERA = "action_close_camera";
    public static final String ACTION_ONRESUME = "action_onresume";
    public static final String ACTION_ONPAUSE = "action_onpause";
    static final boolean USE_UI_RELATED_VIEW_SIZE = false;
    public static boolean isPtvFilterDownloadOK = false;
    private CameraCover mCover;
    FSurfaceViewLayout gl_root;
    /**
     * The lifecycle methods forward to this manager: a() on resume once the camera is set up, b()
     * on pause and c() on destroy.
     */
    public RMVideoStateMgr rmStateMgr = RMVideoStateMgr.a();
    boolean mIsCameraSetup;
    /**
     * Rotation in degrees, written by the orientation listener from the sensor angle (see the
     * mapping in initData).
     */
    int mOrientation = 90;
    protected boolean mOpenGLEsVersion2;
    OrientationEventListener mOrientationEventListener;
    Handler mUIHandler = new Handler();
    CameraExceptionHandler.Callback mCallback = new CameraErrorCallback(this);
    /**
     * True only until the first onResume, which uses it to set gl_root.a_4 before the idle setup
     * runs.
     */
    boolean mIsNeedSetup = true;
    boolean mUseSurfaceView;

    private boolean mHasFilterSoLib;
    private boolean mResumed;

    private Bundle data;
    private String url;
    private boolean isOpenWeb;
    private FaceDetectTestView view;

    static {
        // Any Throwable from loading the codec is printed and swallowed, so the class still loads
        // and mCamera is still created.
        try {
            VideoEnvironment.a("AVCodec", null, true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        mCamera = new CameraProxy(null, null);
    }

    /**
     * Does nothing when context is null; otherwise every extra that initData reads is filled in
     * here.
     */
    public static void startDorraRioCameraActivity(Context context, int cameraId, String url) {
        PreciseLogCat_raven.a().a("WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBUGrisdWeTDHMcozQu1d+WLG8VlYv7OASNpVh+D+Abs4bIGMLo/wvbC96X6AwMl6N");
        if (context != null) {
            // Camera id 0 is stored as 2 and any other id as 1.
            FlowCameraConstant.a_4 = cameraId == 0 ? 2 : 1;
            Intent intent = new Intent(context, DorraRioCameraActivity.class);
            intent.putExtra("jumpUrl", url);

            // sv_config and sv_whitelist come from the device profile manager and are read back in
            // initData as a string and a boolean.
            intent.putExtra("sv_config", DeviceProfileManager.a().a(DeviceProfileManager.DpcNames.SV658Cfg.name(), null));
            intent.putExtra("flow_camera_use_surfaceview", false);
            intent.putExtra("sv_whitelist", DeviceProfileManager.a()
                    .a(DeviceProfileManager.AccountDpcManager.DpcAccountNames.picpredownload_whitelist.name()));
            intent.putExtra("flow_camera_video_mode", true);
            intent.putExtra("flow_camera_use_filter_function", true);
            context.startActivity(intent);
        }
    }


    /**
     * initData must run before setContentView and initUI, because it can finish() the activity and
     * it sets mUseSurfaceView, which the hardware acceleration flag below depends on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB3M5ob/ugu7xDGa6Y/r/Wg54rwPz+MVS9");
        super.onCreate(savedInstanceState);
        data = getIntent().getExtras();
        initData(data);
        if (VersionUtils.d() && (!mUseSurfaceView)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        setContentView(R.layout.layout_dorrario_camera);
        initUI();
        registMonitorBroadcastReceiver = new RegistMonitorBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REGIST_MONITOR);
        filter.addAction(ACTION_CLOSE_CAMERA);
        filter.addAction(ACTION_ONRESUME);
        filter.addAction(ACTION_ONPAUSE);
        // On API 33 and above a receiver must be registered as exported or not exported;
        // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(registMonitorBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(registMonitorBroadcastReceiver, filter);
        }
        // Opens the web page only when the jumpUrl extra was non-empty.
        openTransparentWebView(url);
    }

    @Override
    protected void onResume() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBp1j4DR0BMESLHxHjm6zYkw==");
        super.onResume();
        NativeVideoImage.resumeAll();
        AbstractGifImage.resumeAll();
        // The state manager is resumed only once setupCameraUI has finished at least once; on the
        // first resume the preview does not exist yet.
        if (this.mIsCameraSetup) {
            this.rmStateMgr.a();
        }
        mCover.findViewById(R.id.plat_video);
        // Only true on the first resume, since mIsNeedSetup is cleared at the end of this method.
        if (this.mIsNeedSetup) {
            this.gl_root.a_4 = true;
        }
        // Set up the camera view once the main thread is idle
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBp1j4DR0BMER3P8wiwPVwe2o9sto4N3liYL5SRXcio5NA8NI2fi7kNi7CGq1gjpVH");
                gl_root.a_4 = true;
                setupCameraUI(true);
                // Returning false removes the handler, so each onResume triggers exactly one
                // setupCameraUI(true).
                return false;
            }
        });

        // mResumed lets the broadcast receiver skip ACTION_ONRESUME while the activity is already
        // resumed.
        this.mIsNeedSetup = false;
        this.mResumed = true;
    }

    @Override
    protected void onPause() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBhjqHZp+ZqnzMUbHKrspFDQ==");
        super.onPause();
        this.mResumed = false;
        NativeVideoImage.pauseAll();
        AbstractGifImage.pauseAll();
        // Pauses the state manager and then the GL layout, in the reverse of the order that setup
        // builds them.
        this.rmStateMgr.b();
        this.gl_root.b();

        // Removing plat_video means that the next idle setupCameraUI(true) finds no preview view
        // and reuses rmStateMgr.a_5 instead of creating a new context.
        View platVideo = mCover.findViewById(R.id.plat_video);
        if (platVideo != null) {
            mCover.removeView(platVideo);
        }
    }

    @Override
    protected void onDestroy() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB/KENYtVCdcJeSs8fgeK3RQ==");
        super.onDestroy();

        // Tears down the GL layout before the state manager; the orientation listener is null when
        // initData got null extras or finished early.
        this.gl_root.d();
        this.rmStateMgr.c();

        if (this.mOrientationEventListener != null) {
            this.mOrientationEventListener.disable();
        }

        // unregisterReceiver throws if the receiver is no longer registered, so the exception is
        // caught and printed.
        if (registMonitorBroadcastReceiver != null) {
            try {
                unregisterReceiver(registMonitorBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls the overload with must=false, so an existing preview context is never reused.
     */
    void setupCameraUI() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBRoXZy3ZOPrH9HNjJSn27US7CGq1gjpVH");
        setupCameraUI(false);
    }

    void setupCameraUI(boolean must) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBRoXZy3ZOPrGN+BTC4GUAScb5fdd2HOsN");
        // Saves the frame index from the old preview context so the new context continues from it;
        // a saved index of 0 is not copied over.
        int frameIndex = 0;
        if (rmStateMgr.a_5 != null) {
            frameIndex = rmStateMgr.a_5.getFrameIndex();
        }

        View view = null;
        PreviewContext preCtx = null;
        // The current preview context is reused only when must is true and no plat_video view is
        // present, which is the case after onPause removed it.
        if (mCover.findViewById(R.id.plat_video) == null && must) {
            preCtx = rmStateMgr.a_5;
        }


        FrameLayout.LayoutParams lp;
        // Builds a texture preview when VersionUtils.d() holds and surface view was not requested,
        // and a surface preview otherwise; a reused context is kept only if it is the matching
        // type.
        if (VersionUtils.d() && (!mUseSurfaceView)) {
            CameraTextureView v = new CameraTextureView(this);
            if (preCtx != null && preCtx instanceof TexturePreviewContext) {
                v.a = (TexturePreviewContext) preCtx;
            } else {
                v.a = new TexturePreviewContext(mCamera, TakeVideoUtils.a(getResources()), TakeVideoUtils.b(getResources()));
            }
            rmStateMgr.a(v.a);
            view = v;
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TakeVideoUtils.b(getResources()));
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            // mIsSurfaceView decides the gravity below and the alignment offsets used later in
            // adjustClipShortVideoUI and alignDimension.
            this.mIsSurfaceView = false;
        } else {
            CameraPreview v = new CameraPreview(this);
            if (preCtx != null && preCtx instanceof SurfacePreviewContext) {
                v.a = (SurfacePreviewContext) preCtx;
            } else {
                v.a = new SurfacePreviewContext(mCamera, TakeVideoUtils.a(getResources()), TakeVideoUtils.b(getResources()));
            }
            rmStateMgr.a(v.a);
            view = v;
            lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, TakeVideoUtils.b(getResources()));
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            this.mIsSurfaceView = true;

        }

        if (frameIndex != 0) {
            rmStateMgr.a_5.setFrameIndex(frameIndex);
        }

        // The filter layer is set up with the filter library and GLES 2 flags from initData before
        // it binds to the new preview context.
        this.gl_root.a(mHasFilterSoLib, mOpenGLEsVersion2);
        boolean needMapClipVideoSize = this.gl_root.a(this, this, rmStateMgr.a_5);

        // When gl_root.d is true the camera view is shrunk to 1x1 pixel; otherwise it takes the
        // full surface size from TakeVideoUtils.
        if (this.gl_root.d) {
            lp.height = 1;
            lp.width = 1;
        } else {
            lp.height = TakeVideoUtils.b(getResources());
            lp.width = TakeVideoUtils.a(getResources());
        }
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        if (this.mIsSurfaceView) {
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        view.setId(R.id.plat_video);



        // Index 0 places the preview beneath every other child of the cover.
        mCover.addView(view, 0, lp);
        mCover.setCameraView(view);
        // FaceDetectCallback is attached only when the binding call returned true and the GL view
        // is a CameraFilterGLView; otherwise no face data reaches the monitor.
        if (needMapClipVideoSize) {
            this.gl_root.a();
            if (this.gl_root.a instanceof CameraFilterGLView) {
                CameraFilterGLView gv = (CameraFilterGLView) this.gl_root.a;
                gv.a.a = mDorraRioCameraInterface;
            }
        }
        // onResume checks this flag before resuming the state manager.
        mIsCameraSetup = true;
        if (hasChangeCamera) {
            this.gl_root.a_4 = rmStateMgr.d();
        } else {
            this.gl_root.a_4 = false;
        }
    }

    /**
     * Holds the monitor registration (result receiver, interval, detect type) that
     * FaceDetectCallback reads on every camera frame, and turns the other actions into lifecycle
     * calls.
     */
    class RegistMonitorBroadcastReceiver extends BroadcastReceiver {
        public ResultReceiver resultReceiver;
        public long monitor_interval;
        public int face_detect_type;

        @Override
        public void onReceive(Context context, Intent intent) {
            PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBDVfWCyd7Wc2byqqMuhqxsiv/KVBvrRGaOfsqQAin0VkqQVZJw++jLI1BhgR6j2iLuJNiUsrqueppbBnO+NUq6w==");
            if (intent != null) {
                String action = intent.getAction();
                if (ACTION_REGIST_MONITOR.equals(action)) {
                    // Each ACTION_REGIST_MONITOR replaces the previous registration; a missing
                    // extra sets resultReceiver to null, which stops callbacks.
                    resultReceiver = intent.getParcelableExtra("frame_result_receiver");
                    // Milliseconds, compared against System.currentTimeMillis() in
                    // FaceDetectCallback; the default is 30.
                    monitor_interval = intent.getLongExtra("monitor_interval", 30);
                    face_detect_type = intent.getIntExtra("face_detect_type", 1);
                } else if (ACTION_CLOSE_CAMERA.equals(action)) {
                    finish();
                } else if (ACTION_ONRESUME.equals(action)) {
                    // Calls onResume directly rather than going through the system, so the
                    // mResumed check keeps its setup from running twice.
                    if (!mResumed) {
                        DorraRioCameraActivity.this.onResume();
                    }
                } else if (ACTION_ONPAUSE.equals(action)) {
                    // Has no matching check, so each ACTION_ONPAUSE broadcast runs the whole
                    // onPause again.
                    DorraRioCameraActivity.this.onPause();
                }
            }
        }
    }

    RegistMonitorBroadcastReceiver registMonitorBroadcastReceiver;

    private void initData(Bundle extras) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBooCgK0DwqhrbHTaP7E3hG54rwPz+MVS9");
        FlowCameraConstant.a = 0.75f;
        // With null extras none of the setup below runs: there is no orientation listener, no
        // camera exception handler and mCamera is not bound to the state manager.
        if (extras != null) {
            url = extras.getString("jumpUrl");
            ActivityManager manager = (ActivityManager) super.getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo info = manager.getDeviceConfigurationInfo();
            // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 or more
            // means OpenGL ES 2.0 or newer.
            this.mOpenGLEsVersion2 = ((info != null) && (info.reqGlEsVersion >= 0x20000));

            boolean useFilterFunction = extras.getBoolean("flow_camera_use_filter_function", false);
            // The filter library is loaded only when the starter asked for the filter function;
            // otherwise mHasFilterSoLib stays false.
            if (useFilterFunction) {
                mHasFilterSoLib = PtvFilterSoLoad.a(VideoEnvironment.a(), false);
            }

            this.initHwareEncodeData(extras, false);

            this.mUseSurfaceView = extras.getBoolean("flow_camera_use_surfaceview", false);
            String config = extras.getString("sv_config");
            boolean isWhitelist = extras.getBoolean("sv_whitelist");
            SessionInfo si = (SessionInfo) super.getIntent().getParcelableExtra("PhotoConst.SEND_SESSION_INFO");
            int sessionType = 0;
            // Session type defaults to 0 when the intent carries no SessionInfo.
            if (si != null) {
                sessionType = si.a;
            }
            int netType = NetworkUtil.a(this);
            rmStateMgr.a(null, 2, config, isWhitelist, sessionType, netType, 0);

            CodecParam.c = 10000;
            // If the state manager fails to initialise, the activity finishes and returns; the
            // orientation listener and the camera wiring are then skipped, but onCreate still goes
            // on to set the layout.
            if (!this.rmStateMgr.a(this, DorraRioUtils.getUin(), this)) {
                finish();
                return;
            }

            mOrientationEventListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBooCgK0DwqhrbHTaP7E3hG71hKZnDoz4p5ZcYdawRgQWHXwn0MRlsPDek9CUA2W9D");
                    // Maps the sensor angle to a rotation: an unknown angle (-1) or 315–45 gives
                    // 90, 45–135 gives 180, 135–225 gives 270 and 225–315 gives 0; the exact
                    // values 45, 135, 225 and 315 match no branch and leave mOrientation as it
                    // was.
                    if (orientation == -1) {
                        mOrientation = 90;
                    } else if ((orientation > 315) || (orientation < 45)) {
                        mOrientation = 90;
                    } else if ((orientation > 45) && (orientation < 135)) {
                        mOrientation = 180;
                    } else if ((orientation > 135) && (orientation < 225)) {
                        mOrientation = 270;
                    } else if ((orientation > 225) && (orientation < 315)) {
                        mOrientation = 0;
                    }
                }
            };

            if (mOrientationEventListener.canDetectOrientation() && ENABLE_DETECT_ORIENTATION) {
                mOrientationEventListener.enable();
            }

            mCamera.a = this.rmStateMgr.a();
            // The static proxy is handed to the state manager only if it has none yet, so a later
            // instance keeps the proxy it already holds.
            if (this.rmStateMgr.a_4 == null) {
                this.rmStateMgr.a(mCamera);
            }
            mCamera.a(new CameraExceptionHandler(mUIHandler, mCallback));
        }
    }

    private void initUI() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBgNEcQAryaIGeK8D8/jFUvQ==");
        mCover = (CameraCover) this.findViewById(R.id.camera_cover);
        gl_root = ((FSurfaceViewLayout) this.findViewById(R.id.fl_camera_view));
    }


    /**
     * Copies the pre-send and hardware encode switches into the static HwEnvData fields, then
     * passes 16 or 4 to the state manager; these are the same two values alignDimension chooses
     * between.
     */
    private void initHwareEncodeData(Bundle extras, boolean fallback) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB32rVQulmSrqLFHt2bokqQh/ek6mlb7fiGLwcmymb4pS3uJSfpr1mvQ==");
        if (extras != null) {
            boolean enable = extras.getBoolean("key_video_presend_enable", false);
            HwEnvData.b = enable;
            boolean hard = extras.getBoolean("key_video_hard_encode_enable", false);
            HwEnvData.a_4 = hard;

            // Seconds become milliseconds: 1.5 gives 1500; a zero or negative value leaves
            // HwEnvData.a as it was.
            float interval = extras.getFloat("key_video_presend_slice_duration", 1.5f);
            if (interval > 0) {
                HwEnvData.a = (int) (1000 * interval);
            }
            if (RMVideoStateMgr.a(fallback)) {
                this.rmStateMgr.b(16);
            } else {
                this.rmStateMgr.b(4);
            }
        }
    }

    private void openTransparentWebView(String url) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBsEJGFFtDhTtZAzTZcR4OREnioqMduyfmL3pfoDAyXo0=");
        // Nothing happens for a null or empty url, and isOpenWeb stays false.
        if (!TextUtils.isEmpty(url)) {
            isOpenWeb = true;
            Intent intent = new Intent(getOutActivity(), QvipPayFullWindowActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("webStyle", "noBottomBar");
            intent.putExtra("hide_more_button", true);
            intent.putExtra("isFullScreen", true);
            intent.putExtra("isTransparentTitle", true);
            intent.putExtra("startOpenPageTime", System.currentTimeMillis());
            // A negative request code means no result is sent back, so this acts like a plain
            // start from the outer activity.
            getOutActivity().startActivityForResult(intent, -1);
        }
    }


    public void filterSurfaceCreateOK() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB0QXv136AWQb2Snx4cgXUO9h35Bv+mxj6LsIarWCOlUc=");

    }

    public void filterFirstFrameOK() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBTr0mf4wEynA8MRwhgP/YvGSHCSxJ0DAM");
        // Clears the video filter on the GL layout as soon as the first filtered frame arrives.
        this.gl_root.setVideoFilter(null);
    }

    public void filterAllMemoryBufferIsFree() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB+aYvR6Wyj41YaP2mQiqO2gz5DyJ30yuZn6BbDgLOMOs=");
    }

    public int filterGetOrientation() {
        // Always returns 90; the mOrientation computed by the listener is not used here.
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBod3yqnG68qfmogAW+1gJk8b7gletK/mU");
        int ptvFilterOrientation = 90;
        return ptvFilterOrientation;
    }

    /**
     * Attached to the filter view in setupCameraUI, which is how face data reaches
     * FaceDetectCallback.
     */
    public DorraRioCameraInterface mDorraRioCameraInterface = new FaceDetectCallback(this);

    public void filterDetectedFace(boolean hasFace) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBrWk1OlDlDXpgX7jRIFFwewo8vQkhA/PKt7iUn6a9Zr0=");
    }

    public void filterDetectedFaceCount(int faceCount) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBrWk1OlDlDXpgX7jRIFFwe1vAla1EN5HWw/6wXnhkTCA=");
    }

    public void filterTriggerTypeTips(boolean showTips, String triggerType) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBulU89PRAE/irAC7N0D2atJ/IlIyBVEXa0D4XxpUMaVaxfAOtVQFTwQ==");
    }

    public void initUI_InitState() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBwT7rgE9zhvG498lwhZ96NosfEeObrNiT");

    }

    public void initUI_RecordState() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBwT7rgE9zhvE7HVUmAUiRhf0C0HN/aL2c");
    }


    public void initUI_IdleState() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBwT7rgE9zhvEVIJbjoEej1IsfEeObrNiT");
    }

    public void initUI_previewState() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBwT7rgE9zhvFIpV97ygyNhmHagqc6G9Kd");
    }


    public void initRecordEngineOK() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBZuSVPZ57eAaIQZzz4EjlaWSHCSxJ0DAM");
    }

    public void addOneSegment_RecordState() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB48Zk1lCBRAVo+dajUJ8UGrcvN/TRSTEaW0mWFb2aK/I=");
    }

    int mPreviewWidth = -1;
    int mPreviewHeight = -1;
    boolean mIsSurfaceView = true;

    public void previewSizeAdjustUI(int width, int height) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBjVIcdWZtDmaeY0nHMlq6LJHcYhf24/8tH4hwDiE3OpE=");
        // Stores the camera's preview size; changeVideoPreviewMapSize does nothing while either
        // value is still -1.
        this.mPreviewWidth = width;
        this.mPreviewHeight = height;

        this.mCameraParamOK = true;

        // Recomputes the clip spec and resizes plat_video before the spec is passed to gl_root
        // together with the new preview size.
        this.changeVideoPreviewMapSize(true);
        RMVideoClipSpec clipVideoSpec = this.rmStateMgr.a;
        this.gl_root.setPreviewSize(width, height, clipVideoSpec);
    }

    boolean hasChangeCamera = false;
    boolean mCameraParamOK = false;

    void changeVideoPreviewMapSize(boolean useBindingUI) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBwwRTEaMbqEu1BKbgOwsOqZNASaDSUC0zom+974XMe4jIdsrYNwfjOw==");
        int[] out = new int[6];
        if ((this.mPreviewWidth != -1) && (this.mPreviewHeight != -1) && (this.rmStateMgr != null)) {
            RMVideoClipSpec clipVideoSpec = this.rmStateMgr.a;

            // Crops when the surface's height-to-width ratio is not greater than the preview's
            // width-to-height ratio: preview 800x400 gives 2.0, a 1000x1500 surface gives 1.5, 1.5
            // > 2.0 is false, so isNeedCrop ends up true.
            float ratio = 1.0F * this.mPreviewWidth / this.mPreviewHeight;
            boolean isNeedCrop = 1.0F * TakeVideoUtils.b(getResources()) / TakeVideoUtils.a(getResources()) > ratio;
            isNeedCrop = !isNeedCrop;
            getVideoPreviewMapSize(this.mPreviewWidth, this.mPreviewHeight, isNeedCrop, out);
            if (useBindingUI) {
                // adjustClipShortVideoUI throws NullPointerException when plat_video is absent,
                // for example after onPause removed it; the clip spec is still updated below.
                try {
                    adjustClipShortVideoUI(out[2], out[3], out);
                } catch (NullPointerException e) {
                }
            }
            // The clip spec takes the clip size from out[0..1] and the raw preview size;
            // alignDimension then rounds both and overwrites e and f.
            clipVideoSpec.c = out[0];
            clipVideoSpec.d = out[1];
            clipVideoSpec.e = this.mPreviewWidth;
            clipVideoSpec.f = this.mPreviewHeight;

            alignDimension(clipVideoSpec, isNeedCrop);
            this.rmStateMgr.a(clipVideoSpec, this.gl_root.d);
        }
    }


    void getVideoPreviewMapSize(int previewWidth, int previewHeight, boolean isCrop, int[] out) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB4DDpC3NgKuqcP4Gzjqicb8kwIkoM6EAS09a4fgIQnEZ0oYs+RyFBGU4cAUgXzVEL");
        getVideoClipPreviewMapSize(previewWidth, previewHeight, isCrop, out);
    }

    void getVideoClipPreviewMapSize(int previewWidth, int previewHeight, boolean isCrop, int[] out) {
        // Worked example with preview 800x400 and surface 1000x1500 (previewRatio 2.0): crop gives
        // clip 400x600 and view 1000x2000; no crop gives clip 533x800 (1000*800/1500 truncated)
        // and view 750x1500. The clip swaps the preview's width and height, and the view keeps the
        // surface width when cropping or the surface height otherwise.
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB4DDpC3NgKuroO9wV0ZIKI7jbv0ttYyx3LBNvthScEWlaM/v1QeK8g7KqTe8j3VkMLsIarWCOlUc=");
        float previewRatio = (float) previewWidth / previewHeight;
        int surfaceWidth = TakeVideoUtils.a(getResources());
        int surfaceHeight = TakeVideoUtils.b(getResources());
        int clipWidth = previewHeight;
        int clipHeight = previewWidth;
        int viewWidth = surfaceWidth;
        int viewHeight;
        if (isCrop) {
            viewHeight = (int) (previewRatio * surfaceWidth);
            clipHeight = (int) ((float) surfaceHeight * previewHeight / surfaceWidth);
        } else {
            clipWidth = (int) ((float) surfaceWidth * previewWidth / surfaceHeight);
            viewWidth = (int) (surfaceHeight / previewRatio);
            viewHeight = surfaceHeight;
        }

        out[0] = clipWidth;
        out[1] = clipHeight;
        out[2] = viewWidth;
        out[3] = viewHeight;
    }

    int getHwVideoHeight_WidthConst(int val) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBxJu13Heexlj69nDS/GmZqxsv1KZVn2HUive4628VMzSeK8D8/jFUvQ==");
        // Rounds up to a multiple of 16 only when RMVideoStateMgr.a(gl_root.d) holds: 100 has
        // remainder 4 and becomes 112; a zero or negative remainder leaves val unchanged.
        if (RMVideoStateMgr.a(this.gl_root.d)) {
            int remainder = val % 16;
            if (remainder > 0) {
                val += 16 - remainder;
            }
        }
        return val;
    }

    private void adjustClipShortVideoUI(int getWidth, int getHeight, int[] mapArray) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBTEhBMmpdPJcGUxszNGAuMH6mDTzC7IdT09a4fgIQnEZOHAFIF81RCw==");
        // Resizes the preview view to the mapped view size, then turns the gap to the full surface
        // height into offsets in preview pixels.
        View plat_video = this.mCover.findViewById(R.id.plat_video);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) plat_video.getLayoutParams();
        lp.width = getWidth;
        lp.height = getHeight;
        plat_video.setLayoutParams(lp);
        int maxHeight = TakeVideoUtils.b(getResources());
        int normal = maxHeight - maxHeight;
        int bottomAlign = 0;
        int topAlign = 0;

        // Only a texture view that is shorter than the surface gets a top offset equal to the gap;
        // a surface view or a full-height view gets 0.
        if (getHeight < maxHeight) {
            int offset = maxHeight - getHeight;
            if (this.mIsSurfaceView) {
                topAlign = 0;
                bottomAlign = normal - topAlign;
            } else if (offset > 0) {
                topAlign = offset;
                bottomAlign = normal - topAlign;
            } else {
                topAlign = 0;
                bottomAlign = normal - topAlign;
            }
        } else {
            topAlign = 0;
            bottomAlign = normal - topAlign;
        }

        // Converts view pixels to preview rows with integer division: topAlign 100, mPreviewHeight
        // 400 and getWidth 1000 give 40; a getWidth of 0 would throw ArithmeticException.
        this.mTopAlignOffVideo = (topAlign * this.mPreviewHeight / getWidth);
        this.mBottomAlignOffVideo = (bottomAlign * this.mPreviewHeight / getWidth);
    }


    int mTopAlignOffVideo = 0;
    int mBottomAlignOffVideo = 0;

    private void alignDimension(RMVideoClipSpec vcs, boolean isCrop) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBLYgPLVos1LAamUK6SZhN+Y7mnIamd+q3M78w1UG0wtWfRscWSuuTgi7CGq1gjpVH");

        // Dimensions are aligned to 16 when RMVideoStateMgr.a(gl_root.d) holds, and to 4
        // otherwise.
        int alignSize = RMVideoStateMgr.a(this.gl_root.d) ? 16 : 4;
        if (isCrop) {
            // When cropping, both sides round up to the alignment: 600 with alignment 16 has
            // remainder 8 and becomes 608, so the crop never falls below the computed size.
            int deltaWidth = (vcs.c % alignSize != 0) ? alignSize - vcs.c % alignSize : 0;
            int deltaHeight = (vcs.d % alignSize != 0) ? alignSize - vcs.d % alignSize : 0;

            vcs.c += deltaWidth;
            vcs.d += deltaHeight;

            // A surface view passes 2 with the top offset, and a texture view passes 5 with the
            // bottom offset.
            if (this.mIsSurfaceView) {
                this.rmStateMgr.a(2, vcs, this.mTopAlignOffVideo);
            } else {
                this.rmStateMgr.a(5, vcs, this.mBottomAlignOffVideo);
            }
            // After alignment the output size equals the clip size, replacing the raw preview size
            // set by changeVideoPreviewMapSize.
            vcs.e = vcs.c;
            vcs.f = vcs.d;
        } else {
            // Without cropping both sides round down: 533 with alignment 16 loses 5 and becomes
            // 528, so the clip stays inside the scaled frame.
            int deltaWidth = vcs.c % alignSize;
            int deltaHeight = vcs.d % alignSize;
            vcs.c -= deltaWidth;
            vcs.d -= deltaHeight;

            if (this.mIsSurfaceView) {
                this.rmStateMgr.b(2, vcs, this.mTopAlignOffVideo);
            } else {
                this.rmStateMgr.b(5, vcs, this.mBottomAlignOffVideo);
            }

            vcs.e = vcs.c;
            vcs.f = vcs.d;
        }
    }


    public void realDeleteVideoSegment(int deleteLevel) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBwsKuqzHBVqdpck+KrNdK/+ojZ0G+BQx2ThwBSBfNUQs=");
    }

    public void deleteLastVideoSegment(boolean realDelete) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBuR7HtFQLw8e9XLus+/22ceojZ0G+BQx2n0bHFkrrk4IuwhqtYI6VRw==");
    }


    public void updateProgress(int time, boolean isEnd) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB9+t09+OZgXdOg/rvOgHrVFoz+/VB4ryDt7iUn6a9Zr0=");
    }

    public void recordVideoFinish() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBEg3SVJio+alABjsIt+eNNyYS+JtJ7T7j");
    }

    public void onHandleMessage(Message msg) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoB9Nt2dFrqGHdD3H9UCwcAjMAL4MbTEBFdnivA/P4xVL0=");
    }

    public void onViewDestroy() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBeFatTDAH1lNZpxxnBp2jmi7CGq1gjpVH");
    }

    public void enterViewVideoMode() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBIT2PZzF+f+BWNboroK1IRVrDaYO5soAZ");
    }

    public void exitViewVideoMode() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBkuI7YDuHlHMIEu/YPxbohQo3uMDwbQn0");
    }

    public Bitmap getViewBitmap(int bgColor, int viewHeight) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBdT/Ejzb+IFFHZDsTf0Hwa3g37MEFdF+I");
        // Returns null, so the switch-camera picture manager gets no bitmap from this view source.
        return null;
    }

    public void errorOcured(int type, String errorMessage, boolean needFinishSelf) {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBcqAcBo5ezcKQOCHsNW8X3gfanAZqIuwSn0bHFkrrk4IuwhqtYI6VRw==");
    }

    public void getFirstFrame() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBeMaiPxriHJ2yCE0CILUkaS7CGq1gjpVH");
        // Shows the GL layout once the first frame is available.
        this.gl_root.setVisibility(View.VISIBLE);
    }

    public void finishUI() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBYWw2iga8KH0CYB56ALz9og==");
    }

    public void notifyAvcodecOK() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBP71hk3/bkbMNWXuZkSavlcxRscquykUN");
    }

    public int getCurrentBlockTimeLength() {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBBrtHcRt426ogYtmuaAXUkwvo6mJ0xgzyQZgAdYIiYI8=");
        return 0;
    }


    /**
     * Static nested class, so it holds the activity only through the field passed in; both
     * callbacks only log and do not finish the activity.
     */
    static class CameraErrorCallback implements CameraExceptionHandler.Callback {
        final DorraRioCameraActivity activity;

        CameraErrorCallback(DorraRioCameraActivity activity) {
            this.activity = activity;
        }

        public void onDispatchThreadException(RuntimeException exception) {
            PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBlhkDSTVCFF2enIbBHtGkFo1mTy6+A5Od508AoDslxKGQqQblncCnGOgV+C9RtmX3Pem6nNnREJs=");
        }

        public void onCameraException(Exception exception) {
            PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnOwE7KbjxXwcWk+keedVHF/Lky/m0HJNoBlhkDSTVCFF1VTSaiboZ2W3Hpfpf3VJiV4ZnKUJGAQEWJVV6XjB/t0i7CGq1gjpVH");
        }
    }

}
