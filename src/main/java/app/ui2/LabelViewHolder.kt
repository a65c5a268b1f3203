/*
 * A RecyclerView row whose whole item view is one TextView.
 */
package app.ui2

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LabelViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
