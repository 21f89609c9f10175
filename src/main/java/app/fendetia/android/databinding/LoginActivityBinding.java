/*
 * Abstract binding for the login_activity layout; it exposes no child views and only holds a
 * LoginViewModel in mViewModel. The inflate overloads inflate R.layout.login_activity through
 * ViewDataBinding.inflateInternal, bind wraps an already inflated view, and the overloads without
 * a component use DataBindingUtil.getDefaultComponent(). LoginActivityBindingImpl supplies
 * setViewModel.
 */
package app.fendetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.fendetia.android.R;
import app.fendetia.android.view.login.LoginViewModel;

public abstract class LoginActivityBinding extends ViewDataBinding {
    @Bindable
    protected LoginViewModel mViewModel;

    public abstract void setViewModel(LoginViewModel loginViewModel);

    /**
     * No views are passed because the layout exposes none beyond its root.
     */
    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public LoginViewModel getViewModel() {
        return this.mViewModel;
    }

    public static LoginActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return (LoginActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
    }

    public static LoginActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginActivityBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent, so no parent layout parameters apply.
        return (LoginActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, null, false, component);
    }

    public static LoginActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginActivityBinding bind(View view, Object component) {
        // Fails in the mapper unless the view's tag is "layout/login_activity_0".
        return (LoginActivityBinding) bind(component, view, R.layout.login_activity);
    }
}
