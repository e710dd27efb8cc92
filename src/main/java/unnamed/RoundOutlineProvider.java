package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.dorrario.activity.QvipPayBankListActivity;
import com.tencent.mobileqq.util.DisplayUtil;

/**
 * The outline of a bank card on the bank list: the card's bounds with its round corners (5 dp),
 * which the card clips to from API 21.
 */
public class RoundOutlineProvider extends ViewOutlineProvider {
    final QvipPayBankListActivity.BankCardView view;

    public RoundOutlineProvider(QvipPayBankListActivity.BankCardView view) {
        this.view = view;
    }

    @Override
    public void getOutline(View v, Outline outline) {
        outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), DisplayUtil.dp2px(v.getContext(), 5));
    }
}
