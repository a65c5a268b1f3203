package androidx.navigation.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import holders.SaveableStateHolderRef
import java.util.UUID
import statetypes.SavedStateTypes

/**
 * Keeps the key under which one back stack entry's saveable state is stored. The key lives in
 * the [SavedStateHandle]; when this ViewModel is cleared, the state saved under it is removed.
 */
class SaveableStateHolderViewModel(
    handle: SavedStateHandle,
) : ViewModel() {
    /**
     * The handle entry under this name holds the key; the reads below use the same literal, so
     * both must change together.
     */
    val keyName = "SaveableStateHolder_BackStackEntryKey"
    val stateKey: String

    init {
        val store = handle.b
        // A value held in a state flow wins over the plain map entry. A null flow value falls back
        // to the map.
        val restored = try {
            val flow = store.flows["SaveableStateHolder_BackStackEntryKey"]
            if (flow != null) {
                (flow as kotlinx.coroutines.flow.x0_2<*>).value
                    ?: store.regular["SaveableStateHolder_BackStackEntryKey"]
            } else {
                store.regular["SaveableStateHolder_BackStackEntryKey"]
            }
        } catch (e: ClassCastException) {
            store.regular.remove("SaveableStateHolder_BackStackEntryKey")
            store.mutableFlows.remove("SaveableStateHolder_BackStackEntryKey")
            store.flows.remove("SaveableStateHolder_BackStackEntryKey")
            null
        } as String?
        stateKey = restored ?: UUID.randomUUID().toString().also {
            // Only values of the accepted types may be put into saved state
            if (SavedStateTypes.acceptedClasses.none { type -> type.isInstance(it) }) {
                throw IllegalArgumentException("Can't put value with type ${it.javaClass} into saved state")
            }
            (handle.a[keyName] as? e0_2)?.h(it)
            store.set(it, keyName)
        }
    }

    /**
     * Must be assigned before onCleared runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var saveableStateHolderRef: SaveableStateHolderRef

    override fun onCleared() {
        super.onCleared()
        saveableStateHolderRef.ref.get()?.removeState(stateKey)
        saveableStateHolderRef.ref.clear()
    }
}
