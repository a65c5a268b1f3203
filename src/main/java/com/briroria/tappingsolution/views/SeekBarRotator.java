/*
 * Container that shows its child at index 0 turned on its side. Measurement swaps width and
 * height, and layout rotates the child about its top-left corner so it fills the container
 * vertically.
 */
package com.briroria.tappingsolution.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

// Lays out its single child rotated by -90 degrees so it is shown vertically.
public class SeekBarRotator extends ViewGroup  {

  public SeekBarRotator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    View v = getChildAt(0);

    if (v.getVisibility() != GONE) {
      // The specs are passed swapped, so the child's width is fitted to this view's height, and
      // the measured sizes are swapped back for this view.
      measureChild(v, heightMeasureSpec, widthMeasureSpec);
      setMeasuredDimension(v.getMeasuredHeightAndState(),
          v.getMeasuredWidthAndState());
    } else {
      setMeasuredDimension(resolveSizeAndState(0, widthMeasureSpec, 0),
          resolveSizeAndState(0, heightMeasureSpec, 0));
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    View v = getChildAt(0);
    if (v.getVisibility() != GONE) {
      v.setPivotX(0);
      v.setPivotY(0);
      v.setRotation(-90.0f);
      // Example: a 40 by 300 container lays the child at (0,300)-(300,340); rotating -90 about its
      // top-left corner (0,300) turns it up to cover x 0 to 40 and y 0 to 300.
      v.layout(0, b - t, b - t, r - l + (b - t));
    }
  }
}
