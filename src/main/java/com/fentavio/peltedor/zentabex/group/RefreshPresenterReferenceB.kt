/*
 * Keeps the presenter in a private field and calls resume on it each time it is invoked.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

internal class RefreshPresenterReferenceB(
    presenter: ReelsStoryGroupView
) : Function0<Unit> {

    private val reference = presenter

    override fun invoke() {
        this.reference.resume()
    }
}
