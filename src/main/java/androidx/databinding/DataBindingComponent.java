package androidx.databinding;

/**
 * The component that bindings receive; this app declares no binding adapters, so it has no
 * members.
 */
public interface DataBindingComponent {
}
