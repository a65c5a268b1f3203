/*
 * Shows one welcome video card. The host passes two resource ids and four text values through the
 * fragment arguments, and onCreate copies them into fields. onCreateView then inflates and binds
 * the layout and fills the views from those fields. Taps on the close and play icons are forwarded
 * through the WelcomeVideoCallbacks captured in onAttach from the hosting context.
 */
package com.briroria.tappingsolution.screens.onboarding.tutorial.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;

import org.jetbrains.annotations.NotNull;

public class WelcomeVideoFragment extends Fragment {

  private int backgroundResId;
  private int skrimResId;
  private String part;
  private String name;
  private String author;
  private String time;
  /**
   * Set in onAttach only when the host context implements WelcomeVideoCallbacks; otherwise it
   * keeps its null default.
   */
  private WelcomeVideoCallbacks callbacks;

  @BindView(R.id.backgroundImageView) ImageView backgroundImageView;
  @BindView(R.id.skrimView) View skrimView;
  @BindView(R.id.closeImageView) ImageView closeImageView;
  @BindView(R.id.welcomeVideoConstraintLayout) ConstraintLayout welcomeVideoConstraintLayout;
  @BindView(R.id.partTextView) TextView partTextView;
  @BindView(R.id.nameTextView) TextView nameTextView;
  @BindView(R.id.authorTextView) TextView authorTextView;
  @BindView(R.id.timeTextView) TextView timeTextView;
  @BindView(R.id.playImageView) ImageView playImageView;


  @Override public void onAttach(@NotNull Context context) {
    super.onAttach(context);

    try {
      callbacks = (WelcomeVideoCallbacks) context;
    } catch (ClassCastException e) {
      // Host does not implement the callbacks; they stay unset.
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Argument keys must match what the creator of this fragment puts in the bundle. A missing key
    // falls back to 0 for the resource ids and to an empty string for the texts. With no bundle at
    // all, the fields keep their Java defaults, so the strings stay null.
    Bundle bundle = getArguments();

    if (bundle != null) {
      backgroundResId = bundle.getInt("BackgroundResId", 0);
      skrimResId = bundle.getInt("SkrimResId", 0);
      part = bundle.getString("Part", "");
      name = bundle.getString("Name", "");
      author = bundle.getString("Author", "");
      time = bundle.getString("Time", "");
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View rootView = inflater.inflate(R.layout.fragment_welcome_video, container, false);
    // Binding must happen before populateViews, since the @BindView fields stay null until
    // ButterKnife.bind assigns them from rootView.
    ButterKnife.bind(this, rootView);

    populateViews();
    return rootView;
  }

  private void populateViews() {
    backgroundImageView.setImageResource(backgroundResId);
    skrimView.setBackgroundResource(skrimResId);
    partTextView.setText(part);
    nameTextView.setText(name);
    authorTextView.setText(author);
    timeTextView.setText(time);
  }

  @OnClick(R.id.closeImageView) void close() {
    callbacks.close();
  }

  @OnClick(R.id.playImageView) void playVideo() {
    callbacks.playVideo();
  }
}
