package com.dorrario.activity.patternlock;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.DorraRioTitleBarActivity;
import com.dorrario.activity.sso.DorraRioUIObserver;
import com.dorrario.protocol.Wallet.PatternLock.SetPasswordReq;
import com.dorrario.protocol.Wallet.PatternLock.SetPasswordRsp;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.gesturelock.LockPatternView;

import cooperation.qwallet.plugin.PatternLockUtils;

import java.util.List;

/**
 * The wallet's pattern lock screen. "action_mode" 1 asks for the current pattern (with
 * "is_close_pwd" a right pattern turns the lock off), 2 creates a lock and 3 changes it: the
 * current pattern is asked first (a wrong one is counted as in 1), then the new pattern is drawn
 * twice. A pattern needs at least four dots. A new pattern goes to the
 * wallet server (SetPassword) and is kept on the phone, per account in PatternLockUtils, once
 * the server took it. Success answers RESULT_OK.
 */
public class PatternLockActivity extends DorraRioTitleBarActivity implements DorraRioUIObserver {
    public static final int MODE_CHECK = 1;
    public static final int MODE_CREATE = 2;
    public static final int MODE_CHANGE = 3;
    static final int MIN_DOTS = 4;

    protected int actionMode;
    protected LockPatternView patternView;
    protected TextView hintView;
    /** The first drawing of a new pattern, waiting for the second. */
    protected String patternCache;
    /** In MODE_CHANGE: the current pattern was drawn right, the new one is being drawn. */
    protected boolean oldPatternChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionMode = getIntent().getIntExtra("action_mode", MODE_CHECK);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        hintView = new TextView(this);
        root.addView(hintView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        patternView = new LockPatternView(this);
        root.addView(patternView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        String title = getIntent().getStringExtra("title_text");
        if (title != null) {
            setTitle(title);
        }
        hintView.setText(actionMode == MODE_CHECK ? "请绘制手势密码" : actionMode == MODE_CHANGE ? "请绘制原手势密码" : "请绘制新的手势密码");
        patternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            public void onPatternStart() {
            }

            public void onPatternCleared() {
            }

            public void onPatternCellAdded(List pattern) {
            }

            public void onPatternDetected(List pattern) {
                onPatternDrawn(pattern);
            }
        });
    }

    protected void onPatternDrawn(List pattern) {
        String uin = DorraRioUtils.getUin();
        String drawn = PatternLockUtils.patternToString(pattern);
        patternView.clearPattern();
        if (actionMode == MODE_CHECK || (actionMode == MODE_CHANGE && !oldPatternChecked)) {
            String pwd = PatternLockUtils.encodeToLocalPWD(this, uin, drawn);
            if (pwd.equals(PatternLockUtils.getPWD(this, uin))) {
                PatternLockUtils.setUnlockFailedTimes(this, uin, 0);
                if (actionMode == MODE_CHANGE) {
                    oldPatternChecked = true;
                    hintView.setText("请绘制新的手势密码");
                    return;
                }
                setResult(RESULT_OK);
                finish();
            } else {
                int failed = PatternLockUtils.getUnlockFailedTimes(this, uin) + 1;
                PatternLockUtils.setUnlockFailedTimes(this, uin, failed);
                hintView.setText("手势密码错误");
            }
            return;
        }
        if (drawn == null || drawn.length() < MIN_DOTS) {
            hintView.setText("至少连接4个点，请重新绘制");
            return;
        }
        if (patternCache == null) {
            patternCache = drawn;
            hintView.setText("请再次绘制手势密码");
        } else if (patternCache.equals(drawn)) {
            SetPasswordReq req = new SetPasswordReq();
            req.MQOS = "android";
            req.password = PatternLockUtils.encodeToServerPWD(this, uin, drawn);
            getDorraRioAppInterface().addObserver(this);
            getDorraRioAppInterface().getProtocol(DorraRioAppInterface.TYPE_PATTERN_LOCK_SET_PWD).sendRequest(this, true, null, req);
        } else {
            patternCache = null;
            hintView.setText("两次绘制不一致，请重新绘制");
        }
    }

    public int getObserverId() {
        return DEFAULT_ID;
    }

    /** The server's answer to SetPassword: ret 0 keeps the new pattern, anything else fails. */
    public void onUIUpdate(int type, boolean isSuccess, boolean isCache, Object result) {
        if (type != DorraRioAppInterface.TYPE_PATTERN_LOCK_SET_PWD) {
            return;
        }
        getDorraRioAppInterface().removeObserver(this);
        String uin = DorraRioUtils.getUin();
        if (isSuccess && result instanceof SetPasswordRsp && ((SetPasswordRsp) result).ret == 0) {
            PatternLockUtils.setPWD(this, uin, PatternLockUtils.encodeToLocalPWD(this, uin, patternCache));
            PatternLockUtils.setFirstCreatePatternLock(this, uin, false);
            PatternLockUtils.setUnlockFailedTimes(this, uin, 0);
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
