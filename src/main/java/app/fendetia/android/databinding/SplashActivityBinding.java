/*
 * Declares the splash binding's viewModel variable. The generated subclass stores it, and
 * getViewModel returns it, or null until it is set.
 */
package app.fendetia.android.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.fendetia.android.view.splash.SplashViewModel;

/**
 * Binding for splash_activity. It exposes no views, only the viewModel variable.
 */
public abstract class SplashActivityBinding extends ViewDataBinding {
    @Bindable
    protected SplashViewModel mViewModel;

    public abstract void setViewModel(SplashViewModel splashViewModel);

    protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public SplashViewModel getViewModel() {
        return this.mViewModel;
    }
}
