/*
 * Turns a layout resource ID plus the root view's tag into the matching concrete binding class,
 * and answers the reverse lookups the binding runtime asks for. getDataBinder first maps the
 * resource ID to a local index 1–8 through INTERNAL_LAYOUT_ID_LOOKUP, then requires the root tag
 * to equal the exact "layout/<name>_0" string before constructing the *BindingImpl. getLayoutId
 * goes from tag back to resource ID, and convertBrIdToString from a BR number to its property
 * name. collectDependencies adds the base-adapters mapper. All tables are static and filled once
 * when their class loads.
 */
package app.fendetia.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fendetia.android.databinding.GuideActivityBindingImpl;
import app.fendetia.android.databinding.LoginActivityBindingImpl;
import app.fendetia.android.databinding.MainActivityBindingImpl;
import app.fendetia.android.databinding.MainVehicleItemBindingImpl;
import app.fendetia.android.databinding.MessageListActivityBindingImpl;
import app.fendetia.android.databinding.SettingActivityBindingImpl;
import app.fendetia.android.databinding.SplashActivityBindingImpl;
import app.fendetia.android.databinding.WebviewActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_GUIDEACTIVITY = 1;
    private static final int LAYOUT_LOGINACTIVITY = 2;
    private static final int LAYOUT_MAINACTIVITY = 3;
    private static final int LAYOUT_MAINVEHICLEITEM = 4;
    private static final int LAYOUT_MESSAGELISTACTIVITY = 5;
    private static final int LAYOUT_SETTINGACTIVITY = 6;
    private static final int LAYOUT_SPLASHACTIVITY = 7;
    private static final int LAYOUT_WEBVIEWACTIVITY = 8;
    /**
     * SparseIntArray.get returns 0 for a missing key, so index 0 is never assigned and callers
     * treat any value above 0 as a known layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_activity, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_vehicle_item, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_list_activity, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_activity, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webview_activity, 8);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout ID not in the table yields 0, skips the whole block and ends in return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag has to match exactly: a guide_activity root tagged "layout/guide_activity_0"
            // gives a GuideActivityBindingImpl, while any other tag throws
            // IllegalArgumentException instead of returning null.
            Object tag = view.getTag();
            if (tag != null) {
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/guide_activity_0".equals(tag)) {
                            return new GuideActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for guide_activity is invalid. Received: " + tag);
                    case 2:
                        if ("layout/login_activity_0".equals(tag)) {
                            return new LoginActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
                    case 3:
                        if ("layout/main_activity_0".equals(tag)) {
                            return new MainActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                    case 4:
                        if ("layout/main_vehicle_item_0".equals(tag)) {
                            return new MainVehicleItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for main_vehicle_item is invalid. Received: " + tag);
                    case 5:
                        if ("layout/message_list_activity_0".equals(tag)) {
                            return new MessageListActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for message_list_activity is invalid. Received: " + tag);
                    case 6:
                        if ("layout/setting_activity_0".equals(tag)) {
                            return new SettingActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
                    case 7:
                        if ("layout/splash_activity_0".equals(tag)) {
                            return new SplashActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
                    case 8:
                        if ("layout/webview_activity_0".equals(tag)) {
                            return new WebviewActivityBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
                }
            } else {
                // A known layout whose root carries no tag fails with a RuntimeException rather
                // than returning null.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached only when the layout ID is not in the table, because every index 1–8 either
        // returns or throws above.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root variant: null or empty arrays return null, and for a known layout it only
        // checks that the first view has a tag, throwing if not, then returns null in every case.
        if (views != null && views.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                if (views[0].getTag() == null) {
                    throw new RuntimeException("view must have a tag");
                }
                return null;
            }
            return null;
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag and an unknown tag both give 0, the same not-found value used by the resource
        // lookup.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any ID outside 0–6.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The base-adapters mapper is listed so layouts handled there are looked up as well as the
        // eight here.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Kept in a nested class so the table is built on the first access to it rather than when the
     * outer class loads; the numbers must stay equal to the BR constants.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(7);

        private InnerBrLookup() {
        }

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "adapter");
            sKeys.put(2, "capacityText");
            sKeys.put(3, "data");
            sKeys.put(4, "hasData");
            sKeys.put(5, "position");
            sKeys.put(6, "viewModel");
        }
    }

    /**
     * Keys are the same tag strings getDataBinder checks, so a tag accepted there resolves here to
     * the layout it was built for.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(8);

        private InnerLayoutIdLookup() {
        }

        static {
            sKeys.put("layout/guide_activity_0", Integer.valueOf((int) R.layout.guide_activity));
            sKeys.put("layout/login_activity_0", Integer.valueOf((int) R.layout.login_activity));
            sKeys.put("layout/main_activity_0", Integer.valueOf((int) R.layout.main_activity));
            sKeys.put("layout/main_vehicle_item_0", Integer.valueOf((int) R.layout.main_vehicle_item));
            sKeys.put("layout/message_list_activity_0", Integer.valueOf((int) R.layout.message_list_activity));
            sKeys.put("layout/setting_activity_0", Integer.valueOf((int) R.layout.setting_activity));
            sKeys.put("layout/splash_activity_0", Integer.valueOf((int) R.layout.splash_activity));
            sKeys.put("layout/webview_activity_0", Integer.valueOf((int) R.layout.webview_activity));
        }
    }
}
