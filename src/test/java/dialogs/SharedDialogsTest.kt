package dialogs

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.composables.lambdas.showConfirmationDialog
import app.composables.lambdas.showErrorDialog
import app.composables.lambdas.showModifierDialog
import app.composables.lambdas.showTitledDialog
import app.composables.lambdas.showRatingSlider
import app.composables.lambdas.showUpgradePrompt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The shared dialogs as the screens call them, clicked through their semantics. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SharedDialogsTest {

    private fun composeRoot(view: View): RootForTest? = when {
        view is RootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun click(label: String, root: RootForTest = composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!) {
        val node = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { node ->
            (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true) &&
                node.config.contains(SemanticsActions.OnClick)
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }

    /** An activity showing [content], composed. */
    private fun show(content: @Composable () -> Unit): ComponentActivity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent(content = content)
            ShadowLooper.idleMainLooper()
        }

    private fun dialogTexts(): List<String> = composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!
        .semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** The remove-download dialog: "No, go back" only cancels; "Yes, clear" removes, then closes. */
    @Test
    fun goBackCancelsAndClearRemovesThenCloses() {
        val calls = mutableListOf<String>()
        show {
            DeleteDownloadDialog({ calls += "remove" }, { calls += "cancel" }, { calls += "close" })
        }

        click("No, go back")
        assertEquals(listOf("cancel"), calls)
        click("Yes, clear")
        assertEquals(listOf("cancel", "remove", "close"), calls)
    }

    /** The upgrade prompt: the call to action reads by the trial state and runs onAction; Close runs onDismiss. */
    @Test
    fun upgradePromptCallToActionAndClose() {
        val calls = mutableListOf<String>()
        show {
            showUpgradePrompt(3, { calls += "dismiss" }, { calls += "upgrade" }, false, currentComposer, 0)
        }

        click("Start your free trial")
        assertEquals(listOf("upgrade"), calls)
        click("Close")
        assertEquals(listOf("upgrade", "dismiss"), calls)
    }

    /** The clear-search confirmation as the search screen wires it: "Yes, clear" leaves it closed and clears. */
    @Test
    fun clearSearchConfirmClosesAndClears() {
        var shown = true
        var cleared = false
        show {
            UpgradeDialog({ shown = false; cleared = true }, { shown = !shown })
        }

        click("Yes, clear")
        assertEquals(false to true, shown to cleared)
    }

    /** The rating slider: tapping a number under it sets the rating to that number. */
    @Test
    fun ratingSliderLabelSetsRating() {
        var rating = 5f
        val activity = show {
            showRatingSlider(rating, { rating = it }, null, currentComposer, 0, 4)
        }

        click("7", composeRoot(activity.window.decorView)!!)
        assertEquals(7f, rating)
    }

    /** The intensity rating dialog: a number picked on the slider shows as n/10, and Rate hands it on. */
    @Test
    fun ratingDialogShowsPickedNumberAndRates() {
        var rated: Any? = null
        show {
            showModifierDialog(null, 5f, { rated = it }, null, currentComposer, 48, 9)
        }

        click("7")
        assert("7/10" in dialogTexts()) { dialogTexts().toString() }
        click("Rate")
        assertEquals(7f, rated)
    }

    /** The title-and-message dialog: its one button closes it. */
    @Test
    fun titleMessageDialogButtonDismisses() {
        var dismissed = 0
        show {
            showTitleMessageDialog("Error", "No connection", "Got it") { dismissed++ }
        }

        click("Got it")
        assertEquals(1, dismissed)
    }

    /** The confirmation dialog: shows its title and text; confirm runs onConfirmation, dismiss onDismissRequest. */
    @Test
    fun confirmationDialogConfirmAndDismissButtons() {
        val calls = mutableListOf<String>()
        show {
            showConfirmationDialog({ calls += "dismiss" }, { calls += "confirm" }, "Log out?", "You can sign in again later.", "Log out", "Stay", currentComposer, 0)
        }

        assert(dialogTexts().containsAll(listOf("Log out?", "You can sign in again later."))) { dialogTexts().toString() }
        click("Log out")
        assertEquals(listOf("confirm"), calls)
        click("Stay")
        assertEquals(listOf("confirm", "dismiss"), calls)
    }

    /** The error dialog as the upgrade screens call it: the message passed shows, and the default OK button runs onAction. */
    @Test
    fun errorDialogShowsMessageAndOkRunsAction() {
        var acted = 0
        show {
            showErrorDialog("Purchase failed", "Error", null, false, { acted++ }, currentComposer, 3072, 4)
        }

        assert(dialogTexts().containsAll(listOf("Purchase failed", "Error"))) { dialogTexts().toString() }
        click("OK")
        assertEquals(1, acted)
    }

    /** The reset-password dialog: with no text passed it tells to check the email; OK closes it. */
    @Test
    fun resetPasswordDialogDefaultsToCheckYourEmailAndOkDismisses() {
        var dismissed = 0
        val activity = show {
            showTitledDialog(null, { dismissed++ }, currentComposer, 0, 1)
        }

        val expected = activity.getString(com.briroria.tappingsolution.R.string.check_your_email_message)
        assert(dialogTexts().containsAll(listOf("Reset password", expected))) { dialogTexts().toString() }
        click("OK")
        assertEquals(1, dismissed)
    }
}
