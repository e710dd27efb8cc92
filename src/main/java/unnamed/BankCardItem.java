/*
 * Pairs a bank card's info with its view and list position, and keeps the starting position beside
 * the current one.
 */
package unnamed;

import android.view.View;

import com.dorrario.data.TenPayInfo;

public class BankCardItem {

    public int bankType;
    public TenPayInfo.BankCardInfo bankCardInfo;
    public int initialPosition;
    public int position;
    public View view;

    public BankCardItem(final int position,
            final TenPayInfo.BankCardInfo bankCardInfo, final View view) {

        this.position = position;
        this.initialPosition = this.position;
        this.bankCardInfo = bankCardInfo;
        this.view = view;

        // With no card info, bankType falls back to 65535 instead of being read from null.
        if (null == this.bankCardInfo) {

            this.bankType = 65535;

        } else {

            this.bankType = this.bankCardInfo.bankType;
        }
    }
}
