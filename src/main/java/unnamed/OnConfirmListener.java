/*
 * Listener told whether the user confirmed or cancelled a prompt.
 */
package unnamed;

public interface OnConfirmListener {
    void onConfirm();

    void onCancel();
}
