package app.injection

import androidx.fragment.app.Fragment
import challenges.invite.InviteFriendsFragmentInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder

/** The fragment component (Hilt's FragmentC), built by ActivityComponent for a Hilt fragment: it hands on the app component. */
class RepositoryProvider(@JvmField val appComponent: AppComponent, @JvmField val fragment: Fragment) :
    FragmentComponent,
    InviteFriendsFragmentInjector {

    class Builder(private val appComponent: AppComponent) : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

        override fun build(): FragmentComponent = RepositoryProvider(appComponent, checkNotNull(fragment))
    }
}
