// Stand-in for the host's transfer screen com.tencent.mobileqq.activity.dorrario.TransactionActivity:
// the host's own screen where the user types a transfer to "targetUin" (extras "tag" and
// "extra_data"). It shows what it was started with; the transfer itself is the host's.
package com.tencent.mobileqq.activity.dorrario;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TransactionActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("tag") + " " + getIntent().getStringExtra("extra_data"));
        setContentView(text);
    }
}
