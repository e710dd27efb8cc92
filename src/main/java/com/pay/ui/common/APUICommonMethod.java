/*
 * Static helpers for the pay screens: one shared stack of open activities, toasts and dialogs, and
 * working out and formatting the price to pay. pushActivity adds screens to the stack. The start
 * helpers hide the current screen's content when a new one slides in. The close and clear helpers
 * finish screens, pop them and reveal the new top; when nothing but a background screen is left,
 * they report a cancel result through APCommMethod. Wait dialogs share one map, so only one shows
 * at a time and dismissWaitDialogs closes them together. Prices start from ReportParams:
 * getAmount() picks a save type, the amount text becomes fen by type-specific arithmetic with
 * optional coupon and discount, and the fen is formatted as yuan text per pay type.
 */
package com.pay.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pay.ui.channel.APProxyActivity;
import com.pay.ui.payCenter.APOpenServiceWebActivity;
import com.dorrario.qres.MR;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Stack;

import unnamed.ChannelManager;
import unnamed.ChannelManager.ChannelType;

import unnamed.CouponManager;
import unnamed.DialogCallback;
import unnamed.BuildFlags;
import unnamed.PayConfig;
import com.pay.tool.APLog;
import com.pay.tool.APCommMethod;
import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;
import unnamed.PayChannelCodes;

/**
 * 有关界面的一些公共处理方法
 */
public class APUICommonMethod {

  /**
   * Static, so every screen and helper sees the same stack; the top entry is the visible pay
   * screen and the bottom is the first one opened. Entries stay referenced until a close, clear or
   * pop removes them.
   */
  private static Stack<Activity> activityStack = new Stack<Activity>();

  /** The open pay screens, as APActivity pushes them; UiCommonMethod closes them from the same stack. */
  public static Stack<Activity> getActivityStack() {
    return activityStack;
  }

  /**
   * 提示消息Toast方式
   *
   * @param cxt 当前Activity
   * @param msg 要提示的消息
   */
  public static void showToast(final Context cxt, final String msg) {
    // A null or empty message shows nothing, and no layout is inflated.
    if(msg == null || msg.equals(""))
      return;

    // The toast uses this inflated layout through setView, so the text that shows is the one set
    // on toastText; the msg passed to makeText is replaced.
    final View view = android.view.LayoutInflater.from(cxt).inflate(MR.layout.toastLayout, null);

    ((TextView) view.findViewById(MR.id.toastText)).setText(msg);

    Toast toast = Toast.makeText(cxt.getApplicationContext(), msg, Toast.LENGTH_LONG);
    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    // The final duration is short; the LENGTH_LONG given to makeText is overridden here.
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(view);
    toast.show();
  }

  /**
   * 带图标的提示信息Toast方式
   *
   * @param context
   * @param msg                提示信息
   * @param resid              资源id
   * @param isCenter           提示信息在界面中位置
   */
  public static void showToastWithIcon(final Context context,
                                        String msg, int resid, boolean isCenter) {

    // Same guard as showToast: no toast for a null or empty message.
    if(msg == null || msg.equals(""))
      return;

    final View view = android.view.LayoutInflater.from(context).inflate(MR.layout.toastLayout, null);

    TextView tv = (TextView) view.findViewById(MR.id.toastText);
    if(tv != null) {
      tv.setText(msg);
    }

    View resview = view.findViewById(MR.id.toastIcon);
    // A positive resource id becomes the icon background; zero or a negative id hides the icon
    // view with GONE, so it takes no space and the text stands alone.
    if(resid > 0) {
      resview.setBackgroundDrawable(context.getResources().getDrawable(resid));
    } else {
      resview.setVisibility(View.GONE);
    }

    Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);

    if(isCenter){
      int keyboardY = 0;
      int visualDesc = PayConfig.getInstance().getLoginState();
      // The cast binds before the division, so the value is truncated to int and then halved: 1001
      // gives 500.
      keyboardY = (int) PayConfig.getInstance().getLastTime() / 2;
      int baseTop = APUICommonMethod.dpToPx(context, 50);

      // Worked example at density 2 with getLastTime() 1000 and getLoginState() 0: keyboardY 500,
      // baseTop 100, 12dp is 24, so y = -(500 - 100 - 0 - 24) = -376 with horizontal fill.
      int y = -(keyboardY - baseTop - visualDesc - APUICommonMethod
              .dpToPx(context, 12));
      toast.setGravity(Gravity.FILL_HORIZONTAL, 0, y);
    } else
      toast.setGravity(Gravity.CENTER, 0, 0);

    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(view);
    toast.show();

  }

  /**
   * 提示消息对话框方式
   *
   * @param ctx
   * @param message
   * @param sureBtnMsg
   * @param closeSelf
   */
  public static void showToastAlert(Context ctx, String message,
                                     String sureBtnMsg, boolean closeSelf) {
    // Shows the message as a centered toast with the alert icon through showToastWithIcon rather
    // than as a dialog; an empty message shows nothing.
    showToastWithIcon(ctx, message, MR.drawable.toastAlertIcon, true);
  }

  /**
   * 支付成功后的提示对话框
   *
   * @param ctx
   * @param type
   * @param price
   * @param resultCode
   */
  public static void showPaySuccessDialog(Context ctx, int type, String price,
                                           final int resultCode) {
    // An empty price returns at once, with no dialog and no success callback.
    if(price == null || price.equals("")) {
      return;
    }

    // Without a context no dialog can be built, but the host still gets paySuccCallBack with the
    // result code, so the pay does not hang unreported.
    if(ctx == null) {
      APLog.logWarn("APUICommonMethod",
              "showSaveAcctSuccessDialog context is null");

      APCommMethod.paySuccCallBack(resultCode, 0, 0);
      return;
    }

    // Example: price "10" with type 3 builds "成功充值10 Q币。"; any other type ends in " Q点。".
    String msg = "成功充值" + price;

    if(type == 3)
      msg += " Q币";
    else
      msg += " Q点";

    msg += "。";

    try {
      FollowAlertDialog.AlertBuilder ad = new FollowAlertDialog.AlertBuilder(ctx);

      ad.setMessage(msg);
      ad.setTitle("支付成功");
      // Both buttons get the builder, and the back button also gets resultCode, so closing the
      // dialog can pass the result on; the query button gets the context instead.
      ad.setPositiveButton("返回", new FollowCancelClickListener(ad, resultCode));
      ad.setNegativeButton("查询余额", new QueryBalanceClickListener(ad, ctx));

      APAlertDialog d = ad.create();

      // A null dialog returns without a callback, unlike the null-context path above.
      if(d == null)
        return;

      d.setOnKeyListener(new FollowKeyListener(ad, resultCode));
      d.show();

    } catch(Exception e) {
      // Any failure while building or showing is only printed; no callback is made from here.
      e.printStackTrace();
    }
  }

  //判断是否存在相应名称的Activity
  public static boolean hasActivityNamed(String activityName) {
    if (activityStack == null)
      return false;

    // Scans from the bottom of the stack and compares simple class names, so classes with the same
    // simple name in different packages all match.
    for (int i = 0; i < activityStack.size(); i++)
      if (activityStack.get(i).getClass().getSimpleName().equals(activityName))
        return true;
    return false;
  }

  /**
   * 启动作为新顶部Activity的Activity
   *
   * @param ctx
   * @param intent
   */
  public static void startActivitySafely(Context ctx, Intent intent) {
    try {
      // Only APActivity screens get the custom transitions. A background target opens with no
      // animation and the current content stays shown. Any other target slides in with
      // activityEnter, and hideContent hides the screen underneath.
      if(ctx instanceof APActivity) {
        APActivity ap = (APActivity) ctx;
        int exitanim = MR.anim.activityEnter;

        // getComponent() is null for an implicit intent; the NullPointerException is caught below
        // and only printed, so nothing starts.
        if (intent.getComponent().getClassName().equals(APBackgroundActivity.class.getName())) {
          ap.startActivity(intent);
          ap.overridePendingTransition(0, 0); //不需要动画
        } else {
          ap.startActivity(intent);
          ap.overridePendingTransition(exitanim, 0);
          ap.hideContent();
        }

      } else {
        // Plain contexts start the intent with no transition handling and nothing hidden.
        ctx.startActivity(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 启动作为新顶部Activity的Activity(需要结果数据返回)
   *
   * @param ctx
   * @param intent
   */
  public static void startActivityForResultSafely(Activity ctx, Intent intent,
                                                   int requestCode) {
    // Same branching as startActivitySafely but without a try block, so a null component or a
    // start failure reaches the caller.
    if(ctx instanceof APActivity) {
      APActivity ap = (APActivity) ctx;
      int exitanim = MR.anim.activityEnter;
      if (intent.getComponent().getClassName().equals(APBackgroundActivity.class.getName())) {
        ap.startActivityForResult(intent, requestCode);
        ap.overridePendingTransition(0, 0); //不需要动画
      } else {
        ap.startActivityForResult(intent, requestCode);
        ap.overridePendingTransition(exitanim, 0);
        ap.hideContent();
      }
    } else
      ctx.startActivityForResult(intent, requestCode);
  }

  /**
   * 对位于栈顶的Activity进行pause处理操作
   */
  public static void pauseTopActivity() {
    // An empty stack or a non-APActivity top is a no-op; resumeTopActivity below mirrors this with
    // showContent.
    if(activityStack != null && activityStack.size() >= 1) {
      Activity ac = activityStack.peek();
      if(ac instanceof APActivity) {
        APActivity.class.cast(ac).hideContent();
      }
    }
  }

  /**
   * 对位于栈顶的Activity进行resume处理操作
   */
  public static void resumeTopActivity() {
    if(activityStack != null && activityStack.size() >= 1) {
      Activity ac = activityStack.peek();
      if(ac instanceof APActivity) {
        APActivity.class.cast(ac).showContent();
      }
    }
  }

  //判断是否是背景透明Activity类型
  public static boolean isBackgroundActivity(Activity activity) {
    // Compares the exact class name, so a subclass of APBackgroundActivity does not count as
    // background.
    if (activity.getClass().getName().equals(APBackgroundActivity.class.getName()))
      return true;
    else
      return false;
  }

  //判断是否是代理类或者Web类型Activity
  public static boolean isProxyOrWebActivity(Activity activity) {
    // Exact class-name matches; clearActivitiesExcept uses these two types as the point it will
    // not clear below.
    if (activity.getClass().getName().equals(APProxyActivity.class.getName()))
      return true;
    if (activity.getClass().getName().equals(APOpenServiceWebActivity.class.getName()))
      return true;
    return false;
  }

  //栈为空或栈顶为背景透明Activity时返回true
  public static boolean isTopActivityBackground() {
    boolean result = false;

    // An empty stack counts as background, so callers treat having no pay screen like having only
    // the transparent host.
    if (activityStack == null)
      return true;

    if (activityStack.size() <= 0)
      return true;

    Activity activity = activityStack.peek();

    if (isBackgroundActivity(activity))
      result = true;

    return result;
  }

  /**
   * 获得处于栈顶的Activity
   */
  public static Activity getTopActivity() {
    // Returns null when nothing is on the stack.
    if (activityStack != null && activityStack.size() >= 1) {
      return activityStack.peek();
    } else {
      return null;
    }
  }

  /**
   * No duplicate check: pushing the same activity twice leaves two entries, and remove(Object) in
   * closeActivityAndReport takes out only the lower one.
   */
  public static void pushActivity(Activity activity) {
    if (activityStack == null)
      activityStack = new Stack<Activity>();
    activityStack.push(activity);

  }

  /** Whether the account save shows its discount ("95" shows as 95折; none, "0" or "100" hides it). */
  public static boolean isShowAccountDiscount() {
    String discount = com.pay.tool.APDataInterface.singleton().getAccountDiscount();
    return !TextUtils.isEmpty(discount) && !discount.equals("0") && !discount.equals("100");
  }

  /**
   * Closes the pay screen on top without telling the caller (the one that pops it reports).
   */
  public static void popActivity() {
    Activity top = getTopActivity();
    // An empty stack is a no-op; reportResult false keeps the host from being told.
    if (top != null)
      closeActivityAndReport(top, "", false);
  }

  /**
   * 关闭Activity并回调返回API服务
   *
   * @param context
   */
  public static void closeActivity(Context context) {
    // Reports with an empty message; closeActivityWithMessage below passes the caller's text
    // instead.
    closeActivityAndReport(context, "", true);
  }

  /**
   * 关闭Activity并带错误信息回调返回API服务
   */
  public static void closeActivityWithMessage(Context context, String errMsg) {
    closeActivityAndReport(context, errMsg, true);
  }

  /**
   * 关闭Activity
   *
   * @param context
   * @param errMsg
   * @param reportResult 是否回调返回API服务
   */
  public static void closeActivityAndReport(Context context, String errMsg, boolean reportResult) {
    // With no screens left there is nothing to finish; a reporting call still tells the host with
    // code -1 so the pay does not stay open.
    if (activityStack == null || activityStack.size() <= 0) {
      if (reportResult)
        APCommMethod.payErrorCallBack(-1, "Stack is invalid!");
      return;
    }

    int backanim = MR.anim.activityExit;

    Activity activity;

    // Removal happens before any finish so the checks below see the stack without this screen; a
    // context not in the stack removes nothing and the rest still runs.
    activityStack.remove(context);

    // A non-Activity context finishes nothing, but the new top is still revealed and a result may
    // still be reported.
    if (context instanceof Activity) {
      activity = (Activity) context;
      if (isBackgroundActivity(activity)) {
        if (!activity.isFinishing()) {
          activity.finish();
          activity.overridePendingTransition(0, 0);  // 清除退出动画
        }
      } else {
        // When reporting and no pay screen remains below, only the background host or nothing, the
        // whole flow is closing, so the screen goes without an exit animation. Otherwise it leaves
        // with activityExit over the screen it returns to.
        if (reportResult && (activityStack.size() <= 0 ||
                (activityStack.size() > 0 && isBackgroundActivity(activityStack.peek())))) {
          if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);  // 清除退出动画
          }
        } else {
          if (!activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, backanim);
          }
        }
      }
    }

    // Shows the content of the screen now on top, which its start helper hid when this screen
    // opened.
    activity = activityStack.size() > 0 ? activityStack.peek() : null;
    if (activity != null && activity instanceof APActivity)
      ((APActivity)activity).showContent();

    // The host hears code 2 only when the flow ends. Example: stack [Background, List, Pay],
    // closing Pay reveals List and reports nothing; stack [Background, Pay], closing Pay reports
    // 2.
    if (reportResult) {
      if (activityStack.size() <= 0)
        APCommMethod.payErrorCallBack(2, TextUtils.isEmpty(errMsg) ? "" : errMsg);
      else {
        if (activityStack.size() > 0 && isBackgroundActivity(activityStack.peek()))
          APCommMethod.payErrorCallBack(2, errMsg);
      }
    }
  }

  //允许清空全部Activity（不再保留代理或Web类型Activity）
  public static void enableActivityClear() {
    // With the flag set, clearActivitiesExcept no longer stops at a proxy or web screen and clears
    // from the bottom of the stack.
    PayChannelCodes.enabled = true;
  }

  /**
   * 清空Activity栈
   */
  public static void clearActivities() {
    // false means no background screen is kept above the cut.
    clearActivitiesExcept(false);
  }

  /**
   * 清空Activity栈
   */
  public static void clearActivitiesExcept(boolean backgroundIncluded) {
    // An empty stack returns before clearPendingStack, so the pending report stack is left alone
    // in that case.
    if (activityStack == null || activityStack.size() <= 0)
      return;

    // from is the index of the highest screen to keep; -1 means keep nothing.
    int from = -1;
    if (!PayChannelCodes.enabled) {
      // Scans from the top, so the topmost proxy or web screen is kept together with everything
      // below it.
      for (int i = activityStack.size() - 1; i >= 0; i--) {
        Activity activity = activityStack.get(i);
        if (isProxyOrWebActivity(activity)) {
          from = i;
          APLog.logDebug("APUICommonMethod", "clearActivity() interrupted = " + activity.getClass().getName());
          break;
        }
      }
    }

    if (backgroundIncluded) {
      try {
        // Keeps a background screen sitting just above the kept one. When nothing lies above it,
        // get throws, and the exception is printed and ignored.
        if (activityStack.get(from + 1).getClass().getName().equals(APBackgroundActivity.class.getName()))
          from++;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    from++;
    int count = 0;
    // Finishes every screen from the cut up to the one below the top, with no animation; the top
    // is handled separately below.
    for (int i = from; i < activityStack.size() - 1; i++) {
      count++;
      Activity activity = activityStack.get(i);
      if (!activity.isFinishing()) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
      }
    }

    // from equal to the size means every screen is kept and the top is left alone.
    if (from < activityStack.size() && activityStack.size() > 0) {
      count++;
      Activity activity = activityStack.peek();
      if (!activity.isFinishing()) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
      }
    }

    // The finished screens form one run at the top, so popping count entries removes exactly them:
    // in the example above [A, Proxy, Bg] remains.
    for (int i = 0; i < count; i++)
    if (!activityStack.isEmpty())
      activityStack.pop();

    ReportParams.getInstance().clearPendingStack();
  }

  //清空Activity Stack不回调警告
  public static void clearActivityStack() {
    // Forgets every screen without finishing any of them and without a callback.
    if (activityStack != null)
      activityStack.clear();
  }

  /**
   * Maps each wait dialog to the context it was shown in; null until the first wait dialog and
   * after clearDialogs.
   */
  private static HashMap<Dialog, Context> dialogContexts = null;

  public static void clearDialogs() {
    // Dialogs are forgotten, not dismissed, so any still showing stay on screen.
    if (dialogContexts != null)
      dialogContexts.clear();
    dialogContexts = null;
  }

  public static int dpToPx(final Context ctx, final float dps) {
    float scale = ctx.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the cast rounds positive values to the nearest pixel: 50dp at density 2.75
    // is 137.5, giving 138.
    return (int) (dps * scale + 0.5f);
  }

  /**
   * 根据手机的分辨率从px(像素)的单位转成dp(显示密度相关像素单位)
   */
  public static int pxToDp(final Context ctx, float pxValue) {
    final float scale = ctx.getResources().getDisplayMetrics().density;
    // Inverse of dpToPx with the same rounding: 138px at density 2.75 is about 50.18, giving 50.
    return (int) (pxValue / scale + 0.5f);
  }

  /**
   * 显示等待框
   */
  public static void showWaitDialog(Context context, String message) {

    try {

      if (dialogContexts == null) {

        dialogContexts = new HashMap<Dialog, Context>();
      }

      // If any tracked dialog is showing, the call does nothing, even with a different message.
      // Entries dismissed elsewhere stay in the map but no longer block, since they are not
      // showing.
      boolean existedShowing = false;
      Set<Entry<Dialog, Context>> keyValues = dialogContexts.entrySet();
      for (Entry<Dialog, Context> entry : keyValues) {
        if (entry.getKey().isShowing()) {
          existedShowing = true;
          break;
        }
      }

      if (!existedShowing) {
        final ProgressDialog waitDialog = new LoadingDialog(context);

        if (message != null && message.length() != 0)
          waitDialog.setMessage(message);

        // Registered before show(), so a failing show still leaves the entry for
        // dismissWaitDialogs.
        dialogContexts.put(waitDialog, context);

        ((LoadingDialog)waitDialog).setDismissable(false);
        waitDialog.show();
      }

    } catch (Exception e) {
    }
  }

  /**
   * 显示可以被取消的等待框
   */
  public static void showWaitDialogCancelable(Context context, String message) {
    try {
      if (dialogContexts == null) {
        dialogContexts = new HashMap<Dialog, Context>();
      }

      boolean existedShowing = false;
      for (Entry<Dialog, Context> entry : dialogContexts.entrySet()) {
        if (entry.getKey().isShowing()) {
          existedShowing = true;
          break;
        }
      }

      if (!existedShowing) {
        final ProgressDialog waitDialog = new LoadingDialog(context);

        if (message != null && message.length() != 0) {
          waitDialog.setMessage(message);
        }

        dialogContexts.put(waitDialog, context);

        // Cancelling, such as with the back key, runs PreRequestCancelListener; errors here are
        // logged, where showWaitDialog swallows them.
        waitDialog.setOnCancelListener(new PreRequestCancelListener());
        waitDialog.show();
      }
    } catch (Exception e) {
      APLog.logWarn("APUICommonMethod",
              "showWaitDialog error : " + e.toString());
    }
  }

  /**
   * 显示钱包样式的等待框
   */
  public static void showWalletWaitDialog(Context context) {

    APLog.logDebug("APUICommonMethod", "showWalletWaitDialog()");

    // Debug builds skip the wallet wait dialog entirely.
    if (BuildFlags.isDebug())
      return;

    try {
      if (dialogContexts == null)
        dialogContexts = new HashMap<Dialog, Context>();
      boolean existedShowing = false;

      for (final Entry<Dialog, Context> entry : dialogContexts.entrySet()) {
        if (entry.getKey().isShowing()) {
          existedShowing = true;
          break;
        }
      }
      if (!existedShowing) {
        // showQQPayLoading only constructs the dialog; it is tracked and then shown here.
        final Dialog waitDialog2 = showQQPayLoading(context);
        dialogContexts.put(waitDialog2, context);
        waitDialog2.setOnCancelListener(new PreRequestCancelListener());
        waitDialog2.show();
      }
    } catch (Exception e) {
      APLog.logWarn("APUICommonMethod",
              "showWalletWaitDialog error : " + e.toString());
    }
  }

  /**
   * 隐藏等待框
   */
  /** Closes the wait dialog(s) shown with showWaitDialog. */
  public static void dismissWaitDialog() {
    // A plain alias of dismissWaitDialogs.
    dismissWaitDialogs();
  }

  /**
   * Back from a screen that waits for the user to retry (the phone-bill page after a failed
   * query): the wait ends and the host hears the pay cancelled (2).
   */
  public static void handleRetryBack() {
    // Dismissing before the callback keeps the spinner off the screen the host returns to.
    dismissWaitDialogs();
    APCommMethod.payErrorCallBack(2, "");
  }

  public static void dismissWaitDialogs() {
    if (dialogContexts == null)
      return;

    try {
      for (Iterator<Entry<Dialog, Context>> it = dialogContexts.entrySet().iterator(); it.hasNext(); ) {
        Entry<Dialog, Context> entry = it.next();
        Dialog dialog = entry.getKey();
        // Each stored context is cast to Activity. A non-Activity context throws, and the catch
        // below then leaves the remaining entries untouched.
        Activity activity = (Activity)entry.getValue();
        // Dialogs of a finishing activity are skipped and stay in the map, as do dialogs that are
        // not showing.
        if (activity.isFinishing())
          continue;
        if (dialog.isShowing()) {
          dialog.dismiss();
          // Removal through the iterator avoids a ConcurrentModificationException during the loop.
          it.remove();
        }
      }
    } catch (Exception e) {
    }
  }

  /**
   * 显示消息对话框
   *
   * @param context
   * @param message
   * @param cancelButtonText
   * @param sureButtonText
   */
  public static void showConfirmDialog(Context context, String message, final String cancelButtonText,
                                        final String sureButtonText, DialogCallback dialogCallBack) {

    // An empty identy means no show or fail events are reported for this dialog.
    showConfirmDialogWithSure(context, "", message, cancelButtonText, sureButtonText, dialogCallBack);
  }

  public static void showConfirmDialogWithSure(Context context, String identy, String message,
                                              final String cancelButtonText, final String sureButtonText, DialogCallback dialogCallBack) {

    APLog.logDebug("APUICommonMethod", "showDialog() context = " + context + ", message = " + message
            + ", cancelButton = " + cancelButtonText + ", sureButton = " + sureButtonText + ", dialogCallBack = " + dialogCallBack);

    // The save type is read once and handed to every listener and report, so all of them see the
    // same value even if it changes while the dialog is open.
    int result = ReportParams.getInstance().getAmount();

    FollowAlertDialog.AlertBuilder ad = new FollowAlertDialog.AlertBuilder(context);

    ad.setMessage(message);
    // The cancel button is always added; the sure button only with non-empty text, so the dialog
    // can have a single button.
    ad.setNegativeButton(cancelButtonText, new DialogCancelClickListener(dialogCallBack, identy, result));

    if (!TextUtils.isEmpty(sureButtonText))
      ad.setPositiveButton(sureButtonText, new DialogSureClickListener(dialogCallBack, identy, result));

    APAlertDialog d = ad.create();

    // When no dialog could be built, the caller learns through onFailCallback, and a fail event is
    // recorded only for a named dialog.
    if (d == null) {
      APLog.logDebug("APUICommonMethod", "showDialog() dialog == null");

      dialogCallBack.onFailCallback();
      if (!TextUtils.isEmpty(identy))
        APDataReportManager.getInstance().insertData("sdk.dialog.fail", result, ReportParams.getInstance()
                .getPrepayId(), "identy=" + identy, "");

      return;
    }

    // Outside taps cannot close the dialog; the back key goes to DialogKeybackListener with the
    // same callback.
    d.setCanceledOnTouchOutside(false);
    d.setOnKeyListener(new DialogKeybackListener(dialogCallBack, identy, result));

    try {
      // A show failure also ends in onFailCallback, so the caller hears exactly one outcome path.
      d.show();
      if (!TextUtils.isEmpty(identy))
        APDataReportManager.getInstance().insertData("sdk.dialog.show", result, ReportParams.getInstance()
                .getPrepayId(), "identy=" + identy, "");

    } catch (Exception e) {
      dialogCallBack.onFailCallback();
      e.printStackTrace();
    }
  }

  /**
   * Returns the same ReportParams value as getAccountBalanceValue.
   */
  public static String getAccountBalanceText() {
    return ReportParams.getInstance().getApiVersion();
  }

  public static String getPayCurrencyName() {
    // A non-empty getSecret() selects getOrderToken, otherwise getOrderSign; calcAmountFromCoin
    // picks its rate the same way.
    if (ReportParams.getInstance().getSecret().length() != 0)
      return ReportParams.getInstance().getOrderToken();
    return ReportParams.getInstance().getOrderSign();
  }

  public static String getAccountBalanceValue() {
    return ReportParams.getInstance().getApiVersion();
  }

  /**
   * 获取还需充值的金额(不足时为0)
   */
  public static String getInsufficientAmount(int payType) {
    String cardMoney = "";
    try {
      // Example: a price of 1000 fen with 300 held gives "700"; 1200 held gives "0", since the
      // shortfall never goes below zero. The -1 of an unknown save type also clamps to "0".
      int holdCurrency = ReportParams.getInstance().getReportType();
      int price = getPriceFen(payType);
      int res = price - holdCurrency;
      if (res < 0)
        res = 0;
      cardMoney = String.valueOf(res);
    } catch (Exception e) {
      // On any failure the result is the empty string, not "0".
      APLog.logWarn("reUnenoughAccount", e.toString());
    }
    return cardMoney;
  }

  public static int getPrice(int payType) {
    // Dispatches on the same save types as getPriceFenForType, but calls calcDiscountedAmount with
    // false, so no selected coupon is subtracted here.
    int result = ReportParams.getInstance().getAmount();
    String cardNo = ReportParams.getInstance().getSandboxUrl();
    int price = 0;
    switch (result) {
      case 1: {
        price = calcAmountFromCoin(cardNo);
        break;
      }
      case 0: {
        price = calcAmountFromBalance(cardNo, payType);
        break;
      }
      case 3: {
        price = calcAmountByRate(cardNo, 3, payType);
        break;
      }
      case 2: {
        price = calcAmountByRate(cardNo, 2, payType);
        break;
      }
      case 4:
      case 5: {
        price = calcDiscountedAmount(cardNo, payType, false);
        break;
      }
      default: {
        APLog.e("APUICommonMethod", "getPrice() saveType Error");
        price = -1;
      }
    }
    return price;
  }

  /**
   * 将金额数从分转化成元对应格式的字符串
   *
   * @param price   单位：分
   * @param payType 充值方式
   * @return 元格式的字符串
   */
  public static String formatFenToYuan(int price, int payType) {
    String yuan = "";

    // Negative input, such as the -1 of an unknown save type, returns the fixed text "-1.01";
    // formatFenToYuanText uses "-1.00".
    if (price < 0) {
      return "-1.01";
    }
    BigDecimal priceB = new BigDecimal(price);
    BigDecimal priceUnit = new BigDecimal(100.0);
    // Dividing by 100 always terminates, so the BigDecimal division cannot throw; the result is
    // then held as a float.
    float cardMoneyFloat = priceB.divide(priceUnit).floatValue();
    DecimalFormat decimalFormat;
    // Types 0, 7 and 9 show ten times the yuan value with at most one decimal: 1234 fen is 12.34,
    // shown as "123.4", and 1230 gives "123".
    if (payType == 0 ||
            payType == 7 ||
            payType == 9) {
      BigDecimal cardMoneyBig = new BigDecimal(cardMoneyFloat);
      BigDecimal scaleB = new BigDecimal(10);
      cardMoneyFloat = cardMoneyBig.multiply(scaleB).floatValue();
      decimalFormat = new DecimalFormat();
      decimalFormat.applyPattern("0.#");
      yuan = decimalFormat.format(cardMoneyFloat);
    } else if (payType == 11) {
      decimalFormat = new DecimalFormat();
      decimalFormat.applyPattern("0.##");
      yuan = decimalFormat.format(cardMoneyFloat);
    } else {
      decimalFormat = new DecimalFormat();
      decimalFormat.applyPattern("0.00");
      yuan = decimalFormat.format(cardMoneyFloat);
    }
    return yuan;
  }

  /**
   * 将金额数从分转化成元对应格式的字符串
   *
   * @param price   单位：分
   * @param payType 充值方式
   * @return 元格式的字符串
   */
  public static String formatFenToYuanText(int price, int payType) {
    String yuan = "";

    if (price < 0) {
      return "-1.00";
    }
    BigDecimal priceB = new BigDecimal(price);
    BigDecimal priceUnit = new BigDecimal(100.0);
    // Same conversion as formatFenToYuan; the branches below differ in the patterns per pay type.
    float cardMoneyFloat = priceB.divide(priceUnit).floatValue();
    DecimalFormat decimalFormat;

    switch (payType) {
      case 1:
      case 2:
      case 14:
      case 16:
        decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.00");
        yuan = decimalFormat.format(cardMoneyFloat);
        return yuan;
      case 6:
        decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.00");
        yuan = decimalFormat.format(cardMoneyFloat);
        return yuan;
      case 0:
      case 7:
      case 9:
        BigDecimal cardMoneyBig = new BigDecimal(cardMoneyFloat);
        BigDecimal scaleB = new BigDecimal(10);
        cardMoneyFloat = cardMoneyBig.multiply(scaleB).floatValue();
        decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.#");
        yuan = decimalFormat.format(cardMoneyFloat);
        return yuan;
      // Type 4 uses the float's own text: 1230 fen gives "12.3" and 1200 gives "12.0".
      case 4:
        yuan = String.valueOf(cardMoneyFloat);
        return yuan;
      case 5:
      case 8:
      case 11: {
        decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.##");
        yuan = decimalFormat.format(cardMoneyFloat);
        return yuan;
      }
      default:
        decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.00");
        yuan = decimalFormat.format(cardMoneyFloat);
        return yuan;
    }
  }

  /**
   * 获取格式化后的价格(元)
   */
  public static String getFormattedPrice(int payType) {
    int result = ReportParams.getInstance().getAmount();
    String cardNo = ReportParams.getInstance().getSandboxUrl();
    // Goes through getPayAmountFen, so types 1, 2, 14, 5 and 6 may use their override amounts
    // before formatting.
    int price = getPayAmountFen(result, cardNo, payType);

    return formatFenToYuanText(price, payType);
  }

  public static int yuanToFen(String yuan) {
    try {
      // NumberFormat parses only the leading number: "12.34" gives 1234, and "12.3abc" gives 1230.
      Number number = NumberFormat.getInstance().parse(yuan);
      // intValue truncates: "0.005" becomes 0.5 fen and returns 0.
      return new BigDecimal(number.toString()).multiply(
              new BigDecimal(100)).intValue();
    } catch (Exception e) {
      APLog.e("APUICommonMethod",
              "yuanToFen error:" + e.toString());
    }

    // Null or unparsable text returns 0 after logging.
    return 0;
  }

  /**
   * 获取实际充值的金额(分)
   *
   * @param result       支付类型
   * @param bankCode     银行编码
   * @param payingWayNum 所选定的充值类型
   * @return
   */
  public static int getPayAmountFen(int result, String bankCode, int payingWayNum) {
    // The save-type price, coupon included for types 4 and 5, is the fallback whenever no override
    // below applies or parsing fails.
    int price = getPriceFenForType(result, bankCode, payingWayNum);

    int priceRe = price;
    BigDecimal priceB = null;
    BigDecimal priceUnit = new BigDecimal(100);
    if (payingWayNum == 1 ||
            payingWayNum == 2 ||
            payingWayNum == 14) {
      // For types 1, 2 and 14, getDeviceId() is read as yuan and becomes fen: "12.5" gives 1250.
      // Unparsable text falls through to the fallback price.
      try {
        String ret = ReportParams.getInstance().getDeviceId();
        priceB = new BigDecimal(ret);
        price = priceB.multiply(priceUnit).intValue();
        return price;
      } catch (Exception e) {

      }
    } else if (payingWayNum == 5) {
      try {
        String email = ReportParams.getInstance().getExtraInfo();
        // Type 5 recomputes the price from getExtraInfo() in place of the amount text, unless it
        // is empty or "0".
        if (!TextUtils.isEmpty(email) && !"0".equals(email)) {
          price = getPriceFenForType(result, email, payingWayNum);
        }
        return price;
      } catch (Exception e) {
      }
    } else if (payingWayNum == 6) {
      try {
        // Type 6 reads getImei() as yuan, with the same scaling and fallback as types 1, 2 and 14.
        String cardCode = ReportParams.getInstance().getImei();
        priceB = new BigDecimal(cardCode);
        price = priceB.multiply(priceUnit).intValue();
        return price;
      } catch (Exception e) {
      }
    }

    return priceRe;

  }

  //update text of ui
  public static void updateCurrencyLabel(Context context, int payType, TextView signLabel, TextView unitLabel) {
    // Types 0 and 11 show a unit text in unitLabel after the amount; all other types show the yen sign
    // in signLabel.
    if (payType == 0) {
      String text = context.getString(MR.string.currencyUnitType0);
      if (signLabel != null)
        signLabel.setVisibility(View.GONE);
      if (unitLabel != null) {
        unitLabel.setVisibility(View.VISIBLE);
        unitLabel.setText(text);
      }
    } else if (payType == 11) {
      String text = context.getString(MR.string.currencyUnitType11);
      if (signLabel != null)
        signLabel.setVisibility(View.GONE);
      if (unitLabel != null) {
        unitLabel.setVisibility(View.VISIBLE);
        unitLabel.setText(text);
      }
    } else {
      String text = String.valueOf('\u00a5');
      if (signLabel != null) {
        signLabel.setVisibility(View.VISIBLE);
        signLabel.setText(text);
      }
      if (unitLabel != null)
        unitLabel.setVisibility(View.GONE);
    }
  }

  public static String getPriceText(Context context, int payType) {
    // Formats with formatFenToYuan, so the price includes any coupon for types 4 and 5, unlike
    // getPrice.
    int result = ReportParams.getInstance().getAmount();
    String cardNo = ReportParams.getInstance().getSandboxUrl();
    return formatPrice(result, cardNo, payType);
  }

  public static String formatPrice(int result, String cardNo, int payType) {
    return formatFenToYuan(getPriceFenForType(result, cardNo, payType), payType);
  }

  public static String getPriceDisplay(int payType) {
    int result = ReportParams.getInstance().getAmount();
    String cardNo = ReportParams.getInstance().getSandboxUrl();
    return formatPriceTwoDecimals(result, cardNo, payType);
  }

  public static String formatPriceTwoDecimals(int result, String cardNo, int payType) {
    // Always two decimals, whatever the pay type; an unknown save type's -1 shows as "-0.01".
    int price = getPriceFenForType(result, cardNo, payType);
    BigDecimal priceB = new BigDecimal(price);
    BigDecimal priceUnit = new BigDecimal(100.0);
    float cardMoneyFloat = priceB.divide(priceUnit).floatValue();
    DecimalFormat decimalFormat = new DecimalFormat();
    decimalFormat.applyPattern("0.00");
    return decimalFormat.format(cardMoneyFloat);
  }

  public static float getPriceYuan(int payType) {
    int result = ReportParams.getInstance().getAmount();
    String cardNo = ReportParams.getInstance().getSandboxUrl();
    return getPriceYuanFloat(result, cardNo, payType);
  }

  public static float getPriceYuanFloat(int result, String cardNo, int payType) {
    int price = getPriceFenForType(result, cardNo, payType);
    BigDecimal priceB = new BigDecimal(price);
    BigDecimal priceUnit = new BigDecimal(100);
    // Returns yuan as a float: 1250 fen gives 12.5, and -1 gives -0.01.
    return priceB.divide(priceUnit).floatValue();
  }

  public static int getPriceFen(int payType) {
    int result = ReportParams.getInstance().getAmount();
    String bankCode = ReportParams.getInstance().getSandboxUrl();
    return getPriceFenForType(result, bankCode, payType);
  }

  /**
   * 按支付类型获取价格(分)
   */
  public static int getPriceFenForType(int result, String bankCode, int payType) {
    int price = 0;
    // Save types: 1 uses calcAmountFromCoin, 0 uses calcAmountFromBalance, 2 and 3 use
    // calcAmountByRate, and 4 and 5 use calcDiscountedAmount with the coupon checked; any other
    // type logs and returns -1.
    switch (result) {
      case 1: {
        price = calcAmountFromCoin(bankCode);
        break;
      }
      case 0: {
        price = calcAmountFromBalance(bankCode, payType);
        break;
      }
      case 3: {
        price = calcAmountByRate(bankCode, 3, payType);
        break;
      }
      case 2: {
        price = calcAmountByRate(bankCode, 2, payType);
        break;
      }
      case 4:
      case 5: {
        price = calcDiscountedAmount(bankCode, payType, true);
        break;
      }
      default: {
        APLog.e("APUICommonMethod", "getPrice() saveType Error");
        price = -1;
      }
    }

    return price;
  }

  /**
   * 按倍率(类型3为100，否则为10)计算金额
   */
  private static int calcAmountByRate(String amountText, int currencyType, int payType) {
    // Type 3 multiplies by 100 and every other type by 10: "5" gives 500 for type 3 and 50 for
    // type 2. Unparsable text gives 0.
    float rate = 10.0f;
    switch (currencyType) {
      case 2:
        break;
      case 3: {
        rate = 100.0f;
        break;
      }
    }
    int count = 0;
    try {
      count = Integer.parseInt(amountText);
    } catch (Exception e) {
    }

    return (int)(count * rate);
  }

  /**
   * 按数量除以比率计算金额
   */
  private static int calcAmountFromBalance(String amountText, int payType) {
    ReportParams holdState = ReportParams.getInstance();
    String rateText;
    // Pay type 6 uses getBankType() as the rate when it is set; every other case uses
    // getApiVersion().
    if (!TextUtils.isEmpty(holdState.getBankType()) && payType == 6)
      rateText = holdState.getBankType();
    else
      rateText = holdState.getApiVersion();
    int count = 0;
    float rate = 0;
    try {
      if (amountText.length() != 0)
        count = Integer.parseInt(amountText);
      if (rateText.length() != 0)
        rate = Float.parseFloat(rateText);
    } catch (Exception e) {
    }

    // Float division: "100" with rate "10" gives 1000. A rate left at 0 gives Infinity, cast to
    // Integer.MAX_VALUE, or NaN for a zero count, cast to 0.
    return (int) (count / rate * 100);
  }

  /**
   * 按数量乘以比率计算金额
   */
  private static int calcAmountFromCoin(String price) {
    // The rate comes from getOrderToken or getOrderSign, chosen as in getPayCurrencyName.
    String rs = ReportParams.getInstance().getSecret().length() != 0 ?
            ReportParams.getInstance().getOrderToken() : ReportParams.getInstance().getOrderSign();
    int cc = 0;
    int rt = 0;
    try {
      cc = Integer.parseInt(price);
      rt = Integer.parseInt(rs);
    } catch (Exception e) {
    }

    // Example: "10" with rate "100" gives 1000. If the amount fails to parse, the rate is never
    // read and the result is 0.
    return (int) (float) (cc * rt);
  }

  /**
   * 计算扣除优惠券及折扣后的金额
   */
  private static int calcDiscountedAmount(String price, int payType, boolean shouldCheck) {
    int priceF;
    // The default channel prices from the channel amount; other channels multiply the amount text
    // by getApiVersion() and may apply a discount as well.
    if (ChannelManager.getInstance().getChannelType() == ChannelType.typeDefault) {
      String channelAmount = ChannelManager.getInstance().getChannelAmount();
      // An empty channel amount prices at 0.
      if (TextUtils.isEmpty(channelAmount))
        return 0;

      // The channel amount is read as yuan and rounded to fen: "12.5" gives 1250. A non-numeric
      // value throws out of this method.
      priceF = Math.round(Float.valueOf(channelAmount) * 100);
      //check coupon
      if (shouldCheck && CouponManager.getInstance().isWeChatCouponAvailable() &&
              CouponManager.getInstance().isSelectedCouponUsable() &&
              CouponManager.getInstance().isCouponEligibleForPayType(payType) &&
              priceF >= CouponManager.getInstance().getSelectedLeastPrice()) {
        // The coupon counts only when the price stays positive: 1000 minus 300 gives 700, while a
        // 1000 coupon on 1000 leaves 1000. This path skips the getSelectedCouponFlag() check that
        // the other path has.
        int couponValue = CouponManager.getInstance().getSelectedAmount();
        int value = 0;
        if (couponValue > 0) {
          value = priceF - couponValue;
          if (value > 0)
            priceF = value;
        }
      }

      return priceF;
    }

    int count = 0;
    int rates = 0;
    String rs = ReportParams.getInstance().getApiVersion();
    String discount = ReportParams.getInstance().getBankType();
    try {
      count = Integer.parseInt(price);
      rates = Integer.parseInt(rs);
    } catch (Exception e) {
    }

    // Example: "10" with rate "100" gives 1000 fen before coupon and discount; unparsable text
    // leaves 0.
    priceF = count * rates;
    //check coupon
    if (shouldCheck &&
            CouponManager.getInstance().isWeChatCouponAvailable() &&
            CouponManager.getInstance().isSelectedCouponUsable() &&
            CouponManager.getInstance().getSelectedCouponFlag() == 0 &&
            CouponManager.getInstance().isCouponEligibleForPayType(payType) &&
            priceF >= CouponManager.getInstance().getSelectedLeastPrice()) {
      int couponValue = CouponManager.getInstance().getSelectedAmount();
      int value = 0;
      if (couponValue > 0) {
        value = priceF - couponValue;
        if (value > 0)
          priceF = value;
      }
    }

    try {
      // Applied after the coupon, for types other than 5 and 6, as a percentage with integer
      // division: "95" on 700 gives 665, and on 333 gives 316.
      if (payType != 5
              && payType != 6 &&
              !TextUtils.isEmpty(discount) && !discount.equals("0")) {
        priceF = Integer.parseInt(discount) * priceF / 100;
      }
    } catch (Exception e) {
    }

    return priceF;
  }

  public static String buildDescription(String amount, int payType) {
    StringBuffer buffer = new StringBuffer();
    // Save types other than 0 to 5 return an empty string.
    switch (payType) {
      case 0: {
        buffer.append(amount);
        buffer.append(ReportParams.getInstance().getRemark());
        buffer.append(ReportParams.getInstance().getSessionKey());
        break;
      }
      case 1: {
        // For type 1, amount and remark are added only when PayConfig is enabled; the pay mode is
        // always added.
        if (PayConfig.getInstance().isEnabled()) {
          buffer.append(amount);
          buffer.append(ReportParams.getInstance().getRemark());
        }
        buffer.append(ReportParams.getInstance().getPayMode());
        break;
      }
      case 2: {
        buffer.append(amount);
        buffer.append(" Q点");
        break;
      }
      case 3: {
        buffer.append(amount);
        buffer.append(" Q币");
        break;
      }
      case 4: {
        buffer.append(amount);
        buffer.append("个月");
        buffer.append(ReportParams.getInstance().getCurrency());
        break;
      }
      case 5: {
        // The default channel shows the currency alone; other channels append the count, as
        // "<currency>x3".
        if (ChannelManager.getInstance().getChannelType() == ChannelType.typeDefault)
          buffer.append(ReportParams.getInstance().getCurrency());
        else
          buffer.append(ReportParams.getInstance().getCurrency() + "x" + amount);
        break;
      }
    }
    return buffer.toString();
  }

  public static String getCurrencySuffix(String payMode) {
    String curTail = "";
    if (payMode == null || payMode.equals(""))
      return curTail;

    // Only these two exact modes get a suffix; any other text gives "".
    if (payMode.equals("qbqd"))
      curTail = " Q币";
    else if (payMode.equals("qdqb"))
      curTail = " Q点";

    return curTail;
  }

  public static View getContentView(Activity activity) {
    View view = null;
    try {
      // The first child of the content frame is the view given to setContentView. Null is returned
      // when there is none, or when the lookup throws.
      view = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
    }catch (Exception ignored) {
    }

    return view;
  }

  public static String getCurrencySuffixByType(int inPayNum) {
    // 3 gives " Q币" and 2 gives " Q点"; other values give "", while showPaySuccessDialog uses Q点
    // for every type but 3.
    return inPayNum == 3 ? " Q币" : inPayNum == 2 ? " Q点" : "";
  }

  /** Keeps the system keyboard from showing for the field; the screens type through their own keyboard. */
  public static void hideSysKeyBorad(android.widget.EditText editText) {
    if (editText == null) return;
    // Focus on the field no longer opens the system keyboard.
    editText.setShowSoftInputOnFocus(false);
    android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
            editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Also closes a keyboard already open for this window.
    if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  /** The wallet-style wait dialog. */
  public static Dialog showQQPayLoading(Context context) {
    // Only constructs the dialog; showWalletWaitDialog tracks and shows it.
    return new APWalletLoaddingDialog(context);
  }

  /** The short success toast after an express pay that needs no dialog. */
  public static void successBlackToast(Context context, int saveType, String saveNumber, int channel) {
    // The text and icon are fixed; the toast sits at the centered offset that showToastWithIcon
    // computes.
    showToastWithIcon(context, "支付成功", MR.drawable.toast_success, true);
  }
}
