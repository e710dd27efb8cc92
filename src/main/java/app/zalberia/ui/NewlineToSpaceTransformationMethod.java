/*
 * Display transformation that shows each newline in a TextView's text as a space, without changing
 * the underlying text.
 */
package app.zalberia.ui;

import android.text.method.ReplacementTransformationMethod;

public final class NewlineToSpaceTransformationMethod extends ReplacementTransformationMethod {

	@Override
	protected final char[] getOriginal() {
		return new char[] { '\n' };
	}

	@Override
	protected final char[] getReplacement() {
		return new char[] { ' ' };
	}
}
