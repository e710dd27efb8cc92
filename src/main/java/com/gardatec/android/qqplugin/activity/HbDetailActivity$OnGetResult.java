/*
 * Callback DataUpdateToQQData implements to count finished row lookups.
 */
package com.gardatec.android.qqplugin.activity;

interface HbDetailActivity$OnGetResult
{
  void getResult(Object item);
}
