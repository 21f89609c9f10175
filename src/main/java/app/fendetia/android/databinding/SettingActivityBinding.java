package app.fendetia.android.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.fendetia.android.view.setting.SettingViewModel;

/**
 * Binding for setting_activity: the push button's click and the version text follow the
 * viewModel variable.
 */
public abstract class SettingActivityBinding extends ViewDataBinding {
    /**
     * The click callback reads this field when the click happens.
     */
    @Bindable
    protected SettingViewModel mViewModel;

    /**
     * Setting the model raises the dirty bit and requests a rebind, which refreshes the version
     * text.
     */
    public abstract void setViewModel(SettingViewModel settingViewModel);

    protected SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Null until setViewModel is called.
     */
    public SettingViewModel getViewModel() {
        return this.mViewModel;
    }
}
