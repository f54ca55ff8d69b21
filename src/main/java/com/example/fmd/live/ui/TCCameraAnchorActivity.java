/*
 * initView reads the intent extras, wires the buttons and chat list, starts the camera preview and
 * creates the room; the push clock starts only when creation succeeds. Custom room messages then
 * drive the chat rows and the member and heart counters. Closing, by button or back, unregisters
 * from the room, leaves it, stops the preview and asks the presenter to end the broadcast, and
 * only its success callback shows the summary.
 */
package com.example.fmd.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.live.contract.TCCameraAnchorContract;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.live.IMLVBLiveRoomListener;
import com.example.fmd.live.live.MLVBLiveRoom;
import com.example.fmd.live.live.commondef.AnchorInfo;
import com.example.fmd.live.live.commondef.AudienceInfo;
import com.example.fmd.live.live.msg.ChatEntity;
import com.example.fmd.live.live.msg.ChatMsgListAdapter;
import com.example.fmd.live.moudle.LiveDetailBean;
import com.example.fmd.live.presenter.TCCameraAnchorPresenter;
import com.example.fmd.net.callBack.RequestCallBack;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The anchor's screen, opened by PushLiveActivity with room_title, user_id, user_nick, user_headpic,
 * cover_pic, pusher_url and roomID. It previews the camera and pushes it to pusher_url through
 * MLVBLiveRoom, shows the room's chat and audience messages (cmd 1 text, 2 enter, 3 exit, 4 like,
 * 5 danmaku), and opens the goods, audience and announcement screens. Closing reports the end to the
 * server and shows the time, hearts and audience in FinishDetailDialogFragment.
 */
public class TCCameraAnchorActivity extends BaseActivity2 implements TCCameraAnchorContract.View,
        IMLVBLiveRoomListener, View.OnClickListener {
    private static final String TAG = "TCCameraAnchorActivity";

    /**
     * Created once by createPresenter and reused; stopPublish calls pushLiveEnd on it, and the
     * answer comes back as pushLiveEndSuccess or pushLiveEndError.
     */
    private TCCameraAnchorPresenter anchorPresenter;
    /**
     * Shared room instance; this activity registers as its listener in initView and unregisters in
     * stopPublish.
     */
    private MLVBLiveRoom mLiveRoom;
    private String mRoomId;
    private TextView mMemberCount;
    private ArrayList<ChatEntity> mArrayListChatEntity = new ArrayList<>();
    private ChatMsgListAdapter mChatMsgListAdapter;
    /**
     * elapsedRealtime of a successful createRoom, or 0 until then; elapsedRealtime is not moved by
     * wall-clock changes.
     */
    private long mStartPushTime;
    /**
     * Counts cmd 4 likes received while this screen is open; it is shown only in the end summary.
     */
    private long mHeartCount;
    /**
     * Viewers now in the room: up on cmd 2, down on cmd 3, and never below 0.
     */
    private long mCurrentMemberCount;
    /**
     * Only ever grows, so a viewer who leaves and comes back is counted twice.
     */
    private long mTotalMemberCount;

    @Override
    public IPresenter createPresenter() {
        if (anchorPresenter == null) {
            anchorPresenter = new TCCameraAnchorPresenter();
        }
        return anchorPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_anchor;
    }

    @Override
    public void initView() {
        mRoomId = getIntent().getStringExtra("roomID");
        ((TextView) findViewById(R.id.anchor_tv_title)).setText(getIntent().getStringExtra("room_title"));
        mMemberCount = findViewById(R.id.anchor_tv_member_counts);
        mMemberCount.setText("0观看");
        ListView listViewMsg = findViewById(R.id.im_msg_listview);
        mChatMsgListAdapter = new ChatMsgListAdapter(this, listViewMsg, mArrayListChatEntity);
        listViewMsg.setAdapter(mChatMsgListAdapter);
        findViewById(R.id.btn_goods).setOnClickListener(this);
        findViewById(R.id.btn_people).setOnClickListener(this);
        findViewById(R.id.btn_announcement).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);

        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        mLiveRoom.setListener(this);
        mLiveRoom.startLocalPreview(true, findViewById(R.id.anchor_video_view));
        // Only success starts the timer; on error the message is shown but the screen stays open,
        // and the summary then reports 00:00:00.
        mLiveRoom.createRoom(mRoomId, getIntent().getStringExtra("pusher_url"), new EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                showMsg(errInfo);
            }

            @Override
            public void onSuccess() {
                mStartPushTime = SystemClock.elapsedRealtime();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_goods:
                startActivity(new Intent(this, GoodsManageActivity.class));
                break;
            case R.id.btn_people:
                startActivity(new Intent(this, PeopleManagerActivity.class));
                break;
            case R.id.btn_announcement:
                openEditAnnouncement();
                break;
            case R.id.btn_close:
                stopPublish();
                break;
        }
    }

    /**
     * Does not call super, so back ends the broadcast like the close button instead of closing the
     * screen directly.
     */
    @Override
    public void onBackPressed() {
        stopPublish();
    }

    /** EditAnnouncementActivity is prefilled with the room as the server has it now. */
    private void openEditAnnouncement() {
        // The room is fetched afresh on each tap; if the request fails only the error is shown and
        // nothing opens.
        new LiveInteractor().liveDetail(mRoomId, new RequestCallBack<LiveDetailBean>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void onSuccess(LiveDetailBean room) {
                Intent intent = new Intent(TCCameraAnchorActivity.this, EditAnnouncementActivity.class);
                intent.putExtra("name", room.getName());
                intent.putExtra("notice", room.getNotice());
                intent.putExtra("noticeExpireTime", room.getNoticeExpireTime());
                // Sent as a string, so EditAnnouncementActivity must read it with getStringExtra,
                // while noticeExpireTime goes as a long.
                intent.putExtra("noticeCategory", String.valueOf(room.getNoticeCategory()));
                intent.putExtra("categorySn", room.getCategorySn());
                startActivity(intent);
            }

            @Override
            public void onError(String error) {
                showMsg(error);
            }
        });
    }

    private void stopPublish() {
        // Unregisters before leaving, so room messages stop reaching this screen's chat and
        // counters, and the counts stay as the summary will show them.
        mLiveRoom.setListener(null);
        // The exit result is only logged; the server-side end below is requested whether or not
        // exitRoom succeeds.
        mLiveRoom.exitRoom(mRoomId, spUtil.getStringValue("Token"), new ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.w(TAG, "exitRoom error: " + errInfo);
            }

            @Override
            public void onSuccess() {
            }
        });
        mLiveRoom.stopLocalPreview();
        anchorPresenter.pushLiveEnd();
    }

    @Override
    public void pushLiveEndSuccess() {
        // Whole seconds since the push started, or 0 if it never started.
        long seconds = mStartPushTime == 0 ? 0 : (SystemClock.elapsedRealtime() - mStartPushTime) / 1000;
        Bundle args = new Bundle();
        // Splits seconds into h:m:s, so 3725 gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 =
        // 5, shown as "01:02:05"; hours past 99 just widen the field.
        args.putString("time", String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60));
        args.putString("heartCount", String.valueOf(mHeartCount));
        args.putString("totalMemberCount", String.valueOf(mTotalMemberCount));
        FinishDetailDialogFragment dialog = new FinishDetailDialogFragment();
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "FinishDetailDialogFragment");
    }

    @Override
    public void pushLiveEndError(String msg) {
        showMsg(msg);
    }

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        addChat(userName, message, 0);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        // Enter and exit notices fall back to the user id when the name is empty; chat rows for
        // cmd 1 and 5 use userName as given.
        String name = TextUtils.isEmpty(userName) ? userID : userName;
        switch (cmd) {
            case "1":
            case "5":
                addChat(userName, message, 0);
                break;
            case "2":
                mCurrentMemberCount++;
                mTotalMemberCount++;
                mMemberCount.setText(mCurrentMemberCount + "观看");
                // Type 1 and 2 rows both get the notice colour, since the adapter only sets type 0
                // apart.
                addChat("通知", name + "加入直播", 1);
                break;
            case "3":
                // Keeps the count at 0 when more exits than enters arrive, for example an exit
                // from a viewer who joined before counting began.
                if (mCurrentMemberCount > 0) {
                    mCurrentMemberCount--;
                }
                mMemberCount.setText(mCurrentMemberCount + "观看");
                addChat("通知", name + "退出直播", 2);
                break;
            case "4":
                mHeartCount++;
                // Likes only change the counter and add no chat row.
                break;
        }
    }

    /**
     * Appends to the list shared with the adapter and then notifies it, which also scrolls to the
     * new row.
     */
    private void addChat(String sender, String content, int type) {
        ChatEntity entity = new ChatEntity();
        entity.setSenderName(sender);
        entity.setContent(content);
        entity.setType(type);
        mArrayListChatEntity.add(entity);
        mChatMsgListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        showMsg(errMsg);
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }

    @Override
    public void onRoomDestroy(String roomID) {
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    /**
     * Audience enter and exit events are ignored here; the counts come only from cmd 2 and 3
     * custom messages.
     */
    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onKickoutJoinAnchor() {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }
}
