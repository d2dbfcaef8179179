package androidx.databinding;

/**
 * The data-binding compiler writes this interface for each app, with one getter per class that
 * holds instance binding adapters. The app's layouts use no such adapters, so it is empty.
 */
public interface DataBindingComponent {
}
