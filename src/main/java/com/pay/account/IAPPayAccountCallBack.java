/*
 * The caller's hooks: one receives the final response, the other signals that login is needed.
 */
package com.pay.account;

import com.pay.api.APPayResponseInfo;

public interface IAPPayAccountCallBack
{
    void AccountCallBack(APPayResponseInfo apPayResponseInfo);
    void AccountNeedLogin();
}
