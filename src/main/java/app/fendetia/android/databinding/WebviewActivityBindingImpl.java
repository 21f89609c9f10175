/*
 * Concrete binding for the webview_activity layout. The constructor collects the layout's views
 * into 17 slots, passes them to the base class, clears their lookup tags and creates twelve click
 * listeners, each with its own source id from 1 to 12. It then calls invalidateAll. When
 * executeBindings later runs with flag 0x2 set, it attaches those listeners to the footer buttons
 * and containers. Each click comes back through _internalCallbackOnClick, which turns each pair of
 * ids into touchFooter(0) to touchFooter(5) on the current model. Setters and executeBindings
 * share mDirtyFlags, guarded by synchronized(this).
 */
package app.fendetia.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fendetia.android.R;

/**
 * Implementing Listener lets every callback OnClickListener forward its click here, carrying the
 * source id it was built with.
 */
public class WebviewActivityBindingImpl extends WebviewActivityBinding implements app.fendetia.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13 to 16 of the bindings array. mapBindings fills slots 0 to 12 from
     * tags placed on those views, which is why the constructor later sets those tags to null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webview, 13);
        sViewsWithIds.put(R.id.viewDivider, 14);
        sViewsWithIds.put(R.id.layoutFooter, 15);
        sViewsWithIds.put(R.id.progressBar, 16);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Each mCallbackN field holds the listener with source id N minus 2. For example, mCallback3
     * carries id 1 and mCallback14 carries id 12.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the view tree under root and fills a 17-element array, one slot each for
     * indexes 0 to 16.
     */
    public WebviewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WebviewActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot layout: containers sit in odd slots 1 to 11, buttons in even slots 2 to 12, then
        // the web view in 13, the divider in 14, the footer bar in 15 and the progress overlay in
        // 16. The 0 passed here means there are no observable fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.view.View) bindings[14]
            , (app.fendetia.android.view.component.StandardWebView) bindings[13]
            );
        // Clears the tags that mapBindings read, so they are not left on the views.
        this.footer1.setTag(null);
        this.footer2.setTag(null);
        this.footer3.setTag(null);
        this.footer4.setTag(null);
        this.footer5.setTag(null);
        this.footer6.setTag(null);
        this.footerContainer1.setTag(null);
        this.footerContainer2.setTag(null);
        this.footerContainer3.setTag(null);
        this.footerContainer4.setTag(null);
        this.footerContainer5.setTag(null);
        this.footerContainer6.setTag(null);
        // Slot 0 is the root CoordinatorLayout. It is kept privately and not exposed as a public
        // field.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding, so a later lookup of the binding from that view
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback13 = new app.fendetia.android.generated.callback.OnClickListener(this, 11);
        // The listeners can only be built after super() returns, because each one keeps a
        // reference to this binding.
        mCallback11 = new app.fendetia.android.generated.callback.OnClickListener(this, 9);
        mCallback8 = new app.fendetia.android.generated.callback.OnClickListener(this, 6);
        mCallback6 = new app.fendetia.android.generated.callback.OnClickListener(this, 4);
        mCallback4 = new app.fendetia.android.generated.callback.OnClickListener(this, 2);
        mCallback14 = new app.fendetia.android.generated.callback.OnClickListener(this, 12);
        mCallback12 = new app.fendetia.android.generated.callback.OnClickListener(this, 10);
        mCallback10 = new app.fendetia.android.generated.callback.OnClickListener(this, 8);
        mCallback9 = new app.fendetia.android.generated.callback.OnClickListener(this, 7);
        mCallback7 = new app.fendetia.android.generated.callback.OnClickListener(this, 5);
        mCallback5 = new app.fendetia.android.generated.callback.OnClickListener(this, 3);
        mCallback3 = new app.fendetia.android.generated.callback.OnClickListener(this, 1);
        // This call must come last, after every listener exists. invalidateAll is the only code
        // that sets flag 0x2, so without this call the first executeBindings would attach no
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the value instead of ORing it in. It overwrites the all-ones
                // initial value and any pending 0x1. Losing 0x1 changes nothing, because
                // executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set flag counts as pending. There are no child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id this class uses for the viewModel variable, the same value it passes to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable does
        // not belong to this layout.
        if (6 == variableId) {
            setViewModel((app.fendetia.android.view.webview.WebViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.fendetia.android.view.webview.WebViewViewModel ViewModel) {
        // The field is written before the flag is set and the rebind is requested. Click handlers
        // read mViewModel when the click happens, so a new model takes effect at once, even before
        // the rebind runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Flag 0x1 alone does not cause executeBindings to touch any view. The rebind therefore
        // leaves the listeners as they are.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A setter that runs during binding
        // then sets a fresh flag for the next pass instead of having it wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.fendetia.android.view.webview.WebViewViewModel viewModel = mViewModel;
        // Only invalidateAll sets 0x2. Listeners are therefore attached on the first bind and
        // after each invalidateAll, but never because of setViewModel alone.
        if ((dirtyFlags & 0x2L) != 0) {

            // Button footerN gets the listener with even id 2N, and container footerContainerN
            // gets odd id 2N minus 1.
            this.footer1.setOnClickListener(mCallback4);
            this.footer2.setOnClickListener(mCallback6);
            this.footer3.setOnClickListener(mCallback8);
            this.footer4.setOnClickListener(mCallback10);
            this.footer5.setOnClickListener(mCallback12);
            this.footer6.setOnClickListener(mCallback14);
            this.footerContainer1.setOnClickListener(mCallback3);
            this.footerContainer2.setOnClickListener(mCallback5);
            this.footerContainer3.setOnClickListener(mCallback7);
            this.footerContainer4.setOnClickListener(mCallback9);
            this.footerContainer5.setOnClickListener(mCallback11);
            this.footerContainer6.setOnClickListener(mCallback13);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull3 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull4 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull5 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull6 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull7 = false;
        // viewModel
        app.fendetia.android.view.webview.WebViewViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull8 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull9 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull10 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull11 = false;



        // Ids 2k minus 1 and 2k both lead to touchFooter(k minus 1). For example, a click on
        // footer3 carries id 6 and calls touchFooter(2). If viewModel is null, the click is
        // dropped. An id outside 1 to 12 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Id 1 comes from footerContainer1, which is footer index 0.
                    viewModel.touchFooter(0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    // Id 2 comes from the footer1 button, so it uses the same index 0 as its
                    // container.
                    viewModel.touchFooter(0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {



                    viewModel.touchFooter(1);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {



                    viewModel.touchFooter(1);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {



                    viewModel.touchFooter(2);
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull5) {



                    viewModel.touchFooter(2);
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull6 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull6) {



                    viewModel.touchFooter(3);
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull7 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull7) {



                    viewModel.touchFooter(3);
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull8 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull8) {



                    // Id 9 comes from footerContainer5, which is index 4.
                    viewModel.touchFooter(4);
                }
                break;
            }
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull9 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull9) {



                    viewModel.touchFooter(4);
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull10 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull10) {



                    viewModel.touchFooter(5);
                }
                break;
            }
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull11 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull11) {



                    // Id 12 comes from footer6, the last index, 5.
                    viewModel.touchFooter(5);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
