/*
 * Shows the result screen at the end of a payment flow. onCreate checks the pay session, copies
 * status from ReportParams and reads channel and pay type from the intent extras, then fills the
 * header, texts, buttons and follow component. The channel value chooses the unit text, the report
 * label and extra views: channel 14 adds refund text and channel 16 adds a second button. Both
 * close paths, reportResultAndClose and the back key, submit the follow component, record an
 * event, then report success or failure depending on whether PayManager's payStatus equals the
 * ReportParams amount.
 */
package com.pay.ui.common;

import com.pay.tool.APDataInterface;
import com.dorrario.qres.MR;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pay.ui.channel.APRecoChannelActivity;

import app.pay.PayManager;

import unnamed.UiCommonMethod;
import unnamed.ResultPayClickListener;
import unnamed.ResultCloseClickListener;
import unnamed.ResultCloseListener;
import unnamed.ResultContinueListener;
import unnamed.PayBuyController;
import unnamed.PayConfig;
import unnamed.ReportParams;
import unnamed.DataReportManager;

public class APResultActivity extends APRecoChannelActivity {
   /**
    * Copied from ReportParams getAmount in onCreate; it picks the title, primary button and hint,
    * and is the value sent with every report record.
    */
   private int status;
   /**
    * Set to "pt" plus the pay_type extra, so 3 gives "pt3" and a missing key gives "pt-1"; it
    * stays empty when there are no extras. It is used as the report label only for channels 1 and
    * 2.
    */
   private String payType;
   /**
    * Null until showResultInfo finishes; both close paths check for null before submitting.
    */
   public APComponentFollow componentFollow = null;
   /**
    * Stays -1 until onCreate reads the "channel" extra; a bundle without that key yields 0.
    */
   private int channel;


   public APResultActivity() {
      // The bind-card receiver is created but not kept.
      new BindCardResultReceiver(this, new Handler());
      this.channel = -1;
      this.payType = "";
   }

   /**
    * These static accessors return the fields as they stand, so before onCreate they give the
    * constructor defaults.
    */
   public static int getStatus(APResultActivity activity) {
      return activity.status;
   }

   public static String getPayType(APResultActivity activity) {
      return activity.payType;
   }

   /**
    * Runs only the reporting steps; nothing on this path finishes the activity.
    */
   public static void callReportResult(APResultActivity activity) {
      activity.reportResultAndClose();
   }

   public static int getChannel(APResultActivity activity) {
      return activity.channel;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(MR.layout.n);
      // Without a valid pay session the screen closes at once. The layout is already set, but status,
      // channel and payType keep their defaults.
      if(!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())) {
         this.finish();
         UiCommonMethod.closeActivity(this);
      } else {
         this.refreshStatusBar(true);
         this.status = ReportParams.getInstance().getAmount();
         Bundle extras = this.getIntent().getExtras();
         if(extras != null) {
            this.channel = extras.getInt("channel");
            // The -1 default makes an absent pay_type visible in the log and reports.
            this.payType = "pt" + String.valueOf(extras.getInt("pay_type", -1));
         }

         PayBuyController.logInfo("APResultActivity", "pay_type=" + this.payType + ", channel=" + this.channel);
         this.initHeader();
         this.showResultInfo();
      }
   }

   private void initHeader() {
      APHead head = (APHead)this.findViewById(MR.id.dr);
      head.getLeftButton().setVisibility(View.GONE);
      head.setTitle("交易详情");
      head.getRightButton().setText("关闭");
      head.getRightButton().setOnClickListener(new ResultCloseListener(this));
   }

   private void showResultInfo() {
      TextView titleView = (TextView)this.findViewById(MR.id.ez);
      TextView descriptionView = (TextView)this.findViewById(MR.id.du);
      TextView priceView = (TextView)this.findViewById(MR.id.ds);
      TextView unitView = (TextView)this.findViewById(MR.id.dt);
      LinearLayout tradeLayout = (LinearLayout)this.findViewById(MR.id.dw);
      TextView tradeView = (TextView)this.findViewById(MR.id.dv);
      // Only status 2 or 3 replaces the layout title. Any other value keeps it. A later channel 14
      // check can still override it.
      switch(this.status) {
      case 0:
      case 1:
      default:
         break;
      case 2:
      case 3:
         titleView.setText("充值成功");
      }

      String description = UiCommonMethod.buildDescription(ReportParams.getInstance().getExtraInfo(), ReportParams.getInstance().getAmount());
      descriptionView.setText(description);
      priceView.setText(UiCommonMethod.getFormattedPrice(this.channel));
      String text;
      // Channels 0 and 11 take a string with a leading space; every other channel uses bj as it
      // is.
      if(this.channel == 0) {
         text = " " + this.getString(MR.string.as);
      } else if(this.channel == 11) {
         text = " " + this.getString(MR.string.an);
      } else {
         text = this.getString(MR.string.bj);
      }

      unitView.setText(text);
      text = ReportParams.getInstance().getTradeType();
      // The trade row stays hidden unless the trade type is non-empty and not "0".
      if(text != null && text.length() > 0 && !text.equals("0")) {
         tradeLayout.setVisibility(View.VISIBLE);
         tradeView.setText(ReportParams.getInstance().getTradeType() + " " + this.getString(MR.string.an));
      }

      // Order matters: for channel 16 the secondary setup makes button ey visible again, restyles
      // it and replaces the listener the primary setup gave it.
      this.setupPrimaryButton();
      this.setupSecondaryButton();
      String hint;
      if(this.status == 0) {
         hint = this.getString(MR.string.u);
      } else {
         hint = this.getString(MR.string.ag);
      }

      ((TextView)this.findViewById(MR.id.dp)).setText(hint);
      // Runs after the status switch, so "消费成功" wins over "充值成功" when both apply.
      if(this.channel == 14) {
         titleView.setText("消费成功");
         this.showRefundDesc();
      }

      this.componentFollow = (APComponentFollow)this.findViewById(MR.id.dq);
   }

   private void showRefundDesc() {
      Bundle extras = this.getIntent().getExtras();
      String refundDesc;
      if(extras != null) {
         // A missing key returns null, which the length check below skips just like an empty
         // string.
         refundDesc = extras.getString("refund_desc");
      } else {
         refundDesc = "";
      }

      PayBuyController.logInfo("APcallTenpay refund_desc", "refund_desc = " + refundDesc);
      if(refundDesc != null && refundDesc.length() > 0) {
         LinearLayout refundLayout = (LinearLayout)this.findViewById(MR.id.dx);
         TextView refundView = (TextView)this.findViewById(MR.id.dy);
         refundLayout.setVisibility(View.VISIBLE);
         refundView.setText(refundDesc);
      }

   }

   private void setupPrimaryButton() {
      Button button = (Button)this.findViewById(MR.id.ey);
      if(!ReportParams.getInstance().isVerifyEnabled()) {
         button.setVisibility(View.GONE);
      } else {
         button.setVisibility(View.VISIBLE);
         // When payStatus differs from the amount the button is hidden and gets no listener.
         if(PayManager.getInstance().payStatus != ReportParams.getInstance().getAmount()) {
            button.setVisibility(View.GONE);
            return;
         }

         // For example, status 1 sets the text but leaves the button INVISIBLE, which keeps its
         // space, and returns without a listener. Status 5, or 2 and 3 with a bank set, hide the
         // button but still reach the listener below. Unlisted values keep the layout text.
         switch(this.status) {
         case 0:
            button.setText("继续充值");
            break;
         case 1:
            button.setText("继续购买");
            button.setVisibility(View.INVISIBLE);
            return;
         case 2:
         case 3:
            if(PayConfig.getInstance().getBank() != null && PayConfig.getInstance().getBank().length() > 0) {
               button.setVisibility(View.GONE);
            } else {
               button.setText("查询余额");
            }
            break;
         case 4:
            button.setText("继续开通");
            break;
         case 5:
            button.setVisibility(View.GONE);
         }

         button.setOnClickListener(new ResultContinueListener(this));
      }

   }

   private void setupSecondaryButton() {
      Button button = (Button)this.findViewById(MR.id.ex);
      // The second button appears only for channel 16 with a non-empty pf; otherwise it is gone.
      if(this.channel == 16 && !TextUtils.isEmpty(ReportParams.getInstance().getPf())) {
         button.setVisibility(View.VISIBLE);
         button.setOnClickListener(new ResultPayClickListener(this));
         Button doneButton = (Button)this.findViewById(MR.id.ey);
         doneButton.setVisibility(View.VISIBLE);
         doneButton.setText("完成");
         // The single-argument setTextAppearance exists from API 23; older devices need the
         // Context overload.
         if(Build.VERSION.SDK_INT >= 23) {
            doneButton.setTextAppearance(MR.style.a);
         } else {
            doneButton.setTextAppearance(this, MR.style.a);
         }

         doneButton.setBackgroundResource(MR.drawable.a);
         LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)button.getLayoutParams();
         // Adds 10 dp of left margin, converted to pixels, between the two buttons.
         layoutParams.leftMargin = UiCommonMethod.dipToPx(this, 10.0F);
         button.setLayoutParams(layoutParams);
         doneButton.setOnClickListener(new ResultCloseClickListener(this));
      } else {
         button.setVisibility(View.GONE);
      }
   }

   private void reportResultAndClose() {
      if(this.componentFollow != null) {
         this.componentFollow.submitFollow();
      }

      // Channels 1 and 2 are labelled by payType and all others by the channel number. Channel 2
      // logs "pt5" if pay_type was 5, and channel 14 logs "14".
      if(this.channel != 1 && this.channel != 2) {
         DataReportManager.getInstance().addRecordWithExtra("sdk.succ.back", this.status, null, String.valueOf(this.channel), null);
      } else {
         DataReportManager.getInstance().addRecordWithExtra("sdk.succ.back", this.status, null, this.payType, null);
      }

      // Success means the amount equals PayManager's payStatus. Channels 0, 11 and 4 send 0 as the
      // third argument and others send -1. For example, channel 4 gives reportCode(4, 0, 0) and
      // channel 16 gives reportCode(16, 0, -1).
      if(ReportParams.getInstance().getAmount() == PayManager.getInstance().payStatus) {
         if(this.channel != 0 && this.channel != 11 && this.channel != 4) {
            PayBuyController.reportCode(this.channel, 0, -1);
         } else {
            PayBuyController.reportCode(this.channel, 0, 0);
         }
      } else {
         PayBuyController.reportFailure(-1, "Payment failed");
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Runs on every resume, so returning to this screen records another show event.
      if(this.channel != 1 && this.channel != 2) {
         DataReportManager.getInstance().addRecordWithExtra("sdk.succ.show", this.status, null, String.valueOf(this.channel), null);
      } else {
         DataReportManager.getInstance().addRecordWithExtra("sdk.succ.show", this.status, null, this.payType, null);
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      boolean handled = true;
      // The back key is consumed (returns true), so back does not close the
      // activity here. The result is reported like reportResultAndClose, but the record comes
      // before submitFollow.
      if(keyCode == KeyEvent.KEYCODE_BACK) {
         if(this.channel != 1 && this.channel != 2) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.succ.keyback", this.status, null, String.valueOf(this.channel), null);
         } else {
            DataReportManager.getInstance().addRecordWithExtra("sdk.succ.keyback", this.status, null, this.payType, null);
         }

         if(this.componentFollow != null) {
            this.componentFollow.submitFollow();
         }

         if(ReportParams.getInstance().getAmount() == PayManager.getInstance().payStatus) {
            if(this.channel != 0 && this.channel != 11 && this.channel != 4) {
               PayBuyController.reportCode(this.channel, 0, -1);
            } else {
               PayBuyController.reportCode(this.channel, 0, 0);
            }
         } else {
            PayBuyController.reportFailure(-1, "Payment failed");
         }
      } else {
         // Every key other than back gets the default handling.
         handled = super.onKeyDown(keyCode, event);
      }

      return handled;
   }
}
