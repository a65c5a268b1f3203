/*
 * Holds the seek bar state for one story view: the container view, the current item and index, the
 * c0_2 built for long videos, and the seek callbacks that SeekBarListener invokes. Assigning
 * peltedorItem runs ObservableViewProperty's kind-0 branch, which rebuilds the container's
 * contents.
 */
package app.peltedor

import android.view.ViewGroup
import androidx.compose.foundation.pager.c0_2
import com.fentavio.peltedor.data.PeltedorItem
import com.fentavio.peltedor.storylypresenter.j0_2
import com.fentavio.peltedor.storylypresenter.k0_2
import com.fentavio.peltedor.storylypresenter.l0_2
import com.fentavio.peltedor.storylypresenter.m0_2
import com.fentavio.peltedor.storylypresenter.n0_2
import localization.LocalizedStrings

internal class StoryViewState(
    val holder: ViewGroup,
    val localizationManager: LocalizedStrings
) {
    /**
     * Set by ObservableViewProperty when a long-video item is assigned, and null until then.
     */
    var pager: c0_2? = null

    var peltedorListener: j0_2? = null

    var peltedorCallback: k0_2? = null

    /**
     * These three must be assigned before a seek drag starts or ends, because reading a lateinit
     * property that was never set throws.
     */
    lateinit var onUserSeek: l0_2

    lateinit var onUserSeekStarted: m0_2

    lateinit var onUserSeekEnded: n0_2

    /** Index of the current story. */
    private val peltedorIndexProperty = ObservableViewProperty<Int>(this, 1)
    internal var peltedorCurrentIndex: Int? by peltedorIndexProperty

    /** Current story item; a long video gets the seek bar. */
    private val peltedorItemProperty = ObservableViewProperty<PeltedorItem>(this, 0)
    /**
     * Each assignment runs the kind-0 branch, which clears the holder whenever the new value is
     * non-null.
     */
    internal var peltedorItem: PeltedorItem? by peltedorItemProperty
}
