/*
 * Gives typed access to every view of the post-trial upgrade offer screen. These are the close
 * button, a banner pager with its tabs and loading indicators, three plan containers with their
 * title and price texts, the buy button and a Compose section. bind finds each view by id in a
 * fixed order and throws as soon as one is absent, naming that id, so a constructed binding never
 * holds a null view. A protected copy constructor lets a subclass binding for a larger layout
 * reuse these views and add its own.
 */
package com.briroria.tappingsolution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import com.briroria.tappingsolution.R;

/**
 * The view binding of layout activity_triggered_post_free_trial_upgrade (what the view-binding
 * generator writes): the post-trial offer with its banners, the three plans and the buy button.
 */
public class ActivityTriggeredPostFreeTrialUpgradeBinding {
    /**
     * Kept private and exposed through getRoot; it is the view that bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * The public final fields are set only through the private constructor and stay fixed for the
     * binding's life; outside code reads them directly.
     */
    public final ImageView closeButton;
    public final ConstraintLayout bannerLayout;
    /**
     * The pager and the tab strip are bound separately, and nothing here links the tabs to the
     * pager's pages.
     */
    public final ViewPager viewPager;
    public final TabLayout tabLayout;
    public final CircularProgressIndicator bannerProgressIndicator;
    public final ProgressBar loadingProgress;
    public final LinearLayout priceContainer;
    /**
     * The monthly, yearly and lifetime plans each have a container plus text views. bind only
     * finds these views; callers fill in the texts.
     */
    public final ConstraintLayout monthlyContainer;
    public final TextView monthlyTitle;
    public final TextView topPriceMonthly;
    public final TextView bottomPriceMonthly;
    public final TextView billedMonthly;
    public final ConstraintLayout yearlyContainer;
    public final TextView annualTitle;
    public final TextView topPriceYearly;
    public final TextView bottomPriceYearly;
    public final TextView billedYearly;
    public final TextView pricePerMonth;
    public final ConstraintLayout lifetimeContainer;
    public final TextView lifetimeTitle;
    public final TextView lifetimePrice;
    public final TextView lifetimePercentOff;
    public final TextView onePayment;
    public final Button upgradeNowButton;
    /**
     * A ComposeView hosts Compose content inside this view layout. The binding only holds the
     * view, and setting its content is left to whoever uses the binding.
     */
    public final ComposeView purchaseBottomSection;

    /**
     * Private, so instances come only from bind or the copy constructor. Argument order is
     * critical: every argument is positional and many share a type, so swapping two TextViews
     * would still compile but show texts in the wrong places.
     */
    private ActivityTriggeredPostFreeTrialUpgradeBinding(ConstraintLayout rootView, ImageView closeButton, ConstraintLayout bannerLayout, ViewPager viewPager, TabLayout tabLayout, CircularProgressIndicator bannerProgressIndicator, ProgressBar loadingProgress, LinearLayout priceContainer, ConstraintLayout monthlyContainer, TextView monthlyTitle, TextView topPriceMonthly, TextView bottomPriceMonthly, TextView billedMonthly, ConstraintLayout yearlyContainer, TextView annualTitle, TextView topPriceYearly, TextView bottomPriceYearly, TextView billedYearly, TextView pricePerMonth, ConstraintLayout lifetimeContainer, TextView lifetimeTitle, TextView lifetimePrice, TextView lifetimePercentOff, TextView onePayment, Button upgradeNowButton, ComposeView purchaseBottomSection) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.bannerLayout = bannerLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.bannerProgressIndicator = bannerProgressIndicator;
        this.loadingProgress = loadingProgress;
        this.priceContainer = priceContainer;
        this.monthlyContainer = monthlyContainer;
        this.monthlyTitle = monthlyTitle;
        this.topPriceMonthly = topPriceMonthly;
        this.bottomPriceMonthly = bottomPriceMonthly;
        this.billedMonthly = billedMonthly;
        this.yearlyContainer = yearlyContainer;
        this.annualTitle = annualTitle;
        this.topPriceYearly = topPriceYearly;
        this.bottomPriceYearly = bottomPriceYearly;
        this.billedYearly = billedYearly;
        this.pricePerMonth = pricePerMonth;
        this.lifetimeContainer = lifetimeContainer;
        this.lifetimeTitle = lifetimeTitle;
        this.lifetimePrice = lifetimePrice;
        this.lifetimePercentOff = lifetimePercentOff;
        this.onePayment = onePayment;
        this.upgradeNowButton = upgradeNowButton;
        this.purchaseBottomSection = purchaseBottomSection;
    }

    /** The same views, for a layout that holds them and more (the onboarding offer's). */
    protected ActivityTriggeredPostFreeTrialUpgradeBinding(ActivityTriggeredPostFreeTrialUpgradeBinding b) {
        // Delegates to the private constructor with the source binding's fields, so both bindings
        // point to the same view objects and the same root; nothing is looked up again.
        this(b.rootView, b.closeButton, b.bannerLayout, b.viewPager, b.tabLayout, b.bannerProgressIndicator, b.loadingProgress, b.priceContainer, b.monthlyContainer, b.monthlyTitle, b.topPriceMonthly, b.bottomPriceMonthly, b.billedMonthly, b.yearlyContainer, b.annualTitle, b.topPriceYearly, b.bottomPriceYearly, b.billedYearly, b.pricePerMonth, b.lifetimeContainer, b.lifetimeTitle, b.lifetimePrice, b.lifetimePercentOff, b.onePayment, b.upgradeNowButton, b.purchaseBottomSection);
    }

    /**
     * Returns the root, to pass to setContentView or add to a parent.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityTriggeredPostFreeTrialUpgradeBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's layout_ attributes are not
        // applied, because no parent is given.
        return bind(inflater.inflate(R.layout.activity_triggered_post_free_trial_upgrade, null, false));
    }

    /** Binds the views by id; a missing one fails here with its id's name. */
    public static ActivityTriggeredPostFreeTrialUpgradeBinding bind(View rootView) {
        // Declared outside the labeled block, so it still holds the last id tried when a break
        // leaves the block.
        int id;
        // Each failed lookup breaks out of this block straight to the throw below; only full
        // success returns from inside it.
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = rootView.findViewById(id);
            // Checks run in order, so when several views are missing, only the first one in this
            // sequence is reported.
            if (closeButton == null) break missingId;
            id = R.id.banner_layout;
            ConstraintLayout bannerLayout = rootView.findViewById(id);
            if (bannerLayout == null) break missingId;
            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) break missingId;
            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) break missingId;
            // Assigning to a typed local casts the found view. A view of another class under this
            // id therefore throws ClassCastException here, not the NullPointerException below.
            id = R.id.banner_progress_indicator;
            CircularProgressIndicator bannerProgressIndicator = rootView.findViewById(id);
            if (bannerProgressIndicator == null) break missingId;
            id = R.id.loading_progress;
            ProgressBar loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) break missingId;
            // Each local's type must match the class the layout declares for that id, as the cast
            // above shows. Here that is a LinearLayout, while the plan containers below are
            // ConstraintLayouts.
            id = R.id.price_container;
            LinearLayout priceContainer = rootView.findViewById(id);
            if (priceContainer == null) break missingId;
            id = R.id.monthly_container;
            ConstraintLayout monthlyContainer = rootView.findViewById(id);
            if (monthlyContainer == null) break missingId;
            id = R.id.monthly_title;
            TextView monthlyTitle = rootView.findViewById(id);
            if (monthlyTitle == null) break missingId;
            id = R.id.top_price_monthly;
            TextView topPriceMonthly = rootView.findViewById(id);
            if (topPriceMonthly == null) break missingId;
            id = R.id.bottom_price_monthly;
            TextView bottomPriceMonthly = rootView.findViewById(id);
            if (bottomPriceMonthly == null) break missingId;
            id = R.id.billed_monthly;
            TextView billedMonthly = rootView.findViewById(id);
            if (billedMonthly == null) break missingId;
            id = R.id.yearly_container;
            ConstraintLayout yearlyContainer = rootView.findViewById(id);
            if (yearlyContainer == null) break missingId;
            id = R.id.annual_title;
            TextView annualTitle = rootView.findViewById(id);
            if (annualTitle == null) break missingId;
            id = R.id.top_price_yearly;
            TextView topPriceYearly = rootView.findViewById(id);
            if (topPriceYearly == null) break missingId;
            id = R.id.bottom_price_yearly;
            TextView bottomPriceYearly = rootView.findViewById(id);
            if (bottomPriceYearly == null) break missingId;
            id = R.id.billed_yearly;
            TextView billedYearly = rootView.findViewById(id);
            if (billedYearly == null) break missingId;
            id = R.id.price_per_month;
            TextView pricePerMonth = rootView.findViewById(id);
            if (pricePerMonth == null) break missingId;
            id = R.id.lifetime_container;
            ConstraintLayout lifetimeContainer = rootView.findViewById(id);
            if (lifetimeContainer == null) break missingId;
            id = R.id.lifetime_title;
            TextView lifetimeTitle = rootView.findViewById(id);
            if (lifetimeTitle == null) break missingId;
            id = R.id.lifetime_price;
            TextView lifetimePrice = rootView.findViewById(id);
            if (lifetimePrice == null) break missingId;
            id = R.id.lifetime_percent_off;
            TextView lifetimePercentOff = rootView.findViewById(id);
            if (lifetimePercentOff == null) break missingId;
            id = R.id.one_payment;
            TextView onePayment = rootView.findViewById(id);
            if (onePayment == null) break missingId;
            id = R.id.upgrade_now_button;
            // Typed as Button, so the view under upgrade_now_button must be a Button or a subclass
            // of it.
            Button upgradeNowButton = rootView.findViewById(id);
            if (upgradeNowButton == null) break missingId;
            id = R.id.purchase_bottom_section;
            ComposeView purchaseBottomSection = rootView.findViewById(id);
            if (purchaseBottomSection == null) break missingId;
            // The root itself must be a ConstraintLayout or the cast throws ClassCastException;
            // the arguments follow the constructor's order.
            return new ActivityTriggeredPostFreeTrialUpgradeBinding((ConstraintLayout) rootView, closeButton, bannerLayout, viewPager, tabLayout, bannerProgressIndicator, loadingProgress, priceContainer, monthlyContainer, monthlyTitle, topPriceMonthly, bottomPriceMonthly, billedMonthly, yearlyContainer, annualTitle, topPriceYearly, bottomPriceYearly, billedYearly, pricePerMonth, lifetimeContainer, lifetimeTitle, lifetimePrice, lifetimePercentOff, onePayment, upgradeNowButton, purchaseBottomSection);
        }
        // getResourceName gives the id in package:type/entry form, so the message shows the
        // missing view's name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at bind time, before any caller can
        // use a half-built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
