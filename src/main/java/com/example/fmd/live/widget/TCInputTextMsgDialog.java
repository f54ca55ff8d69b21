/*
 * The constructor builds the whole view once. The button and the keyboard's send action both go
 * through the same send path, so the listener is called the same way from either. If no listener
 * is set, the text is dropped, but the field still clears and the dialog still closes.
 */
package com.example.fmd.live.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fmd.R;

/**
 * Bottom input dialog: a text field, a danmaku switch and a send button. Send hands the text and the
 * switch state to the listener, then clears the field and closes.
 */
public class TCInputTextMsgDialog extends Dialog {

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    private OnTextSendListener mOnTextSendListener;
    private EditText messageTextView;
    private CheckBox barrageSwitch;

    public TCInputTextMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_input_text_msg);
        getWindow().setGravity(Gravity.BOTTOM);
        messageTextView = findViewById(R.id.et_input_message);
        barrageSwitch = findViewById(R.id.barrage_switch);
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is consumed. Returning false for any other action
                // leaves it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    private void send() {
        // The text is trimmed and not checked for emptiness, so input of only spaces reaches the
        // listener as an empty string.
        String msg = messageTextView.getText().toString().trim();
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, barrageSwitch.isChecked());
        }
        // The field is cleared after the listener call, so the listener sees the text before the
        // reset, and the next opening of the dialog starts empty.
        messageTextView.setText("");
        dismiss();
    }
}
