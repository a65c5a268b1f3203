/*
 * Holds one RecyclerView item view, adding nothing to the base holder.
 */
package app.recycler;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
