package app.fendetia.android.base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Base ViewModel: holds the view model's own Rx subscriptions until it is cleared **/
abstract class BaseViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onCleared() {
        // Disposes every added subscription; clear, unlike dispose, leaves the container open for
        // later adds.
        compositeDisposable.clear()
        super.onCleared()
    }
}
