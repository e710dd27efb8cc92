/*
 * Plays one video full-screen from the path in the launching intent and closes itself when
 * playback completes, the close button is tapped or the screen is paused. onCreate checks the
 * intent extras, registers a VideoChatFinishReceiver for the "tencent.av.v2q.StartVideoChat"
 * action, sizes the video view and starts playback. onPrepared then applies the loop flag and
 * starts again, and onDestroy unregisters the receiver and releases the view.
 */
package com.dorrario.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.mobileqq.widget.QQToast;
import com.tencent.mobileqq.widget.QQVideoView;
import com.tencent.qphone.base.util.QLog;

import cooperation.qwallet.plugin.PropertyUtils;

import unnamed.VideoChatFinishReceiver;

public class DorraRioFullVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, View.OnClickListener {
    String videoPath = null;
    boolean playLoop = false;
    BroadcastReceiver receiver = null;

    QQVideoView videoView;
    View closeButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        Intent i = getIntent();
        videoPath = i.getStringExtra("videoPath");
        playLoop = i.getBooleanExtra("videoPlayLoop", false);
        long videoWidth = i.getLongExtra("videoWidth", 0);
        long videoHeight = i.getLongExtra("videoHeight", 0);
        // A missing path or a dimension below 1 shows a toast and finishes before the receiver or
        // views are set up, so onDestroy later finds receiver and videoView still null and skips
        // both clean-ups.
        if(TextUtils.isEmpty(videoPath)
                || videoWidth < 1 || videoHeight < 1) {
            QQToast.a(this, 2131497436, 0).b(PropertyUtils.getToastOffset(this));
            finish();
            return;
        }
        receiver = new VideoChatFinishReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("tencent.av.v2q.StartVideoChat");
        try{
            registerReceiver(receiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(2130905823);
        closeButton = findViewById(2131434235);
        videoView = (QQVideoView) findViewById(2131439101);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        closeButton.setOnClickListener(this);
        DorraRioUtils.setViewContentDescription(videoView, "全屏视频");
        int screenWidth = (int) DeviceInfoUtil.i();
        // The view width is the value from DeviceInfoUtil.i(), and the height keeps the video's
        // aspect ratio. For example, width 1080 with a 1920x1080 video gives 1080 * 1080 / 1920 =
        // 607.
        int scaleHeight = (int) (screenWidth * ((double)videoHeight/(double)videoWidth));
        videoView.setDimension(screenWidth, scaleHeight);
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    protected void onPause(){
        super.onPause();
        if(QLog.isColorLevel()){
            QLog.d("DorraRioFullVideoActivity", 2, "onPause...isFinishing=" + isFinishing());
        }
        // Any pause that is not already a finish ends the activity, so playback never resumes
        // after the screen leaves the foreground.
        if(!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(QLog.isColorLevel()){
            QLog.d("DorraRioFullVideoActivity", 2, "onDestroy...");
        }
        if(receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if(videoView != null) {
            // Playback is stopped only while it is running. The view is released either way.
            if(videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            videoView.release();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if(Build.VERSION.SDK_INT < 16) {
            videoView.setBackgroundDrawable(null);
        } else {
            videoView.setBackground(null);
        }
        // With looping on, the player restarts at the end instead of reporting completion, so
        // onCompletion's finish is reached only for a video that does not loop.
        mediaPlayer.setLooping(playLoop);
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case 2131434235 :
                finish();
                break;
        }
    }
}
