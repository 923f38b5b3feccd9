package androidx.databinding;

/**
 * The data binding compiler's per-app component interface. This app's layouts use no
 * binding adapters that need a component instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
