/*
 * Binds the main_vehicle_item layout, whose only bound view is its root LinearLayout. The binding
 * holds no variables and observes no fields, so the dirty-flag cycle runs with nothing to update:
 * construction and invalidateAll mark it dirty, and executeBindings only clears the flags.
 */
package app.fendetia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MainVehicleItemBindingImpl extends MainVehicleItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Nonzero while a rebind is pending, and hasPendingBindings reports exactly that.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MainVehicleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 1 slot, holding the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MainVehicleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The binding observes 0 local fields, so onFieldChange has nothing to react to and
        // returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 set above with the full-rebind bit and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind; there are no expressions to run.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags. With no expressions, a rebind changes no view.
            this.mDirtyFlags = 0L;
        }
    }
}
