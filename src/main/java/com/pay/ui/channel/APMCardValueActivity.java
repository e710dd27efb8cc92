/*
 * Lets the user pick a card face value from a fixed list, confirms what that card buys, and
 * returns a result to the caller. onCreate reads saveType from ReportParams and sets
 * faceValueRatio from it. buildConfirmMessage then turns the chosen face value into rechargeAmount
 * from that ratio and the sandbox flag. The list and dialog listeners live in another package and
 * call back through the static methods at the end, and finishWithResult reduces any code to 20001
 * or 20002.
 */
package com.pay.ui.channel;

import com.pay.tool.APDataInterface;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ListView;

import com.pay.ui.common.APHead;
import com.dorrario.qres.MR;

import java.util.ArrayList;
import java.util.List;

import app.pay.MemberInfo;
import app.pay.MemberInfo.MemberStatus;

import unnamed.CardAmountAdapter;
import unnamed.CardValueBackListener;
import unnamed.CardValueDialogListener;
import unnamed.CardValueItemClickListener;
import unnamed.ChannelManager;
import unnamed.CustomDialog;
import unnamed.DataReportManager;
import unnamed.DialogBuilder;
import unnamed.PayBuyController;
import unnamed.ReportParams;
import unnamed.UiCommonMethod;

/**
 * 手机充值卡支付的面值选择页面，列表形式显示,确认购买信息
 */
public class APMCardValueActivity extends APRecoChannelActivity
{

    /** 面值比例 */
    protected float faceValueRatio = 1f;

    /**
     * Set by buildConfirmMessage for the value last shown in a confirm dialog, and public so it
     * outlives that call.
     */
    public int rechargeAmount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
		
		if(!(APDataInterface.singleton().getDataValid() || ReportParams.getInstance().isDebugEnabled())){
			finish();
			UiCommonMethod.closeActivity(this);
			return;
		}
		
        setContentView(MR.layout.h);
        // 重新设置状态栏
        refreshStatusBar(true);
 
        // saveType picks the ratio: types 0, 1 and 4 parse it from different UiCommonMethod
        // strings, 3 uses 1 and 2 uses 10. Any other type, such as 5, keeps the default 1.
        saveType = ReportParams.getInstance().getAmount();
        // 初始化数据
        if (saveType == 0)
        {
        	faceValueRatio = PayBuyController.parseIntSafe(UiCommonMethod.getUserId());
        	
        }
        else if(saveType == 1){
        	faceValueRatio = PayBuyController.parseIntSafe(UiCommonMethod.getBalanceString());
        }else if(saveType == 4){
        	faceValueRatio = PayBuyController.parseIntSafe(UiCommonMethod.getUserAccount());
        }else if(saveType == 3){
            faceValueRatio = 1;
        }else if(saveType == 2){
        	faceValueRatio =10;
        }

        // 初始化内部控件
        initViews();
    }

    @Override
    public void onStart()
    {
        super.onStart();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        
        // Reported on every resume, not only the first show.
        DataReportManager.getInstance().addRecordWithExtra("sdk.pcard.show",
        		saveType,null,String.valueOf(5),null);
    }

    // 初始化内部控件
    protected void initViews()
    {
        initHead();
        // The same list goes to the adapter and the click listener, so item positions match list
        // entries.
        List<String> dataList = buildAmountList();

        ListView listView = (ListView)findViewById(MR.id.cq);// 显示所有面值数据
        CardAmountAdapter adapter = new CardAmountAdapter(this, dataList);// dataList数据适配器
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CardValueItemClickListener(this, dataList));

    }

    // 设置所有面值数据
    private List<String> buildAmountList()
    {
        // 所有面值数据
        int[] amounts = { 10, 20, 30, 50, 100 };
        List<String> Fdata = new ArrayList<String>();

        // Face values are fixed at 10, 20, 30, 50 and 100 and stored as strings, e.g. "50".
        for (int i = 0; i < amounts.length; ++i)
        {
            Fdata.add(String.valueOf(amounts[i]));
        }
        return Fdata;
    }

    // 设置头部视图内容
    private void initHead()
    {
        APHead head = (APHead)findViewById(MR.id.cp);
        head.setTitle("手机充值卡支付");
        head.setLBtn("返回", new CardValueBackListener(this));
        head.setRBtnVisible(false);

    }

    // 显示确认对话框
    private void showRechargeConfirm(String amount)// amount标识话费面值
    {
        int iAmount = 0;
        String tipStr = "";

        // Any exception while parsing or building the text ends the method with no dialog and no
        // report. One example is Float.parseFloat on an unparseable balance string for type 1.
        try
        {
            iAmount = PayBuyController.parseIntSafe(amount);
            tipStr = buildConfirmMessage(iAmount);
        }
        catch (Exception e)
        {
            return;
        }

        // 弹出确认对话框
        DialogBuilder dlgBuilder = new DialogBuilder(this);
        dlgBuilder.setTitle(tipStr);
        // The listener gets the raw amount string, not the parsed int.
        dlgBuilder.setPositiveButton("确定", new CardValueDialogListener(this, amount));

        CustomDialog dlg = dlgBuilder.create();

        // The info event is reported only when a dialog was created and shown.
        if (null != dlg)
        {
            dlg.show();
            
            DataReportManager.getInstance().addRecordWithExtra("sdk.pcard.info",
            		saveType,null, String.valueOf(5),null);
        }

    }

    private String buildConfirmMessage(int cardAmount){
    	// 组装信息
    		boolean isSandbox = ReportParams.getInstance().isSandboxEnabled();
    		// In sandbox mode, the leftover-balance target named in the message becomes a fixed
    		// label.
    		String qchannel = ChannelManager.getInstance().getQCoinChannelName();
    		if (isSandbox) {
    			 qchannel = "充值卡余额";
    		}

    		// qnum caps most sandbox branches through Math.min. For example, type 3 with a 50 card
    		// and qnum 30 gives 30.
    		int qnum = PayBuyController.parseIntSafe(ReportParams.getInstance().getSandboxUrl());

    		String tosavemessage = "";

    		if (saveType == 0)
    		{
    			if (isSandbox) {
    	    		rechargeAmount = Math.min(qnum, (int)(cardAmount*faceValueRatio));
    			} else {
    				// Outside sandbox, type 0 scales the card value only when logged in or
    				// getIsAmtChange is true. Otherwise it takes the fixed getSandboxUrl amount
    				// whatever card is picked.
    				if(ReportParams.getInstance().isLoggedIn() || APDataInterface.singleton().getIsAmtChange()){ // the amount is not fixed (either launcher)
    					rechargeAmount = (int)(cardAmount*faceValueRatio);
    				}else{
    					rechargeAmount =  PayBuyController.parseIntSafe(ReportParams.getInstance().getSandboxUrl());
    				}
    			}

    		} else if (saveType == 3)// Q币
    		{
    			// Types 3 and 2 scale linearly: ratio 1 gives 50 for a 50 card, and ratio 10 gives
    			// 500.
    			if (isSandbox) {
    				rechargeAmount = Math.min(qnum,(int)(cardAmount*faceValueRatio));
    			} else {
    				rechargeAmount = (int)(cardAmount*faceValueRatio);
    			}
    		} else if (saveType == 2)// Q点
    		{
    			if (isSandbox) {
    				rechargeAmount = Math.min(qnum,(int)(cardAmount*faceValueRatio));
    			} else {
    				rechargeAmount = (int)(cardAmount*faceValueRatio);
    				
    			}

    		} else if (saveType == 1)
    		{
    			// Type 1 divides instead of multiplying. With a balance string of "50", a 10 card
    			// gives 10*100/50 = 20.
    			float cardbalance = Float.parseFloat(UiCommonMethod.getBalanceString());
    			if (isSandbox) {
    				rechargeAmount = Math.min(qnum, (int)(cardAmount*100/cardbalance));
    			} else {
    				rechargeAmount = (int)(cardAmount*100/cardbalance);
    			}

    		} else if (saveType == 4)// 包月
    		{
    			if (isSandbox) {
    				// Type 4 takes 100 times the card value over the ratio, truncated. With ratio
    				// 2000, a 30 card gives 3000/2000 = 1.
    				rechargeAmount = Math.min(qnum,(int) ((100 * cardAmount )/ faceValueRatio));
    			}

    			else
    			{
    				if(ReportParams.getInstance().isLoggedIn()){
    					rechargeAmount = (int) ((100 * cardAmount)  / faceValueRatio);	
    				}else{
    					rechargeAmount =  PayBuyController.parseIntSafe(ReportParams.getInstance().getSandboxUrl());	
    				}
    			}

    		} else if (saveType == 5)
    		{
    			if (isSandbox) {
    				// Type 5 uses the fixed getSandboxUrl amount when member status is NONE, in or
    				// out of sandbox. Otherwise it uses the type 4 formula, where the default
    				// ratio 1 makes a 50 card give 5000.
    				if (MemberInfo.getInstance().getStatus() == MemberStatus.NONE) {
    					rechargeAmount =  PayBuyController
    							.parseIntSafe(ReportParams
    									.getInstance().getSandboxUrl());
    				} else {
    					rechargeAmount = Math.min(qnum,(int)((100 * cardAmount)  / faceValueRatio));
    				}

    			} else if (MemberInfo.getInstance().getStatus() == MemberStatus.NONE) {
    				rechargeAmount =  PayBuyController.parseIntSafe(ReportParams
    						.getInstance().getSandboxUrl());
    			} else {
    				if(ReportParams.getInstance().isLoggedIn()){
    					rechargeAmount = (int) ((100 * cardAmount)  / faceValueRatio);	
    				}else{
    					rechargeAmount =  PayBuyController.parseIntSafe(ReportParams.getInstance().getSandboxUrl());	
    				}
    				
    			}

    		}

    		// The text reuses rechargeAmount from above. Types 0 and 1 add unit text from
    		// ReportParams, 2 and 3 use fixed unit words, and 4 and 5 use getCurrency.
    		switch (saveType) {
    		case 0:
    			if(ReportParams.getInstance().isLoggedIn()){
    				tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将充值" + rechargeAmount
    	    				+ ReportParams.getInstance().getRemark() + ReportParams.getInstance().getSessionKey() + "。";		
    			}else{
    				tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将充值" + rechargeAmount
    	    				+ ReportParams.getInstance().getRemark() + ReportParams.getInstance().getSessionKey() + "。";
    			}
    			
    			break;
    		case 1:
    			float cardbalance = Float.parseFloat(UiCommonMethod.getBalanceString());
    			tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将购买" + rechargeAmount
    					+ ReportParams.getInstance().getPayMode() + "。";

    			break;
    		case 2:
    			tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将充值"
    					+ rechargeAmount + "Q点" + "。";
    			break;
    		case 3:
    			tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将充值"
    					+ rechargeAmount + "Q币" + "。";
    			break;
    		case 4:
    			if(ReportParams.getInstance().isLoggedIn()){
    				// With ratio 2000, a 30 card leaves 3000 % 2000 = 1000, so the text adds that
    				// the rest goes to the qchannel account. A 20 card divides evenly and leaves
    				// that clause out.
    				if((cardAmount*100) % (int)faceValueRatio == 0){
    					tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将开通"
    	    					+ rechargeAmount + "个月" + ReportParams.getInstance().getCurrency() +"。";
    				}else{
    					tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将开通"
    	    					+ rechargeAmount + "个月" + ReportParams.getInstance().getCurrency() + ",剩余金额充入"
    	    					+ qchannel + "账户。";
    				}
    			}else{
    				// When not logged in, the card is compared to the price with a 0.00001
    				// tolerance rather than float equality. Only a card that does not match
    				// mentions the leftover.
    				float price = UiCommonMethod.getPriceFloat(5);
    				if(cardAmount+0.00001 > price && cardAmount-0.00001 < price){
    					tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将开通"
    	    					+ rechargeAmount + "个月" + ReportParams.getInstance().getCurrency();
    				}else{
    					tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将开通"
	    					+ rechargeAmount + "个月" + ReportParams.getInstance().getCurrency() + ",剩余金额充入"
	    					+ qchannel + "账户";
    				}
    			}
    			break;
    		case 5:
    			if(MemberInfo.getInstance().getStatus() == MemberStatus.NONE || !ReportParams.getInstance().isLoggedIn()){
    				tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将开通"
        					+ ReportParams.getInstance().getCurrency() + " x " + rechargeAmount + "。";
    			}else if(cardAmount*100 % faceValueRatio == 0){
    				 tosavemessage = "您选择的是"
 							+ cardAmount
 							+ "元面值的充值卡,将开通" + ReportParams.getInstance().getCurrency() + " x " + rechargeAmount + "。";
 				 }else{
        			tosavemessage = "您选择的是" + cardAmount + "元面值的充值卡,将开通"
        					+ ReportParams.getInstance().getCurrency() + " x " + rechargeAmount + "。";
        		}
    			break;
    		}

    		return tosavemessage;
    	
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // 监听返回键，关闭当前页面
            DataReportManager.getInstance().addRecordWithExtra("sdk.pcard.keyback",
            		saveType,null,String.valueOf(5),null);
            
            // Before cancelling, getSandboxUrl is restored from getReferrer when that is
            // non-empty, because the input screen reads getSandboxUrl when it submits.
            String oriUrl = ReportParams.getInstance().getReferrer();
            if(!TextUtils.isEmpty(oriUrl)) {
        		ReportParams.getInstance().setSandboxUrl(oriUrl);
        	}
            finishCanceled();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    // 关闭当前面值选择页面并返回
	private void finishCanceled() {
		finishWithResult(20002);
	}


    // 设置返回结果，并关闭当前页面
	private void finishWithResult(int resultCode) {
		// Any code other than 20001 becomes 20002, so the input screen, which acts only on 20001,
		// treats everything else as a cancel.
		setResult(resultCode != 20001 ? 20002 : resultCode);

		// 关闭手机充值卡面值选择
		UiCommonMethod.closeActivity((Context) APMCardValueActivity.this);
    }

	/**
	 * Static bridges let the listener classes in another package reach these private methods.
	 */
	public static void cancelFromOutside(APMCardValueActivity activity) {
		activity.finishCanceled();
	}

	public static void finishWithResultFrom(
			APMCardValueActivity activity, int resultCode) {
		activity.finishWithResult(resultCode);
	}

	public static void showRechargeConfirmFrom(
			APMCardValueActivity activity, String amount) {
		activity.showRechargeConfirm(amount);
	}

}
