/*
 * Defers a call to the manager's loadTask with the captured request and force flag, always passing
 * false as the third argument.
 */
package com.dorrario.data;

import unnamed.ImageTask;

class ImageManager$1 implements Runnable {
    final ImageManager manager;
    final ImageTask request;
    final boolean force;

    ImageManager$1(ImageManager manager, ImageTask request, boolean force) {
        this.manager = manager;
        this.request = request;
        this.force = force;
    }

    public void run() {
        this.manager.loadTask(this.request, this.force, false);
    }
}
