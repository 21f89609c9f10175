/*
 * Abstract binding for the guide_activity layout: it exposes the pass button, the pager indicator
 * and the view pager as public final fields and holds the GuideViewModel in mViewModel. The static
 * inflate overloads inflate R.layout.guide_activity through ViewDataBinding.inflateInternal, and
 * bind attaches to a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). GuideActivityBindingImpl supplies setViewModel and the
 * view updates.
 */
package app.fendetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.fendetia.android.R;
import app.fendetia.android.view.component.ViewPagerIndicator;
import app.fendetia.android.view.guide.GuideViewModel;

public abstract class GuideActivityBinding extends ViewDataBinding {
    public final Button btnPass;
    public final ViewPagerIndicator eventIndi;
    public final ViewPager eventVipg;
    /**
     * Marked bindable so changes to the view model can be announced under BR.viewModel (6).
     */
    @Bindable
    protected GuideViewModel mViewModel;

    public abstract void setViewModel(GuideViewModel guideViewModel);

    /**
     * The subclass looks up the three views and passes them in; _localFieldCount is how many
     * observable fields the binding tracks.
     */
    protected GuideActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPass, ViewPagerIndicator eventIndi, ViewPager eventVipg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPass = btnPass;
        this.eventIndi = eventIndi;
        this.eventVipg = eventVipg;
    }

    public GuideViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    public static GuideActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (GuideActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guide_activity, root, attachToRoot, component);
    }

    public static GuideActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideActivityBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false mean the view is inflated standalone, with no parent layout
        // parameters.
        return (GuideActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.guide_activity, null, false, component);
    }

    public static GuideActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideActivityBinding bind(View view, Object component) {
        // The view's tag must be "layout/guide_activity_0", or the mapper's check throws
        // IllegalArgumentException.
        return (GuideActivityBinding) bind(component, view, R.layout.guide_activity);
    }
}
