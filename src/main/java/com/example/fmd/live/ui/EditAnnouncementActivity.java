/*
 * Edits a live room's announcement and publishes it. initView first builds the three pickers and
 * fills the two option lists, then reads the intent extras into fields and the form. After that,
 * noticeCategory, categorySn and time are written by the pickers and the code input and read by
 * actionClick. actionClick checks the form, builds a map and sends it through
 * LiveInteractor.pushLiveInfo. On success it returns result code 100 and finishes. Category "0" or
 * "1" takes its code from edGoodsId, while any other non-empty category stores an index into
 * cardItem2 in categorySn.
 */
package com.example.fmd.live.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.moudle.CardBean;
import com.example.fmd.live.moudle.LiveInfoBean;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 编辑直播公告
 */
public class EditAnnouncementActivity extends BaseActivity2{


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
    @BindView(R.id.tv_room_announcement)
    TextView tvRoomAnnouncement;
    @BindView(R.id.ed_room_detail)
    EditText edRoomDetail;
    @BindView(R.id.ed_room_detail_font_count)
    TextView edRoomDetailFontCount;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.goods_topic)
    TextView goodsTopic;
    @BindView(R.id.ed_goods_id)
    EditText edGoodsId;

    /**
     * Chooses the jump category from cardItem and writes noticeCategory.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Chooses the announcement end time and writes both tvTime and time.
     */
    private TimePickerView pvTime;
    /**
     * Chooses a channel from cardItem2 and writes its index into categorySn.
     */
    private OptionsPickerView pvGoodstopic;
    /**
     * Jump categories, whose ids match their positions 0..2, so a noticeCategory string such as
     * "1" maps back to cardItem.get(1).
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    /**
     * Channel targets for category 2, whose ids also match their positions, so categorySn holds
     * the index.
     */
    private ArrayList<CardBean> cardItem2 = new ArrayList<>();
    LiveInteractor interactor = new LiveInteractor();
    /**
     * End time in epoch seconds, sent as noticeExpireTime; stays 0 when there is no extra and
     * nothing is picked.
     */
    private Long time = 0L;
    String noticeCategory = "";
    String categorySn = "";
    String name = "";
    String notice = "";
    /**
     * Received end time in seconds, as shown by the multiplication by 1000 before it is formatted.
     */
    Long noticeExpireTime = 0L;

    /**
     * 公告跳转方式 0 一起购项目 1商品详情 2商品专题
     */
    @OnClick({R.id.tv_url, R.id.tv_time,R.id.goods_topic})
    public void onViewClicked(View view) {
        // Each clickable row opens only its own picker; the pickers are built in initView before
        // any click can arrive.
        switch (view.getId()) {
            case R.id.tv_url:
                pvCustomOptions.show();
                break;
            case R.id.tv_time:
                pvTime.show(tvTime);
                break;
            case R.id.goods_topic:
                pvGoodstopic.show();
                break;
        }
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; the network call goes straight through interactor.
        return null;
    }

    @Override
    protected int getCurrentTitle() {
        return R.string.edit_announce;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_announcement;
    }

    @Override
    protected int getRightTitle() {
        return R.string.right_push_title;
    }

    @Override
    public void initView() {
        // The pickers are built before the extras are read, so the fields they share start with
        // their defaults.
        initTimePicker();
        initCustomOptionPicker();
        initGoodstopicPicker();
        getCardData();
        getCardData2();
        // name is not shown on this form; it is passed back unchanged in the publish map.
        name = getIntent().getStringExtra("name");
        notice = getIntent().getStringExtra("notice");
        // Defaults to 0 when the extra is absent, which leaves tvTime empty and makes actionClick
        // ask for an end time.
        noticeExpireTime = getIntent().getLongExtra("noticeExpireTime",0L);
        // Seeding time lets an untouched end time be resent as it was received.
        time = noticeExpireTime;
        // Without the extra the category stays "", as on the push form until one is picked.
        if (getIntent().getStringExtra("noticeCategory") != null) {
            noticeCategory = getIntent().getStringExtra("noticeCategory");
        }
        categorySn = getIntent().getStringExtra("categorySn");
        tvAction.setTextColor(getResources().getColor(R.color.common_color_green));
        if (!TextUtils.isEmpty(notice)){
            edRoomDetail.setText(notice);
        }
        if (noticeExpireTime>0){
            Log.e("收到时间：","" + noticeExpireTime);

            // Seconds to milliseconds, e.g. 1700000000 becomes 1700000000000 before formatting.
            tvTime.setText(TimeUtils.getTime2(noticeExpireTime * 1000L));
        }

        if (!TextUtils.isEmpty(noticeCategory)){
            // Matches the category string to a list position; a value outside "0".."2" leaves
            // tvUrl unchanged.
            for (int i = 0; i < cardItem.size(); i++) {
                if (noticeCategory.equals(""+i)){
                    tvUrl.setText(cardItem.get(i).getCardNo());
                }
            }
            // Categories 0 and 1 need a typed code, so the code input is shown with a matching
            // hint and the topic row is hidden.
            if (noticeCategory.equals("0")||noticeCategory.equals("1")){
                if (noticeCategory.equals("0")) {
                    edGoodsId.setHint("请输入一起购项目编码");
                }else {
                    edGoodsId.setHint("请输入商品编码");
                }
                edGoodsId.setVisibility(View.VISIBLE);
                goodsTopic.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(categorySn)){
                    // Prefills the received code so that resubmitting without edits keeps it.
                    edGoodsId.setText(categorySn);
                }
            }else{
                // Any other category uses the channel picker, and categorySn is read as its index,
                // e.g. "2" shows the third channel label.
                edGoodsId.setVisibility(View.GONE);
                goodsTopic.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(categorySn)){
                for (int i = 0; i < cardItem2.size(); i++) {
                    if (categorySn.equals(""+i)){
                        goodsTopic.setText(cardItem2.get(i).getCardNo());
                    }
                }
                }
            }

        }
    }

    @Override
    protected void actionClick() {
        // The validation below decides whether the publish request is sent.
        super.actionClick();
        // Checks the untrimmed text, while the map sends the trimmed text.
        if (TextUtils.isEmpty(edRoomDetail.getText().toString())){
            showMsg("房间公告不能为空");
            return;
        }
        // tvTime is empty only when no positive end time was received and nothing was picked.
        if (!TextUtils.isEmpty(edRoomDetail.getText()) && TextUtils.isEmpty(tvTime.getText())){
            showMsg("请选择公告结束时间");
            return;
        }
        // For typed categories the code is read at submit time; otherwise categorySn keeps its
        // picked or received index.
        if (noticeCategory.equals("0") || noticeCategory.equals("1")){
            categorySn = edGoodsId.getText().toString();
        }
        Map<String,Object>map = new HashMap<>();
        // cover and noticeCategoryId are always sent empty.
        map.put("cover","");
        map.put("name",name);
        map.put("notice", edRoomDetail.getText().toString().trim());
        map.put("noticeCategory",noticeCategory);
        map.put("noticeCategoryId","");
        map.put("categorySn",categorySn);
        // time starts as the received end time, and the picker callback replaces it.
        map.put("noticeExpireTime",time);
        // Paired with hideLoading in both callbacks so the loading state always ends.
        showLoading();
        interactor.pushLiveInfo(map, new RequestCallBack<LiveInfoBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(LiveInfoBean bean) {
                showMsg("发布成功");
                hideLoading();
                Intent intent = new Intent();
                // Result code 100 with an empty intent tells the caller that the publish
                // succeeded.
                setResult(100,intent);
                finish();
            }

            @Override
            public void onError(String error) {
                // On failure the form stays open with its input intact, so the user can retry.
                hideLoading();
                showMsg(error);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and onViewClicked through
        // EditAnnouncementActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    /**
     * Formats with seconds in the default time zone; callers cut or reparse the result to minute
     * precision.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }
    /**
     * 选择时间
     */
    private void initTimePicker() {

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The first 16 characters, "yyyy-MM-dd HH:mm", drop the seconds from the label.
                tvTime.setText(getTime(date).substring(0,16));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    // SimpleDateFormat.parse reads only the minute-pattern prefix and ignores the
                    // trailing ":ss", so a pick at hh:mm:37 becomes hh:mm:00 before dividing by
                    // 1000 to get seconds.
                    Date minuteDate = sdf.parse(getTime(date));
                    time = minuteDate.getTime() / 1000;
                    Log.e("结束时间：", "" + time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        })

                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        Dialog dialog = pvTime.getDialog();
        // The layout is changed only when the picker returns a dialog: the container is anchored
        // to the bottom at full width with no side margins.
        if (dialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            dialog.getWindow();
        }
    }

    /**
     * The ids equal the list positions, which initView and the channel picker rely on when
     * converting categorySn to and from an index.
     */
    private void  getCardData2() {
        cardItem2.add(new CardBean(0,"拼单频道页"));
        cardItem2.add(new CardBean(1,"砍价频道页"));
        cardItem2.add(new CardBean(2,"一起购频道页"));
    }

    /**
     * Ids 0 and 1 require a typed code, and id 2 uses the channel picker; initView and both
     * pickers branch on these values.
     */
    private void getCardData() {

        cardItem.add(new CardBean(0,"一起购项目"));
        cardItem.add(new CardBean(1,"商品详情"));
        cardItem.add(new CardBean(2,"商品专题"));
    }


    /**
     * Confirming stores the chosen id as noticeCategory and switches between the code input and
     * the channel row; text already entered in either is not cleared.
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局

        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                noticeCategory=""+cardItem.get(options1).getId();
                tvUrl.setText(tx);
                //返回的分别是三个级别的选中位置
                if (noticeCategory.equals("0")||noticeCategory.equals("1")){
                    if (noticeCategory.equals("0")) {
                        edGoodsId.setHint("请输入一起购项目编码");
                    }else {
                        edGoodsId.setHint("请输入商品编码");
                    }
                    edGoodsId.setVisibility(View.VISIBLE);
                    goodsTopic.setVisibility(View.GONE);

                }else{
                    edGoodsId.setVisibility(View.GONE);
                    goodsTopic.setVisibility(View.VISIBLE);


                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The layout's own buttons control the picker: finish calls returnData,
                        // which delivers the selection to onOptionsSelect, then dismisses it;
                        // cancel only dismisses it.
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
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

        pvCustomOptions.setPicker(cardItem);

    }

    /**
     * Confirming writes the chosen channel's index into categorySn; if the category is later
     * switched to 0 or 1, actionClick overwrites it with the typed code.
     */
    private void initGoodstopicPicker() {//条件选择器初始化，自定义布局

        pvGoodstopic = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                String tx = cardItem2.get(options1).getPickerViewText();
                categorySn=""+cardItem2.get(options1).getId();
                goodsTopic.setText(tx);


            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData runs the select callback before dismissal, so
                                // categorySn and the label update together.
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

        // Supplies the list that onOptionsSelect indexes with options1.
        pvGoodstopic.setPicker(cardItem2);
    }


}
