/*
 * A clickable tag chip: it inflates a chip layout into itself and has setters for the chip's
 * background, text colour and text. Setting the text also makes the whole chip open the search
 * screen with that text as a library search query. It also resets the background to a light-blue
 * rounded shape chosen by dark mode.
 */
package com.briroria.tappingsolution.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.screens.search.SearchScreenActivity;

import enums.SearchSource;

public class ChipView extends ConstraintLayout {

  private View rootView;
  private ConstraintLayout chipBackgroundView;
  private TextView chipTextView;
  private Context context;

  public ChipView(Context context) {
    super(context);
    this.context = context;
    inflateChipLayout();
  }

  public ChipView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    inflateChipLayout();
  }

  private void inflateChipLayout() {
    // With attachToRoot true, inflate returns this ChipView itself, so rootView is the whole chip
    // and the click listener set on it covers every child.
    rootView =
        LayoutInflater.from(context).inflate(R.layout.custom_chip, this, true);

    bindChildViews();
  }

  private void bindChildViews() {
    chipBackgroundView = rootView.findViewById(R.id.chipBackgroundView);
    chipTextView = rootView.findViewById(R.id.chipTextView);
  }

  public void setChipBackgroundResource(int resourceId) {
    chipBackgroundView.setBackgroundResource(resourceId);
  }

  public void setChipTextColor(int chipColor) {
    chipTextView.setTextColor(chipColor);
  }

  public void setChipText(final String tag) {
    chipTextView.setText(tag);

    rootView.setOnClickListener(view -> openSearchScreen(tag, view));

    // This replaces any background set earlier through setChipBackgroundResource, so a custom
    // background only sticks if it is set after the text.
    chipBackgroundView.setBackground(
        MyApp.isDarkMode() ? getResources().getDrawable(R.drawable.rounded_rectangle_light_blue_night) : getResources().getDrawable(R.drawable.rounded_rectangle_light_blue));
  }

  private void openSearchScreen(String tag, View view) {
    SearchScreenActivity.startWithQuery(context, tag, SearchSource.LIBRARY);
  }
}
