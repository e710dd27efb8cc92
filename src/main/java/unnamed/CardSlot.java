package unnamed;

import android.view.View;

import com.dorrario.data.TenPayInfo;

/**
 * One place in the card stack: its position (0 is the front), the card shown there (null for the
 * empty slot), the indicator dot that goes with it, and the card's colour as background.
 */
public class CardSlot {
    public int position;
    public final TenPayInfo.BankCardInfo cardInfo;
    public final View attachedView;
    public final int backgroundColor;

    public CardSlot(int position, TenPayInfo.BankCardInfo cardInfo, View attachedView) {
        this.position = position;
        this.cardInfo = cardInfo;
        this.attachedView = attachedView;
        this.backgroundColor = cardInfo != null ? cardInfo.color : 0;
    }
}
