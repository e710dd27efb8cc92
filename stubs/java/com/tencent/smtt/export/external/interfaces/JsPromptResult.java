// Stand-in for the X5 browser's answer to a page's prompt (JsPromptResult).
package com.tencent.smtt.export.external.interfaces;

public class JsPromptResult extends JsResult {
    private String value;

    public void confirm(String value) {
        this.value = value;
        confirm();
    }

    public String getValue() { return value; }
}
