package base

import androidx.lifecycle.ViewModel

/** The common parent of the splash screen's ViewModel. */
open class BaseViewModel : ViewModel()
