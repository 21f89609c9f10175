/*
 * Concrete guide_activity binding that wires the pass button to GuideViewModel.clickStart.
 * mDirtyFlags holds two bits: 1 marks a new view model and 2 a full invalidation. executeBindings
 * snapshots and clears them under the lock, and only bit 2 installs the click listener, so that
 * happens after construction or invalidateAll. A click goes through mCallback1 to
 * _internalCallbackOnClick, which reads the view model at click time, so setViewModel takes effect
 * without rebinding the button.
 */
package app.fendetia.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.fendetia.android.R;
import app.fendetia.android.generated.callback.OnClickListener;
import app.fendetia.android.view.component.ViewPagerIndicator;
import app.fendetia.android.view.guide.GuideViewModel;

public class GuideActivityBindingImpl extends GuideActivityBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have IDs but no expressions, with their slot in the bindings array: pager 2,
     * indicator 3; slot 0 is the root and slot 1 the button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final View.OnClickListener mCallback1;
    private final CoordinatorLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.event_vipg, 2);
        sViewsWithIds.put(R.id.event_indi, 3);
    }

    public GuideActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills a 4-slot array, one slot per view that either
        // is bound or has an ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GuideActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot numbers above; 0 observable fields is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0, (Button) bindings[1], (ViewPagerIndicator) bindings[3], (ViewPager) bindings[2]);
        // All bits are set here, then invalidateAll below narrows the value to 2.
        this.mDirtyFlags = -1L;
        // Removes the tags mapBindings used to find these views.
        this.btnPass.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // The ID 1 comes back as sourceId in _internalCallbackOnClick.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so any pending view-model bit is replaced by the
            // full-invalidation bit.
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
        // 6 is BR.viewModel; any other ID returns false, telling the caller this layout has no
        // such variable.
        if (6 == variableId) {
            setViewModel((GuideViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // app.fendetia.android.databinding.GuideActivityBinding
    public void setViewModel(GuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps a pending full invalidation; e.g. flags 2 become 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GuideViewModel viewModel = this.mViewModel;
        // Only the full-invalidation bit matters: after setViewModel alone the flags are 1 and no
        // view is touched.
        if ((dirtyFlags & 2) != 0) {
            this.btnPass.setOnClickListener(this.mCallback1);
        }
    }

    @Override // app.fendetia.android.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read when the click happens; if no view model is set the click does nothing.
        GuideViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = viewModel != null;
        if (viewModelJavaLangObjectNull) {
            viewModel.clickStart();
        }
    }
}
