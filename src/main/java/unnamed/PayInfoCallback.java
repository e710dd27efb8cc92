/*
 * Receives the result of the pay-account query and rebuilds the account screen from it. On success
 * it stores the result on the activity, formats and shows the balance, replaces the bank card list
 * with one view per card, and posts a layout refresh once the list is known empty or its last card
 * is added. Both the success and the error path set the balance-refreshed flag and send message 3
 * to the activity's handler when one exists, so the activity hears that the query finished either
 * way.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.dorrario.activity.QvipPayAccountActivity;
import com.dorrario.data.TenPayInfo;
import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.BankcardView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class PayInfoCallback implements QvipPayAccountActivity.CallBack
{
  final QvipPayAccountActivity activity;

  public PayInfoCallback(QvipPayAccountActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Object info)
  {
    // A null result still reaches showPayInfo, which turns it into an error.
    showPayInfo((TenPayInfo) info);
  }

  /**
   * 查询完，刷新界面显示
   */
  public void showPayInfo(TenPayInfo tenPayInfo)
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIbp2turJOXBk815EwhKutVq7bGZPlDjN2xau9vN0LbqsAlIas5lMRPuu3GOv0p5Y");
    // Set before the null check so it is true on every path, including the one that goes to
    // onError.
    activity.balanceRefreshed = true;
    if (tenPayInfo == null)
    {
      onError(-1, "");
      return;
    }
    activity.tenPayInfo = tenPayInfo;
    String balanceFen = tenPayInfo.balance;
    try
    {
      // The balance string is in fen; dividing by 100 gives yuan, so "123456" becomes 1234.56 and
      // is formatted with exactly two decimals as "1,234.56".
      double d = Double.parseDouble(balanceFen) / 100.0D;
      NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
      numberFormat.setMaximumFractionDigits(2);
      numberFormat.setMinimumFractionDigits(2);
      String balanceText = numberFormat.format(d);
      if (tenPayInfo.isBalanceVisible())
      {
        QvipPayAccountActivity.getBalanceView(activity).setText(balanceText + " 元");
        String balanceDescription = String.format(activity.getString(2131366558), new Object[] { balanceText });
        DorraRioUtils.setViewContentDescription(QvipPayAccountActivity.getBalanceLayout(activity), balanceDescription);
      }
      else
      {
        // A hidden balance shows a fixed zero instead of the real amount.
        QvipPayAccountActivity.getBalanceView(activity).setText("0.00 元");
      }
    }
    catch (NumberFormatException numberFormatException)
    {
      numberFormatException.printStackTrace();
      // An unparsable balance hides the whole balance layout, but the card list below is still
      // rebuilt.
      QvipPayAccountActivity.getBalanceLayout(activity).setVisibility(View.GONE);
    }

    // Clearing first makes a repeated result replace the card list rather than append to it.
    QvipPayAccountActivity.getCardContainer(activity).removeAllViews();
    List bankCards = tenPayInfo.bankCards;
    int size;
    if (bankCards != null)
      size = bankCards.size();
    else
      size = 0;

    // Cards present hide the card section content; an empty list leaves its visibility unchanged.
    if (size > 0)
      QvipPayAccountActivity.getCardSectionContent(activity).setVisibility(View.GONE);

    if (size == 0)
    {
      QvipPayAccountActivity.getCardContainer(activity).post(new PostEmptyRefreshTask(this));
    }
    int i = 0;
    TenPayInfo.BankCardInfo card;
    BankcardView view;
    String cardDescription;
    while (i < size)
    {
      card = (TenPayInfo.BankCardInfo)bankCards.get(i);
      view = new BankcardView(activity, card);
      view.initView();
      // 银行卡的名称显示
      if (card.isCredit)
      {
        // 如果是信用卡，则显示信用卡
        cardDescription = card.bankName + " 信用卡 " + card.cardTail;
      }
      else
      {
        // Non-credit names have hyphens turned into spaces for the description, so "A-B" with tail
        // "1234" reads "A B 1234"; credit card names keep their hyphens.
        cardDescription = card.bankName.replace("-", " ") + " " + card.cardTail;
      }
      DorraRioUtils.setViewContentDescription(view.nameView, cardDescription);
      view.setOnBankcardViewClickListener(QvipPayAccountActivity.getBankcardClickListener(activity));

      QvipPayAccountActivity.getCardContainer(activity).addView(view);
      // 最后一个银行卡View显示后再刷新
      if (i == size - 1)
        view.post(new PostLastCardRefreshTask(this));
      i++;
    }

    // Reached for both empty and non-empty lists, but not after the null-result return.
    QvipPayAccountActivity.setInitPaySuccess(activity, true);
    if (QvipPayAccountActivity.getHandler(activity) != null)
      QvipPayAccountActivity.getHandler(activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(activity), 3));
  }

  /**
   * 查询余额，和银行卡信息失败
   * @param ret
   * @param msg
   */
  @Override
  public void onError(int ret, String msg)
  {
    PreciseLogCat_raven.getInstance().log(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGIbp2turJOXBk815EwhKutVq7bGZPlDjNU7/vHUDH+h2VX3W2n3SMTZ4rwPz+MVS9");
    // Sets both flags, unlike the success path, which sets only the balance flag.
    activity.balanceRefreshed = true;
    activity.blueTipsRefreshed = true;
    DorraRioUtils.log("queryTenPayData failed , errorCode = " + ret + " msg = " + msg);
    if (QvipPayAccountActivity.getHandler(activity) != null)
      QvipPayAccountActivity.getHandler(activity).sendMessage(Message.obtain(QvipPayAccountActivity.getHandler(activity), 3));
  }
}
