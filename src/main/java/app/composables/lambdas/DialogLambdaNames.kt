package app.composables.lambdas

/*
 * DialogsKt names its content and restart lambdas by the names below; the tree has them under
 * other names in this package.
 */

/** The dismiss-request wrapper of the dialogs: runs the wrapped action. */
typealias DialogCallback = ForwardingAction

/** Content (branches 0, 2) and restart (1, 3) lambdas of the two download-clearing dialogs. */
typealias ActionCancelLambda = DownloadClearDialogContent

/** Content (variant 0) and restart (variant 1) lambda of showActionDialog. */
typealias ActionDialogLambda = ClearSearchDialogLambda

/** Restart lambda of showSliderTrack. */
typealias SliderTrackLambda = SegmentedBarLambda

/** Restart lambda of showSubscriptionDialog (branch 0) and showUpgradePrompt (branch 1). */
typealias PromptDialogLambda = ComposableForwarder

/** Restart lambda of showRatingSlider. */
typealias RatingSliderLambda = IntensitySliderLambda

/** Content of showModifierDialog: the rating card (variant 0) and its form (variant 1). */
typealias ValueDialogContent = RateIntensityContent

/** The dialogs' fixed slots: 1 the forgot-password title, 3 the reset-password title, the rest empty. */
typealias DialogSlotLambda = AuthTextContent
