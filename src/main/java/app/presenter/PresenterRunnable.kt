/*
 * Runs one presenter action chosen by its action code: refresh and then play, clean up, or, for
 * any other code, just play. Play applies only when findPresenter returns a presenter for the
 * selected index.
 */
package app.presenter

internal class PresenterRunnable(
    private val presenter: StoryGroupUpdateHandler,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            ACTION_REFRESH -> {
                presenter.refreshLayout()
                presenter.findPresenter(presenter.selectedPeltedorGroupIndex)?.play()
            }
            // Drops the layout manager and replaces the group list with an empty one.
            ACTION_CLEAN_UP -> {
                presenter.layoutManager = null
                presenter.peltedorGroupItems = ArrayList()
            }
            else -> {
                presenter.findPresenter(presenter.selectedPeltedorGroupIndex)?.play()
            }
        }
    }

    companion object {
        const val ACTION_REFRESH = 0
        const val ACTION_CLEAN_UP = 1
    }
}
