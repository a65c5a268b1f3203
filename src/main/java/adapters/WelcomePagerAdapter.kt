/*
 * Supplies a ViewPager with welcome pages inflated on demand from a fixed list of title and body
 * strings. The pager asks instantiateItem for each page, uses the returned view as that page's
 * key, and hands the same view back to destroyItem for removal.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.screens.onboarding.tutorial.WelcomeActivity

/**
 * The onboarding welcome slides (missing; written from WelcomeActivity, which sets it on its pager
 * and builds the tab dots from it): one page per slide; the last slide's button closes onboarding
 * through [WelcomeActivity.close].
 */
class WelcomePagerAdapter(private val context: Context, private val activity: WelcomeActivity) : PagerAdapter() {

    /**
     * One pair per page, in page order, with the title resource first and the body resource
     * second.
     */
    private val slides = listOf(
        R.string.welcome_slide_1_title to R.string.welcome_slide_1_body,
        R.string.welcome_slide_2_title to R.string.welcome_slide_2_body,
        R.string.welcome_slide_3_title to R.string.welcome_slide_3_body,
    )

    override fun getCount(): Int = slides.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the page is added by hand below, while the container still
        // supplies its layout params.
        val page = LayoutInflater.from(context).inflate(R.layout.item_welcome_slide, container, false)
        page.requireViewById<TextView>(R.id.welcomeSlideTitle).setText(slides[position].first)
        page.requireViewById<TextView>(R.id.welcomeSlideBody).setText(slides[position].second)
        // With three slides lastIndex is 2, so only the page at position 2 shows the button.
        if (position == slides.lastIndex) {
            page.requireViewById<Button>(R.id.welcomeSlideButton).apply {
                visibility = View.VISIBLE
                setOnClickListener { activity.close() }
            }
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // obj is the view that instantiateItem returned, so the cast holds.
        container.removeView(obj as View)
    }
}
