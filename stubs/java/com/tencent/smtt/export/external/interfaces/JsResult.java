// Stand-in for the X5 browser's answer to a page's alert or confirm (JsResult).
package com.tencent.smtt.export.external.interfaces;

public class JsResult {
    private Boolean confirmed;

    public void confirm() { confirmed = Boolean.TRUE; }
    public void cancel() { confirmed = Boolean.FALSE; }
    /** true after confirm, false after cancel, null before either. */
    public Boolean getConfirmed() { return confirmed; }
}
