package app.injection

import dagger.internal.Provider

/** A typed view of one ComponentProvider slot (what Dagger's SwitchingProvider<T> is). */
class SingletonSwitchingProvider<T>(component: AppComponent, id: Int, group: Int) : Provider<T> {
    private val slot = ComponentProvider(component, id, group)

    @Suppress("UNCHECKED_CAST")
    override fun get(): T = slot.get() as T
}
