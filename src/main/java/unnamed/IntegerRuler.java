/*
 * Truncates an animated number toward zero to its integer text, e.g. 12.9 gives "12", with a range
 * from 0 to the text's length.
 */
package unnamed;

import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;

final class IntegerRuler implements NumAnim.Ruler {
	@Override
	public NumAnim.SpannableValue getNumber(double raw) {
		String integerText = String.valueOf((int) raw);
		return new NumAnim.SpannableValue(integerText, 0, integerText.length());
	}
}
