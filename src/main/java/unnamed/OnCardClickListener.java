/*
 * Called by DetailButtonListener with the tapped view and the card shown in the detail panel.
 */
package unnamed;

import android.view.View;

import com.dorrario.data.TenPayInfo;

public interface OnCardClickListener {
    void onCardClick(View view, TenPayInfo.BankCardInfo info);
}
