/*
 * Looks up the audiobook table-of-contents screen's views inside a given root view, stores them in
 * the activity's fields and attaches click listeners that call the activity's handler methods;
 * unbind undoes both steps. The constructor fills the target fields and wires each clickable view.
 * It also keeps each clickable view in a private field of this class, so unbind can detach its
 * listener even when the activity has no field for that view. The bound fields are valid only
 * between construction and unbind, and unbind may run only once per instance.
 */
package com.briroria.tappingsolution.screens.home.audiobooks.table_of_contents;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class AudiobookTableOfContentsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private AudiobookTableOfContentsActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. Four of them (author
   * description, download, share and favorite) have no matching field on the activity.
   */
  private View viewBackButton;

  private View viewSettingsButton;

  private View viewAuthorImage;

  private View viewPlayImage;

  private View viewAuthorDescription;

  private View viewDownloadButton;

  private View viewFavoriteButton;

  private View viewReadMore;

  private View viewResetSkipRating;

  private View viewShareButton;

  public AudiobookTableOfContentsActivity_ViewBinding(AudiobookTableOfContentsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", NestedScrollView.class);
    // tvTitle is the only optional lookup here. If the layout lacks it, tabTitleTextView is left
    // null, so activity code must check it for null.
    target.tabTitleTextView = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tabTitleTextView'", TextView.class);
    View view;
    // Each clickable view is found once as a plain View, cast for the field, stored for unbind,
    // and given a listener that forwards the clicked view to the activity handler.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackClicked'");
    target.backButton = Utils.castView(view, R.id.backButton, "field 'backButton'", ImageButton.class);
    viewBackButton = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other
    // debounced view, until its re-enable runnable posted to the view has run, so a quick double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsButton, "field 'settingsButton' and method 'onSettingsClicked'");
    target.settingsButton = Utils.castView(view, R.id.settingsButton, "field 'settingsButton'", ImageButton.class);
    viewSettingsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClicked(v);
      }
    });
    // searchButton is bound as a field only; no listener is attached to it here.
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.searchButton, "field 'searchButton'", ImageButton.class);
    target.audiobookTitleTextView = Utils.findRequiredViewAsType(source, R.id.audiobookTitleTextView, "field 'audiobookTitleTextView'", TextView.class);
    target.audiobookImageView = Utils.findRequiredViewAsType(source, R.id.audiobookImageView, "field 'audiobookImageView'", ImageView.class);
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.authorNameTextView, "field 'authorNameTextView'", TextView.class);
    // The author image and the author description view bound further down both route to
    // onAuthorClicked, so a tap on either reaches the same handler.
    view = Utils.findRequiredView(source, R.id.authorImageView, "field 'authorImageView' and method 'onAuthorClicked'");
    target.authorImageView = Utils.castView(view, R.id.authorImageView, "field 'authorImageView'", ImageView.class);
    viewAuthorImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthorClicked(v);
      }
    });
    target.downloadButtonImageView = Utils.findRequiredViewAsType(source, R.id.downloadButtonImageView, "field 'downloadButtonImageView'", ImageView.class);
    target.downloadButtonTextView = Utils.findRequiredViewAsType(source, R.id.downloadButtonTextView, "field 'downloadButtonTextView'", TextView.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.downloadProgressBar, "field 'downloadProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.playImageView, "field 'playImageView' and method 'onPlayClicked'");
    target.playImageView = Utils.castView(view, R.id.playImageView, "field 'playImageView'", ImageView.class);
    viewPlayImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked(v);
      }
    });
    target.progressBarConstraintLayout = Utils.findRequiredViewAsType(source, R.id.progressBarConstraintLayout, "field 'progressBarConstraintLayout'", ConstraintLayout.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    // progressView and progress100View are bound as plain View with no type check, so the layout
    // may use any view class for them.
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progress100View = Utils.findRequiredView(source, R.id.progress100View, "field 'progress100View'");
    target.chapterDurationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'chapterDurationTextView'", TextView.class);
    target.descriptionLabelTextView = Utils.findRequiredViewAsType(source, R.id.descriptionLabelTextView, "field 'descriptionLabelTextView'", TextView.class);
    target.chapterDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.chapterDescriptionTextView, "field 'chapterDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.readMoreTextView, "field 'readMoreTextView' and method 'onReadMoreClicked'");
    target.readMoreTextView = Utils.castView(view, R.id.readMoreTextView, "field 'readMoreTextView'", TextView.class);
    viewReadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadMoreClicked(v);
      }
    });
    target.favoriteButtonImageView = Utils.findRequiredViewAsType(source, R.id.favoriteButtonImageView, "field 'favoriteButtonImageView'", ImageView.class);
    target.skipConstraintLayout = Utils.findRequiredViewAsType(source, R.id.skipConstraintLayout, "field 'skipConstraintLayout'", ConstraintLayout.class);
    target.skipRatingTextView = Utils.findRequiredViewAsType(source, R.id.skipRatingTextView, "field 'skipRatingTextView'", TextView.class);
    target.skipRatingScopeTextView = Utils.findRequiredViewAsType(source, R.id.skipRatingScopeTextView, "field 'skipRatingScopeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetSkipRatingTextView, "field 'resetSkipRatingTextView' and method 'onResetSkipRatingClicked'");
    target.resetSkipRatingTextView = Utils.castView(view, R.id.resetSkipRatingTextView, "field 'resetSkipRatingTextView'", TextView.class);
    viewResetSkipRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetSkipRatingClicked(v);
      }
    });
    target.skipRatingSwitch = Utils.findRequiredViewAsType(source, R.id.skipRatingSwitch, "field 'skipRatingSwitch'", SwitchCompat.class);
    target.audiobookChaptersRecyclerView = Utils.findRequiredViewAsType(source, R.id.audiobookChaptersRecyclerView, "field 'audiobookChaptersRecyclerView'", RecyclerView.class);
    // From here on the views have no activity field. They are looked up only to attach listeners,
    // so the error text names the method instead of a field.
    view = Utils.findRequiredView(source, R.id.authorDescription, "method 'onAuthorClicked'");
    viewAuthorDescription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthorClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloadButtonView, "method 'onDownloadClicked'");
    viewDownloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareButtonView, "method 'onShareClicked'");
    viewShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.favoriteButtonView, "method 'onFavoriteClicked'");
    viewFavoriteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and then clears the field, so a repeated unbind throws instead of
    // clearing the fields a second time.
    AudiobookTableOfContentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view hierarchy. Any later
    // use of these fields in the activity sees null.
    target.progressBar = null;
    target.contentView = null;
    target.tabTitleTextView = null;
    target.backButton = null;
    target.settingsButton = null;
    target.searchButton = null;
    target.audiobookTitleTextView = null;
    target.audiobookImageView = null;
    target.authorNameTextView = null;
    target.authorImageView = null;
    target.downloadButtonImageView = null;
    target.downloadButtonTextView = null;
    target.downloadProgressBar = null;
    target.playImageView = null;
    target.progressBarConstraintLayout = null;
    target.guideline = null;
    target.progressView = null;
    target.progress100View = null;
    target.chapterDurationTextView = null;
    target.descriptionLabelTextView = null;
    target.chapterDescriptionTextView = null;
    target.readMoreTextView = null;
    target.favoriteButtonImageView = null;
    target.skipConstraintLayout = null;
    target.skipRatingTextView = null;
    target.skipRatingScopeTextView = null;
    target.resetSkipRatingTextView = null;
    target.skipRatingSwitch = null;
    target.audiobookChaptersRecyclerView = null;

    // Each listener holds the target activity, so it is detached from its view before the stored
    // view reference is released. Without this, the views could still call into the activity after
    // unbind.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewSettingsButton.setOnClickListener(null);
    viewSettingsButton = null;
    viewAuthorImage.setOnClickListener(null);
    viewAuthorImage = null;
    viewPlayImage.setOnClickListener(null);
    viewPlayImage = null;
    viewReadMore.setOnClickListener(null);
    viewReadMore = null;
    viewResetSkipRating.setOnClickListener(null);
    viewResetSkipRating = null;
    viewAuthorDescription.setOnClickListener(null);
    viewAuthorDescription = null;
    viewDownloadButton.setOnClickListener(null);
    viewDownloadButton = null;
    viewShareButton.setOnClickListener(null);
    viewShareButton = null;
    viewFavoriteButton.setOnClickListener(null);
    viewFavoriteButton = null;
  }
}
