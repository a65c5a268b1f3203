/*
 * Forwards each click to CommentLayerView.handleActionClick with the distance captured at
 * construction, so one owner can hold several listeners with different distances.
 */
package app.peltedor.ui;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
    public final CommentLayerView owner;
    public final float distance;

    public ClickActionListener(CommentLayerView owner, float distance) {
        this.owner = owner;
        this.distance = distance;
    }

    @Override
    public void onClick(View view) {
        CommentLayerView.handleActionClick(owner, distance);
    }
}
