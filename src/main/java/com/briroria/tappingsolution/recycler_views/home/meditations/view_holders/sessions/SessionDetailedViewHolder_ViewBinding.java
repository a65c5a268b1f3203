/*
 * Connects the view fields of a SessionDetailedViewHolder to child views of a layout root, and
 * releases them again. The constructor looks up each field by resource id through ButterKnife's
 * Utils and assigns it straight onto the holder. unbind sets all seventeen fields back to null.
 * The binding must be built once per holder, and unbind may then be called at most once.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.sessions;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

/**
 * Holds the holder so unbind can reach it; it becomes null after unbind, which is how a repeated
 * unbind is detected.
 */
public class SessionDetailedViewHolder_ViewBinding implements Unbinder { private SessionDetailedViewHolder target;

  /**
   * A required lookup fails with an exception if the id is missing from the source tree or the
   * view has the wrong type. An optional lookup just leaves the field null, so the holder must
   * null-check parentTitleTextView, newBadge and the three download-related fields before using
   * them.
   */
  public SessionDetailedViewHolder_ViewBinding(SessionDetailedViewHolder target, View source) {
    this.target = target;

    target.authorImageView = Utils.findRequiredViewAsType(source, R.id.authorImageView, "field 'authorImageView'", ImageView.class);
    // The field name and the id differ here (bgImageView comes from R.id.itemImage), as they do
    // for freeLayout and R.id.freeLabel, so search by id when tracing layout changes.
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'bgImageView'", ImageView.class);
    target.playImageButton = Utils.findRequiredViewAsType(source, R.id.playImageButton, "field 'playImageButton'", ImageButton.class);
    target.parentTitleTextView = Utils.findOptionalViewAsType(source, R.id.itemParentTitle, "field 'parentTitleTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'titleTextView'", TextView.class);
    target.dailyInspirationTitle = Utils.findRequiredViewAsType(source, R.id.daily_inspiration_title, "field 'dailyInspirationTitle'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.authorNameTextView = Utils.findRequiredViewAsType(source, R.id.authorNameTextView, "field 'authorNameTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.durationTextView, "field 'durationTextView'", TextView.class);
    // gradientView is kept as a plain View with no cast, so any view type under that id binds.
    target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.favoriteButton, "field 'favoriteButton'", ImageButton.class);
    target.freeLayout = Utils.findRequiredViewAsType(source, R.id.freeLabel, "field 'freeLayout'", FrameLayout.class);
    target.newBadge = Utils.findOptionalViewAsType(source, R.id.newBadge, "field 'newBadge'", FrameLayout.class);
    target.detailsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.detailsRelativeLayout, "field 'detailsRelativeLayout'", RelativeLayout.class);
    target.downloadedSessionInfoLayout = Utils.findOptionalViewAsType(source, R.id.downloadedSessionInfoLayout, "field 'downloadedSessionInfoLayout'", ConstraintLayout.class);
    target.downloadedSessionInfoTextView = Utils.findOptionalViewAsType(source, R.id.downloadedSessionInfoTextView, "field 'downloadedSessionInfoTextView'", TextView.class);
    target.clearDownloadLayout = Utils.findOptionalViewAsType(source, R.id.clearDownloadLayout, "field 'clearDownloadLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SessionDetailedViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.authorImageView = null;
    target.bgImageView = null;
    target.playImageButton = null;
    target.parentTitleTextView = null;
    target.titleTextView = null;
    target.dailyInspirationTitle = null;
    target.descriptionTextView = null;
    target.authorNameTextView = null;
    target.durationTextView = null;
    target.gradientView = null;
    target.favoriteButton = null;
    target.freeLayout = null;
    target.newBadge = null;
    target.detailsRelativeLayout = null;
    target.downloadedSessionInfoLayout = null;
    target.downloadedSessionInfoTextView = null;
    target.clearDownloadLayout = null;
  }
}
