package actionbar

import androidx.recyclerview.widget.RecyclerView
import com.briroria.tappingsolution.databinding.ItemSettingBinding

/** A list's action bar row: its title, and its back button calling [onBackClick]. */
class ActionBarViewHolder(
    private val binding: ItemSettingBinding,
    private val onBackClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.backButton.setOnClickListener { onBackClick() }
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    /** The tutorial list's name for [setTitle]. */
    fun bind(title: String) = setTitle(title)
}
