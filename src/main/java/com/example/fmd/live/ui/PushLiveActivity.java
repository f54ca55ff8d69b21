/*
 * Collects a live-stream setup form (title, announcement text with an end time, and a link target
 * chosen from pickers) and turns it into a started broadcast through a chain of presenter
 * callbacks. Tapping the push button checks the form and calls pushLiveInfo. Its success stores
 * the room id and cover and requests a user signature, whose success logs in to MLVBLiveRoom,
 * whose success calls pushLive. The pusher URL that pushLive returns opens TCCameraAnchorActivity
 * and closes this screen. Each error callback in the chain hides the loading indicator and shows
 * the message; the pickers built in initView fill the form fields noticeCategory, categorySn and
 * time that the push button sends.
 */
package com.example.fmd.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.live.contract.LiveContract;
import com.example.fmd.live.live.IMLVBLiveRoomListener;
import com.example.fmd.live.live.MLVBLiveRoom;
import com.example.fmd.live.live.TCLocationHelper;
import com.example.fmd.live.live.commondef.LoginInfo;
import com.example.fmd.live.live.im.IMMessageMgr;
import com.example.fmd.live.moudle.CardBean;
import com.example.fmd.live.moudle.LiveInfoBean;
import com.example.fmd.live.presenter.LivePresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PushLiveActivity extends BaseActivity2 implements LiveContract.View, TCLocationHelper.OnLocationListener,
        RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.gray_line)
    View grayLine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.return_btn)
    RelativeLayout returnBtn;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.action_btn)
    RelativeLayout actionBtn;
    @BindView(R.id.tv_live_title)
    TextView tvLiveTitle;
    @BindView(R.id.tv_room_announcement)
    TextView tvRoomAnnouncement;
    @BindView(R.id.ed_room_detail)
    EditText edRoomDetail;
    @BindView(R.id.ed_room_detail_font_count)
    TextView edRoomDetailFontCount;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.ed_goods_id)
    EditText edGoodsId;
    @BindView(R.id.tv_push)
    TextView tvPush;
    @BindView(R.id.ed_live_title)
    EditText edLiveTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.goods_topic)
    TextView goodsTopic;

    private int mRecordType = 991;
    private TimePickerView pvTime;
    private OptionsPickerView pvCustomOptions;
    private OptionsPickerView pvGoodstopic;
    /**
     * Link-type options: each entry's position equals its id (0 to 2), so the picker's selected
     * index can be used directly with get.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private ArrayList<CardBean> cardItem2 = new ArrayList<>();
    /**
     * Announcement end time in epoch seconds, set by the time picker; it stays 0 when no time is
     * picked, and that 0 is what pushLiveInfo then receives.
     */
    private Long time = 0L;
    /**
     * Id of the chosen link type as a string, "0", "1" or "2" from cardItem; it is empty until the
     * first pick, and empty matches neither goods-id branch in onViewClicked.
     */
    String noticeCategory = "";
    /**
     * Link target sent with the form: the goods-topic picker's id for type 2, replaced at submit
     * time by the typed goods id when the type is 0 or 1.
     */
    String categorySn = "";
    /**
     * Pusher URL from pushLiveSuccess; startPublish reads it, so it must be set before that call.
     */
    String liveUrl;
    private String mLiveCoverPic;
    LivePresenter livePresenter;
    protected IMMessageMgr mIMMessageMgr;
    String mRoomId;

    /**
     * The click handlers call show on pvTime, pvCustomOptions and pvGoodstopic, so they are null
     * until this has run; cardItem and cardItem2 are filled only after all three pickers are
     * built.
     */
    @Override
    public void initView() {
        initCustomTimePicker();
        initCustomOptionPicker();
        initGoodstopicPicker();
        getCardData();
        getCardData2();
    }

    /**
     * Creates the LivePresenter once and keeps it in livePresenter, which every later step of the
     * push chain calls into; repeated calls return the same instance.
     */
    @Override
    public IPresenter createPresenter() {
        if (livePresenter == null) {
            livePresenter = new LivePresenter();
        }

        return livePresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks views up in the window's decor view, so binding has to follow
        // super.onCreate and the layout being set.
        ButterKnife.bind(this);
    }

    @Override
    protected void onChildTitleChanged(Activity childActivity, CharSequence childTitle) {
        super.onChildTitleChanged(childActivity, childTitle);
    }

    /**
     * Relies on mRoomId and mLiveCoverPic, which pushLiveInfoSuccess sets before getUsersig's
     * result can lead here through pushLiveSuccess.
     */
    private void startPublish() {
        Intent intent = new Intent(this, TCCameraAnchorActivity.class);
        // Falls back to the stored nickname when the title box is empty.
        String title = "";
        if (!TextUtils.isEmpty(edLiveTitle.getText().toString())) {
            title = edLiveTitle.getText().toString();
        } else {
            title = spUtil.getStringValue("nickname");
        }

        intent.putExtra("room_title", title);
        intent.putExtra("user_id", spUtil.getStringValue("user_id"));
        intent.putExtra("user_nick", spUtil.getStringValue("nickname"));
        intent.putExtra("user_headpic", spUtil.getStringValue("avatar"));
        intent.putExtra("cover_pic", mLiveCoverPic);

        intent.putExtra("pusher_url", liveUrl);
        intent.putExtra("roomID", mRoomId);
        // Hides the loading indicator shown in onViewClicked, then opens the anchor screen and
        // finishes this one, so going back does not return to the form.
        hideLoading();
        startActivity(intent);
        PushLiveActivity.this.finish();
    }

    @Override
    public void pushLiveSuccess(String url) {
        // Stored before startPublish because startPublish puts liveUrl into the intent as
        // pusher_url.
        this.liveUrl = url;
        startPublish();
    }

    @Override
    public void pushLiveError(String msg) {
        hideLoading();
        showMsg(msg);
    }

    @Override
    public void pushLiveInfoSuccess(LiveInfoBean liveInfoBean) {
        Log.e("PushLive", "修改成功");
        // mRoomId and mLiveCoverPic are assigned here, in the same call that starts getUsersig,
        // and startPublish reads them later.
        livePresenter.getUsersig(liveInfoBean.getId());
        mRoomId = liveInfoBean.getId();
        mLiveCoverPic = liveInfoBean.getCover();
    }

    @Override
    public void pushLiveInfoError(String msg) {
        hideLoading();
        showMsg(msg);
    }

    @Override
    public void getUsersigSuccess(String userSig) {
        // The login result arrives through this callback; onError ends the push chain here, with
        // the same hide-and-show handling as the other error callbacks.
        loginMLVB(userSig, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e("PushLiveActivity:", "onError: errorCode = " + errorCode
                        + " info = " + errorMsg);
                hideLoading();
                showMsg(errorMsg);
            }

            @Override
            public void onSuccess() {
                Log.e("PushLiveActivity", "onSuccess: ");
                // The pusher URL comes back in pushLiveSuccess.
                livePresenter.pushLive();
            }
        });
    }

    @Override
    public void getUsersigError(String msg) {
        hideLoading();
        showMsg(msg);
    }

    private void loginMLVB(String userSig, final IMLVBLiveRoomListener.LoginCallback cb) {
        // Login identity comes from the saved user_id, nickname and avatar, plus the signature
        // fetched by getUsersig.
        LoginInfo loginInfo = new LoginInfo();
        // live SDK app id (placeholder)
        loginInfo.sdkAppID = 0L;
        loginInfo.userID = spUtil.getStringValue("user_id");
        loginInfo.userSig = userSig;
        String nickName = spUtil.getStringValue("nickname");
        // Uses the nickname, or the user id when the nickname is empty.
        loginInfo.userName = TextUtils.isEmpty(nickName) ? spUtil.getStringValue("user_id") : nickName;
        loginInfo.userAvatar = spUtil.getStringValue("avatar");
        // Logs in on the shared room instance, which is given the application context; the outcome
        // goes to cb.
        MLVBLiveRoom.sharedInstance(getApplication()).login(loginInfo, cb);
    }


    /**
     * Formats to second precision in the default time zone, a 19-character string such as
     * "yyyy-MM-dd 09:05:00" for a pick at 09:05.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private void initCustomTimePicker() {

        // The wheel opens on the current time and the range also starts then, so earlier times
        // cannot be picked.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);
        // The chain below uses a custom layout whose two buttons drive the picker, shows only the
        // year-to-minute wheels (seconds hidden) with unit labels, and sets the wheel styling.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The first 16 characters keep the date, hour and minute and drop ":ss".
                tvTime.setText(getTime(date).substring(0, 16));
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    // Parsing the seconds string with the minute pattern reads only the leading
                    // "yyyy-MM-dd HH:mm" and ignores the rest, so the stamp falls on a whole
                    // minute.
                    Date minuteDate = simpleDateFormat.parse(getTime(date));
                    long timeStamp = minuteDate.getTime();
                    // Milliseconds to seconds, e.g. 90,000 ms becomes 90.
                    time = timeStamp / 1000;
                    Log.e("结束时间：", "" + time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }).setDate(selectedDate)//系统当前时间
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheel's current value to onTimeSelect above
                                // before dismiss closes the picker; cancel only dismisses, so time
                                // and the label keep their last values.
                                pvTime.returnData();
                                pvTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvTime.dismiss();
                            }
                        });
                    }
                })
                .setItemVisibleCount(5)
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.6f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))

                .build();
    }

    /**
     * Ids 0 and 1 are the types that need a typed code; id 2 is the type that uses the goods-topic
     * picker instead.
     */
    private void getCardData() {
        cardItem.add(new CardBean(0, "一起购项目"));
        cardItem.add(new CardBean(1, "商品详情"));
        cardItem.add(new CardBean(2, "商品专题"));

    }

    private void getCardData2() {
        cardItem2.add(new CardBean(0, "拼单频道页"));
        cardItem2.add(new CardBean(1, "砍价频道页"));
        cardItem2.add(new CardBean(2, "一起购频道页"));
    }

    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局

        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                // Kept as a string so onViewClicked can compare it with "0" and "1".
                noticeCategory = cardItem.get(options1).getId() + "";
                tvUrl.setText(tx);
                // Types 0 and 1 show the goods-id box with a matching hint and hide the topic
                // field; any other id hides the box and shows the topic field.
                if (noticeCategory.equals("0")) {
                    edGoodsId.setHint("请输入一起购项目编码");
                    edGoodsId.setVisibility(View.VISIBLE);
                    goodsTopic.setVisibility(View.GONE);
                } else if (noticeCategory.equals("1")) {
                    edGoodsId.setHint("请输入商品编码");
                    edGoodsId.setVisibility(View.VISIBLE);
                    goodsTopic.setVisibility(View.GONE);
                } else {
                    edGoodsId.setVisibility(View.GONE);
                    goodsTopic.setVisibility(View.VISIBLE);
                }
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel index;
                                // because outside taps do not cancel, these two buttons are the
                                // way to close the picker.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .setOutSideCancelable(false)
                .build();

        // cardItem is still empty at this point; initView fills it after all pickers are built.
        pvCustomOptions.setPicker(cardItem);//添加数据
    }

    private void initGoodstopicPicker() {//条件选择器初始化，自定义布局

        pvGoodstopic = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem2.get(options1).getPickerViewText();
                // categorySn takes the topic id; for types 0 and 1 onViewClicked overwrites it
                // with the typed goods id at submit.
                categorySn = cardItem2.get(options1).getId() + "";
                goodsTopic.setText(tx);
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvGoodstopic.returnData();
                                pvGoodstopic.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvGoodstopic.dismiss();
                            }
                        });

                    }
                })
                .setOutSideCancelable(false)
                .build();

        // cardItem2 is filled by getCardData2 after this runs, in initView.
        pvGoodstopic.setPicker(cardItem2);//添加数据
    }

    @Override
    public void onLocationChanged(int error, double longitude, double latitude, String address) {

    }

    @Override
    protected int getCurrentTitle() {
        return R.string.title_push;
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_push_live;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

    }


    /**
     * tv_push requires a title, and an end time only when announcement text is entered, before
     * starting the chain that ends in startPublish.
     */
    @OnClick({R.id.tv_time, R.id.tv_url, R.id.tv_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_url:
                pvCustomOptions.show();
                break;
            case R.id.tv_time:
                pvTime.show(tvTime);
                break;
            case R.id.tv_push:
                if (TextUtils.isEmpty(edLiveTitle.getText().toString())) {
                    showMsg("请输入直播标题");
                    return;
                }
                // An empty announcement may go without an end time, in which case time is still 0.
                if (!TextUtils.isEmpty(edRoomDetail.getText()) && TextUtils.isEmpty(tvTime.getText())) {
                    showMsg("请选择公告结束时间");
                    return;
                }

                // For types 0 and 1 the typed code becomes categorySn; otherwise the topic
                // picker's value is sent, or empty if none was picked.
                if (noticeCategory.equals("0") || noticeCategory.equals("1")) {
                    categorySn = edGoodsId.getText().toString();
                }
                // The indicator stays up across pushLiveInfo, getUsersig, login and pushLive, and
                // is hidden by startPublish or by whichever step fails.
                showLoading();
                // An empty announcement is sent as an empty string; the first and fifth arguments
                // are always empty here.
                livePresenter.pushLiveInfo("", edLiveTitle.getText().toString(),
                        TextUtils.isEmpty(edRoomDetail.getText().toString()) ? "" : edRoomDetail.getText().toString(), noticeCategory,
                        "", categorySn, time);

                break;
        }
    }


    /**
     * Separate no-argument handler because the binding calls it for goods_topic without passing
     * the view.
     */
    @OnClick(R.id.goods_topic)
    public void onViewClicked() {
        pvGoodstopic.show();
    }
}
