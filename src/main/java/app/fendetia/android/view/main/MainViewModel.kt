/*
 * Main-screen view model holding only the injected data repository.
 */
package app.fendetia.android.view.main

import app.fendetia.android.base.BaseViewModel
import app.fendetia.android.repository.DataRepository

class MainViewModel(private val repository: DataRepository) : BaseViewModel() {
}
