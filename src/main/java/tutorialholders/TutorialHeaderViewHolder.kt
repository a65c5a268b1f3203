package tutorialholders

import androidx.recyclerview.widget.RecyclerView
import io.ktor.client.plugins.api.d_2

/** The tutorial list's header row (written from TutorialRecyclerAdapter): [binding]'s c is the header, b the body. */
class TutorialHeaderViewHolder(val binding: d_2) : RecyclerView.ViewHolder(binding.root)
