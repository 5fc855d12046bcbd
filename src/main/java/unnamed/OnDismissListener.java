/*
 * Single callback invoked when the thing it listens to is dismissed.
 */
package unnamed;

public interface OnDismissListener {
    void onDismiss();
}
