/*
 * Task-list actions: most carry a task id; the others refresh, open a URL or close.
 */
package unnamed;

public interface OnGameTaskListener {
    void onLotteryTask(int taskID);

    void onRefresh();

    void onLevelTask(int taskID);

    void onSignTask(int taskID);

    void onOpenUrl(String url);

    void onDownloadTask(int taskID);

    void onCloseDialog();
}
