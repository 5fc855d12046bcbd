/* Stand-in for the data-binding runtime (androidx.databinding, not served): a binding over a view tree. */
package androidx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewDataBinding {
    private final View root;
    protected final DataBindingComponent mBindingComponent;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.mBindingComponent = bindingComponent;
        this.root = root;
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public abstract boolean setVariable(int variableId, @Nullable Object value);
}
