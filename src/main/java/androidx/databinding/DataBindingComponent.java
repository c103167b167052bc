package androidx.databinding;

/**
 * The component passed to bindings and binding adapters. The app's adapters are all static, so it
 * declares no getters.
 */
public interface DataBindingComponent {
}
