// Stand-in for the host's com.tencent.mobileqq.utils.DialogUtil: dialog helpers.
package com.tencent.mobileqq.utils;

public class DialogUtil {
}
