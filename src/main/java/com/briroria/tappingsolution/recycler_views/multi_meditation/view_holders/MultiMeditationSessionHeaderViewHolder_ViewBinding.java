/*
 * Connects a session-header view holder to the views in its layout, wires their taps, and undoes
 * both on unbind. The constructor looks up each required id under source, casts it to the field's
 * type and stores it on the target. Six views also get click listeners, and both author views go
 * to the same author-info handler. unbind may run only once after the constructor: it clears the
 * target's view fields, removes the listeners held in the private view fields, and throws if
 * called again.
 */
package com.briroria.tappingsolution.recycler_views.multi_meditation.view_holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briroria.tappingsolution.R;

public class MultiMeditationSessionHeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the holder's fields; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private MultiMeditationSessionHeaderViewHolder target;

  /**
   * Each of these six fields keeps a view that was given a click listener, so unbind can detach
   * that listener after the target's own fields have been cleared.
   */
  private View viewAuthorImage;

  private View viewAuthorText;

  private View viewFavoriteButton;

  private View viewDownloadButton;

  private View viewShareButton;

  private View viewReadMore;

  public MultiMeditationSessionHeaderViewHolder_ViewBinding(
      final MultiMeditationSessionHeaderViewHolder target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched once as a plain View, cast into the target
    // field, remembered in a private field and then given its listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when the
    // id is missing from source or the view has the wrong type, so a layout lacking any of these
    // ids fails at bind time rather than later with a null field.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.session_description_text_view, "field 'descriptionTextView'", TextView.class);
    // The description names both the field and the click method because this one lookup serves
    // both; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.author_image_view, "field 'authorImageView' and method 'onAuthorInfoClicked'");
    target.authorImageView = Utils.castView(view, R.id.author_image_view, "field 'authorImageView'", ImageView.class);
    viewAuthorImage = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until the main thread
    // has handled the current one, so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthorInfoClicked();
      }
    });
    // The author text calls the same onAuthorInfoClicked as the author image, so tapping either
    // one gives the same result.
    view = Utils.findRequiredView(source, R.id.author_text_view, "field 'authorTextView' and method 'onAuthorInfoClicked'");
    target.authorTextView = Utils.castView(view, R.id.author_text_view, "field 'authorTextView'", TextView.class);
    viewAuthorText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAuthorInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_button_view, "field 'favoriteButtonView' and method 'onFavoriteClicked'");
    target.favoriteButtonView = Utils.castView(view, R.id.favorite_button_view, "field 'favoriteButtonView'", LinearLayout.class);
    viewFavoriteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteClicked();
      }
    });
    // The inner images, the progress bar and the download label are bound for display only and get
    // no listener of their own.
    target.favoriteButtonImageView = Utils.findRequiredViewAsType(source, R.id.favorite_button_image_view, "field 'favoriteButtonImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.download_button_view, "field 'downloadButtonView' and method 'onDownloadClicked'");
    target.downloadButtonView = Utils.castView(view, R.id.download_button_view, "field 'downloadButtonView'", LinearLayout.class);
    viewDownloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClicked();
      }
    });
    target.downloadButtonImageView = Utils.findRequiredViewAsType(source, R.id.download_button_image_view, "field 'downloadButtonImageView'", ImageView.class);
    target.downloadProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_bar, "field 'downloadProgressBar'", ProgressBar.class);
    target.downloadButtonTextView = Utils.findRequiredViewAsType(source, R.id.download_button_text_view, "field 'downloadButtonTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_button_view, "field 'shareButtonView' and method 'onShareClicked'");
    target.shareButtonView = Utils.castView(view, R.id.share_button_view, "field 'shareButtonView'", LinearLayout.class);
    viewShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    target.shareButtonImageView = Utils.findRequiredViewAsType(source, R.id.share_button_image_view, "field 'shareButtonImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.read_more_text_view, "field 'readMoreTextView' and method 'read'");
    target.readMoreTextView = Utils.castView(view, R.id.read_more_text_view, "field 'readMoreTextView'", TextView.class);
    viewReadMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.read();
      }
    });
  }

  @Override
  public void unbind() {
    MultiMeditationSessionHeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the layout's views while the holder
    // object itself is kept.
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.authorImageView = null;
    target.authorTextView = null;
    target.favoriteButtonView = null;
    target.favoriteButtonImageView = null;
    target.downloadButtonView = null;
    target.downloadButtonImageView = null;
    target.downloadProgressBar = null;
    target.downloadButtonTextView = null;
    target.shareButtonView = null;
    target.shareButtonImageView = null;
    target.readMoreTextView = null;

    // Listeners are removed because each one captures target; leaving them in place would keep the
    // holder reachable from the views and let taps reach a holder whose fields are now null.
    viewAuthorImage.setOnClickListener(null);
    viewAuthorImage = null;
    viewAuthorText.setOnClickListener(null);
    viewAuthorText = null;
    viewFavoriteButton.setOnClickListener(null);
    viewFavoriteButton = null;
    viewDownloadButton.setOnClickListener(null);
    viewDownloadButton = null;
    viewShareButton.setOnClickListener(null);
    viewShareButton = null;
    viewReadMore.setOnClickListener(null);
    viewReadMore = null;
  }
}
