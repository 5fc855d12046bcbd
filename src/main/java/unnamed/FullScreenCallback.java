package unnamed;

/** Told what became of a full-screen ad request at an ad position. */
public interface FullScreenCallback {
    void onAdShow(int position);

    void onAdFinish(int position);

    void onAdError(int position);
}
