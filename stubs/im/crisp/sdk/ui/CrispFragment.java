// Stand-in for the Crisp chat window (im.crisp.sdk.ui.CrispFragment): a plain dialog that names the chat user and
// segment the app set through Crisp.User / Crisp.Session; no chat service is reached.
package im.crisp.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import im.crisp.sdk.Crisp;

public class CrispFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("Chat (stand-in): " + Crisp.User.getNickname() + " / " + Crisp.Session.getSegments());
        return text;
    }
}
