package app.injection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** [HiltActivity] over AppCompatActivity, for the @AndroidEntryPoint screens whose views need it. */
abstract class HiltCompatActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    private val holder = HiltComponentHolder(this)

    /** Set once the activity is injected; injection runs at most once per instance. */
    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                inject(generatedComponent() as ActivityComponent)
            }
        }
    }

    /** Fills the activity's injected fields from its component. */
    protected abstract fun inject(component: ActivityComponent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        holder.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        holder.onDestroy()
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun componentManager(): ActivityComponentManager = holder.componentManager()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
