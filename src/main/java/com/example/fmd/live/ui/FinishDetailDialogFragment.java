package com.example.fmd.live.ui;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.fmd.R;

/**
 * Non-cancelable summary dialog. It needs the string arguments time, heartCount and
 * totalMemberCount.
 */
public class FinishDetailDialogFragment extends DialogFragment {
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog mDetailDialog = new Dialog(getActivity(), R.style.dialog);
    mDetailDialog.setContentView(R.layout.dialog_publish_detail);
    mDetailDialog.setCancelable(false);
    TextView anchor_btn_cancel = (TextView)mDetailDialog.findViewById(R.id.anchor_btn_cancel);
    anchor_btn_cancel.setOnClickListener(new View.OnClickListener(){

      @Override
      public void onClick(View v) {
        mDetailDialog.dismiss();
        // The close button is the only way out, and it also finishes the host activity.
        getActivity().finish();
      }
    });

    TextView tv_time = (TextView) mDetailDialog.findViewById(R.id.tv_time);
    TextView tv_admires = (TextView) mDetailDialog.findViewById(R.id.tv_admires);
    TextView tv_members = (TextView) mDetailDialog.findViewById(R.id.tv_members);
    tv_time.setText(getArguments().getString("time"));
    tv_admires.setText(getArguments().getString("heartCount"));
    tv_members.setText(getArguments().getString("totalMemberCount"));

    return mDetailDialog;
  }
}
