package androidx.databinding;

/**
 * The component type that the data-binding compiler would write; the app's layouts use no binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
