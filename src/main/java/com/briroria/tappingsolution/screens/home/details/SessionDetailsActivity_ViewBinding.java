/*
 * Wires the session-details screen's views into SessionDetailsActivity and later detaches them.
 * The constructor looks up each required view in the source hierarchy and assigns it to its field
 * on the activity. For clickable views it also installs a debouncing listener that forwards to the
 * activity's handler, and keeps that view in one of this binding's own fields. unbind() must
 * follow the constructor exactly once: it nulls the activity's view fields, removes each stored
 * listener and drops this binding's references, so a second call fails.
 */
package com.briroria.tappingsolution.screens.home.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class SessionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SessionDetailsActivity target;

  /**
   * Each view that gets a click listener is remembered here, one field per listener, so unbind()
   * can remove that listener later; views that are only assigned to activity fields need no such
   * field.
   */
  private View authorClickView;

  private View playTextClickView;

  private View downloadClickView;

  private View favoriteClickView;

  private View playBadgeClickView;

  private View resetSkipRatingClickView;

  private View playButtonClickView;

  private View shareClickView;

  private View tutorialClickView;

  private View authorDescriptionClickView;

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException, using the
   * description string, when an id is missing from source, and the AsType and castView variants
   * also throw when the view is not of the requested class. A layout change that drops or retypes
   * any of these ids therefore fails here, when the binding is created.
   */
  public SessionDetailsActivity_ViewBinding(SessionDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.detailsCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.detailsCoordinatorLayout, "field 'detailsCoordinatorLayout'", CoordinatorLayout.class);
    target.categoryImageView = Utils.findRequiredViewAsType(source, R.id.categoryImageView, "field 'categoryImageView'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
    // One lookup serves both a field and a click handler, so the view is found once, cast for the
    // field, and the untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.authorImageView, "field 'authorImageView' and method 'onAuthorClicked'");
    target.authorImageView = Utils.castView(view, R.id.authorImageView, "field 'authorImageView'", ImageView.class);
    authorClickView = view;
    // The anonymous listener captures the constructor's target parameter, not this.target, so it
    // keeps the activity reachable until unbind() replaces the listener with null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAuthorClicked();
      }
    });
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.authorNameTextView, "field 'authorNameTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'toolbar'", Toolbar.class);
    // playTextView and playButton further down both route to onPlayButtonCLicked, so tapping
    // either one runs the same handler.
    view = Utils.findRequiredView(source, R.id.playTextView, "field 'playOrUpgradeButton' and method 'onPlayButtonCLicked'");
    target.playOrUpgradeButton = Utils.castView(view, R.id.playTextView, "field 'playOrUpgradeButton'", TextView.class);
    playTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayButtonCLicked();
      }
    });
    target.playButtonImageView = Utils.findRequiredViewAsType(source, R.id.playButtonImageView, "field 'playButtonImageView'", ImageView.class);
    // downloadButtonView and favoriteButtonView are assigned as plain View with no cast, so any
    // view class in the layout is accepted for these ids.
    view = Utils.findRequiredView(source, R.id.downloadButtonView, "field 'downloadButtonView' and method 'onDownloadClicked'");
    target.downloadButtonView = view;
    downloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDownloadClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.favoriteButtonView, "field 'favoriteButtonView' and method 'onFavoriteClicked'");
    target.favoriteButtonView = view;
    favoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFavoriteClicked();
      }
    });
    target.favoriteButtonImageView = Utils.findRequiredViewAsType(source, R.id.favoriteButtonImageView, "field 'favoriteButtonImageView'", ImageView.class);
    target.favoriteTextView = Utils.findRequiredViewAsType(source, R.id.favoriteTextView, "field 'favoriteTextView'", TextView.class);
    target.downloadButtonImageView = Utils.findRequiredViewAsType(source, R.id.downloadButtonImageView, "field 'downloadButtonImageView'", ImageView.class);
    target.downloadButtonTextView = Utils.findRequiredViewAsType(source, R.id.downloadButtonTextView, "field 'downloadButtonTextView'", TextView.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.downloadProgressBar, "field 'downloadProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.playButtonBadge, "field 'playButtonBadge' and method 'onPlayButtonBadgeCLicked'");
    target.playButtonBadge = Utils.castView(view, R.id.playButtonBadge, "field 'playButtonBadge'", ImageView.class);
    playBadgeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayButtonBadgeCLicked();
      }
    });
    target.shareButtonTextView = Utils.findRequiredViewAsType(source, R.id.shareButtonTextView, "field 'shareButtonTextView'", TextView.class);
    target.tutorialTitleTextView = Utils.findRequiredViewAsType(source, R.id.tutorialTitleTextView, "field 'tutorialTitleTextView'", TextView.class);
    target.tutorialTextView = Utils.findRequiredViewAsType(source, R.id.tutorialTextView, "field 'tutorialTextView'", TextView.class);
    target.skipConstraintLayout = Utils.findRequiredViewAsType(source, R.id.skipConstraintLayout, "field 'skipConstraintLayout'", ConstraintLayout.class);
    target.skipRatingTextView = Utils.findRequiredViewAsType(source, R.id.skipRatingTextView, "field 'skipRatingTextView'", TextView.class);
    target.skipRatingScopeTextView = Utils.findRequiredViewAsType(source, R.id.skipRatingScopeTextView, "field 'skipRatingScopeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resetSkipRatingTextView, "field 'resetSkipRatingTextView' and method 'onResetSkipRatingClicked'");
    target.resetSkipRatingTextView = Utils.castView(view, R.id.resetSkipRatingTextView, "field 'resetSkipRatingTextView'", TextView.class);
    resetSkipRatingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the other handlers, onResetSkipRatingClicked receives the clicked view.
        target.onResetSkipRatingClicked(clickedView);
      }
    });
    target.skipRatingSwitch = Utils.findRequiredViewAsType(source, R.id.skipRatingSwitch, "field 'skipRatingSwitch'", SwitchCompat.class);
    target.favoriteDownloadDivider = Utils.findRequiredView(source, R.id.favoriteDownloadDivider, "field 'favoriteDownloadDivider'");
    target.downloadShareDivider = Utils.findRequiredView(source, R.id.downloadShareDivider, "field 'downloadShareDivider'");
    target.buttonsDivider = Utils.findRequiredView(source, R.id.buttonsDivider, "field 'buttonsDivider'");
    target.shareButtonImageView = Utils.findRequiredViewAsType(source, R.id.shareButtonImageView, "field 'shareButtonImageView'", ImageView.class);
    target.skipRatingImageView = Utils.findRequiredViewAsType(source, R.id.skipRatingImageView, "field 'skipRatingImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.playButton, "field 'playButton' and method 'onPlayButtonCLicked'");
    // playButton is cast to RelativeLayout, so the layout must declare that class, or a subclass,
    // for this id.
    target.playButton = Utils.castView(view, R.id.playButton, "field 'playButton'", RelativeLayout.class);
    playButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayButtonCLicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_day_title, "field 'txtTitle'", TextView.class);
    // shareButtonView, tutorialButtonView and authorDescription are bound for clicks only; the
    // activity gets no field for them, and this binding's fields keep them so unbind() can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.shareButtonView, "method 'onShareClicked'");
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tutorialButtonView, "method 'onShowTutorialClicked'");
    tutorialClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShowTutorialClicked();
      }
    });
    // authorDescription shares onAuthorClicked with authorImageView, so either view triggers the
    // same handler.
    view = Utils.findRequiredView(source, R.id.authorDescription, "method 'onAuthorClicked'");
    authorDescriptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAuthorClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SessionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor so the activity no longer holds its views;
    // activity code that touches these fields afterwards sees null.
    target.detailsCoordinatorLayout = null;
    target.categoryImageView = null;
    target.itemTitle = null;
    target.subTitle = null;
    target.gradientView = null;
    target.authorImageView = null;
    target.authorNameTextView = null;
    target.durationTextView = null;
    target.descriptionTextView = null;
    target.toolbar = null;
    target.playOrUpgradeButton = null;
    target.playButtonImageView = null;
    target.downloadButtonView = null;
    target.favoriteButtonView = null;
    target.favoriteButtonImageView = null;
    target.favoriteTextView = null;
    target.downloadButtonImageView = null;
    target.downloadButtonTextView = null;
    target.downloadProgressBar = null;
    target.playButtonBadge = null;
    target.shareButtonTextView = null;
    target.tutorialTitleTextView = null;
    target.tutorialTextView = null;
    target.skipConstraintLayout = null;
    target.skipRatingTextView = null;
    target.skipRatingScopeTextView = null;
    target.resetSkipRatingTextView = null;
    target.skipRatingSwitch = null;
    target.favoriteDownloadDivider = null;
    target.downloadShareDivider = null;
    target.buttonsDivider = null;
    target.shareButtonImageView = null;
    target.skipRatingImageView = null;
    target.playButton = null;
    target.txtTitle = null;

    // Replacing each listener with null releases the captured activity from views that may outlive
    // it, and the field is then cleared. The constructor set every listener view, so none is null
    // on the first call.
    authorClickView.setOnClickListener(null);
    authorClickView = null;
    playTextClickView.setOnClickListener(null);
    playTextClickView = null;
    downloadClickView.setOnClickListener(null);
    downloadClickView = null;
    favoriteClickView.setOnClickListener(null);
    favoriteClickView = null;
    playBadgeClickView.setOnClickListener(null);
    playBadgeClickView = null;
    resetSkipRatingClickView.setOnClickListener(null);
    resetSkipRatingClickView = null;
    playButtonClickView.setOnClickListener(null);
    playButtonClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    tutorialClickView.setOnClickListener(null);
    tutorialClickView = null;
    authorDescriptionClickView.setOnClickListener(null);
    authorDescriptionClickView = null;
  }
}
