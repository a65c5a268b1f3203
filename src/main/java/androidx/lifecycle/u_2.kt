package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** The shrinker's name for androidx.lifecycle's ViewModelKt. */
object u_2 {
    /** ViewModel.viewModelScope */
    @JvmStatic
    fun i(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
