/*
 * Assigns AudiobookFavoriteViewHolder's three view fields by id from the item view and nulls them
 * on unbind. The cover and favorite button are required lookups. The badge is optional and may
 * stay null, which is why the holder wraps its use in a try block. unbind throws on a second call.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.audiobooks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class AudiobookFavoriteViewHolder_ViewBinding implements Unbinder {
  private AudiobookFavoriteViewHolder target;

  public AudiobookFavoriteViewHolder_ViewBinding(AudiobookFavoriteViewHolder target, View source) {
    this.target = target;

    target.audiobookImageView = Utils.findRequiredViewAsType(source, R.id.audiobookImageView, "field 'audiobookImageView'", ImageView.class);
    // The optional lookup returns null instead of throwing when the layout lacks a newBadge view.
    target.newBadge = Utils.findOptionalViewAsType(source, R.id.newBadge, "field 'newBadge'", FrameLayout.class);
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.favoriteButton, "field 'favoriteButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    AudiobookFavoriteViewHolder target = this.target;
    // After the first unbind target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audiobookImageView = null;
    target.newBadge = null;
    target.favoriteButton = null;
  }
}
