package androidx.databinding;

/**
 * The app's binding component, which a data-binding build generates. The app's layouts use no
 * binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
