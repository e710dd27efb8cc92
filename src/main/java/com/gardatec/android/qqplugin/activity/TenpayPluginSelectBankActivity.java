/*
 * Lists banks parsed from JSON passed in the "bank_data" extra, merging entries that share a short
 * name into one row that holds a credit and/or debit entry. onCreate finds the list view, then
 * initBanks fills an insertion-ordered map and attaches the adapter and click handler. Row
 * positions map to map keys in first-seen order. A tap opens TenpayPluginSelectBankTypeActivity
 * with the row's entries as JSON strings, and a positive result from it is passed back to this
 * screen's caller before finishing. Show, tap, back-button and key events are reported through
 * ReportBuilder.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardatec.android.qqplugin.util.BankImageUtil;
import com.gardatec.tenpayplugin.TenpayPluginSelectBankTypeActivity;
import com.gardatec.android.qqplugin.util.QbResources;
import com.gardatec.android.qqplugin.util.ReportBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TenpayPluginSelectBankActivity extends TenpayUtilActivity {
	private ListView listView;
	private CustomAdapter adapter;
	/**
	 * Read from the "process_flag" extra (-1 if absent), sent with every report and forwarded to
	 * the next screen.
	 */
	protected int mProgressType;
	
    
	@Override
	protected void onStart() {
		super.onStart();
		
		addTraceData("show");
	}
	
	/**
	 * The report tag is "bind.bank." plus sub, e.g. "show" gives "bind.bank.show".
	 */
	protected void addTraceData(String sub){
		StringBuffer sb = new StringBuffer();
		sb.append("bind.bank.").append( sub);
		ReportBuilder.addReport(mUin, mProgressType, sb.toString(), mPayTokenId, mTotalFee, mComeFrom,  mAppInfo);
	}
	
   /**
    * Maps the "sname" value to its BankData; LinkedHashMap keeps first-insertion order, which
    * getView and onItemClick rely on to turn a row position into a key.
    */
   Map banks = new LinkedHashMap();
   /**
    * credit and debit hold the last raw JSON entry of each kind for one bank; name is the
    * shortened display name.
    */
   class BankData
   {
      public JSONObject credit;
      public JSONObject debit;
      public String name;
   }
   
   class CustomAdapter extends BaseAdapter {
      class ViewHolder {
         TextView nameView;
         ImageView imageView;
      }

      private LayoutInflater inflater;

      public CustomAdapter(Activity c) {
         inflater = LayoutInflater.from(c);
      }

      public int getCount() {
         return (banks != null) ? banks.size() : 0;
      }

      /**
       * Returns the position itself; callers look the bank up in the map by position instead.
       */
      public Object getItem(int pos) {
         return pos;
      }

      public long getItemId(int pos) {
         return pos;
      }

      public View getView(int pos, View v, ViewGroup group) {
         View view = v;
         ViewHolder holder;
         if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate( QbResources.getLayoutId( TenpayPluginSelectBankActivity.this, "qb_tenpay_bankitem" ) , null);
            holder.nameView = (TextView) view.findViewById( QbResources.getViewId( TenpayPluginSelectBankActivity.this, "bank_name" ) );
            holder.imageView = (ImageView) view.findViewById( QbResources.getViewId( TenpayPluginSelectBankActivity.this, "bank_image" ) );
            view.setTag(holder);
         } else {
            holder = (ViewHolder) view.getTag();
         }

         // The key array is rebuilt on every call and indexed by position in insertion order.
         Object[] keyObjs =  banks.keySet().toArray();
         BankData item = (BankData) (banks.get( keyObjs[pos]));
         holder.nameView.setText(item.name);

         // The credit entry's image is preferred, then the debit one; with neither, the image view
         // is left as it is.
         if (item.credit != null)
         {
        	 BankImageUtil.getInstance(mContext).setBankImage(item.credit.optString("image_id"), holder.imageView);
         }
         else if (item.debit != null)
         {
        	 BankImageUtil.getInstance(mContext).setBankImage(item.debit.optString("image_id"), holder.imageView);
         }
         return view;
      }
   }

   protected void initBanks(JSONObject data) {
      // If "banklist" is absent, bankList is null and the length call throws; onCreate's catch
      // then ends setup with no adapter attached.
      JSONArray bankList = data.optJSONArray("banklist");
      
      int length = bankList.length();
       for (int i = 0; i < length; ++i) {
          JSONObject bank = bankList.optJSONObject(i);
          // Entries typed exactly "DEBIT" or "CREDIT" are skipped; all other types are merged by
          // short name.
          String type = bank.optString("type");
          if ("DEBIT".equals(type) || "CREDIT".equals(type))
             continue;
          
          String name = bank.optString("sname");
          
          BankData item;
          if (banks.containsKey(name)) {
             item = (BankData)banks.get(name);
          } else {
             item = new BankData();
             String fullName = bank.optString("name");
             // The display name is cut at the first hyphen, e.g. "X-Y" becomes "X"; index > 0
             // leaves a name that starts with '-' whole.
             int index = fullName.indexOf('-');
             if (index > 0)
                fullName = fullName.substring(0, index);
             
             item.name = fullName;
             banks.put(name, item);
          }
          
          // The two FASTPAY debit types fill the debit slot and any other type fills the credit
          // slot; a later entry of the same kind replaces an earlier one.
          if( "FASTPAY_DEBIT_UNBIND".equals(type) 
        		  || "FASTPAY_DEBIT".equals(type))
        	  item.debit = bank;
          else 
        	  item.credit = bank;
       }

       // listView must already be assigned, which onCreate does before calling initBanks.
       adapter = new CustomAdapter(this);
       listView.setAdapter(adapter);
       listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          public void onItemClick(AdapterView parent, View view, int pos, long id) {
        	 addTraceData("get");
        	  
        	 Object[] keyObjs = banks.keySet().toArray();
        	 BankData item = (BankData) (banks.get( keyObjs[pos]));
        	 
        	 Intent intent = new Intent(TenpayPluginSelectBankActivity.this,
                   TenpayPluginSelectBankTypeActivity.class);
            // The extra is set for every tap; credit and debit are only added when that slot is
            // filled.
            intent.putExtra("process_flag", mProgressType);
               
             if(item.credit != null)
               intent.putExtra("credit", item.credit.toString());
             if (item.debit != null)
               intent.putExtra("debit", item.debit.toString());
             
             // Request code 0; the outcome arrives in onActivityResult.
             startActivityForResult(intent, 0);
          }
       });
   }

   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only positive codes are forwarded, so RESULT_OK (-1) and RESULT_CANCELED (0) from the
		// next screen leave this one open.
		if( resultCode > 0 ) 
		{
			setResult(resultCode, data);
			finish();
		}
	}

/** Called when the activity is first created. */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      
      // requestWindowFeature has to come before setContentView, or Android throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView( QbResources.getLayoutId( this, "qb_tenpay_bigview_selectbank" ) );
      TextView t = (TextView)findViewById( QbResources.getViewId( this, "ivTitleName" ) );
      t.setText( QbResources.getStringId( this, "qb_tenpay_navi_choose_bank" ) );
      TextView bv = (TextView)findViewById( QbResources.getViewId( mContext, "ivTitleBtnLeft" ) );
      bv.setOnClickListener(new View.OnClickListener()
      {
			@Override
			public void onClick(View v) {
				
				addTraceData("back");
				
				finish();
			}
      });
      
      listView = (ListView) findViewById( QbResources.getViewId( this, "select_list" ));
      Intent intent = getIntent();
      // Any exception from reading the extras, parsing the JSON or initBanks is caught and
      // ignored, leaving the list empty.
      try {
         mProgressType = intent.getIntExtra("process_flag", -1);
         JSONObject data = new JSONObject(intent.getStringExtra("bank_data"));
         initBanks(data);
      }
      catch (Exception e) {
      }
   }
   
   /* (non-Javadoc)
    * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {

      switch (keyCode) {
         case KeyEvent.KEYCODE_BACK:
            // Back sets RESULT_CANCELED with an empty Intent before the default handling finishes
            // the activity.
            setResult(Activity.RESULT_CANCELED, new Intent());
            break;
      }
      
      // This report runs for every key press, not only Back.
      addTraceData("keyback");
      
      return super.onKeyDown(keyCode, event);
   }

}
