/*
 * A one-argument function object whose behaviour is chosen by the id given at construction.
 * Depending on the case it returns a transformed value, sets a field or semantics property on the
 * argument, builds an animation transform, registers the create_account_screen route, or only
 * casts and returns Unit. Any id outside 0 to 28 falls to the last case, which doubles an Int.
 */
package com.briroria.tappingsolution.screens.carddecks

import androidx.compose.ui.platform.k2_2
import com.briroria.tappingsolution.models.subscription.CancelReason
import com.briroria.tappingsolution.models.tapping.TappingSubCategory
import com.briroria.tappingsolution.screens.onboarding.credentials.CreateAccountComposables

class ComposeSwitchLambda(val id: Int) : (Any?) -> Any? {
    /**
     * Every branch uses an unchecked cast, so an argument of the wrong type, or null where the
     * type is non-null, throws instead of returning.
     */
    override fun invoke(o: Any?): Any? = when (id) {
    0 -> o as Long
    1 -> {
        androidx.compose.ui.semantics.x_2.j(o as androidx.compose.ui.semantics.z_2, 0)
        Unit
    }
    // Cases 2 to 5 pass the same spec arguments and differ only in calling f or g and in the 0 or
    // 1 flag.
    2 -> androidx.compose.animation.l_2.f(o as androidx.compose.animation.l_2, 0,
        androidx.compose.animation.core.c_2.q(700, 0, null, 6))
    3 -> androidx.compose.animation.l_2.g(o as androidx.compose.animation.l_2, 0,
        androidx.compose.animation.core.c_2.q(700, 0, null, 6))
    4 -> androidx.compose.animation.l_2.f(o as androidx.compose.animation.l_2, 1,
        androidx.compose.animation.core.c_2.q(700, 0, null, 6))
    5 -> androidx.compose.animation.l_2.g(o as androidx.compose.animation.l_2, 1,
        androidx.compose.animation.core.c_2.q(700, 0, null, 6))
    // Cases 6 and 7 both negate, so 5 gives -5.
    6 -> -(o as Int)
    7 -> -(o as Int)
    8 -> o as Int
    9 -> {
        val category = o as TappingSubCategory
        // When subcategoryId is null, the category's hashCode is used instead, so a value is still
        // returned.
        category.subcategoryId ?: category.hashCode()
    }
    10 -> {
        (o as androidx.compose.animation.core.l0_2).a = 600
        Unit
    }
    // Cases 11, 13, 16, 17, 20, 21 and 24 only check the argument's type and return Unit.
    11 -> {
        o as Boolean
        Unit
    }
    12 -> {
        (o as androidx.compose.animation.core.l0_2).a = 600
        Unit
    }
    13 -> {
        o as String
        Unit
    }
    14 -> {
        (o as androidx.compose.animation.core.l0_2).a = 600
        Unit
    }
    15 -> {
        (o as androidx.compose.animation.core.l0_2).a = 600
        Unit
    }
    16 -> {
        o as Float
        Unit
    }
    17 -> {
        o as Long
        Unit
    }
    // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
    18 -> (o as Int) / 2
    19 -> {
        androidx.navigation.compose.n.g(o as g8.c0_2, "create_account_screen", null, null, null, null, null,
            CreateAccountComposables.createAccountScreen, 254)
        Unit
    }
    20 -> {
        o as fj.s_2
        Unit
    }
    21 -> {
        o as Boolean
        Unit
    }
    22 -> {
        androidx.compose.ui.semantics.x_2.g(o as androidx.compose.ui.semantics.z_2,
            androidx.compose.ui.autofill.l_2.f)
        Unit
    }
    23 -> {
        (o as k2_2?)?.let { (it as androidx.compose.ui.platform.h1_2).a() }
        Unit
    }
    24 -> {
        o as Boolean
        Unit
    }
    25 -> {
        val scope = o as androidx.compose.ui.semantics.z_2
        val contentType = androidx.compose.ui.autofill.l_2.b
        val otherContentType = androidx.compose.ui.autofill.l_2.d
        // Combined autofill content type of both entries
        val set = kotlin.collections.c1_2.f(contentType.b, otherContentType.b as Iterable<*>)
        androidx.compose.ui.semantics.x_2.g(scope, androidx.compose.ui.autofill.c_2(set))
        Unit
    }
    26 -> {
        (o as k2_2?)?.let { (it as androidx.compose.ui.platform.h1_2).a() }
        Unit
    }
    27 -> {
        (o as g8.j_2).a.c = g8.q0.o
        Unit
    }
    // Any value outside 0 to 28 goes to the else branch, which doubles with Int arithmetic, so 3
    // gives 6 and large values wrap around.
    28 -> (o as CancelReason).cancellationId
        else -> (o as Int) * 2
    }
}
