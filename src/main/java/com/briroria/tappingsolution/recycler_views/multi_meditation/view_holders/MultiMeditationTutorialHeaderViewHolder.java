/*
 * Fills a tutorial header row with a video's header and body text; the views are bound once at
 * construction, so bind can be called again each time the holder is reused.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.onboarding.Video;

public class MultiMeditationTutorialHeaderViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.icon_image_view) ImageView iconImageView;
  @BindView(R.id.header_text_view) TextView headerTextView;
  @BindView(R.id.body_text_view) TextView bodyTextView;

  public MultiMeditationTutorialHeaderViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * video must not be null, since both getters are called on it.
   */
  public void bind(Video video) {
    headerTextView.setText(video.getHeader());
    bodyTextView.setText(video.getBody());
  }
}
