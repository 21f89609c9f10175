/*
 * Binds splash_activity, whose only mapped view is its root FrameLayout. It accepts a
 * SplashViewModel through setVariable or setViewModel, but no expression reads it. Storing the
 * model therefore triggers no rebind, and executeBindings only clears the flags that invalidateAll
 * set.
 */
package app.fendetia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fendetia.android.view.splash.SplashViewModel;

public class SplashActivityBindingImpl extends SplashActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 in the constructor), so any change report is ignored.
        return false;
    }

    public SplashActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 1 slot, holding the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private SplashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // invalidateAll overwrites this -1 at the end of the constructor and sets 2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        boolean variableSet = true;
        // Id 6 goes to setViewModel; any other id returns false.
        if (6 == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // app.fendetia.android.databinding.SplashActivityBinding
    public void setViewModel(SplashViewModel ViewModel) {
        // Only stores the model: it sets no dirty bit, makes no notifyPropertyChanged call and
        // requests no rebind, since nothing on screen depends on the model.
        this.mViewModel = ViewModel;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind, after which hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }
}
