/*
 * The constructor looks up three slots through activity.findViewById, so the manager must be
 * created after the activity's content view holds those ids. applyVideoView returns a user's
 * existing slot or claims the first free one. The recycle methods clear the owner and hide both
 * views of the slot.
 */
package com.example.fmd.live.widget.video;

import android.app.Activity;

import com.example.fmd.R;

import java.util.ArrayList;
import java.util.List;

/** Hands out the three video slots of act_live to linked anchors, one per user id. */
public class TCVideoViewMgr {
    private final List<TCVideoView> views = new ArrayList<>();

    public TCVideoViewMgr(Activity activity, TCVideoView.OnRoomViewListener listener) {
        // The two id arrays are matched by index, so slot i pairs the i-th video view with the
        // i-th loading view.
        int[] videoIds = {R.id.video_player1, R.id.video_player2, R.id.video_player3};
        int[] loadingIds = {R.id.loading_progress1, R.id.loading_progress2, R.id.loading_progress3};
        for (int i = 0; i < videoIds.length; i++) {
            views.add(new TCVideoView(activity.findViewById(videoIds[i]), activity.findViewById(loadingIds[i])));
        }
    }

    /** The slot of userID, or a free one; null when all are taken. */
    public TCVideoView applyVideoView(String userID) {
        for (TCVideoView view : views) {
            // userID must be non-null, since equals is called on it.
            if (view.isUsed && userID.equals(view.userID)) {
                return view;
            }
        }
        // This loop is reached only when userID holds no slot, so a user never gets two. When all
        // three slots are taken, a fourth user gets null.
        for (TCVideoView view : views) {
            if (!view.isUsed) {
                view.isUsed = true;
                view.userID = userID;
                return view;
            }
        }
        return null;
    }

    public void recycleVideoView(String userID) {
        for (TCVideoView view : views) {
            if (view.isUsed && userID.equals(view.userID)) {
                release(view);
            }
        }
    }

    /**
     * Frees every slot whatever its owner, hiding both views of each.
     */
    public void recycleVideoView() {
        for (TCVideoView view : views) {
            release(view);
        }
    }

    private void release(TCVideoView view) {
        view.isUsed = false;
        view.userID = null;
        view.stopLoading(true);
    }
}
