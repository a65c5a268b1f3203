/*
 * Routes clicks from many unrelated views through one View.OnClickListener. Each instance pairs a
 * target object with an integer code, and onClick switches on that code, casts the target to the
 * type that branch expects and calls into it. The code is chosen where the listener is attached;
 * ReelsHeaderProperty, for example, passes its ReelsHeaderController with code 0 for the close
 * button. Branches include invoking callbacks held by the target, dismissing dialogs, toggling
 * edit-text and player state, changing a player's track parameters, and forwarding the clicked
 * view to static handlers on the target's class.
 */
package app.reels

import android.content.Context
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.factories.DefaultInAppMessageModalViewFactory
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.home.HomeActivity
import com.briroria.tappingsolution.screens.home.challenges.completed.ChallengeCompleteActivity
import com.briroria.tappingsolution.screens.series.viewholders.SeriesActionViewHolder
import com.briroria.tappingsolution.screens.series.viewholders.SeriesItemViewHolder
import com.briroria.tappingsolution.screens.settings.SettingsActivity
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import endicon.ClearTextEndIcon
import endicon.DropdownEndIcon
import endicon.PasswordToggleEndIcon
import infodialog.InfoDialog
import playercontrols.ControlsLayoutManager
import playercontrols.PlayerControlsView
import playercontrols.SettingsItemViewHolder
import playercontrols.TrackListAdapter
import app.peltedor.zentabex.ReelsActionButtonView
import storydialog.StoryDialog
import storylayer.ButtonLayerView
import storylayer.ImageButtonLayerView
import storylayer.InteractiveLayerView
import storylayer.ProductCardLayerView
import storylayer.PromoCodeLayerView
import util.ClipboardUtils

/**
 * Click listener shared by many views; [index] selects the action performed on [obj].
 */
class DispatchClickListener(val obj: Any, val index: Int) : View.OnClickListener {
    /**
     * Every branch casts obj without a check. A listener built with a code that does not match its
     * object's type throws ClassCastException only when the view is clicked, not when the listener
     * is created.
     */
    override fun onClick(view: View) {
        // Codes 0–28 each map to one target type. Any other value, negative or above 28, falls to
        // the final branch, which treats obj as a DefaultInAppMessageModalViewFactory.
        when (index) {
            // Invokes the lateinit onClosed callback; if it was never assigned on the controller,
            // this click throws UninitializedPropertyAccessException.
            0 -> {
                obj as ReelsHeaderController
                obj.onClosed.invoke()
            }

            1 -> ReelsActionsView.handleClick(obj as ReelsActionsView)

            2 -> {
                obj as ReelsFooterController
                obj.onShareRequest.invoke()
            }

            // Branches 3 and 10 make the same call on the back-pressed dispatcher of two different
            // activity types.
            3 -> {
                obj as ChallengeCompleteActivity
                obj.onBackPressedDispatcher.d()
            }

            4 -> (obj as StoryDialog).dismiss()

            5 -> {
                obj as ReelsActionButtonView
                // Reports the click with the layer item and null for the other three arguments
                // before the e_2.h call below; branches 24 and 25 follow the same two steps with
                // their own event.
                obj.onUserReaction.invoke(
                    com.fentavio.peltedor.analytics.a_2.ButtonActionClicked,
                    obj.peltedorLayerItem,
                    null,
                    null,
                    null,
                )
                com.bumptech.glide.e_2.h(obj, obj.peltedorLayerItem, null, 6)
            }

            // Hands the clicked view and the target to a static handler on the target's class;
            // branches 12, 13, 14 and the final branch use the same pattern.
            6 -> DefaultInAppMessageViewWrapper.s(obj as DefaultInAppMessageViewWrapper, view)

            7 -> {
                val context: Context = obj as HomeActivity
                val intent = Intent(context, SettingsActivity::class.java)
                // CLEAR_TOP together with SINGLE_TOP reuses a SettingsActivity already in the
                // task, finishing the activities above it, instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(intent)
            }

            8 -> (obj as SeriesActionViewHolder).onActionClicked.invoke()

            9 -> (obj as SeriesItemViewHolder).onItemClicked.invoke()

            10 -> {
                obj as SettingsActivity
                obj.onBackPressedDispatcher.d()
            }

            11 -> (obj as InfoDialog).dismiss()

            12 -> WebDialog.c(obj as WebDialog, view)

            13 -> DeviceAuthDialog.i(obj as DeviceAuthDialog, view)

            14 -> ToolTipPopup.b(obj as ToolTipPopup, view)

            15 -> {
                (obj as com.google.android.material.datepicker.q_2<*>).g()
                throw NullPointerException()
            }

            16 -> {
                obj as ClearTextEndIcon
                val editText = obj.editText
                // With no attached edit text the click does nothing, not even an icon refresh;
                // otherwise the text is emptied in place and the icon state updated to match.
                if (editText != null) {
                    editText.text?.clear()
                    obj.refreshIconState()
                }
            }

            17 -> (obj as DropdownEndIcon<*>).onIconClicked()

            18 -> {
                obj as PasswordToggleEndIcon
                val currentView = obj.editText
                if (currentView != null) {
                    // The cursor position is read before the transformation method is swapped and
                    // set again afterwards, so toggling keeps the caret where it was; a negative
                    // selectionEnd means there is nothing to restore.
                    val selectionEnd = currentView.selectionEnd
                    // A field masked by PasswordTransformationMethod becomes plain (null method);
                    // any other method, including none, is replaced by the password mask, so each
                    // click flips between the two.
                    if (obj.editText?.transformationMethod is PasswordTransformationMethod) {
                        obj.editText!!.transformationMethod = null
                    } else {
                        obj.editText!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        obj.editText!!.setSelection(selectionEnd)
                    }
                    obj.refreshIconState()
                }
            }

            19 -> {
                obj as PlayerControlsView
                obj.updateFullScreen(!obj.isFullScreen)
            }

            20 -> {
                val dialogClass = (obj as TrackListAdapter).controls
                val currentPlayer = dialogClass.player
                // With no player, or when command 29 is unavailable, the click is ignored and the
                // settings window stays open.
                if (currentPlayer != null && currentPlayer.isCommandAvailable(29)) {
                    val parameters = dialogClass.player!!.getTrackParameters()
                    // Rebuilds the current parameters with overrides of track type 1 cleared and
                    // that type enabled, keeping every other setting as it was.
                    dialogClass.player!!.setTrackParameters(
                        parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build(),
                    )
                    // Settings row 1's subtitle becomes the automatic-selection label before the
                    // window closes, so the menu matches the reset.
                    dialogClass.settingsAdapter.subTexts[1] =
                        dialogClass.resources.getString(R.string.exo_track_selection_auto)
                    dialogClass.settingsWindow.dismiss()
                }
            }

            21 -> {
                obj as SettingsItemViewHolder
                val dialogClass = obj.controls
                val position = obj.bindingAdapterPosition
                val anchor = dialogClass.settingsButton
                // Row 0 opens the speed list and row 1 the audio track list, both anchored to the
                // settings button; any other position, including NO_POSITION (-1) for a holder no
                // longer bound, only dismisses the window.
                if (position == 0) {
                    dialogClass.showSettingsWindow(dialogClass.speedAdapter, anchor)
                } else if (position == 1) {
                    dialogClass.showSettingsWindow(dialogClass.audioTrackAdapter, anchor)
                } else {
                    dialogClass.settingsWindow.dismiss()
                }
            }

            22 -> {
                val dialogClass = (obj as TrackListAdapter).controls
                val defaultBuilder = dialogClass.player
                // Same guard as branch 20, but this branch leaves the settings subtitles
                // untouched.
                if (defaultBuilder != null && defaultBuilder.isCommandAvailable(29)) {
                    val parameters = dialogClass.player!!.getTrackParameters()
                    // Clears overrides of track type 3 along with the text preferences, languages
                    // and roles, leaving other parameters unchanged.
                    dialogClass.player!!.setTrackParameters(
                        parameters.buildUpon().clearOverridesOfType(3)
                            .clearTextPreferences().clearTextLanguages().clearTextRoles().build(),
                    )
                    dialogClass.settingsWindow.dismiss()
                }
            }

            23 -> {
                obj as ControlsLayoutManager
                // Runs before either animator, so a click from a view with neither overflow id
                // still resets the hide callbacks but starts no animation.
                obj.resetHideCallbacks()
                if (view.id == R.id.exo_overflow_show) {
                    obj.overflowShowAnimator.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    obj.overflowHideAnimator.start()
                }
            }

            24 -> {
                obj as ProductCardLayerView
                obj.onUserReaction.invoke(
                    com.fentavio.peltedor.analytics.a_2.ProductCardClicked,
                    obj.peltedorLayerItem,
                    null,
                    null,
                    null,
                )
                com.bumptech.glide.e_2.h(obj, obj.peltedorLayerItem, null, 6)
            }

            25 -> {
                obj as ButtonLayerView
                obj.onUserReaction.invoke(
                    com.fentavio.peltedor.analytics.a_2.ButtonActionClicked,
                    obj.peltedorLayerItem,
                    null,
                    null,
                    null,
                )
                com.bumptech.glide.e_2.h(obj, obj.peltedorLayerItem, null, 6)
            }

            26 -> {
                obj as PromoCodeLayerView
                val context = obj.context
                // Copies peltedorLayer.a under the clipboard label "promoCode", then calls
                // onPromoCodeCopied, and only then reports the reaction.
                ClipboardUtils.copyToClipboard(context, "promoCode", obj.peltedorLayer.a)
                obj.onPromoCodeCopied()
                val onUserReaction = obj.onUserReaction
                val layerItem = obj.peltedorLayerItem
                val layerItemForData = obj.peltedorLayerItem
                // Unlike the other reaction calls here, the third argument is computed from the
                // layer item, with Int.MIN_VALUE passed alongside it, rather than null.
                onUserReaction.invoke(
                    com.fentavio.peltedor.analytics.a_2.PromoCodeCopied,
                    layerItem,
                    layerItemForData.j.b(
                        layerItemForData,
                        Int.MIN_VALUE,
                    ),
                    null,
                    null,
                )
            }

            27 -> InteractiveLayerView.handleClick(obj as InteractiveLayerView)

            28 -> {
                obj as ImageButtonLayerView
                obj.onUserReaction.invoke(
                    com.fentavio.peltedor.analytics.a_2.ImageButtonActionClicked,
                    obj.peltedorLayerItem,
                    null,
                    null,
                    null,
                )
                // Unlike the other layer branches, this passes peltedorLayer.h and 4 rather than
                // null and 6.
                com.bumptech.glide.e_2.h(obj, obj.peltedorLayerItem, obj.peltedorLayer.h, 4)
            }

            else -> DefaultInAppMessageModalViewFactory.b(obj as DefaultInAppMessageModalViewFactory, view)
        }
    }
}
