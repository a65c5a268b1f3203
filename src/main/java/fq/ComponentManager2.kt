package fq

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Hilt's FragmentComponentManager: a Hilt fragment's component, built by its activity's component. */
class ComponentManager2(fragment: Fragment) : FragmentComponentManager(fragment) {
    companion object {
        /** FragmentComponentManager.findActivity */
        fun findActivity(context: Context): Context = FragmentComponentManager.findActivity(context)
    }
}
