/* Stand-in for the data-binding runtime (androidx.databinding, not served): no adapters are used here. */
package androidx.databinding;

public interface DataBindingComponent {
}
