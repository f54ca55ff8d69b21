/*
 * Shows a non-cancelable dialog with the time, like count and member count passed in as string
 * arguments "time", "heartCount" and "totalMemberCount". Its cancel button closes the dialog and
 * then finishes the host activity.
 */
package com.example.fmd.live.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.fmd.R;

public class FinishDetailDialogFragment extends DialogFragment {
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog detailDialog = new Dialog(getActivity(), R.style.dialog);
    detailDialog.setContentView(R.layout.dialog_publish_detail);
    // Back and outside taps do not close it, so the cancel button is the only way out.
    detailDialog.setCancelable(false);
    TextView cancelButton = detailDialog.findViewById(R.id.anchor_btn_cancel);
    cancelButton.setOnClickListener(new View.OnClickListener(){

      @Override
      public void onClick(View v) {
        detailDialog.dismiss();
        // Also ends the hosting screen, not only the dialog.
        getActivity().finish();
      }
    });

    TextView timeView = detailDialog.findViewById(R.id.tv_time);
    TextView admiresView = detailDialog.findViewById(R.id.tv_admires);
    TextView membersView = detailDialog.findViewById(R.id.tv_members);
    timeView.setText(getArguments().getString("time"));
    admiresView.setText(getArguments().getString("heartCount"));
    membersView.setText(getArguments().getString("totalMemberCount"));

    return detailDialog;
  }
}
