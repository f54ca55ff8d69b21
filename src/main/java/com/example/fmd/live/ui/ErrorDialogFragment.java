/*
 * Builds a one-button alert from its arguments; they must be set before the dialog is shown, since
 * onCreateDialog reads getArguments().
 */
package com.example.fmd.live.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/** Shows the "errorMsg" argument; OK closes the host activity. */
public class ErrorDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("errorMsg"))
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // Finishing after dismiss means any error shown this way also ends the screen
                    // that hosts it.
                    getActivity().finish();
                })
                .create();
    }
}
