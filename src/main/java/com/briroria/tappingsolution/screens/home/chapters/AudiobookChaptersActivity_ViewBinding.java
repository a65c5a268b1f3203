/*
 * Connects the audiobook chapter screen's views to an AudiobookChaptersActivity and sends taps on
 * ten views to nine click handlers. Each handler receives the tapped view. Most views are looked
 * up by id, cast to their expected class and stored in activity fields. Clickable views are also
 * kept here so their listeners can be removed later. unbind clears all 29 activity fields and all
 * ten listeners, and it may run only once after construction.
 */
package com.briroria.tappingsolution.screens.home.chapters;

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

import com.briroria.tappingsolution.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudiobookChaptersActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives views and clicks. unbind sets this to null so a repeated call can
   * be detected.
   */
  private AudiobookChaptersActivity target;

  /**
   * These views carry click listeners and are kept only so unbind can detach them.
   */
  private View viewBack;

  private View viewSettings;

  private View viewAuthorImage;

  private View viewPlay;

  private View viewReadMore;

  private View viewResetSkipRating;

  /**
   * viewAuthor, viewDownload, viewShare and viewFavorite have no activity field. Holding them here
   * is the only way unbind can reach their listeners.
   */
  private View viewAuthor;

  private View viewDownload;

  private View viewShare;

  private View viewFavorite;

  public AudiobookChaptersActivity_ViewBinding(final AudiobookChaptersActivity target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.contentView = Utils.findRequiredViewAsType(source, 2131362176, "field 'contentView'", NestedScrollView.class);
    // This is an optional lookup. If the layout has no view with this id, the field is set to null
    // instead of throwing. Code reading tabTitleTextView must handle null.
    target.tabTitleTextView = Utils.findOptionalViewAsType(source, 2131362991, "field 'tabTitleTextView'", TextView.class);
    // The description names only the method, although the view is also stored in backButton. A
    // missing-view error here therefore mentions onBackClicked.
    view = Utils.findRequiredView(source, 2131361922, "method 'onBackClicked'");
    target.backButton = Utils.castView(view, 2131361922, "field 'backButton'", ImageButton.class);
    viewBack = view;
    // In ButterKnife the debouncing enabled flag is static. After a tap on any debounced view,
    // further debounced taps anywhere are ignored until the re-enable posted to the main thread
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362769, "field 'settingsButton' and method 'onSettingsClicked'");
    target.settingsButton = Utils.castView(view, 2131362769, "field 'settingsButton'", ImageButton.class);
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClicked(v);
      }
    });
    // searchButton is stored but gets no listener in this binding.
    target.searchButton = Utils.findRequiredViewAsType(source, 2131362740, "field 'searchButton'", ImageButton.class);
    target.audiobookTitleTextView = Utils.findRequiredViewAsType(source, 2131361891, "field 'audiobookTitleTextView'", TextView.class);
    target.audiobookImageView = Utils.findRequiredViewAsType(source, 2131361890, "field 'audiobookImageView'", ImageView.class);
    target.authorNameTextView = Utils.findRequiredViewAsType(source, 2131361899, "field 'authorNameTextView'", TextView.class);
    // authorImageView is one of two views routed to onAuthorClicked. The other is bound further
    // down with no field.
    view = Utils.findRequiredView(source, 2131361897, "field 'authorImageView' and method 'onAuthorClicked'");
    target.authorImageView = Utils.castView(view, 2131361897, "field 'authorImageView'", ImageView.class);
    viewAuthorImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthorClicked(v);
      }
    });
    target.downloadButtonImageView = Utils.findRequiredViewAsType(source, 2131362231, "field 'downloadButtonImageView'", ImageView.class);
    target.downloadButtonTextView = Utils.findRequiredViewAsType(source, 2131362232, "field 'downloadButtonTextView'", TextView.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, 2131362234, "field 'downloadProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.playImageView, "field 'playImageView' and method 'onPlayClicked'");
    target.playImageView = Utils.castView(view, R.id.playImageView, "field 'playImageView'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked(v);
      }
    });
    target.progressBarConstraintLayout = Utils.findRequiredViewAsType(source, 2131362661, "field 'progressBarConstraintLayout'", ConstraintLayout.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    // This is bound as a plain View because no cast is requested, so only the view's presence is
    // checked.
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.progress100View = Utils.findRequiredView(source, R.id.progress100View, "field 'progress100View'");
    // The field name differs from its id. The quoted description names the field, so an error
    // message refers to chapterDurationTextView.
    target.chapterDurationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'chapterDurationTextView'", TextView.class);
    target.descriptionLabelTextView = Utils.findRequiredViewAsType(source, 2131362207, "field 'descriptionLabelTextView'", TextView.class);
    target.chapterDescriptionTextView = Utils.findRequiredViewAsType(source, 2131362009, "field 'chapterDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_more_text_view, "field 'readMoreTextView' and method 'onReadMoreClicked'");
    target.readMoreTextView = Utils.castView(view, R.id.read_more_text_view, "field 'readMoreTextView'", TextView.class);
    viewReadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReadMoreClicked(v);
      }
    });
    target.favoriteButtonImageView = Utils.findRequiredViewAsType(source, 2131362333, "field 'favoriteButtonImageView'", ImageView.class);
    target.skipConstraintLayout = Utils.findRequiredViewAsType(source, 2131362805, "field 'skipConstraintLayout'", ConstraintLayout.class);
    target.skipRatingTextView = Utils.findRequiredViewAsType(source, 2131362810, "field 'skipRatingTextView'", TextView.class);
    target.skipRatingScopeTextView = Utils.findRequiredViewAsType(source, R.id.skipRatingScopeTextView, "field 'skipRatingScopeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_skip_rating_text_view, "field 'resetSkipRatingTextView' and method 'onResetSkipRatingClicked'");
    target.resetSkipRatingTextView = Utils.castView(view, R.id.reset_skip_rating_text_view, "field 'resetSkipRatingTextView'", TextView.class);
    viewResetSkipRating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetSkipRatingClicked(v);
      }
    });
    target.skipRatingSwitch = Utils.findRequiredViewAsType(source, R.id.skip_rating_switch, "field 'skipRatingSwitch'", SwitchCompat.class);
    target.audiobookChaptersRecyclerView = Utils.findRequiredViewAsType(source, 2131361888, "field 'audiobookChaptersRecyclerView'", RecyclerView.class);
    // This second author view is bound only for its listener. onAuthorClicked receives whichever
    // of the two views was tapped as v.
    viewAuthor = Utils.findRequiredView(source, 2131361896, "method 'onAuthorClicked'");
    viewAuthor.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthorClicked(v);
      }
    });
    // The download, share and favorite views are also bound only to route clicks. The download and
    // favorite image fields above are separate views with no listener.
    viewDownload = Utils.findRequiredView(source, 2131362233, "method 'onDownloadClicked'");
    viewDownload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClicked(v);
      }
    });
    viewShare = Utils.findRequiredView(source, 2131362777, "method 'onShareClicked'");
    viewShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked(v);
      }
    });
    viewFavorite = Utils.findRequiredView(source, 2131362334, "method 'onFavoriteClicked'");
    viewFavorite.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AudiobookChaptersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above instead of touching
    // the activity again.
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Any later dereference
    // of these fields by the activity throws a NullPointerException.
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

    // Each listener is an anonymous class that captures the activity. Detaching it stops a
    // retained view from keeping the activity alive. Nulling the field then drops this binding's
    // own reference to the view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewAuthorImage.setOnClickListener(null);
    viewAuthorImage = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewReadMore.setOnClickListener(null);
    viewReadMore = null;
    viewResetSkipRating.setOnClickListener(null);
    viewResetSkipRating = null;
    // These views have no activity field, so this is the only place their listeners are released.
    viewAuthor.setOnClickListener(null);
    viewAuthor = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
  }
}
