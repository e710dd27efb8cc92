package com.dorrario.view;

public interface DorraRioDropAnimationView$OnAnimationEndListener
{
  /**
   * Called from onDraw, possibly on several redraws while the last frame shows.
   */
  public abstract void onAnimationEnd();
}
