/*
 * A ViewPager adapter with one page per promo banner. d inflates the page layout, adds it to the
 * container and binds the banner's title, text and two images, then returns the root view as the
 * page key. e matches pages by identity against that key, and a removes it. c takes page titles
 * from UpgradePagerData.items by the same position.
 */
package app.ui.upgrade

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.briroria.tappingsolution.R
import com.briroria.tappingsolution.enums.upgrade.UpgradePagerDataEnum
import com.briroria.tappingsolution.models.upgrade.PromoBanners
import com.briroria.tappingsolution.utils.AppUtils

import org.slf4j.helpers.i_2

import l.j_2

class UpgradeBannerAdapter(
    val context: j_2,
    val promoBanners: List<PromoBanners>
) : l9.a_2() {
    /**
     * The page count comes from promoBanners, so c and d receive positions from 0 up to size minus
     * 1.
     */
    override fun b(): Int {
        return this.promoBanners.size
    }

    /**
     * The key is the root view returned by d, so pages are matched by reference.
     */
    override fun e(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * obj is the root view that d added, so removing it undoes the addView in d.
     */
    override fun a(container: ViewPager, obj: Any) {
        container.removeView(obj as View)
    }

    override fun c(position: Int): String {
        // The title comes from UpgradePagerData.items, not from the banner. items must therefore
        // hold an UpgradePagerDataEnum at every position below promoBanners.size, or the lookup
        // fails.
        val id = (UpgradePagerData.items[position] as UpgradePagerDataEnum).titleResId
        return this.context.getString(id)
    }

    override fun d(container: ViewPager, position: Int): Any {
        val banner = this.promoBanners[position]
        // The view is inflated with attachToRoot false and then added explicitly on the next line,
        // so it joins the container only once.
        val view = LayoutInflater.from(this.context)
            .inflate(R.layout.page_upgrade, container, false)
        container.addView(view)
        // Each required view is looked up in turn. A missing one throws NullPointerException
        // naming that view's resource.
        val descriptionTextView = i_2.Q(view, R.id.descriptionTextView) as TextView?
        if (descriptionTextView != null) {
            val image = i_2.Q(view, R.id.iconImageView) as ImageView?
            if (image != null) {
                val imageView = i_2.Q(view, R.id.imageView) as ImageView?
                if (imageView != null) {
                    val title = i_2.Q(view, R.id.titleTextView) as TextView?
                    if (title != null) {
                        // The layout root must be a FrameLayout, or this cast throws.
                        val root = view as FrameLayout
                        val promoBannerTitle = banner.getPromoBannerTitle()
                        // A null or empty title hides the title view (8 is GONE) and enlarges the
                        // description to 21sp. Any other title shows the title view (0 is VISIBLE)
                        // with an 18sp description.
                        if (promoBannerTitle != null && promoBannerTitle.length != 0) {
                            title.setVisibility(0)
                            title.setText(banner.getPromoBannerTitle())
                            descriptionTextView.setTextSize(18.0f)
                        } else {
                            title.setVisibility(8)
                            descriptionTextView.setTextSize(21.0f)
                        }
                        descriptionTextView.setText(banner.getPromoBannerText())
                        // The banner URL goes to imageView and the icon goes to iconImageView.
                        AppUtils.loadImage(imageView, banner.getPromoBannerUrl())
                        AppUtils.loadImage(image, banner.getPromoBannerIcon())
                        return root
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: " + view.resources.getResourceName(R.id.titleTextView)
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.imageView)
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.iconImageView)
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.descriptionTextView)
            )
        }
    }
}
