/*
 * Shows a withdraw task prompt whose go button opens CashRedEnvelopeActivity and then dismisses,
 * while the close button only dismisses. It holds no state and takes no listener.
 */
package com.quateto.shenguanji.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.quateto.market.activity.CashRedEnvelopeActivity;
import com.quateto.shenguanji.R;

/**
 * The withdraw task: leads to the cash red envelope page.
 */
public class TxTaskDialogFragment extends DialogFragment {

    public static TxTaskDialogFragment newInstance() {
        return new TxTaskDialogFragment();
    }

    public boolean isOpened() {
        return isAdded();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tx_task, container, false);
        view.findViewById(R.id.btn_tx_go).setOnClickListener(v -> {
            // The activity starts before dismiss, while the fragment is still attached and
            // requireContext can return its context.
            startActivity(new Intent(requireContext(), CashRedEnvelopeActivity.class));
            dismiss();
        });
        view.findViewById(R.id.btn_tx_close).setOnClickListener(v -> dismiss());
        return view;
    }
}
