/*
 * Callback with no arguments that resumes the given story group.
 */
package com.fentavio.peltedor.zentabex.group

import app.reels.ReelsStoryGroupView

class GroupActionCallback(val group: ReelsStoryGroupView) : () -> Unit {
    override fun invoke() {
        group.resume()
    }
}
