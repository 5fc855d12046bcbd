/*
 * Single callback asking its owner to move on to the next step.
 */
package unnamed;

public interface OnNextListener {
    void onNext();
}
