/*
 * Shows one meditation or session tile in a RecyclerView and opens its detail screen when tapped.
 * The constructor binds the views and registers the holder as the item's click listener. Then
 * bindMeditation or bindSession stores the item, its position and the source screen, and fills in
 * the title, the free and new labels, the image and the tint. onClick reads those stored fields to
 * choose a destination screen and an analytics event, so it needs a bind call to have run first.
 * The free label and the tint depend on global state held by SessionManager and AppConfig.
 */
package com.briroria.tappingsolution.recycler_views.home.meditations.view_holders.sessions;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.application.MyApp;
import com.briroria.tappingsolution.models.meditations.Meditation;
import com.briroria.tappingsolution.models.meditations.series.SeriesSorted;
import com.briroria.tappingsolution.models.meditations.session.Session;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategory;
import com.briroria.tappingsolution.models.meditations.subcategories.SubCategorySorted;
import com.briroria.tappingsolution.screens.home.HomeActivity;
import com.briroria.tappingsolution.screens.home.details.SessionDetailsActivity;
import com.briroria.tappingsolution.screens.home.details.SubCategoryDetailsActivity;
import com.briroria.tappingsolution.screens.multi_meditation.MultiMeditationActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;

import types.ScreenType;

import java.util.Objects;

import utils.StringUtils;

import account.SessionManager;

import config.AppConfig;

import colors.ProgressColors;

import analytics.Analytics2;

public class SessionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  @BindView(R.id.itemTitle)
  TextView itemTitle;

  @BindView(R.id.itemStatusTitle)
  TextView itemStatusTitle;

  @BindView(R.id.itemImage)
  ImageView itemImage;

  @BindView(R.id.gradientView)
  View gradientView;

  @BindView(R.id.freeLabel)
  FrameLayout freeLabel;

  /**
   * Bound as optional, so this can be null when the layout lacks it; every badge update is wrapped
   * in try/catch, which sends such a failure to Crashlytics instead of crashing.
   */
  @BindView(R.id.newBadge)
  FrameLayout newBadge;

  private Session session;

  private Meditation meditation;

  /**
   * Drives the tint colour through ProgressColors and is also passed to the detail screens.
   */
  private int position;

  /**
   * Read only in onClick, to pick the analytics label for session taps.
   */
  private ScreenType source;

  public SessionViewHolder(View itemView) {
    super(itemView);
    // Fills the @BindView fields; it must run before either bind method touches a view.
    ButterKnife.bind(this, itemView);
    itemView.setOnClickListener(this);
  }

  public void bindMeditation(Meditation meditation, int position, ScreenType screen) {
    this.meditation = meditation;
    this.position = position;
    this.source = screen;

    // Hidden by default and shown again only for subcategories, so a recycled holder does not keep
    // a count from an earlier item.
    itemStatusTitle.setVisibility(View.GONE);
    itemTitle.setText(meditation.getTitle());

    if (meditation.isSubCategory()) {
      CharSequence italicTitle = TextUtils.concat(
              StringUtils.applyFont(meditation.getTitle(), "fonts/asap_bold_italic_font.ttf", 16));
      itemTitle.setText(italicTitle);
      // For example, a count of 5 shows "(5 Sessions)". A count of 0 shows an empty string, but
      // the view stays visible.
      itemStatusTitle.setText(meditation.getSubCategorySessionsCount() == 0 ? "" : "(" + meditation.getSubCategorySessionsCount() + " Sessions)");
      itemStatusTitle.setVisibility(View.VISIBLE);

      // Shown only for free items seen by non-premium users: free with no premium gives VISIBLE,
      // and a premium user gives GONE.
      freeLabel.setVisibility(meditation.isFree() && !SessionManager.getInstance().isPremiumUser() ? View.VISIBLE : View.GONE);
      try {
        // INVISIBLE rather than GONE keeps the badge's space in the layout. A subcategory that is
        // neither of these two types leaves the badge as it was.
        if (meditation instanceof SubCategory) {
          newBadge.setVisibility(((SubCategory) meditation).isNew() ? View.VISIBLE : View.INVISIBLE);
        } else if (meditation instanceof SubCategorySorted) {
          newBadge.setVisibility(((SubCategorySorted) meditation).isNew() ? View.VISIBLE : View.INVISIBLE);
        }
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    } else if (meditation.isSession()) {
      freeLabel.setVisibility(meditation.isFree() && !SessionManager.getInstance().isPremiumUser() ? View.VISIBLE : View.GONE);

      try {
        // Besides a null badge, this catches a ClassCastException if an isSession meditation is
        // not a Session.
        newBadge.setVisibility(((Session) meditation).isNew() ? View.VISIBLE : View.INVISIBLE);
      } catch (Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
      }
    }

    Picasso.get().load(meditation.getImageUrl()).into(itemImage);

    // Above access level 1, the tint is the position-based colour with the shared alpha. Otherwise
    // it is the unavailable scrim colour, and this branch does not set the alpha.
    if (AppConfig.getInstance().accessLevel > 1) {
      gradientView.setBackgroundColor(MyApp.getInstance().getResources().getColor(ProgressColors.getColorRes(position)));
      gradientView.setAlpha(ProgressColors.gradientAlpha);
    } else {
      gradientView.setBackgroundColor(MyApp.getInstance().getResources().getColor(R.color.unavailable_skrim));
    }
  }

  /**
   * Unlike bindMeditation, this always uses the position-based tint whatever the access level, and
   * it does not touch itemStatusTitle.
   */
  public void bindSession(Session session, int position, ScreenType screen) {
    this.session = session;
    this.position = position;
    this.source = screen;

    itemTitle.setText(session.sessionName);
    freeLabel.setVisibility(session.isFree() && !SessionManager.getInstance().isPremiumUser() ? View.VISIBLE : View.GONE);

    try {
      newBadge.setVisibility(session.isNew() ? View.VISIBLE : View.INVISIBLE);
    } catch (Exception e) {
      FirebaseCrashlytics.getInstance().recordException(e);
    }

    Picasso.get().load(session.sessionImage).into(itemImage);
    gradientView.setBackgroundColor(MyApp.getInstance().getResources().getColor(ProgressColors.getColorRes(position)));
    gradientView.setAlpha(ProgressColors.gradientAlpha);
  }

  @Override
  public void onClick(View v) {
    // When both meditation and session are set, meditation takes precedence. At access level 1 or
    // below, a meditation tap only falls through to the session branch if a session is also
    // stored.
    if (meditation != null && AppConfig.getInstance().accessLevel > 1) {
      if (meditation.isSubCategory()) {
        // These casts assume subcategory meditations are SubCategorySorted and series are
        // SeriesSorted; a mismatch here is not caught.
        SubCategoryDetailsActivity.launchWithTransition(itemView.getContext(), (SubCategorySorted) meditation, position, itemTitle, itemImage, gradientView);
      } else if (meditation.isSeries()) {
        MultiMeditationActivity.launch(itemView.getContext(), (SeriesSorted) meditation, "Dashboard", meditation.getTitle());
      } else if (meditation.isSession()) {
        SessionDetailsActivity.startWithTransition(itemView.getContext(), (Session) meditation, position, itemTitle, itemImage, gradientView);
        // This assumes the context is a HomeActivity hosting nav_host_fragment. The analytics
        // event is logged after the detail screen has been started.
        NavDestination destination = Navigation.findNavController((HomeActivity) itemView.getContext(), R.id.nav_host_fragment).getCurrentDestination();
        // Throws if the nav controller has no current destination, so no event is logged in that
        // case.
        Objects.requireNonNull(destination);
        if (destination.getId() == R.id.nav_library) {
          Analytics2.getInstance().logLibraryClick(meditation.getCategoryTitle(), meditation.getTitle());
        } else {
          Analytics2.getInstance().logClick(meditation.getCategoryTitle(), meditation.getTitle());
        }
      }
    } else if (session != null && itemView.getContext() instanceof HomeActivity) {
      NavDestination destination = Navigation.findNavController((HomeActivity) itemView.getContext(), R.id.nav_host_fragment).getCurrentDestination();
      Objects.requireNonNull(destination);
      if (destination.getId() == R.id.nav_library) {
        // On the library tab, only RECOMMENDED and POPULAR log an event. Every source still opens
        // the detail screen with the shared-element transition.
        if (source == ScreenType.RECOMMENDED) {
          Analytics2.getInstance().logLibraryClick("Recommended For You Clicks", session.sessionName);
        } else if (source == ScreenType.POPULAR) {
          Analytics2.getInstance().logLibraryClick("Popular Clicks", session.sessionName);
        }
        SessionDetailsActivity.startWithTransition(itemView.getContext(), session, position, itemTitle, itemImage, gradientView);
      } else {
        // Outside the library, RECOMMENDED is logged as "My Progress Clicks" and FAVORITE as
        // "Favorite Clicks". Other sources, POPULAR included, log nothing and use the plain start
        // without a transition.
        if (source == ScreenType.RECOMMENDED) {
          Analytics2.getInstance().logClick("My Progress Clicks", session.sessionName);
        } else if (source == ScreenType.FAVORITE) {
          Analytics2.getInstance().logClick("Favorite Clicks", session.sessionName);
        }
        SessionDetailsActivity.start(itemView.getContext(), session, position);
      }
    }
  }
}
