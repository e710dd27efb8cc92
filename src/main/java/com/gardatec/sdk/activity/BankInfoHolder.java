/*
 * Holds up to two bank entries as JSON, read by the bank-selection click handlers.
 */
package com.gardatec.sdk.activity;

import org.json.JSONObject;

public final class BankInfoHolder
{
  public JSONObject firstBank;
  public JSONObject secondBank;
}
