package app.fendetia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for main_vehicle_item. It exposes no views and no variables.
 */
public abstract class MainVehicleItemBinding extends ViewDataBinding {
    /**
     * The local field count is the number of observables the layout watches; the Impl passes 0.
     */
    protected MainVehicleItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
