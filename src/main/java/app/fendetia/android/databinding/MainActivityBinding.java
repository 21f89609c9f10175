/*
 * Abstract binding for the main_activity layout; it exposes no child views and holds a
 * MainViewModel in mViewModel. The inflate overloads inflate R.layout.main_activity through
 * ViewDataBinding.inflateInternal, bind wraps an already inflated view, and the overloads without
 * a component pass DataBindingUtil.getDefaultComponent(). MainActivityBindingImpl supplies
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
import app.fendetia.android.view.main.MainViewModel;

public abstract class MainActivityBinding extends ViewDataBinding {
    @Bindable
    protected MainViewModel mViewModel;

    public abstract void setViewModel(MainViewModel mainViewModel);

    /**
     * No views are passed because the layout exposes none beyond its root.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public MainViewModel getViewModel() {
        return this.mViewModel;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return (MainActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_activity, root, attachToRoot, component);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityBinding inflate(LayoutInflater inflater, Object component) {
        // Inflated with no parent, so no parent layout parameters apply.
        return (MainActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.main_activity, null, false, component);
    }

    public static MainActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainActivityBinding bind(View view, Object component) {
        // Fails in the mapper unless the view's tag is "layout/main_activity_0".
        return (MainActivityBinding) bind(component, view, R.layout.main_activity);
    }
}
