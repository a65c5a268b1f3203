/*
 * Shows one tutorial video row and reports taps on it. bind stores the video, position and
 * listener, and fills the thumbnail, skrim, duration, part label, name and author from the video.
 * It then sets the progress lines and the viewed checkbox. A tap reports the stored position to
 * the listener, so bind must run first.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.managers.SubscriptionManager;
import com.briroria.tappingsolution.models.onboarding.Video;
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationListener;
import com.briroria.tappingsolution.utils.PreferenceUtils;

public class MultiMeditationTutorialViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.play_image_view) ImageView playImageView;
  @BindView(R.id.session_name_text_view) TextView sessionNameTextView;
  @BindView(R.id.duration_text_view) TextView durationTextView;
  @BindView(R.id.part_text_view) TextView partTextView;
  @BindView(R.id.session_constraint_layout) ConstraintLayout sessionConstraintLayout;
  @BindView(R.id.checkbox_image_view) ImageView checkboxImageView;
  @BindView(R.id.bottom_progress_line_view) View bottomProgressLineView;
  @BindView(R.id.top_progress_line_view) View topProgressLineView;
  @BindView(R.id.skrim_view) View skrimView;
  @BindView(R.id.session_background_image_view) ImageView sessionBackgroundImageView;
  @BindView(R.id.author_text_view) TextView authorTextView;

  private Video video;
  private MultiMeditationListener listener;
  private int position;
  private SubscriptionManager manager = SubscriptionManager.getInstance();

  public MultiMeditationTutorialViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(final Video video, final int position, boolean lastComplete,
      MultiMeditationListener listener) {
    this.video = video;
    this.position = position;
    this.listener = listener;
    // Positions start at 1 here, so the row at position 1 hides its top line; for example,
    // position 1 shows "Part 1:" with no top line.
    boolean first = position == 1;

    sessionBackgroundImageView.setImageResource(video.getThumbnailResId());
    skrimView.setBackgroundResource(video.getSkrimResId());
    durationTextView.setText(video.getDuration());
    // String.format uses the default locale, so the part number's digits follow the device locale.
    partTextView.setText(String.format("Part %d:", position));
    sessionNameTextView.setText(video.getName());
    authorTextView.setText(video.getAuthor());

    updateProgressLines(first, lastComplete);
  }

  private void updateCheckbox() {
    // Viewed state is read from PreferenceUtils by video id each time the row is bound, not from
    // the video object.
    boolean viewed = PreferenceUtils.isVideoViewed(video.getId());
    if (viewed) {
      checkboxImageView.setImageResource(R.drawable.circle_check_mark_icon);
    } else {
      checkboxImageView.setImageResource(R.drawable.check_mark_icon);
    }
  }

  /**
   * Several ids share this handler, so tapping the row, its labels or the author reports the same
   * position.
   */
  @OnClick({
      R.id.session_constraint_layout,
      R.id.session_name_text_view,
      R.id.part_text_view,
      2131363068,
      R.id.author_text_view,
  })
  public void startVideo() {
    // The listener receives the position rather than the video, so the caller must map it back
    // using the same numbering that bind received.
    listener.onTutorialVideoSelected(position);
  }

  private void updateProgressLines(boolean first, boolean last) {
    // INVISIBLE keeps the lines' space, so rows stay aligned whether or not a line is shown.
    topProgressLineView.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
    bottomProgressLineView.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    updateCheckbox();
  }
}
