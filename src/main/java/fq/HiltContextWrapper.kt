package fq

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Hilt's ViewComponentManager.FragmentContextWrapper: a Hilt fragment's context (its constructors are package-private, so FragmentComponentManager's factories build it). */
typealias HiltContextWrapper = ContextWrapper

/** new FragmentContextWrapper(context, fragment) */
fun HiltContextWrapper(context: Context?, fragment: Fragment): ContextWrapper = FragmentComponentManager.createContextWrapper(context, fragment)

/** new FragmentContextWrapper(inflater, fragment) */
fun HiltContextWrapper(inflater: LayoutInflater, fragment: Fragment): ContextWrapper = FragmentComponentManager.createContextWrapper(inflater, fragment)
