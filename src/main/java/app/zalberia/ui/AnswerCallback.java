/*
 * Single-method callback that receives one finished HTTP answer object.
 */
package app.zalberia.ui;

import com.pay.http.APBaseHttpAns;

/**
 * 请求结果回调
 */
public interface AnswerCallback {
    void onAnswer(APBaseHttpAns answer);
}
