/*
 * Scrolls the activity's scroll view so that the focused input's bottom edge ends up 5 pixels
 * above the scroll view's bottom edge.
 */
package com.gardatec.sdk.activity;

final class ScrollToInputRunnable implements Runnable {
    final InputFieldClickListener inputClickListener;

    ScrollToInputRunnable(InputFieldClickListener inputClickListener) {
        this.inputClickListener = inputClickListener;
    }

    public void run() {
        int[] location1 = new int[2];
        // With no focused input there is nothing to measure, so no scroll happens.
        if (inputClickListener.activity.focusedInput != null) {
            inputClickListener.activity.focusedInput.getLocationInWindow(location1);
            int[] location2 = new int[2];
            inputClickListener.activity.scrollView.getLocationInWindow(location2);

            // The offset is input top minus scroll top minus scroll height, plus input height plus
            // 5. Example: 900 - 100 - 700 + 60 + 5 = 165, so the view scrolls down 165 and the
            // input's bottom moves from 960 to 795, against an edge at 800. A negative result
            // scrolls up.
            inputClickListener.activity.scrollView
                    .smoothScrollBy(0, location1[1] - location2[1]
                            - inputClickListener.activity.scrollView.getHeight()
                            + inputClickListener.activity.focusedInput.getHeight() + 5);
        }
    }
}
