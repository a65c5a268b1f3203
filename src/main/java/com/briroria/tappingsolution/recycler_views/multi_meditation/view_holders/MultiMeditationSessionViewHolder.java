/*
 * Shows one session row in a multi-meditation list and reacts to taps on it. bind stores the
 * context, session and listener, which every later method reads, so it must run before any other
 * call. It then sets the progress lines and checkbox and fills the row through bindDetails. A
 * session can be played when it is free or the user is subscribed: such rows show a play icon and
 * pass the session to the listener on tap, while others show a lock and open an upgrade dialog.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.content.Context;
import android.text.Layout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.analytics.PopupSource;
import com.briroria.tappingsolution.managers.SubscriptionManager;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationListener;
import com.briroria.tappingsolution.utils.DialogUtils;
import com.briroria.tappingsolution.utils.ImageLoader;

import theme.SkrimColors;
import tracking.AnalyticsEvents;

public class MultiMeditationSessionViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.play_image_view) ImageView playImageView;
  @BindView(R.id.session_name_text_view) TextView sessionNameTextView;
  @BindView(R.id.duration_text_view) TextView durationTextView;
  @BindView(R.id.day_text_view) TextView dayTextView;
  @BindView(R.id.session_constraint_layout) ConstraintLayout sessionConstraintLayout;
  @BindView(R.id.checkbox_image_view) ImageView checkboxImageView;
  @BindView(R.id.bottom_progress_line_view) View bottomProgressLineView;
  @BindView(R.id.top_progress_line_view) View topProgressLineView;
  @BindView(R.id.free_label) FrameLayout freeLabel;
  @BindView(R.id.skrim_view) View skrimView;
  @BindView(R.id.session_background_image_view) ImageView sessionBackgroundImageView;

  Context context;
  private Session session;
  private MultiMeditationListener listener;

  public MultiMeditationSessionViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  public void bind(Context context, Session session, int index, boolean lastComplete,
      MultiMeditationListener listener) {
    this.context = context;
    this.session = session;
    this.listener = listener;
    // Only the row at index 0 counts as first; lastComplete comes from the caller and decides
    // whether this row hides its bottom line.
    boolean first = index == 0;

    updateProgressLines(first, lastComplete);
    bindDetails(index);
  }

  private void updateCheckbox() {
    if (session.isCompleted()) {
      checkboxImageView.setImageResource(R.drawable.check_mark_complete_icon);
    } else {
      checkboxImageView.setImageResource(R.drawable.check_mark_icon);
    }
  }

  /**
   * The top line is hidden on the first row and the bottom line on the last, using INVISIBLE
   * rather than GONE so the row keeps its spacing; for example, a one-row list hides both lines.
   */
  private void updateProgressLines(boolean first, boolean last) {
    if (first) {
      topProgressLineView.setVisibility(View.INVISIBLE);
    } else {
      topProgressLineView.setVisibility(View.VISIBLE);
    }
    if (last) {
      bottomProgressLineView.setVisibility(View.INVISIBLE);
    } else {
      bottomProgressLineView.setVisibility(View.VISIBLE);
    }
    updateCheckbox();
  }

  /**
   * The free label shows only for a free session seen by a non-subscriber. index picks the skrim
   * color through SkrimColors.colorResFor, so rows at different positions can get different tints.
   */
  public void bindDetails(int index) {
    // Set Free Label
    freeLabel.setVisibility(session.isFree() && !SubscriptionManager.getInstance().isSubscribed() ? View.VISIBLE : View.GONE);

    // Set Session Background Image
    ImageLoader.loadImage(sessionBackgroundImageView, session.sessionImage);

    // Set Skrim
    skrimView.setBackgroundColor(ContextCompat.getColor(context, SkrimColors.colorResFor(index)));
    skrimView.setAlpha(SkrimColors.ALPHA);

    // Set Day Title
    dayTextView.setText(context.getString(R.string.placeholder_day_template, session.seriesDay));

    // Set Session Name
    sessionNameTextView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL);
    sessionNameTextView.setText(session.sessionName);

    // Set Session Duration
    durationTextView.setText(context.getString(R.string.placeholder_min_template, session.sessionLength));

    // Set Play Button
    boolean isFreeUser = session.isFree() || SubscriptionManager.getInstance().isSubscribed();
    // isFreeUser is true when the session is free or the user is subscribed, so only a non-free
    // session seen by a non-subscriber gets the lock icon.
    if (!isFreeUser) {
      playImageView.setImageResource(R.drawable.lock);
    } else {
      playImageView.setImageResource(R.drawable.akar_icons_play);
    }
  }

  /**
   * Four views share this handler, so tapping the row, its name, its duration or the play icon
   * behaves the same way.
   */
  @OnClick({
      R.id.session_constraint_layout,
      R.id.session_name_text_view,
      R.id.duration_text_view,
      R.id.play_image_view
  })
  public void startSession() {
    // Subscription state is read again at tap time rather than taken from the icon chosen during
    // bind.
    boolean isFreeUser = session.isFree() || SubscriptionManager.getInstance().isSubscribed();
    if (!isFreeUser) {
      // The popup is logged before the dialog is shown, tagged as coming from the play button.
      AnalyticsEvents.INSTANCE.logPopupShown(PopupSource.FROM_PLAY_BUTTON);
      DialogUtils.showUpgradeDialog(context, new UpgradeDialogCallback(this), "Upgrade To Play");
    } else {
      listener.onSessionSelected(session);
    }
  }

  /**
   * Static entry point that takes the holder explicitly; it forwards to continueSession, which
   * tells the listener the upgrade finished rather than starting the session.
   */
  public static void onUpgradeSuccess(MultiMeditationSessionViewHolder holder) {
    holder.continueSession();
  }

  private void continueSession() {
    listener.onUpgradeCompleted();
  }
}
