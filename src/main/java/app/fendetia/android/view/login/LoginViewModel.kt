/*
 * View model for the login screen, built around an injected data repository.
 */
package app.fendetia.android.view.login

import app.fendetia.android.base.BaseViewModel
import app.fendetia.android.repository.DataRepository

class LoginViewModel(private val repository: DataRepository) : BaseViewModel() {
    fun clickLogin() {

    }

}
