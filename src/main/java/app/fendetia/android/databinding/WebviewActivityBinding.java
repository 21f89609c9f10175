/*
 * Abstract binding for the webview_activity layout. It keeps final references to six footer
 * buttons, their six containers, the footer bar, a divider, a progress overlay and the web view,
 * plus a bindable view-model slot. Every static inflate and bind factory passes
 * R.layout.webview_activity to ViewDataBinding and uses the default binding component unless one
 * is given. The subclass decides which inflated view goes into which field and implements
 * setViewModel. Callers inflate or bind first, then call setViewModel so that footer clicks have a
 * model to reach.
 */
package app.fendetia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.fendetia.android.R;
import app.fendetia.android.view.component.StandardWebView;
import app.fendetia.android.view.webview.WebViewViewModel;

public abstract class WebviewActivityBinding extends ViewDataBinding {
  /**
   * footer1 to footer6 pair up with footerContainer1 to footerContainer6. In the subclass, a click
   * on either member of pair N ends in the same view-model call.
   */
  @NonNull
  public final ImageButton footer1;

  @NonNull
  public final ImageButton footer2;

  @NonNull
  public final ImageButton footer3;

  @NonNull
  public final ImageButton footer4;

  @NonNull
  public final ImageButton footer5;

  @NonNull
  public final ImageButton footer6;

  @NonNull
  public final LinearLayout footerContainer1;

  @NonNull
  public final LinearLayout footerContainer2;

  @NonNull
  public final LinearLayout footerContainer3;

  @NonNull
  public final LinearLayout footerContainer4;

  @NonNull
  public final LinearLayout footerContainer5;

  @NonNull
  public final LinearLayout footerContainer6;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final StandardWebView webview;

  /**
   * Only setViewModel in the subclass writes this field, and it may be null. The click handlers
   * check for null before they use it, so a missing model makes clicks do nothing.
   */
  @Bindable
  protected WebViewViewModel mViewModel;

  /**
   * The views arrive already found and cast by the subclass. _localFieldCount tells the base class
   * how many observable fields to track, and the subclass passes 0.
   */
  protected WebviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton footer1, ImageButton footer2, ImageButton footer3, ImageButton footer4,
      ImageButton footer5, ImageButton footer6, LinearLayout footerContainer1,
      LinearLayout footerContainer2, LinearLayout footerContainer3, LinearLayout footerContainer4,
      LinearLayout footerContainer5, LinearLayout footerContainer6, LinearLayout layoutFooter,
      RelativeLayout progressBar, View viewDivider, StandardWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footer1 = footer1;
    this.footer2 = footer2;
    this.footer3 = footer3;
    this.footer4 = footer4;
    this.footer5 = footer5;
    this.footer6 = footer6;
    this.footerContainer1 = footerContainer1;
    this.footerContainer2 = footerContainer2;
    this.footerContainer3 = footerContainer3;
    this.footerContainer4 = footerContainer4;
    this.footerContainer5 = footerContainer5;
    this.footerContainer6 = footerContainer6;
    this.layoutFooter = layoutFooter;
    this.progressBar = progressBar;
    this.viewDivider = viewDivider;
    this.webview = webview;
  }

  /**
   * The implementation stores the model, marks a dirty flag and asks for a rebind. It does not
   * reattach the click listeners.
   */
  public abstract void setViewModel(@Nullable WebViewViewModel viewModel);

  @Nullable
  public WebViewViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: when true, the inflated layout is added to
   * root as a child.
   */
  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates webview_activity and returns the binding built for that layout,
    // typed as this class.
    return ViewDataBinding.<WebviewActivityBinding>inflateInternal(inflater, R.layout.webview_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied to
   * the root view.
   */
  @NonNull
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WebviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WebviewActivityBinding>inflateInternal(inflater, R.layout.webview_activity, null, false, component);
  }

  /**
   * For a view already inflated from webview_activity, this attaches a binding to it instead of
   * inflating a new one.
   */
  public static WebviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (WebviewActivityBinding)bind(component, view, R.layout.webview_activity);
  }
}
