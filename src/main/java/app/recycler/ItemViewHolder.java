package app.recycler;

import android.view.View;
import androidx.recyclerview.widget.g_2;

/**
 * Wraps itemView and adds no state or behavior of its own.
 */
public final class ItemViewHolder extends g_2 {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
