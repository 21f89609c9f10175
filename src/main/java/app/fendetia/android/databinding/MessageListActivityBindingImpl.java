/*
 * Binds message_list_activity to a MessageListViewModel. The empty text is hidden while the model
 * reports data, and clicks on the close button go to the model's closeActivity. setViewModel sets
 * dirty bit 1 and invalidateAll sets bit 2, and each then requests a rebind; executeBindings later
 * reads and clears the bits under the lock. The click listener is created once in the constructor
 * and reads the current model at click time.
 */
package app.fendetia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fendetia.android.generated.callback.OnClickListener;
import app.fendetia.android.view.messageList.MessageListViewModel;

public class MessageListActivityBindingImpl extends MessageListActivityBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views with expressions are bound: slot 1 is the close button and slot 2 the empty text.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 means the viewModel changed; bit 2 means everything must be rebound.
     */
    private long mDirtyFlags;
    private final View.OnClickListener mCallback1;
    private final LinearLayout mboundView0;
    private final Button mboundView1;
    private final TextView mboundView2;

    public MessageListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MessageListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Source id 1 comes back in _internalCallbackOnClick; this binding has only that one
        // callback.
        this.mCallback1 = new OnClickListener(this, 1);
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
        // Id 6 is the same id setViewModel reports to notifyPropertyChanged. Any other id is left
        // unset and returns false.
        if (6 == variableId) {
            setViewModel((MessageListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // app.fendetia.android.databinding.MessageListActivityBinding
    public void setViewModel(MessageListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The OR keeps a pending full rebind (bit 2) from being lost.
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
            // Copying and clearing under the lock means a setViewModel that arrives during the
            // bind marks a new pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MessageListViewModel viewModel = this.mViewModel;
        // hasData is a plain field, read whenever the model or the whole layout is bound.
        if ((dirtyFlags & 3) != 0) {
            // No model counts as no data, so the empty text shows. For example, dirty 1 after
            // setViewModel(null) makes the text visible.
            boolean viewModelHasData = viewModel != null && viewModel.getHasData();
            this.mboundView2.setVisibility(viewModelHasData ? View.GONE : View.VISIBLE);
        }
        // Only a full rebind sets the listener. Swapping the model needs no new listener, because
        // the callback reads mViewModel on each click.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
        }
    }

    @Override // app.fendetia.android.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click with no model set does nothing. sourceId is not checked because only callback 1
        // exists.
        MessageListViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.closeActivity();
        }
    }
}
