/*
 * Listener with two callbacks, one for opening and one for closing.
 */
package unnamed;

public interface OnAppSetListener {
    void onOpen();

    void onClose();
}
