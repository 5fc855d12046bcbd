/*
 * Implemented by the home page; HomePresenter calls these methods from entry clicks and from its
 * popup queue, passing parts of the home data such as URLs, messages and the ad unit id.
 */
package unnamed;

import com.quateto.shenguanji.bean.LiveBean;
import com.quateto.shenguanji.bean.RedPackageBean;
import com.quateto.shenguanji.bean.SignInDataHomeBean;

/**
 * What HomePresenter asks of the home page.
 */
public interface HomeView {
    void setupStatusBar();

    void onRedPack(RedPackageBean bean);

    void showRandomRedPack();

    void showTxTask();

    void showBindWx();

    void onInterstitialRequest(String adUnitId);

    void onLiveBean(LiveBean bean);

    void onSignInData(SignInDataHomeBean data, boolean visible);

    void showGameTask();

    void openCashRedEnvelope();

    void openHby(String url);

    void showAppSet(String message);

    void showRules(String url);

    void onUserInfo(String message, String url);
}
