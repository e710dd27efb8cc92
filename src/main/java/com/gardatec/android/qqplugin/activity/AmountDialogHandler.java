/*
 * Fills a pay activity's amount field with text posted to this Handler, then, if reporting is on,
 * reports which pay type and message style supplied it.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.TenpayReporter;

import java.lang.ref.WeakReference;

/**
 * 消息处理类，将收到的消息文本放入金额输入框中
 */
final class AmountDialogHandler extends Handler {
	/**
	 * Held weakly so queued messages don't keep the activity alive; once it is collected, get()
	 * returns null and messages are dropped.
	 */
	private WeakReference ownerRef;

	public AmountDialogHandler(PayActivity3 owner)
	{
		ownerRef = new WeakReference(owner);
	}
	
	@Override
	public final void handleMessage(Message msg) {
			PayActivity3 owner = (PayActivity3) ownerRef.get();
	      String str = (String)msg.obj;
	      // A null owner, null field, or null or empty text skips both the fill and the report.
	      if(owner!=null && owner.amountEdit !=null && !TextUtils.isEmpty(str)){
		      owner.amountEdit.setText(str);
		      owner.amountEdit.selectAll();
			  if(owner.reportEnabled){
				  // Any payType other than 0 counts as quick pay; a msgStyle other than 0 or 1
				  // reports nothing.
				  if(owner.payType==0){    //余额支付
					  if(owner.msgStyle==0){
						  TenpayReporter.report(owner.getReportTag(), "tenpay.yuemsg.obtain");
					  }else if(owner.msgStyle==1){
						  TenpayReporter.report(owner.getReportTag(), "tenpay.yuebigmsg.obtain");
					  }else{
					  }
				  }else{//快捷支付
					  if(owner.msgStyle==0){
						  TenpayReporter.report(owner.getReportTag(), "tenpay.kjmsg.obtain");
					  }else if(owner.msgStyle==1){
						  TenpayReporter.report(owner.getReportTag(), "tenpay.kjbigmsg.obtain");
					  }else{
					  }
				  }					
			  }
	      }	
	}
}
