package unnamed;

/**
 * type 0: take a life (free or by an ad), 1: close, 2: go to the lottery.
 */
public interface OnLifeChoiceListener {
    void onChoice(int type);
}
