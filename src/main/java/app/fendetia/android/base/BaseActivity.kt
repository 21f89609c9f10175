/*
 * Provides a base activity that binds a data-binding layout chosen by the subclass, holds RxJava
 * subscriptions until the activity is destroyed, and offers helpers that launch other activities.
 * viewDataBinding can only be used after super.onCreate returns. The launch helpers are Context
 * extensions that only subclasses can call. Each builds an Intent, copies in the optional bundle,
 * applies the init block and starts it, and some also finish this activity.
 */
package app.fendetia.android.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Process
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.reflect.KClass

/** Base Activity **/
abstract class BaseActivity<T : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var viewDataBinding: T

    //백버튼 처리 여부
    private var isSetBackButtonValid: Boolean = false

    //RxJava  유지
    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        // Clearing before super.onDestroy disposes every added subscription, so none can call back
        // into a destroyed activity.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * abstract variable
     */
    abstract val viewModel: VM

    /**
     * get layout resource id
     * @return R.layout..
     */
    @LayoutRes
    abstract fun getLayoutResourceId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutResourceId())
    }

    fun <T : Activity> Context.start(cls: KClass<T>, bundle: Bundle? = null, init: (Intent.() -> Unit)? = null) {
        val intent = Intent(this, cls.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // The init block runs after the bundle is copied, so any extra it sets overwrites a bundle
        // key with the same name.
        init?.invoke(intent)
        this.startActivity(intent)
    }

    fun <T : Activity> Context.menuStartAndFinish(cls: KClass<T>, bundle: Bundle? = null, init: (Intent.() -> Unit)? = null): Boolean {
        val intent = Intent(this, cls.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        init?.invoke(intent)
        this.startActivity(intent)
        // finish() acts on this activity, not on the receiver Context, and the result is always
        // true.
        finish()
        return true
    }

    fun <T : Activity> Context.menuStartAndFinish(cls: KClass<T>, interval: Long, bundle: Bundle? = null, init: (Intent.() -> Unit)? = null): Boolean {

        // A positive interval delays both the launch and the finish through a Handler on the
        // calling thread's looper. For example, 500 waits half a second, while zero or a negative
        // value launches at once.
        if(interval > 0){
            Handler().postDelayed(object : Runnable{
                override fun run() {
                    val intent = Intent(this@menuStartAndFinish, cls.java)
                    if (bundle != null) {
                        intent.putExtras(bundle)
                    }
                    init?.invoke(intent)
                    this@menuStartAndFinish.startActivity(intent)
                    finish()
                }
            }, interval)
        } else {
            val intent = Intent(this, cls.java)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            init?.invoke(intent)
            this.startActivity(intent)
            finish()
        }
        return true
    }


    open fun endApp() {
        finish()
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, and then the process is killed.
        finishAffinity()
        Process.killProcess(Process.myPid())
    }

}
