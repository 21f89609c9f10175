/*
 * Hosts the login screen: it gives the base activity its layout, gets its view model from Koin,
 * and sets itself as the binding's lifecycle owner so bound LiveData follows this screen's
 * lifecycle.
 */
package app.fendetia.android.view.login

import android.os.Bundle
import app.fendetia.android.R
import app.fendetia.android.base.BaseActivity
import app.fendetia.android.databinding.LoginActivityBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : BaseActivity<LoginActivityBinding, LoginViewModel>() {
    override val viewModel: LoginViewModel by viewModel<LoginViewModel>()

    override fun getLayoutResourceId(): Int {
        return R.layout.login_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding.lifecycleOwner = this

    }

}
