/*
 * Pairs a normal and a pressed drawable that release destroys together.
 */
package com.dorrario.adapter;

import android.graphics.drawable.Drawable;

public class DorraRioBankCardsController$DrawablePair {
    public Drawable normalDrawable;
    public Drawable pressedDrawable;
}
