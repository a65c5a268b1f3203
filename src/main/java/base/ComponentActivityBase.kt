package base

import app.injection.ActivityComponent
import app.injection.HiltActivity

/** The Hilt-generated base of @AndroidEntryPoint LandingActivity (no injected fields). */
abstract class ComponentActivityBase : HiltActivity() {
    override fun inject(component: ActivityComponent) {}
}
