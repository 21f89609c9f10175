package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: it merges the app's mapper, which adds its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only classes in androidx.databinding, such as DataBindingUtil, can
     * create it.
     */
    DataBinderMapperImpl() {
        addMapper(new app.fendetia.android.DataBinderMapperImpl());
    }
}
