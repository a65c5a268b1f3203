/*
 * Shows a full-window dialog around a lazily created group recycler view, wires the constructor's
 * callbacks into it, and pauses or resumes the selected group on focus changes, dismissal and back
 * presses. Construction inflates the binding, then init creates the view and adds it to container
 * c. Item lists and the cart set on the dialog reach the view through property delegates.
 * dismissWithAnimation and onWindowFocusChanged share restoreOnFocus and overlayView to decide
 * when a paused group may resume.
 */
package zentabex.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import app.reels.ReelsGroupAction
import app.reels.PeltedorGroupRecyclerView
import app.peltedor.reels.FavoriteActionDao
import app.galnetec.PeltedorDialog
import app.touch.FeedRunnable
import tracking.StorylyTracker
import localization.LocalizedStrings

import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.zentabex.`a$a`
import com.fentavio.peltedor.zentabex.`a$b`
import com.fentavio.peltedor.zentabex.`a$c`
import com.fentavio.peltedor.zentabex.`a$d`
import com.fentavio.peltedor.zentabex.`a$e`
import com.fentavio.peltedor.zentabex.`a$f`
import com.fentavio.peltedor.zentabex.`a$i`
import com.fentavio.peltedor.zentabex.`a$j`
import com.fentavio.peltedor.zentabex.VFPlayMode
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import com.fentavio.peltedor.zentabex.core.`STRZentaBexView$r`
import com.fentavio.peltedor.zentabex.core.`STRZentaBexView$s`
import com.fentavio.peltedor.zentabex.core.`STRZentaBexView$t`
import com.fentavio.peltedor.zentabex.core.`STRZentaBexView$u`
import com.fentavio.peltedor.zentabex.core.`STRZentaBexView$v`
import com.fentavio.peltedor.zentabex.core.`STRZentaBexView$w`

import io.ktor.client.plugins.api.d_2

internal class ZentaBexDialog(
    context: Context,
    peltedorTracker: StorylyTracker,
    config: PeltedorZentaBexConfig,
    localizationManager: LocalizedStrings,
    onPeltedorGroupShown: `STRZentaBexView$r`,
    onPeltedorActionClicked: `STRZentaBexView$s`,
    onStoryLayerInteraction: `STRZentaBexView$t`,
    onStoryConditionCheck: `STRZentaBexView$u`,
    onProductsRequested: `STRZentaBexView$v`,
    onWishlistUpdate: `STRZentaBexView$w`
) : PeltedorDialog(context) {

    /**
     * Initializers run in declaration order before init, so the binding is inflated by the time
     * init reads its containers.
     */
    private val binding: d_2 =
        d_2.g(layoutInflater)

    /**
     * Computed once, on first use in onAttachedToWindow; the API check runs first, so below
     * Android P it is never evaluated.
     */
    private val statusBarTransparent: Boolean by lazy(`a$e`(context))

    private var palettePredicate: VFPlayMode? = null

    /**
     * First read in init, where it is added to container c, so it is created during construction
     * with this dialog passed in.
     */
    val peltedorView: PeltedorGroupRecyclerView by lazy(`a$i`(context, config, localizationManager, this@ZentaBexDialog))

    /**
     * Starts as an empty list, and each assignment is forwarded to peltedorView.peltedorGroupItems.
     */
    var peltedorGroupItems: List<Any?> by FeedStateObserver<List<Any?>>(ArrayList(), this@ZentaBexDialog)

    /**
     * Starts null, and each assignment is forwarded to peltedorView.cart.
     */
    var cart: STRCart? by FeedStateObserver<STRCart?>(this@ZentaBexDialog)

    /**
     * When non-null, it is removed from container c on animated dismissal, and until then it
     * blocks the focus-driven resume.
     */
    private var overlayView: View? = null
    /**
     * Set when the group is paused by focus loss or by dismissWithAnimation with showPlayer, and
     * cleared once onWindowFocusChanged resumes the group.
     */
    private var restoreOnFocus = false

    private val viewModel: FavoriteActionDao by lazy(`a$f`(context))
    private val layoutHelper by lazy(`a$j`(context))

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setContentView(binding.a as FrameLayout)

        (binding.c as FrameLayout).addView(
            peltedorView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The closed, completed, dismissed and tutorial hooks are built around this dialog, while
        // the other callbacks and the tracker pass through from the constructor unchanged.
        peltedorView.onClosed = `a$a`(this)
        peltedorView.onCompleted = `a$b`(this)
        peltedorView.onDismissed = `a$c`(this)
        peltedorView.onProductsRequested = onProductsRequested
        peltedorView.onWishlistUpdate = onWishlistUpdate
        peltedorView.onPeltedorActionClicked = onPeltedorActionClicked
        peltedorView.onPeltedorGroupShown = onPeltedorGroupShown
        peltedorView.peltedorTracker = peltedorTracker
        // The same container that hosts peltedorView is handed to it as its background layout.
        peltedorView.backgroundLayout = binding.c as FrameLayout
        peltedorView.onStoryLayerInteraction = onStoryLayerInteraction
        peltedorView.onStoryConditionCheck = onStoryConditionCheck
        peltedorView.onTutorialStart = `a$d`(this)
    }

    override fun cleanUp() {
        // The pause comes before the lookup, so it still takes effect when no group view exists at
        // the selected index and the action-manager cleanup is skipped.
        peltedorView.pauseCurrentGroup()

        peltedorView
            .findGroupViewAt(peltedorView.selectedPeltedorGroupIndex)
            ?.actionManager
            ?.cleanUp()
    }

    /**
     * Each step repeats the lookup, and a missing group view skips that step.
     */
    override fun prepare() {
        peltedorView
            .findGroupViewAt(peltedorView.selectedPeltedorGroupIndex)
            ?.disableScroll()

        peltedorView
            .findGroupViewAt(peltedorView.selectedPeltedorGroupIndex)
            ?.resume()
    }

    fun dismissWithAnimation(
        animation: Int?,
        showPlayer: Boolean
    ) {
        if (showPlayer) {
            restoreOnFocus = true
            peltedorView.pauseCurrentGroup()
        }

        // Removing the overlay runs prepare, which resumes the selected group even when showPlayer
        // paused it just before.
        overlayView?.let {
            (binding.c as FrameLayout).removeView(it)
            prepare()
            overlayView = null
        }

        animation?.let { anim ->
            window?.setWindowAnimations(anim)
        }

        // Both runnables go to the main looper instead of running now, and ReelsGroupAction is
        // queued after FeedRunnable, so it runs after it.
        Handler(Looper.getMainLooper())
            .post(FeedRunnable(this, 3))

        if (!showPlayer) {
            Handler(Looper.getMainLooper()).post(
                ReelsGroupAction(peltedorView, 0)
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && statusBarTransparent) {
            // Assigning the attributes back, not only changing them, makes the window apply the
            // short-edges cutout mode so content draws under the cutout.
            window?.let { w -> w.attributes = w.attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES } }
            window?.statusBarColor = Color.BLACK
        }
    }

    override fun onBackPressed() {
        // The selected group view is dismissed before the default back handling runs.
        peltedorView
            .findGroupViewAt(peltedorView.selectedPeltedorGroupIndex)
            ?.dismiss()

        super.onBackPressed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Example: losing focus pauses the group and sets the flag. On regaining focus with no
        // overlay and container b empty, the group resumes and the flag clears. If b has children,
        // the group stays paused and the flag stays set.
        if (restoreOnFocus && hasFocus && overlayView == null && (binding.b as FrameLayout).childCount == 0) {
            peltedorView
                .findGroupViewAt(peltedorView.selectedPeltedorGroupIndex)
                ?.resume()
            restoreOnFocus = false
            return
        }

        if (!hasFocus) {
            peltedorView.pauseCurrentGroup()
            restoreOnFocus = true
        }
    }
}
