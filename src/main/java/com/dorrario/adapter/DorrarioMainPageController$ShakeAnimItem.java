package com.dorrario.adapter;

/**
 * 抖动动画引用
 */
public class DorrarioMainPageController$ShakeAnimItem {
    /**
     * Plain state holder. All fields start at zero or false.
     */
    int shakeX = 0;
    int shakeY = 0;
    int shakeCount = 0;
    boolean running = false;
    boolean enabled = false;
}
