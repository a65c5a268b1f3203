package l9

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The shrinker's name for androidx.viewpager's PagerAdapter, with its members under the names its
 * subclasses override: [b] getCount, [e] isViewFromObject, [a] destroyItem, [c] getPageTitle,
 * [d] instantiateItem.
 */
abstract class a_2 : PagerAdapter() {
    abstract fun b(): Int
    abstract fun e(view: View, obj: Any): Boolean
    abstract fun a(container: ViewPager, obj: Any)
    abstract fun c(position: Int): String
    abstract fun d(container: ViewPager, position: Int): Any

    override fun getCount(): Int = b()
    override fun isViewFromObject(view: View, obj: Any): Boolean = e(view, obj)
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = a(container as ViewPager, obj)
    override fun getPageTitle(position: Int): CharSequence = c(position)
    override fun instantiateItem(container: ViewGroup, position: Int): Any = d(container as ViewPager, position)
}
