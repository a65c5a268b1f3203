/*
 * Shows one audiobook cover in a favorites grid, with a "new" badge and a favorite toggle. bind
 * stores the subcategory and checks whether it is in FavoriteApi's cached favorites to set
 * isFavorite and the icon. It then loads the cover and sets the badge. Tapping the item opens the
 * table of contents, with the cover as the transition view. Tapping the heart flips isFavorite at
 * once, then asks FavoriteApi to add or remove the favorite with type code 2. The shared callback
 * then applies the returned state to the icon.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.audiobooks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted;
import com.briroria.tappingsolution.screens.home.audiobooks.table_of_contents.AudiobookTableOfContentsActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import of.FavoriteApi;

import qf.ResultCallback;

public class AudiobookFavoriteViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.audiobookImageView)
    ImageView audiobookImageView;

    @BindView(R.id.newBadge)
    FrameLayout newBadge;

    @BindView(R.id.favoriteButton)
    ImageButton favoriteButton;

    private SubCategorySorted subcategory;
    private boolean isHighlighted = false;
    private boolean isFavorite = false;

    /**
     * One callback serves both add and remove. onSuccess replaces the flipped isFavorite with the
     * returned value and updates the icon. onFailure only calls setEnabled(true), leaving
     * isFavorite and the icon as they were before the response.
     */
    private ResultCallback<Boolean> favoriteCallback = new ResultCallback<Boolean>() {
        @Override
        public void onFailure(Error error) {
            if (favoriteButton != null) {
                favoriteButton.setEnabled(true);
            }
        }

        @Override
        public void onSuccess(Boolean data) {
            isFavorite = data;
            if (favoriteButton != null) {
                favoriteButton.setImageResource((data)
                        ? 2131231266 : R.drawable.ic_favorite_white);
                favoriteButton.setEnabled(true);
            }
        }
    };

    public AudiobookFavoriteViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this::openTableOfContents);
        ButterKnife.bind(this, itemView);
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFavorite flips before the request returns, so a second tap sends the
                    // opposite request based on the flipped value. subcategory is set only in
                    // bind, so tapping before any bind has nothing to send.
                    if (isFavorite) {
                        isFavorite = false;
                        FavoriteApi.getInstance().removeFavorite(subcategory.subcategoryId, 2, favoriteCallback);
                    } else {
                        isFavorite = true;
                        FavoriteApi.getInstance().addFavorite(subcategory.subcategoryId, 2, favoriteCallback);
                    }
                }
            });
        }
    }

    /**
     * Returns false when the cache is null or empty. Otherwise it scans every entry, casts only
     * those reporting isAudiobook to SubCategorySorted, and compares subcategoryId with equals.
     */
    private boolean isSubcategoryInFavorites() {
        if (FavoriteApi.getInstance().getFavorites() != null
                && FavoriteApi.getInstance().getFavorites().isNotEmpty()) {
            // The double cast through a raw ArrayList is unchecked, so an element that is not a
            // Meditation throws ClassCastException when the loop reads it.
            for (Meditation meditation : (ArrayList<Meditation>) (ArrayList) FavoriteApi.getInstance().getFavorites().objects) {
                if (meditation != null && meditation.isAudiobook()) {
                    SubCategorySorted subCatObj = (SubCategorySorted) meditation;
                    if (subCatObj.subcategoryId.equals(subcategory.subcategoryId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void openTableOfContents(View view) {
        // The cover ImageView is passed so the launched screen can animate from it.
        AudiobookTableOfContentsActivity.launchWithTransitions(view.getContext(), audiobookImageView, null, subcategory);
    }

    private void updateFavoriteIcon(boolean isInFavorites) {
        if (favoriteButton != null) {
            if (isInFavorites) {
                favoriteButton.setImageResource(2131231266);
            } else {
                favoriteButton.setImageResource(R.drawable.ic_favorite_white);
            }
        }
    }

    public void bind(SubCategorySorted subcategory, boolean isHighlighted) {
        this.subcategory = subcategory;
        this.isHighlighted = isHighlighted;
        this.isFavorite = isSubcategoryInFavorites();
        updateFavoriteIcon(isFavorite);

        // With a null or empty URL no load starts, and the ImageView keeps whatever a previous
        // bind put there.
        if (subcategory.subcategoryImage != null && !subcategory.subcategoryImage.isEmpty()) {
            Picasso.get().load(subcategory.subcategoryImage)
                    .fit()
                    .centerCrop()
                    .into(audiobookImageView);
        }

        // newBadge may be null because its lookup is optional. The resulting exception is reported
        // to Crashlytics instead of crashing the list. INVISIBLE keeps the badge's space in the
        // layout.
        try {
            newBadge.setVisibility((subcategory.isNew()) ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }
}
