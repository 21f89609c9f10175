/*
 * View model for the splash screen; takes a DataRepository and adds no members.
 */
package app.fendetia.android.view.splash

import app.fendetia.android.base.BaseViewModel
import app.fendetia.android.repository.DataRepository

class SplashViewModel(private val repository: DataRepository) : BaseViewModel() {
}
