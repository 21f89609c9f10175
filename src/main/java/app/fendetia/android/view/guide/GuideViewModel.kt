/*
 * clickStart posts true to onClickStart, which GuideActivity observes to leave the guide;
 * postValue also works off the main thread.
 */
package app.fendetia.android.view.guide

import androidx.lifecycle.MutableLiveData

import app.fendetia.android.base.BaseViewModel
import app.fendetia.android.repository.DataRepository

class GuideViewModel(private val repository: DataRepository) : BaseViewModel() {
    val onClickStart = MutableLiveData<Boolean>()

    fun clickStart() {
        onClickStart.postValue(true)
    }
}
