/*
 * Finds every view of the session details layout when the binding is constructed and keeps each in
 * a typed read-only field, so callers never search the tree again. Property initializers run in
 * declaration order during construction, so all lookups happen together against the root passed
 * in. inflate creates that root detached, with no parent, and the caller decides where it goes.
 */
package app.story

import android.view.LayoutInflater
import android.view.View
import com.briroria.tappingsolution.R

/**
 * The view binding of the session details layout (activity_session_details; written from
 * SessionDetailsActivity and SessionDetailsUiCollector, which read these views).
 */
class SessionDetailsBinding(val root: View) {
    /**
     * findViewById returns null for an absent id, and the !! turns that into a
     * NullPointerException. A layout missing any id here therefore stops construction at the first
     * missing one.
     */
    val rootLayout: android.widget.LinearLayout = root.findViewById<android.widget.LinearLayout>(R.id.rootLayout)!!
    val toolbarWrapper: android.widget.FrameLayout = root.findViewById<android.widget.FrameLayout>(R.id.toolbarWrapper)!!
    /**
     * The declared type is checked when the generic result is stored. The view with this id must
     * be an appcompat Toolbar or a subclass of it, otherwise construction throws
     * ClassCastException.
     */
    val collapsingToolbar: androidx.appcompat.widget.Toolbar = root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.collapsingToolbar)!!
    val gradientView: android.view.View = root.findViewById<android.view.View>(R.id.gradientView)!!
    val headerLayout: android.widget.LinearLayout = root.findViewById<android.widget.LinearLayout>(R.id.headerLayout)!!
    val categoryImageView: android.widget.ImageView = root.findViewById<android.widget.ImageView>(R.id.categoryImageView)!!
    val headerTitleText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.headerTitleText)!!
    val titleText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.titleText)!!
    val itemTitle: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.itemTitle)!!
    val sessionNameText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.sessionNameText)!!
    val subtitleText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.subtitleText)!!
    val challengeDayText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.challengeDayText)!!
    val authorImageView: android.widget.ImageView = root.findViewById<android.widget.ImageView>(R.id.authorImageView)!!
    val authorNameTextView: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.authorNameTextView)!!
    /**
     * authorNameTextView and authorNameText are two distinct ids, so the layout must hold both
     * views, and each field refers to its own view.
     */
    val authorNameText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.authorNameText)!!
    val authorDescription: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.authorDescription)!!
    val topDivider: android.view.View = root.findViewById<android.view.View>(R.id.topDivider)!!
    val contentLayout: android.widget.LinearLayout = root.findViewById<android.widget.LinearLayout>(R.id.contentLayout)!!
    val durationText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.durationText)!!
    val sessionDescriptionText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.sessionDescriptionText)!!
    val favoriteButtonView: android.widget.LinearLayout = root.findViewById<android.widget.LinearLayout>(R.id.favoriteButtonView)!!
    val favoriteImage: android.widget.ImageView = root.findViewById<android.widget.ImageView>(R.id.favoriteImage)!!
    val downloadButtonView: android.widget.LinearLayout = root.findViewById<android.widget.LinearLayout>(R.id.downloadButtonView)!!
    val downloadButtonImageView: android.widget.ImageView = root.findViewById<android.widget.ImageView>(R.id.downloadButtonImageView)!!
    /**
     * downloadingIndicator and loadingIndicator are both Material CircularProgressIndicator views
     * under different ids. loadingOverlay is a separate FrameLayout, and each of these fields is
     * looked up on its own.
     */
    val downloadingIndicator: com.google.android.material.progressindicator.CircularProgressIndicator = root.findViewById<com.google.android.material.progressindicator.CircularProgressIndicator>(R.id.downloadingIndicator)!!
    val downloadLabelText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.downloadLabelText)!!
    val shareButtonView: android.widget.LinearLayout = root.findViewById<android.widget.LinearLayout>(R.id.shareButtonView)!!
    val shareButton: android.widget.ImageView = root.findViewById<android.widget.ImageView>(R.id.shareButton)!!
    val loadingIndicator: com.google.android.material.progressindicator.CircularProgressIndicator = root.findViewById<com.google.android.material.progressindicator.CircularProgressIndicator>(R.id.loadingIndicator)!!
    val middleDivider: android.view.View = root.findViewById<android.view.View>(R.id.middleDivider)!!
    val skipToggleImage: android.widget.ImageView = root.findViewById<android.widget.ImageView>(R.id.skipToggleImage)!!
    val skipLabelText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.skipLabelText)!!
    val skipRatingScopeTextView: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.skipRatingScopeTextView)!!
    /**
     * skipRatingSwitch is typed as appcompat SwitchCompat, so a plain framework Switch under this
     * id fails the cast at construction.
     */
    val skipRatingSwitch: androidx.appcompat.widget.SwitchCompat = root.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.skipRatingSwitch)!!
    val resetSkipRatingTextView: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.resetSkipRatingTextView)!!
    /**
     * Like every other field, hintText is resolved once and never reassigned, so a view swapped
     * into the layout later is not picked up.
     */
    val hintText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.hintText)!!
    val bottomDivider: android.view.View = root.findViewById<android.view.View>(R.id.bottomDivider)!!
    val tutorialButtonView: android.widget.LinearLayout = root.findViewById<android.widget.LinearLayout>(R.id.tutorialButtonView)!!
    val reviewHowToTapText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.reviewHowToTapText)!!
    val transparentView: android.view.View = root.findViewById<android.view.View>(R.id.transparentView)!!
    /**
     * Each field is found from root, not from its container, so these lookups do not depend on how
     * the views are nested in the layout.
     */
    val playButton: android.widget.LinearLayout = root.findViewById<android.widget.LinearLayout>(R.id.playButton)!!
    val playButtonBadge: android.widget.ImageView = root.findViewById<android.widget.ImageView>(R.id.playButtonBadge)!!
    val playButtonImageView: android.widget.ImageView = root.findViewById<android.widget.ImageView>(R.id.playButtonImageView)!!
    val playTextView: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.playTextView)!!
    val footerText: android.widget.TextView = root.findViewById<android.widget.TextView>(R.id.footerText)!!
    /**
     * This is the last lookup; once it succeeds, every field holds a non-null view.
     */
    val loadingOverlay: android.widget.FrameLayout = root.findViewById<android.widget.FrameLayout>(R.id.loadingOverlay)!!

    /**
     * The public constructor also accepts a root inflated elsewhere, as long as that root contains
     * every id above.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SessionDetailsBinding =
            SessionDetailsBinding(inflater.inflate(R.layout.activity_session_details, null, false))
    }
}
