package androidx.databinding;

/**
 * The data-binding compiler writes this interface for each app; with no binding adapters of the app's own it
 * declares nothing.
 */
public interface DataBindingComponent {
}
