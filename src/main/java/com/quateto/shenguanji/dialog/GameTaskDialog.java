/*
 * Lists the day's tasks fetched with a task/list request and builds one row per task, choosing
 * each row's button by the task's status. Once the view exists, refresh fetches the list and
 * showTasks rebuilds the rows. A task not yet done dismisses the dialog and goes by its type to an
 * OnGameTaskListener method. A done task posts task/reward; on success it reloads the list and
 * calls the listener's onRefresh. Both paths check getView before touching rows, because a
 * response can arrive after the view is gone.
 */
package com.quateto.shenguanji.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.reflect.TypeToken;
import com.quateto.shenguanji.R;
import com.quateto.utils.ToastUtil;

import java.util.Collections;
import java.util.List;

import unnamed.ApiClient;
import unnamed.OnGameTaskListener;
import unnamed.RequestCallback;

/**
 * The day's tasks from the server, one button each: a task to do goes to the listener by its type
 * (the dialog closes first), a done task takes its reward.
 */
public class GameTaskDialog extends DialogFragment {
    /**
     * Task type codes that startTask switches on. A task whose type matches none of them only
     * closes the dialog.
     */
    private static final int TYPE_LOTTERY = 1;
    private static final int TYPE_LEVEL = 2;
    private static final int TYPE_SIGN = 3;
    private static final int TYPE_URL = 4;
    private static final int TYPE_DOWNLOAD = 5;
    /**
     * Button labels indexed by task type. Entry 0 belongs to no type constant and is the fallback
     * label.
     */
    private static final String[] BUTTONS = {"去完成", "去抽奖", "去闯关", "去签到", "去完成", "去下载"};
    /**
     * Task status codes. Any other status, such as 0, is treated as not yet done and gets a start
     * button.
     */
    private static final int STATUS_DONE = 1;
    private static final int STATUS_REWARDED = 2;
    private OnGameTaskListener onGameTaskListener;

    public static GameTaskDialog newInstance() {
        return new GameTaskDialog();
    }

    public void setOnGameTaskListener(OnGameTaskListener listener) {
        onGameTaskListener = listener;
    }

    public boolean isShowingDialog() {
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_task, container, false);
        view.findViewById(R.id.btn_task_close).setOnClickListener(v -> {
            dismiss();
            if (onGameTaskListener != null) {
                onGameTaskListener.onCloseDialog();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    /** Loads the tasks again while the dialog is open. */
    public void refresh() {
        // Without a view the dialog is not showing, so no request is made. onViewCreated calls
        // this once the view exists.
        if (getView() == null) {
            return;
        }
        ApiClient.post("task/list", null, new TypeToken<List<Task>>() {
        }.getType(), new RequestCallback<List<Task>>() {
            @Override
            public void onSuccess(List<Task> result, int actionType) {
                // A null list from the server is shown as an empty one, which clears all rows.
                showTasks(result == null ? Collections.emptyList() : result);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    private void showTasks(List<Task> tasks) {
        // The response can arrive after the view was destroyed, and then no rows are built.
        if (getView() == null) {
            return;
        }
        LinearLayout list = getView().findViewById(R.id.ll_tasks);
        // Rows are rebuilt from scratch each time, so a refresh after a reward replaces old
        // statuses instead of adding rows.
        list.removeAllViews();
        for (Task task : tasks) {
            View item = getLayoutInflater().inflate(R.layout.item_game_task, list, false);
            ((TextView) item.findViewById(R.id.tv_task_title)).setText(task.title + "  +" + task.reward + "元");
            TextView button = item.findViewById(R.id.btn_task);
            // Rewarded tasks get no click listener, so their button does nothing.
            if (task.status == STATUS_REWARDED) {
                button.setText("已完成");
                button.setBackgroundColor(0xFF9E9E9E);
            } else if (task.status == STATUS_DONE) {
                button.setText("领取");
                button.setBackgroundColor(0xFFFFC107);
                button.setOnClickListener(v -> takeReward(task));
            } else {
                // For example, type 2 shows BUTTONS[2], and type 6 or more falls back to
                // BUTTONS[0].
                button.setText(task.type < BUTTONS.length ? BUTTONS[task.type] : BUTTONS[0]);
                button.setOnClickListener(v -> startTask(task));
            }
            list.addView(item);
        }
    }

    private void startTask(Task task) {
        // The dialog closes before the listener check, so a tap always closes it, even with no
        // listener or an unknown type.
        dismiss();
        if (onGameTaskListener == null) {
            return;
        }
        switch (task.type) {
            case TYPE_LOTTERY:
                onGameTaskListener.onLotteryTask(task.id);
                break;
            case TYPE_LEVEL:
                onGameTaskListener.onLevelTask(task.id);
                break;
            case TYPE_SIGN:
                onGameTaskListener.onSignTask(task.id);
                break;
            case TYPE_URL:
                // Only the URL task passes the task's url; every other case passes its id.
                onGameTaskListener.onOpenUrl(task.url);
                break;
            case TYPE_DOWNLOAD:
                onGameTaskListener.onDownloadTask(task.id);
                break;
        }
    }

    private void takeReward(Task task) {
        // The task id is the only parameter sent. The amount in the success toast comes from the
        // local task, not from the response.
        ApiClient.post("task/reward", Collections.singletonMap("task_id", task.id), Object.class, new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object result, int actionType) {
                ToastUtil.show("领取成功 +" + task.reward + "元");
                // Reloading the list moves this task's button to its rewarded state, and onRefresh
                // lets the host react to the new reward.
                refresh();
                if (onGameTaskListener != null) {
                    onGameTaskListener.onRefresh();
                }
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Parsed from the task/list response through the TypeToken-typed request. reward is a string
     * and is shown as received.
     */
    private static class Task {
        int id;
        int type;
        String title;
        String reward;
        String url;
        int status;
    }
}
