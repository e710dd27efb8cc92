package com.gardatec.android.qqplugin.control;

/**
 * Told when the six-digit password field changes (the screens check its length and go on once
 * all six digits are in).
 */
public interface OnPasswdInputListener
{
  public void onTextChange();
}
