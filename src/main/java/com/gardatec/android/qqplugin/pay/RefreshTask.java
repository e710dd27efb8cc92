/*
 * Runnable that calls the page's refresh, so a refresh can be posted or scheduled.
 */
package com.gardatec.android.qqplugin.pay;

final class RefreshTask implements Runnable {

    private CheckPswActivity page;
    
    RefreshTask(CheckPswActivity page) {
        this.page = page;
    }
    
    @Override
    public void run() {
        page.refresh();
    }
}
