/*
 * Static helpers for a payment UI. They track open activities on a stack held from
 * APUICommonMethod.getActivityStack(), open and close activities with or without transition
 * animations, and report a failure through PayBuyController when a cancelled flow leaves no page
 * or only the background page. Toasts, wait dialogs and confirm dialogs are shown here too, and
 * wait dialogs are kept in a shared map so a new one is made only when none in the map is showing.
 * Price methods read the saveType and argument from ReportParams, turn them into fen through
 * calcPrice and its private helpers (with optional coupon and percentage discounts), and format
 * the result as yuan text per payType.
 */
package unnamed;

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
import com.pay.ui.common.APActivity;
import com.pay.ui.common.APBackgroundActivity;
import com.pay.ui.payCenter.APOpenServiceWebActivity;
import com.dorrario.qres.MR;
import com.pay.ui.common.APUICommonMethod;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import app.pay.MemberInfo;
import app.pay.MemberInfo.MemberStatus;

public class UiCommonMethod {
	/**
	 * The most recently opened page is on top. hasActivityNamed, finishActivity and
	 * clearActivitiesKeepBackground all read this stack, and pushActivity creates a fresh empty
	 * stack here if it is null.
	 */
	private static Stack<Activity> activityStack = APUICommonMethod.getActivityStack();//栈管理activity (the one APActivity pushes to)
	/**
	 * Maps each wait dialog to the context that showed it. It stays null until the first wait
	 * dialog is shown, and clearDialogMap sets it back to null.
	 */
	private static HashMap<Dialog, Context> dialogMap = null;//dialog管理
	
	/**
	 * 显示自定义样式的toast
	 * @param context
	 * @param info
	 */
	public static void showToast(Context context, String info) {
		// Null or empty text shows nothing.
		if(info == null || info.equals("")) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View toastView = inflater.inflate(MR.layout.custom_toast, null);

		TextView toastTxt = (TextView) toastView.findViewById(MR.id.toast_text);
		toastTxt.setText(info);
		
		Toast toast = Toast.makeText(context.getApplicationContext(),info, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL,0,0);
		// Duration 0 is Toast.LENGTH_SHORT, so the LENGTH_LONG passed to makeText has no effect;
		// the inflated view then replaces the default toast view.
		toast.setDuration(0);
		toast.setView(toastView);
		toast.show();
	}

	/**
	 * 显示自定义样式的toast，带图标
	 * @param context
	 * @param info
	 * @param iconId
	 * @param center
	 */
	public static void showToastWithIcon(Context context, String info, int iconId, boolean center) {
		if(info == null || info.equals("")) {
			return;
		}
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View toastView = inflater.inflate(MR.layout.custom_toast, null);
		TextView toastTxt = (TextView) toastView.findViewById(MR.id.toast_text);
		if(toastTxt != null) {
			// 设置文字
			toastTxt.setText(info);
		}

		View toastImg = (View) toastView.findViewById(MR.id.toast_icon);
		// A non-positive iconId hides the icon view, so only the text is shown.
		if(iconId > 0) {
			// 设置图标
			toastImg.setBackgroundDrawable(context.getResources().getDrawable(iconId));
		} else {
			// 隐藏图标
			toastImg.setVisibility(View.GONE);
		}
		
		Toast toast = Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_LONG);
		if(center){
			// When center is set, lastHeight = getLastTime()/2 − 50dp − getLoginState(), and the
			// toast moves up by lastHeight − 12dp. The cast applies to getLastTime() before the
			// integer division. Example: getLastTime() 1920, density 2 and getLoginState() 50 give
			// 960 − 100 − 50 = 810, so the y offset is −(810 − 24) = −786.
			int topLength = PayConfig.getInstance().getLoginState();
			int lastHeight = (int)PayConfig.getInstance().getLastTime() / 2 - dipToPx(context, 50) - topLength;
			toast.setGravity(Gravity.FILL_HORIZONTAL, 0, -(lastHeight - dipToPx(context, 12)));
		}
		else {
			toast.setGravity(Gravity.CENTER,0,0);
		}
		toast.setDuration(0);
		toast.setView(toastView);
		toast.show();
	}

	/**
	 * 显示自定义样式的toast，带默认图标
	 * @param context
	 * @param info
	 * @param activityName
	 * @param center
	 */
	public static void showDefaultToast(Context context, String info, String activityName, boolean center) {
		// Delegates with the packaged default icon as iconId.
		showToastWithIcon(context, info, MR.drawable.toast_default_icon, center);
	}
	
	/**
	 * 显示保存成功
	 * @param context
	 */
	public static void showSaveSuccessDialog(final Context context, int saveType, String saveNum, int errorCode) {
		// With no saveNum there is nothing to show, so the method returns without reporting
		// anything.
		if(saveNum == null || saveNum.equals("")) {
			return;
		}
		
		// Without a context the dialog can't be built and the listeners that receive errorCode are
		// never created, so the code is reported straight away through reportCode.
		if (context == null) {

			PayBuyController.logWarn("APUICommonMethod", "showSaveAcctSuccessDialog context is null");
			
			PayBuyController.reportCode(errorCode, 0, 0);
			return;
		}

		String infoString = "";
		// Example: saveType 3 and saveNum "100" give the title "成功充值100 Q币。". Any other saveType
		// uses Q点.
		infoString = "成功充值" + saveNum;
		if(saveType == 3) {
			infoString += " Q币";
		}else{
			infoString += " Q点";
		}
		infoString += "。";

		try {
			DialogBuilder dialogBuilder = new DialogBuilder(context);
			
			dialogBuilder.setTitle(infoString);
			dialogBuilder.setMessage("支付成功");
			
			// The button and key listeners get the same errorCode. Failures while building or
			// showing the dialog are only printed.
			dialogBuilder.setPositiveButton("返回", new CancelDialogClickListener(dialogBuilder, errorCode));
			
			dialogBuilder.setNegativeButton("查询余额", new OpenBalanceSuccessListener(dialogBuilder, context));
			
			CustomDialog customDialog = dialogBuilder.create();
			if(customDialog != null) {
				customDialog.setOnKeyListener(new CancelDialogKeyListener(dialogBuilder, errorCode));
				customDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否存在正在显示的activity
	 * @param activityName
	 * @return boolean
	 */
	public static boolean hasActivityNamed(String activityName) {
		// Matches on getSimpleName(), so activityName must be the bare class name without its
		// package. Returns false when the stack is null or holds no such class.
		boolean exist = false;
		if(activityStack != null) {
			for(int i=0; i<activityStack.size(); i++) {
				if(activityStack.get(i).getClass().getSimpleName().equals(activityName)) {
					exist = true;
					break;
				}
			}
		}
		return exist;
	}
	
	/**
	 * 打开新的activity时，停止当前的activity，显示新的activity
	 * @param from
	 * @param intent
	 */
	public static void startActivityWithAnim(final Context from, final Intent intent){
		try {
			// Only APActivity callers get the custom transition and have their content hidden;
			// other contexts start the intent plainly.
			if(from instanceof APActivity) {
				APActivity activity = (APActivity)from;
				
				int anim = MR.anim.activity_open_anim;
				
				// Opening APBackgroundActivity uses no animation and leaves the caller's content
				// visible. Every other target plays activity_open_anim while hideContent() hides
				// the caller underneath. Any exception, such as from a null component in the
				// intent, is caught and printed.
				if(intent.getComponent().getClassName().equals(APBackgroundActivity.class.getName())) {
					activity.startActivity(intent);
					activity.overridePendingTransition(0, 0);
				} else {
					activity.startActivity(intent);
					activity.overridePendingTransition(anim, 0);
					activity.hideContent();
				}
			}
			else {
				from.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 打开新的activity时，停止当前的activity，显示新的activity
	 * @param activity
	 * @param intent
	 * @param requestCode
	 */
	public static void startActivityForResultWithAnim(final Activity activity, final Intent intent, final int requestCode){
		// Same branching as startActivityWithAnim but with a request code. There is no try/catch
		// here, so exceptions reach the caller.
		if(activity instanceof APActivity) {
			APActivity parent = (APActivity)activity;
			
			int animId = MR.anim.activity_open_anim;//获取动画
			
			if(intent.getComponent().getClassName().equals(APBackgroundActivity.class.getName())) {// 假如入栈的activity是background
				parent.startActivityForResult(intent, requestCode);
				parent.overridePendingTransition(0, 0);
			} else {
				parent.startActivityForResult(intent, requestCode);
				parent.overridePendingTransition(animId, 0);
				parent.hideContent();
			}
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 暂停顶部的activity，一般用于失败回退
	 */
	public static void pauseTopActivity(){
		// Hides the top APActivity's content; resumeTopActivity undoes it. A non-APActivity on top
		// or an empty stack is ignored.
		if(activityStack != null && activityStack.size() >= 1){
			// top activity.
			Activity topActivity = activityStack.peek();
			if(topActivity instanceof APActivity){
				((APActivity) topActivity).hideContent();
			}
		}
	}
	
	/**
	 * 恢复顶部的activity，一般用于失败回退
	 */
	public static void resumeTopActivity(){
		// Counterpart of pauseTopActivity: shows the top APActivity's content again.
		if(activityStack != null && activityStack.size() >= 1){
			// top activity.
			Activity topActivity = activityStack.peek();
			if(topActivity instanceof APActivity){
				((APActivity) topActivity).showContent();
			}
		}
	}
	
	/**
	 * 是否是后台的activity
	 * @param activity
	 * @return boolean
	 */
	public static boolean isBackgroundActivity(final Activity activity) {
		// Compares exact class names, so a subclass of APBackgroundActivity does not count as
		// background.
		String className = activity.getClass().getName();
		return className.equals(APBackgroundActivity.class.getName());
	}
	
	/**
	 * 是否是代理activity，包括APProxyActivity，APOpenServiceWebActivity
	 * @param activity
	 * @return
	 */
	public static boolean isProxyActivity(final Activity activity) {
		// Proxy activities mark where clearActivitiesKeepBackground stops clearing, unless
		// clearing is forced.
		String className = activity.getClass().getName();
		return className.equals(APProxyActivity.class.getName()) || className.equals(APOpenServiceWebActivity.class.getName());
	}
	
	/**
	 * 栈是否为空或者后台栈
	 * 栈为空，activityStack == null || size = 0
	 * 栈顶是后台activity
	 * @return boolean
	 */
	public static boolean isStackEmptyOrBackground() {
		// True for a null or empty stack or a background activity on top. For example, stack
		// [background] gives true and [background, X] gives false.
		if(activityStack == null) {
			return true;
		}
		// 假如没有页面，或者栈顶是background
		if(activityStack.size() <= 0 || isBackgroundActivity(activityStack.peek())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 获取栈顶activity
	 * @return
	 */
	public static Activity getTopActivity() {
		// Returns the last pushed activity without removing it, or null when there is none.
		if(activityStack != null && activityStack.size() >= 1){
			return activityStack.peek();
		} else {
			return null;
		}
	}

	/**
	 * 把打开的activity压入栈
	 * @param activity
	 */
	public static void pushActivity(final Activity activity) {
		// There is no duplicate check, so an activity pushed twice appears twice.
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		activityStack.push(activity);
	}
	

	/**
	 * 关闭当前的activity
	 * @param context
	 */
	public static void closeActivity(final Context context) {
		// Closing always counts as a cancel with an empty message, so it can trigger the failure
		// report in finishActivity.
		finishActivity(context, "", true);
	}
	
	/**
	 * 关闭当前的activity，带有错误message
	 * @param context
	 * @param message
	 */
	public static void closeActivityWithMessage(final Context context, final String message) {
		// Same as closeActivity, but the message is passed on to the failure report.
		finishActivity(context, message, true);
	}
	
	/**
	 * 关闭当前的activity，带有错误message, cancel回调标记
	 * @param context
	 * @param message
	 * @param cancel
	 */
	public static void finishActivity(final Context context, final String message, boolean cancel) {
		// Context is removed first, so every later size and peek check sees the stack without it.
		// Stack.remove(Object) drops only the first matching entry and does nothing for a context
		// that is not in the stack.
		if (activityStack != null && activityStack.size() > 0) {
			int animId = MR.anim.activity_close_anim;
					
			activityStack.remove(context);
			if(context instanceof Activity) {
				Activity activity = (Activity) context;
				// Background activities close without animation. Other activities also close
				// without animation when cancel is set and the stack is now empty or has a
				// background activity on top; otherwise they play activity_close_anim. The
				// isFinishing() checks keep an activity that is already finishing from being
				// finished again.
				if(isBackgroundActivity(activity)) {
					if(!activity.isFinishing()) {
						activity.finish();
						activity.overridePendingTransition(0, 0);
					}
				} else {
					// 假如没内容，或者下一个是background，不带动画关闭
					if(cancel && (activityStack.size() <= 0 || activityStack.size() > 0 && isBackgroundActivity(activityStack.peek()))) {
						if(!activity.isFinishing()) {
							activity.finish();
							activity.overridePendingTransition(0, 0);
						}
					} else {
						if(!activity.isFinishing()) {
							activity.finish();
							activity.overridePendingTransition(0, animId);
						}
					}
				}
			}
			
			// The activity now on top is shown again, undoing the hideContent() done when it
			// opened the page just closed.
			Activity curact = null;
			if(activityStack.size() > 0) {
				curact = activityStack.peek();
			}
			if(curact != null && curact instanceof APActivity) {
				((APActivity) curact).showContent();
			}
			
			// A failure is reported only for a cancel that empties the stack or leaves a
			// background activity on top. An empty message becomes "" in the first case, and the
			// message is passed unchanged in the second. Example: with stack [background, X],
			// finishActivity(X, "err", true) removes X, sees the background on top and calls
			// reportFailure(2, "err"). With stack [A, X] nothing is reported.
			if(cancel) {
				if(activityStack.size() <= 0) {// 失败回调。页面清空，回调
					PayBuyController.reportFailure(2, TextUtils.isEmpty(message) ? "" : message);
				} else if(activityStack.size() > 0 && isBackgroundActivity(activityStack.peek())) {// 失败回调。页面清空了，只剩background，回调
					PayBuyController.reportFailure(2, message);
				}
			}
		} else {
			// With no stack to work on, a cancel reports code −1 and a non-cancel does nothing.
			if(cancel) {
				PayBuyController.reportFailure(-1, "Stack is invalid!");
			}
		}
	}
	
	/**
	 * 清空栈时不保留代理activity
	 */
	public static void setClearForced() {
		// Read by clearActivitiesKeepBackground. No method in this class sets it back to false, so
		// later clears keep ignoring proxy activities.
		PayChannelCodes.enabled = true;
	}
	
	/**
	 * 清空所有栈
	 */
	public static void clearActivities() {
		// Clears without keeping the background page; proxy activities are still kept unless
		// setClearForced was called.
		clearActivitiesKeepBackground(false);
	}

	/**
	 * 清空栈
	 * @param withBackground
	 */
	public static void clearActivitiesKeepBackground(boolean withBackground) {
		// startIndex is the highest stack index to keep, and everything above it is finished and
		// later popped. All finishing happens in place before any popping, so the indexes used by
		// the loops don't shift.
		if (activityStack != null && activityStack.size() > 0) {
			boolean clearForced = PayChannelCodes.enabled;//获取是否强制清空
			
			int startIndex = -1;
			Activity activity;
			
			if(clearForced) {
				startIndex = -1;
			} else {
				// 从栈顶往下找代理activity，只清空它上面的activity
				for(int i=activityStack.size()-1; i>=0; i--) {
					activity = activityStack.get(i);
					if(isProxyActivity(activity)) {
						startIndex = i;
						PayBuyController.logDebug("APUICommonMethod", "clearActivity() interrupted = "+activity.getClass().getName());
						break;
					}
				}
			}
			
			// 假如保留background
			if(withBackground) {
				// Keeps the entry just above startIndex when it is the background activity. If
				// startIndex+1 is past the top, Stack.get throws; the exception is printed and
				// startIndex stays unchanged.
				try {
					activity = activityStack.get(startIndex+1);
					if(activity.getClass().getName().equals(APBackgroundActivity.class.getName())) {
						startIndex=startIndex+1;
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}

			// 移除中间，或者剩余全部
			int closes = 0;
			// Finishes every entry between startIndex and the top, excluding the top, which is
			// handled next; closes counts them for popping.
			for (int i=startIndex+1; i<activityStack.size()-1; i++) {
				++closes;
				activity = activityStack.get(i);
				if(!activity.isFinishing()) {
					activity.finish();
					activity.overridePendingTransition(0, 0);
				}
			}
			// 移除栈顶点
			++startIndex;
			// startIndex now points to the first entry to close; if it is still inside the stack,
			// the top is closed too. Example: stack [P(proxy), B, C, D], not forced: startIndex is
			// 0, the loop finishes B and C, then D is closed, closes is 3, and three pops leave
			// [P]. With no proxy, startIndex is −1 and every entry closes.
			if(startIndex < activityStack.size() && activityStack.size() > 0) {
				++closes;
				activity = activityStack.peek();
				if(!activity.isFinishing()) {
					activity.finish();
					activity.overridePendingTransition(0, 0);
				}
			}
			// 出栈
			for(int i=0; i<closes; ++i) {
				if(!activityStack.isEmpty()) {
					activityStack.pop();
				}
			}
			
			// Clearing also drops the pending stack held in ReportParams.
			ReportParams.getInstance().clearPendingStack();
		}
	}

	/**
	 * 清空栈
	 */
	public static void clearActivityStack() {
		// Only forgets the activities; none of them is finished.
		if (activityStack != null) {
			activityStack.clear();
		}
	}
	
	/**
	 * 清空dialog
	 */
	public static void clearDialogMap() {
		// Dialogs are forgotten without being dismissed. Setting the map to null makes the next
		// wait dialog start a new map.
		if (dialogMap != null) {
			dialogMap.clear();
		}
		dialogMap = null;
	}
	
	/**
	 * 进行数值转换，根据不同的分辨率，输入固定的dp，返回像素值
	 * @param context
	 * @param dpValue
	 * @return int
	 */
	public static int dipToPx(Context context, float dpValue) {       
	   // Adding 0.5 before truncating rounds to the nearest value for positive inputs. For
	   // example, 50dp at density 2.0 gives 100.5, so 100 px.
	   final float scale = context.getResources().getDisplayMetrics().density;  
	   return (int) (dpValue * scale + 0.5f);  
	}
	
	/**
	 * 进行数值转换，根据不同的分辨率，输入像素值，返回dp值
	 * @param context
	 * @param pxValue
	 * @return int
	 */
	public static int pxToDip(Context context, float pxValue) {
		// Inverse of dipToPx with the same rounding. For example, 75px at density 1.5 gives 50.5,
		// so 50 dp.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 显示等待框，dialog出现的时候，按返回不消失
	 * @param context
	 * @param info
	 */
	public static void showWaitDialog(final Context context, String info){
		// Shares dialogMap with the other wait-dialog methods, so no new dialog is made while any
		// dialog in the map is still showing. Every exception is swallowed silently.
		ProgressDialog dialog = null;
		try{
			if (dialogMap == null) {
				dialogMap = new HashMap<Dialog, Context>();
			}
			// 是否有dialog显示的
			boolean isFind = false;
			for (Map.Entry<Dialog, Context> entry : dialogMap.entrySet()) {
				if (entry.getKey().isShowing()) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				// Empty info keeps the LoadingDialog's own message. setBackCancelable(false) keeps
				// the back key from closing it, so it stays up until dismissed.
				dialog = new LoadingDialog(context);
				if(info != null && info.length() != 0){
					dialog.setMessage(info);
				}
				// 加入dialogMap
				dialogMap.put(dialog, context);
				
				((LoadingDialog)dialog).setBackCancelable(false);
				dialog.show();
			}
		} catch(Exception e) {
		}
	}
	
	/**
	 * 显示等待框，dialog出现的时候，按返回消失dialog
	 * @param context
	 * @param info
	 */
	public static void showCancelableWaitDialog(final Context context, String info){
		// Same single-dialog rule as showWaitDialog, but the dialog stays cancelable and
		// ProgressCancelListener runs when it is cancelled. Failures are logged instead of
		// ignored.
		ProgressDialog dialog = null;
		try{
			if (dialogMap == null) {
				dialogMap = new HashMap<Dialog, Context>();
			}
			// 是否有dialog显示的
			boolean isFind = false;
			for (Map.Entry<Dialog, Context> entry : dialogMap.entrySet()) {
				if (entry.getKey().isShowing()) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				dialog = new LoadingDialog(context);
				if(info != null && info.length() != 0){
					dialog.setMessage(info);
				}
				// 加入dialogMap
				dialogMap.put(dialog, context);
				// dialog消失回调
				dialog.setOnCancelListener(new ProgressCancelListener());
				dialog.show();
			}
		} catch(Exception e) {
			PayBuyController.logWarn("APUICommonMethod", "showWaitDialog error : "+e.toString());
		}
	}
	
	/**
	 * qq钱包等待框
	 * @param context
	 */
	public static void showWalletWaitDialog2(final Context context){
		// Does nothing when BuildFlags.isDebug() is true. The loop reuses dialog, so it holds the
		// last dialog examined until showQQPayLoading replaces it.
		PayBuyController.logDebug("APUICommonMethod", "showWalletWaitDialog()");
		
		if(BuildFlags.isDebug()) return;
		
		Dialog dialog = null;
		try{
			if (dialogMap == null) {
				dialogMap = new HashMap<Dialog, Context>();
			}
			
			// 是否有dialog显示的
			boolean isFind = false;
			for (Map.Entry<Dialog, Context> entry : dialogMap.entrySet()) {
				dialog = entry.getKey();
				if (dialog.isShowing()) {
					isFind = true;
					break;
				}
			}
			
			if (!isFind) {
				// The dialog comes from APUICommonMethod.showQQPayLoading and is tracked and
				// cancel-handled like the cancelable wait dialog.
				dialog = APUICommonMethod.showQQPayLoading(context);
				// 加入dialogMap
				dialogMap.put(dialog, context);
				// dialog消失回调
				dialog.setOnCancelListener(new ProgressCancelListener());
				
				dialog.show();
			}
		} catch(Exception e) {
			PayBuyController.logWarn("APUICommonMethod", "showWalletWaitDialog error : "+e.toString());
		}
	}

	/**
	 * 消失所有dialog
	 */
	public static void dismissWaitDialogs(){
		// An entry is dismissed and removed only when its dialog is showing and its context, cast
		// to Activity, is not finishing; other entries stay in the map. Iterator.remove lets the
		// map shrink during the loop, and any exception ends the loop silently.
		if (dialogMap != null) {
			try {
				// 消失所有正在显示的dialog
				Dialog dialog;
				Iterator<Map.Entry<Dialog, Context>> it = dialogMap.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<Dialog, Context> entry = it.next();
					dialog = (Dialog) entry.getKey();

					if (!((Activity)entry.getValue()).isFinishing() && dialog.isShowing()) {
						dialog.dismiss();
						it.remove();
					}
				}
			}catch(Exception e){
			}
		}
	}
	
	/**
	 * 显示dialog
	 * @param context
	 * @param message
	 * @param cancelButton
	 * @param sureButton
	 * @param dialogCallBack
	 */
	public static void showDialog2(final Context context, final String message, final String cancelButton, final String sureButton, RollBackFailListener dialogCallBack){
		// Passes an empty identy, so no show or fail records are reported.
		showDialogWithButtons(context, "", message, cancelButton, sureButton, dialogCallBack);
	}
	
	/**
	 * 显示dialog
	 * @param context
	 * @param identy
	 * @param message
	 * @param cancelButton
	 * @param sureButton
	 * @param dialogCallBack
	 */
	public static void showDialogWithButtons(final Context context, final String identy, final String message, final String cancelButton, final String sureButton, RollBackFailListener dialogCallBack){
		// action, read from ReportParams getAmount(), is handed to every listener and report
		// record.
		PayBuyController.logDebug("APUICommonMethod", "showDialog() context = "+context+", message = "+message+", cancelButton = "+cancelButton+", sureButton = "+sureButton+", dialogCallBack = "+dialogCallBack);
		
		int action = ReportParams.getInstance().getAmount();//获取交易事件
		
    	DialogBuilder dialog = new DialogBuilder(context);
      dialog.setTitle(message);
      
      // The cancel button is always added, and the sure button only when its text is non-empty.
      dialog.setNegativeButton(cancelButton, new DialogCancelClickListener(dialogCallBack, identy, action));
      
      if(!TextUtils.isEmpty(sureButton)) {
    	  dialog.setPositiveButton(sureButton, new DialogSureClickListener(dialogCallBack, identy, action));
      }
      
      CustomDialog waitingDialog = dialog.create();
      // If no dialog could be built, or if show() throws, the callback's onFail runs. Report
      // records are written only when identy is non-empty.
      if (waitingDialog == null) {
          PayBuyController.logDebug("APUICommonMethod", "showDialog() dialog == null");
          dialogCallBack.onFail();
          //上报错误码
          if(!TextUtils.isEmpty(identy)) {
        	  DataReportManager.getInstance().addRecordWithExtra("sdk.dialog.fail", action, ReportParams.getInstance().getPrepayId(), "identy="+identy, "");
          }
      } else {
    	  // Touching outside doesn't close the dialog. The back key goes to DialogKeyBackListener
    	  // with the same callback, identy and action as the buttons.
    	  waitingDialog.setCanceledOnTouchOutside(false);
    	  waitingDialog.setOnKeyListener(new DialogKeyBackListener(dialogCallBack, identy, action));
          
    	  try {
    		  waitingDialog.show();
    		  
	          //上报显示成功
	          if(!TextUtils.isEmpty(identy)) {
	        	  DataReportManager.getInstance().addRecordWithExtra("sdk.dialog.show", action, ReportParams.getInstance().getPrepayId(), "identy="+identy, "");
	          }
    	  } catch(Exception e) {
    		  dialogCallBack.onFail();
    		  e.printStackTrace();
    	  }
      }
	}

	public static String getUserId() {
		return ReportParams.getInstance().getApiVersion();
	}
	
	/**
	 * 获取当前余额
	 * @return
	 */
	public static String getBalanceString() {
		String balance;
		// Picks getOrderToken() when getSecret() is non-empty and getOrderSign() otherwise;
		// calcPoints makes the same choice.
		if (ReportParams.getInstance().getSecret().length() != 0) {
			balance = ReportParams.getInstance().getOrderToken();
		} else {
			balance = ReportParams.getInstance().getOrderSign();
		}
		return balance;
	}
	
	/**
	 * 获取用户名
	 * @return
	 */
	public static String getUserAccount() {
		return ReportParams.getInstance().getApiVersion();
	}
	
	/**
	 * 获取缺少的金额
	 * @param payType
	 * @return
	 */
	public static String getRemainingAmount(int payType) {
		// The result is the price in fen from getPriceFen minus ReportParams getReportType(),
		// never below zero. Example: price 1000 and 300 give "700"; price 1000 and 1200 give "0".
		// Any exception yields "".
		String gapMoneyShow = "";		
		try {
			int balance = ReportParams.getInstance().getReportType();
			int price = getPriceFen(payType);
			int sum = price - balance;
			if (sum < 0) {
				sum = 0;
			}

			gapMoneyShow = String.valueOf(sum);
		} catch (Exception e) {
			PayBuyController.logWarn("reUnenoughAccount", e.toString());
		}
		return gapMoneyShow;
	}

	/**
	 * 得到订单总金额,精确到分，不使用优惠券
	 * @param payType
	 */
	public static int getPrice2(int payType) {
		// Same dispatch as calcPrice, except saveTypes 4 and 5 pass discount false, so no coupon
		// is subtracted. The EnvConfig percentage for non-members in calcDiscountPrice still
		// applies, and unknown saveTypes give −1.
		int saveType = ReportParams.getInstance().getAmount();
		String saveNum = ReportParams.getInstance().getSandboxUrl();
		int price = -1;
		switch(saveType) {
		case 0:
			price = calcRatio(saveNum, payType);
			break;
		case 1:
			price = calcPoints(saveNum);
			break;
		case 2:
			price = calcAmountScaled(saveNum, 2, payType);
			break;
		case 3:
			price = calcAmountScaled(saveNum, 3, payType);
			break;
		case 4:
		case 5:
		      price = calcDiscountPrice(saveNum, payType, false);
		      break;
		default:
			PayBuyController.logError("APUICommonMethod", "getPrice() saveType Error");
		}
		return price;
	}
	
	/**
	 * 转换为元
	 * @param fen
	 * @param payType
	 * @return String
	 */
	public static String formatFen(int fen, int payType){
		String string;
		// Negative fen, such as calcPrice's −1 for an unknown saveType, maps to the fixed text
		// "-1.01".
		if(fen < 0){
			string = "-1.01";
		}else{
			BigDecimal b1 = new BigDecimal(fen);
			BigDecimal b2 = new BigDecimal(100);
			// Dividing by 100 always terminates, so BigDecimal.divide without a scale can't throw
			// here; the result then goes through float.
			float price = b1.divide(b2).floatValue();
			// payTypes 0, 7 and 9 show ten times the yuan value with at most one decimal: 1234 fen
			// → 12.34 → "123.4". payType 11 drops trailing zeros: 1200 → "12" and 1234 → "12.34".
			// All others keep two decimals: 1200 → "12.00".
			switch(payType){
			case 0:
			case 7:
			case 9:
				BigDecimal b3 = new BigDecimal(price);
				BigDecimal b4 = new BigDecimal(10);
				float yuan = b3.multiply(b4).floatValue();
				DecimalFormat df0 = new DecimalFormat();
				df0.applyPattern("0.#");
				string = df0.format(yuan);
				break;
			case 11:
				DecimalFormat df1 = new DecimalFormat();
				df1.applyPattern("0.##");
				string = df1.format(price);
				break;
			default:
				DecimalFormat df4 = new DecimalFormat();
				df4.applyPattern("0.00");
				string = df4.format(price);
				break;
			}
		}
		return string;
	}

	/**
	 * 转换为元，小数点
	 * @param fen
	 * @param payType
	 * @return String
	 */
	public static String formatFenWithDecimals(int fen, int payType){
		String string;
		if(fen < 0){
			// Negative fen gives "-1.00" here, not the "-1.01" of formatFen.
			string = "-1.00";
		}else{
			BigDecimal b1 = new BigDecimal(fen);
			BigDecimal b2 = new BigDecimal(100);
			float price = b1.divide(b2).floatValue();
			// Matches formatFen for payTypes 0, 7, 9 and 11. payTypes 5 and 8 format like 11.
			// payType 4 uses Float.toString, so 1200 gives "12.0" and 1234 gives "12.34". payTypes
			// 1, 2, 6, 14, 16 and unknown types use two decimals.
			switch(payType){
			case 1:
			case 2:
			case 14:
			case 16:
				DecimalFormat df = new DecimalFormat();
				df.applyPattern("0.00");
				string = df.format(price);
				break;
			case 0:
			case 7:
			case 9:
				BigDecimal b3 = new BigDecimal(price);
				BigDecimal b4 = new BigDecimal(10);
				float yuan = b3.multiply(b4).floatValue();
				DecimalFormat df0 = new DecimalFormat();
				df0.applyPattern("0.#");
				string = df0.format(yuan);
				break;
			case 4:
				string = String.valueOf(price);
				break;
			case 5:
				DecimalFormat df1 = new DecimalFormat();
				df1.applyPattern("0.##");
				string = df1.format(price);
				break;
			case 6:
				DecimalFormat df2 = new DecimalFormat();
				df2.applyPattern("0.00");
				string = df2.format(price);
				break;
			case 8:
			case 11:
				DecimalFormat df8 = new DecimalFormat();
				df8.applyPattern("0.##");
				string = df8.format(price);
				break;
			default:
				DecimalFormat df4 = new DecimalFormat();
				df4.applyPattern("0.00");
				string = df4.format(price);
				break;
			}
		}
		return string;
	}
	
	/**
	 * 获取格式化价格
	 * @param payType
	 * @return
	 */
	public static String getFormattedPrice(int payType) {
		// The price comes from getDiscountedPrice, so payTypes with their own amount fields
		// override the calcPrice value before formatting.
		int price = getDiscountedPrice(ReportParams.getInstance().getAmount(), ReportParams.getInstance().getSandboxUrl(), payType);
		return formatFenWithDecimals(price, payType);
	}

	/**
	 * 字符串元转换分
	 * @param yuanString
	 * @return int
	 */
	public static int yuanToFen(String yuanString) {
		int result = 0;
		try {
			// NumberFormat.getInstance() follows the default locale, and parse reads only the
			// leading number. So "12.34" gives 1234 fen, and in a locale with a dot decimal
			// separator "12.34abc" does too. intValue() drops sub-fen digits: "1.239" gives 123.
			// Any failure returns 0.
			NumberFormat formatter = NumberFormat.getInstance();
			Number number = formatter.parse(yuanString);

			BigDecimal b1 = new BigDecimal(number.toString());
			BigDecimal b2 = new BigDecimal(100);
			result = b1.multiply(b2).intValue();
		} catch (Exception e) {
			PayBuyController.logError("APUICommonMethod", "yuanToFen error:"
					+ e.toString());
		}
		return result;
	}

	
	/**
	 * 获取支付金额
	 * @param saveType
	 * @param arg
	 * @param payType
	 * @return
	 */
	public static int getDiscountedPrice(int saveType, String arg, int payType) {
		// Starts from calcPrice and lets some payTypes override it. Each override failure is
		// swallowed, keeping the earlier price.
		int price = calcPrice(saveType, arg, payType);
		
		BigDecimal hundred = new BigDecimal(100);
		switch (payType) {
		// payTypes 1, 2 and 14 read getDeviceId() as a yuan amount: "12.5" becomes 1250 fen.
		case 1:
		case 2:
		case 14:
			try {
				String p4 = ReportParams.getInstance().getDeviceId();
				BigDecimal b4 = new BigDecimal(p4);
				price = b4.multiply(hundred).intValue();
			} catch (Exception e) {
			}
			break;
		case 5:
			// payType 5 recomputes with getExtraInfo() as the argument when it is set and not "0".
			try {
				String p3 = ReportParams.getInstance().getExtraInfo();
				if (!TextUtils.isEmpty(p3) && !"0".equals(p3)) {
					price = calcPrice(saveType, p3, payType);
				}
			} catch (Exception e) {
			}
			break;
		case 6:
			// payType 6 reads getImei() as yuan in the same way.
			try {
				String p5 = ReportParams.getInstance().getImei();
				BigDecimal b5 = new BigDecimal(p5);
				price = b5.multiply(hundred).intValue();
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
		return price;
	}
	
	/**
	 * 设置金额单位
	 * @param context
	 * @param payType
	 * @param unitSign
	 * @param unitName
	 */
	public static void setCurrencyLabel(Context context, int payType, TextView unitSign, TextView unitName){
		// payTypes 0 and 11 show a text unit in unitName and hide unitSign. All others show the ¥
		// sign (U+00A5) in unitSign and hide unitName. Null views are skipped.
		if(payType == 0){
			String wechatUnit = context.getString(MR.string.unit_label_scaled);
			if(unitSign != null){
				unitSign.setVisibility(View.GONE);
			}
			if(unitName != null){
				unitName.setVisibility(View.VISIBLE);
				unitName.setText(wechatUnit);
			}
		}else if(payType == 11){
			String ecardUnit = context.getString(MR.string.unit_label_plain);
			if(unitSign != null){
				unitSign.setVisibility(View.GONE);
			}
			if(unitName != null){
				unitName.setVisibility(View.VISIBLE);
				unitName.setText(ecardUnit);
			}
		}else{
			String qCurrency = String.valueOf('\u00A5');
			if(unitSign != null){
				unitSign.setVisibility(View.VISIBLE);
				unitSign.setText(qCurrency);
			}
			if(unitName != null){
				unitName.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 按照payType得到价格
	 * @param payType
	 * @return
	 */
	public static String getPriceText(Context context, int payType){
		// Formats through formatFen using the saveType and argument stored in ReportParams.
		return formatPrice(ReportParams.getInstance().getAmount(), ReportParams.getInstance().getSandboxUrl(), payType);
	}
	
	/**
	 * 根据支付方式获得格式化的价格
	 * @param saveType
	 * @param argument
	 * @param payType
	 * @return String
	 */
	public static String formatPrice(int saveType, String argument, int payType) {
		// An unknown saveType yields price −1, which formatFen renders as "-1.01".
		return formatFen(calcPrice(saveType, argument, payType), payType);
	}
	
	/**
	 * 价格，元为单位，保留两位小数
	 * @return String
	 */
	public static String getSaveAmountText(int payType) {
		return formatPriceString(ReportParams.getInstance().getAmount(), ReportParams.getInstance().getSandboxUrl(), payType);
	}
	
	/**
	 * 根据支付方式获得相应的支付金额
	 * @param saveType
	 * @param argument
	 * @param payType
	 * @return String
	 */
	public static String formatPriceString(int saveType, String argument,
			int payType) {
		// Always two decimals regardless of payType: 1234 → "12.34", and the −1 of an unknown
		// saveType → "-0.01".
		int price = calcPrice(saveType, argument, payType);
		BigDecimal b1 = new BigDecimal(price);
		BigDecimal b2 = new BigDecimal(100);
		float yuan = b1.divide(b2).floatValue();
		DecimalFormat df = new DecimalFormat();
		df.applyPattern("0.00");
		return df.format(yuan);
	}
	
	/**
	 * 浮点型，元为单位
	 * @return float
	 */
	public static float getPriceFloat(int payType) {
		int saveType = ReportParams.getInstance().getAmount();
		String argument = ReportParams.getInstance().getSandboxUrl();
		return getPriceFloatValue(saveType, argument, payType);
	}
	
	/**
	 * 计算浮点型
	 * @param saveType
	 * @param argument
	 * @return float
	 */
	public static float getPriceFloatValue(int saveType, String argument, int payType) {
		// For example, 1234 fen → 12.34f, and −1 → −0.01f.
		int price = calcPrice(saveType, argument, payType);
		BigDecimal b1 = new BigDecimal(price);
		BigDecimal b2 = new BigDecimal(100);
		return b1.divide(b2).floatValue();
	}
	
	/**
	 * 价格，分为单位
	 * @return int
	 */
	public static int getPriceFen(int payType) {
		int saveType = ReportParams.getInstance().getAmount();
		String argument = ReportParams.getInstance().getSandboxUrl();
		// Fen from calcPrice, including any coupon and percentage discount that calcDiscountPrice
		// applies.
		return calcPrice(saveType, argument, payType);
	}
	
	/**
	 * 计算价格
	 * @param saveType
	 * @param argument
	 * @param payType
	 * @return int
	 */
	public static int calcPrice(int saveType, String argument, int payType) {
		// Dispatch on saveType: 0 divides by a ratio, 1 multiplies by a balance, 2 and 3 scale by
		// 10 or 100, and 4 and 5 apply member or coupon pricing with coupons allowed. Unknown
		// saveTypes log an error and return −1.
		int price = -1;
		switch(saveType) {
		case 0:
			price = calcRatio(argument, payType);
			break;
		case 1:
			price = calcPoints(argument);
			break;
		case 2:
			price = calcAmountScaled(argument, 2, payType);
			break;
		case 3:
			price = calcAmountScaled(argument, 3, payType);
			break;
		case 4:
		case 5:
			price = calcDiscountPrice(argument, payType, true);
			break;
			default:
				PayBuyController.logError("APUICommonMethod", "getPrice() saveType Error");
		}
		return price;
	}

	/**
	 * 按倍数计算价格
	 * @param argument
	 * @param dealType
	 * @param payType
	 * @return int
	 */
	private static int calcAmountScaled(String argument, int dealType, int payType) {
		String buyNum = argument;
		float buyNumFloat = 0;
		// dealType 3 multiplies by 100; 2 and any other value multiply by 10. Example: "5" with
		// dealType 3 gives 500. An unparseable or decimal argument counts as 0.
		float scale = 10;
		if (dealType == 2) {
			scale = 10;
		} else {
			if (dealType == 3) {
				scale = 100;
			}
		}
		try {
			int buyNumIntDou = Integer.parseInt(buyNum);
			buyNumFloat = buyNumIntDou;
		} catch (Exception e) {
		}

		buyNumFloat *= scale;
		int price = (int) buyNumFloat; // 单位为分
		return price;
	}

	/**
	 * 计算比价
	 * @param argument
	 * @param payType
	 * @return int
	 */
	private static int calcRatio(String argument, int payType) {
		// The ratio is getApiVersion(), replaced by getBankType() for payType 6 when that is
		// non-empty.
		String ratio = ReportParams.getInstance().getApiVersion();
		if(!TextUtils.isEmpty(ReportParams.getInstance().getBankType()) && payType == 6){
			ratio = ReportParams.getInstance().getBankType();
		}
		
		String buyNum = argument;
		int buyNumInt = 0;
		float buyNumFloat = 0;
		float ratFloat = 0;
		// A parse failure on buyNum also skips parsing the ratio, since both share one try.
		try {
			if(buyNum.length()!=0){
				buyNumInt = Integer.parseInt(buyNum);
			}
			if(ratio.length()!=0){
				ratFloat = Float.parseFloat(ratio);
			}
		} catch (Exception e) {
		}
		// Example: argument "30" with ratio "10" gives 30 / 10 × 100 = 300. If ratFloat is still
		// 0, the float division gives Infinity, which casts to Integer.MAX_VALUE, or NaN when
		// buyNumInt is also 0, which casts to 0.
		buyNumFloat = (buyNumInt / ratFloat) * 100.f; // 转换成分
		return (int) buyNumFloat;
	}

	/**
	 * 计算积分
	 * @param argument
	 * @return int
	 */
	private static int calcPoints(String argument) {
		String points = argument;
		String balance;
		// The balance is chosen as in getBalanceString.
		if (ReportParams.getInstance().getSecret().length() != 0) {
			balance = ReportParams.getInstance().getOrderToken();
		} else {
			balance = ReportParams.getInstance().getOrderSign();
		}
		
		int pointsInt = 0;
		int balanceInt = 0;
		float pointsFloat= 0;
		try {
			pointsInt = Integer.parseInt(points);
			balanceInt = Integer.parseInt(balance);
		} catch (Exception e) {
		}
		// The product is computed in int before the float conversion, so any overflow wraps first.
		// Example: "10" × "3" = 30. If points fails to parse, both stay 0; if only the balance
		// fails, the result is 0.
		pointsFloat = pointsInt * balanceInt;
		return (int) pointsFloat;
	}
	
	/**
	 * 计算discount价格
	 * @param argument
	 * @param payType
	 * @param discount
	 * @return int
	 */
	private static int calcDiscountPrice(String argument, int payType, boolean discount) {
		String vipRGM = argument;
		
		String vipPrice;
		int vipRGMInt = 0;
		int vipPriceInt = 0;
		int autoPrice = 0;
		
		// Members are priced from MemberInfo getBalance() as yuan, rounded to fen: "9.99" gives
		// 999. Non-members are priced as getApiVersion() times the argument, and only non-members
		// get the percentage discount.
		if(MemberInfo.getInstance().getStatus() == MemberStatus.MEMBER) {
			// vip user.
			vipPrice = MemberInfo.getInstance().getBalance();
			if(!TextUtils.isEmpty(vipPrice)) {
				autoPrice = Math.round(Float.valueOf(vipPrice)*100);
				// A coupon applies only if it is usable, allowed for payType and autoPrice reaches
				// its least price. It is subtracted only when it is positive and leaves more than
				// 0: autoPrice 1500 with coupon 300 becomes 1200, while coupon 1500 leaves 1500.
				if(discount && CouponManager.getInstance().isWeChatCouponAvailable()) {
					if(CouponManager.getInstance().isSelectedCouponUsable() && CouponManager.getInstance().isCouponEligibleForPayType(payType) && autoPrice >= CouponManager.getInstance().getSelectedLeastPrice()) {// 支持该支付方式，且满足最低金额
						int couponPrice = CouponManager.getInstance().getSelectedAmount();
						if(couponPrice > 0 && autoPrice - couponPrice > 0) {
							autoPrice -= couponPrice;
						}
					}
				}
			}
		} else {
			vipPrice = ReportParams.getInstance().getApiVersion();
			String discountStr = EnvConfig.getInstance().getEnvCode();
			try {
				vipRGMInt = Integer.parseInt(vipRGM);
				vipPriceInt = Integer.parseInt(vipPrice);
				
			} catch (Exception e) {
			}
			
			// If either parse fails, that factor stays 0 and the price is 0.
			autoPrice = vipPriceInt*vipRGMInt;
			// coupon check
			if(discount && CouponManager.getInstance().isWeChatCouponAvailable()) {
				// Non-member coupons also need getSelectedCouponFlag() == 0; the subtraction rule
				// is the same as for members.
				if(CouponManager.getInstance().isSelectedCouponUsable() && CouponManager.getInstance().getSelectedCouponFlag() == 0 && CouponManager.getInstance().isCouponEligibleForPayType(payType) && autoPrice >= CouponManager.getInstance().getSelectedLeastPrice()) {// 支持该支付方式，且满足最低金额
					int couponPrice = CouponManager.getInstance().getSelectedAmount();
					if(couponPrice > 0 && autoPrice - couponPrice > 0) {
						autoPrice -= couponPrice;
					}
				}
			}
			// 按百分比折扣，payType 5和6不打折
			try {
				// Applied after the coupon, with integer division: 2000 at "85" gives 1700, and
				// 999 at "85" gives 849. A non-numeric code leaves the price unchanged.
				if(payType != 5 && payType != 6) {
					if (!TextUtils.isEmpty(discountStr) && !discountStr.equals("0")) {// discount open
						int deductionTmp = Integer.parseInt(discountStr);
						
						autoPrice = deductionTmp * autoPrice / 100;
					}
				}
			} catch (Exception e) {
			}
		}
		
		return autoPrice;
	}

	/**
	 * 构建buy_description
	 * @param argument
	 * @param payMarker
	 * @return String
	 */
	public static String buildDescription(String argument, int payMarker) {
		// payMarker 0 joins the argument, remark and session key. payMarker 1 adds the argument
		// and remark only when PayConfig is enabled, then always the pay mode. payMarker 4 appends
		// "个月" and the currency. payMarker 5 gives the currency alone for members and currency "x"
		// argument otherwise. Other markers give "".
		StringBuffer goodsDescription = new StringBuffer();
		switch (payMarker) {
		case 0:	
			goodsDescription.append(argument);
			goodsDescription.append(ReportParams.getInstance().getRemark());
			goodsDescription.append(ReportParams.getInstance().getSessionKey());
			break;
		case 1:
			if (PayConfig.getInstance().isEnabled()) {
				goodsDescription.append(argument);
				goodsDescription.append(ReportParams.getInstance().getRemark());
			}
			goodsDescription.append(ReportParams.getInstance().getPayMode());
			break;
		case 2:// 单位为Q点
			goodsDescription.append(argument);
			goodsDescription.append(" Q点");
			break;
		case 3:// 单位为Q币
			goodsDescription.append(argument);
			goodsDescription.append(" Q币");
			break;
		case 4:
			goodsDescription.append(argument);
			goodsDescription.append("个月");
			goodsDescription.append(ReportParams.getInstance().getCurrency());
			break;
		case 5:
			if(MemberInfo.getInstance().getStatus() == MemberStatus.MEMBER) {
				goodsDescription.append(ReportParams.getInstance().getCurrency());
			}
			else {
				goodsDescription.append(ReportParams.getInstance().getCurrency() + "x" + argument);
			}
			break;
		default:
			break;
		}

		return goodsDescription.toString();
	}
	
	/**
	 * 金额单位
	 * @param payType
	 * @return
	 */
	public static String getCurrencyUnit(int payType) {
		// Units include a leading space; payTypes other than 2 and 3 give "".
		String unit = "";
		if (payType == 3) {
			unit = " Q币";
		} else if (payType == 2) {
			unit = " Q点";
		}
		return unit;
	}
	
	public static String getCurrencyUnitByKey(String key){
		// "qbqd" maps to Q币 and "qdqb" to Q点; a null, empty or any other key gives "".
		String unit = "";
		if(key == null || key.equals("")){
			
		}else if(key.equals("qbqd")){
			unit = " Q币";
		}else if(key.equals("qdqb")){
			unit = " Q点";
		}
		
		return unit;
	}
	
	/**
	 * 获取当前activity的view
	 * @param activity
	 * @return
	 */
	public static View getContentView(Activity activity) {
		  View view = null;
		  try {
			  // Returns the first child of the android.R.id.content frame, which holds the view
			  // set by setContentView; any exception returns null.
			  ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
			  view = viewGroup.getChildAt(0);
		  } catch(Exception e) {}
		  return view;
	}
}
