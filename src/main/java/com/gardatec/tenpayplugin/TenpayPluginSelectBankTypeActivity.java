/*
 * Shows a screen where the user picks a debit or a credit card, each passed in as JSON text in the
 * launching intent, and returns the chosen card to the caller. onCreate reads the extras into
 * fields that the click listeners and getPayType later read. It then makes each card row either
 * inert or selectable. A selection finishes with result code 1 and the extras "bank" and "trace".
 * The title-bar button and the back key instead set RESULT_CANCELED with only "trace". A broadcast
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.gardatec.tenpayplugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class TenpayPluginSelectBankTypeActivity extends BaseActivity {
    /**
     * Holds the '|'-separated trace entries built by appendTrace and copied into every result
     * intent; it starts empty for each activity instance.
     */
    StringBuilder trace = new StringBuilder();
    String        tracePrefix = "tenpay.choose.bank.";

    /**
     * Holder for the parsed card JSON; either field stays null when its extra is absent or not
     * valid JSON, and the row setup then treats that card as unsupported.
     */
    static class BankData {
        public JSONObject     credit;
        public JSONObject     debit;
        final TenpayPluginSelectBankTypeActivity activity;
        BankData( TenpayPluginSelectBankTypeActivity act ){
            activity = act;
        }
    }

    /**
     * Adds one entry made of prefix, code, a dash and the current getPayType() value, putting '|'
     * only between entries. Example: with mPayType 6 and mFromBalance true, code "A" gives
     * "tenpay.choose.bank.A-12", and a second call with "B" appends "|tenpay.choose.bank.B-12".
     */
    protected void appendTrace( String code ){
        if( trace.length() > 0 ){
            trace.append('|');
        }
        trace.append( this.tracePrefix ).append( code ).append( "-" ).append( getPayType() );
    }

    // Maps the incoming pay type and user type to the code reported in the trace.
    public int getPayType() {
        int ret = 4;

        // Without a parsed pay gate the code is 0 whatever mPayType holds; this covers a null
        // intent and a pay_gate extra that failed to parse.
        if( mPayGate == null ){
            ret = 0;
        }else{
            if (mPayType == 4) {
                // optInt returns 0 for a missing or non-numeric user_type, so such a gate falls
                // into the 4 case; any other user_type besides 3 or 0 gives 2.
                if (mPayGate.optInt("user_type") == 3) {
                    ret = 7;
                } else if (mPayGate.optInt("user_type") == 0) {
                    ret = 4;
                } else {
                    ret = 2;
                }
            } else if (mPayType == 5) {
                ret = 2;
            } else if (mPayType == 6) {
                if (mFromBalance){
                    ret = 12;
                }else{
                    ret = 10;
                }
            } else {
                // Any pay type other than 4, 5 or 6 is reported as -1, including the default 0
                // when the intent had no pay_type.
                ret = -1;
            }
        }

        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which follows;
        // requesting it after content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        setContentView(TenpayResourceUtil.getLayoutId(this, "boss_unipay_tenpay_bank_type"));
        // data must exist before the extras are read so the parsed cards have a holder; the row
        // listeners read it later.
        data = new BankData(this);

        Intent intent = getIntent();
        if (intent != null) {
            mPayType = intent.getIntExtra("pay_type", 0);
            mFromBalance = intent.getBooleanExtra("from_balance",false);
            String creditJson = intent.getStringExtra("credit");
            String debitJson = intent.getStringExtra("debit");
            // Each card is parsed in its own try, so a malformed credit extra does not stop the
            // debit card from loading; a failure leaves that field null.
            try{
                if (creditJson != null) {
                    data.credit = new JSONObject(creditJson);
                }
            } catch (Exception e) {
            }
            try{
                if (debitJson != null) {
                    data.debit = new JSONObject(debitJson);
                }
            } catch (Exception e) {
            }
            try{
                // pay_gate is parsed last: the bank list hands none, and getPayType takes a missing gate.
                mPayGate = new JSONObject(intent.getStringExtra("pay_gate"));

            } catch (Exception e) {
            }
        }

        TextView tv = (TextView) findViewById(TenpayResourceUtil.getId(this, "ivTitleName"));
        tv.setText(TenpayResourceUtil.getStringId(this, "qb_tenpay_navi_choose_banktype"));
        TextView btn = (TextView) findViewById(TenpayResourceUtil.getId(mContext,"ivTitleBtnLeft"));
        // The title-bar left button cancels with the current trace and no "bank" extra.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.putExtra("trace", trace.toString());
                // Only the "trace" extra is sent back.
                TenpayPluginSelectBankTypeActivity.this.setResult(Activity.RESULT_CANCELED, it);
                TenpayPluginSelectBankTypeActivity.this.finish();
            }
        });

        debitLayout = (LinearLayout) findViewById(TenpayResourceUtil.getId(this, "bank_debit"));
        debitName = (TextView) findViewById(TenpayResourceUtil.getId(this, "bank_debit_txt"));
        debitNo = (TextView) findViewById(TenpayResourceUtil.getId(this, "bank_debit_no"));
        debitBind = (TextView) findViewById(TenpayResourceUtil.getId(this, "bank_debit_bind"));
        debitRadio = (ImageView) findViewById(TenpayResourceUtil.getId(this, "bank_debit_radio"));
        debitUnsuport = (TextView) findViewById(TenpayResourceUtil.getId(this, "bank_debit_unsuport"));

        creditLayout = (LinearLayout) findViewById(TenpayResourceUtil.getId(this, "bank_credit"));
        creditName = (TextView) findViewById(TenpayResourceUtil.getId(this, "bank_credit_txt"));
        creditNo = (TextView) findViewById(TenpayResourceUtil.getId(this, "bank_credit_no"));
        creditBind = (TextView) findViewById(TenpayResourceUtil.getId(this, "bank_credit_bind"));
        creditRadio = (ImageView) findViewById(TenpayResourceUtil.getId(this, "bank_credit_radio"));
        creditUnsuport = (TextView) findViewById(TenpayResourceUtil.getId(this, "bank_credit_unsuport"));

        // Since && binds tighter than ||, the debit row is unsupported when data.debit is null, or
        // when disabled is above 0 and card_tail is empty (optString gives "" for a missing key).
        // A disabled card that still has a tail stays selectable. The listener here does nothing,
        // so tapping the row leaves the screen open.
        if(data.debit == null || data.debit.optInt("disabled") >0 && "".equals(data.debit.optString("card_tail"))){
            debitLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            } );
            debitName.setVisibility(View.GONE);
            debitNo.setVisibility(View.VISIBLE);
            debitUnsuport.setVisibility(View.VISIBLE);
            debitBind.setVisibility(View.GONE);
            debitRadio.setVisibility(View.GONE);
            debitRadio.setBackgroundResource(TenpayResourceUtil.getDrawableId(this, "qb_tenpay_radiobg"));

        }else if("FASTPAY_DEBIT_UNBIND".equals(data.debit.optString("type"))){
                debitLayout.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trace is appended before it is copied into the intent, so the
                        // returned trace ends with this card's code and pay-type value.
                        appendTrace( data.debit.optString("code") );
                        Intent it = new Intent();
                        it.putExtra("bank", data.debit.toString());
                        it.putExtra("trace", trace.toString() );
                        // Result code 1 equals Activity.RESULT_FIRST_USER and marks a card
                        // selection; the whole card JSON is returned as text under "bank".
                        TenpayPluginSelectBankTypeActivity.this.setResult( 1, it);
                        TenpayPluginSelectBankTypeActivity.this.finish();
                    }
                } );
                debitName.setVisibility(View.VISIBLE);
                debitNo.setVisibility(View.GONE);
                debitUnsuport.setVisibility(View.GONE);
                debitBind.setVisibility(View.GONE);
                debitRadio.setVisibility(View.VISIBLE);
        }else {
            debitLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appendTrace( data.debit.optString("code") );
                    Intent it = new Intent();
                    it.putExtra("bank", data.debit.toString());
                    it.putExtra("trace", trace.toString() );
                    TenpayPluginSelectBankTypeActivity.this.setResult( 1, it);
                    TenpayPluginSelectBankTypeActivity.this.finish();
                }
            } );
            debitName.setVisibility(View.VISIBLE);
            debitNo.setVisibility(View.GONE);
            debitUnsuport.setVisibility(View.GONE);
            debitBind.setVisibility(View.GONE);
            debitRadio.setVisibility(View.VISIBLE);
        }

        // Same rule as the debit row, applied to the credit card: null, or disabled with an empty
        // card_tail, makes the row inert and shows the unsupported label instead of the name.
        if(data.credit == null || data.credit.optInt("disabled") >0 && "".equals(data.credit.optString("card_tail"))){
            creditLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            } );
            creditName.setVisibility(View.GONE);
            creditNo.setVisibility(View.VISIBLE);
            creditUnsuport.setVisibility(View.VISIBLE);
            creditBind.setVisibility(View.GONE);
            creditRadio.setVisibility(View.GONE);
            creditRadio.setBackgroundResource(TenpayResourceUtil.getDrawableId(this, "qb_tenpay_radiobg"));
        }else if ("FASTPAY_CREDIT_UNBIND".equals(data.credit.optString("type"))){
                creditLayout.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appendTrace( data.credit.optString("code") );
                        Intent it = new Intent();
                        it.putExtra("bank", data.credit.toString());
                        it.putExtra("trace", trace.toString() );
                        TenpayPluginSelectBankTypeActivity.this.setResult( 1, it);
                        TenpayPluginSelectBankTypeActivity.this.finish();
                    }
                } );
                creditName.setVisibility(View.VISIBLE);
                creditNo.setVisibility(View.GONE);
                creditUnsuport.setVisibility(View.GONE);
                creditBind.setVisibility(View.GONE);
                creditRadio.setVisibility(View.VISIBLE);
        } else {
            creditLayout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends the credit card's code to the trace before building the result, as
                    // the debit listener does.
                    appendTrace( data.credit.optString("code") );
                    Intent it = new Intent();
                    it.putExtra("bank", data.credit.toString());
                    it.putExtra("trace", trace.toString() );
                    TenpayPluginSelectBankTypeActivity.this.setResult( 1, it);
                    TenpayPluginSelectBankTypeActivity.this.finish();
                }
            } );
            creditName.setVisibility(View.VISIBLE);
            creditNo.setVisibility(View.GONE);
            creditUnsuport.setVisibility(View.GONE);
            creditBind.setVisibility(View.GONE);
            creditRadio.setVisibility(View.VISIBLE);
        }

        // Close this screen when the account is kicked offline.
        myBroadcastReceiver = new BroadcastReceiver(){
            @Override
            public void onReceive(Context context, Intent intent){
                // Returns without finishing when the activity is already finishing, so a repeated
                // broadcast does not call finish again.
                if(mContext==null||TenpayPluginSelectBankTypeActivity.this.isFinishing()){
                    return;
                }
                finish();
            }
        };
        // Registered at the end of onCreate and unregistered in onDestroy, so the receiver lives
        // only as long as this activity.
        registerReceiver(myBroadcastReceiver, new IntentFilter("mqq.intent.action.ACCOUNT_KICKED"));
    }

    @Override
    protected void onDestroy() {
        // The field is nulled after unregistering so a later call skips it; unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
            myBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Back only sets the cancel result with the trace. The key still goes to
                // super.onKeyDown, so the result is already in place if the default back handling
                // finishes the activity.
                Intent it = new Intent();
                it.putExtra("trace", trace.toString() );
                setResult(Activity.RESULT_CANCELED,it);

            break;
            default:
            break;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Set to this activity in onCreate; the receiver checks it before finishing.
     */
    protected Context mContext;
    public BankData data;
    protected LinearLayout creditLayout;
    protected TextView creditName;
    protected TextView creditNo;
    protected TextView creditBind;
    protected TextView creditUnsuport;
    protected ImageView creditRadio;
    protected LinearLayout debitLayout;
    protected TextView debitName;
    protected TextView debitNo;
    protected TextView debitBind;
    protected TextView debitUnsuport;
    protected ImageView debitRadio;

    /**
     * Pay type from the pay_type extra, 0 when absent; together with mFromBalance and mPayGate it
     * decides the getPayType() code.
     */
    protected int mPayType ;
    protected boolean mFromBalance;
    protected JSONObject mPayGate;
    protected BroadcastReceiver myBroadcastReceiver;
}
