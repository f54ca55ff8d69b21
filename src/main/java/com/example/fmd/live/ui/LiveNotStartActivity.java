/*
 * Shows a live room that has not started yet, using the LiveListBean passed in the intent under
 * "liveInfo", and lets the viewer close the page or follow and unfollow the host. initView reads
 * the bean once and fills in the background, avatar, name, view count, follower count and follow
 * button. onViewClicked then runs the follow toggle through LiveInteractor. Later taps read and
 * change the follower count in LikeCount and the follow state in subscribed, not the bean. A
 * successful toggle posts RefreshLiveEvent on the default EventBus.
 */
package com.example.fmd.live.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.fmd.AppContext;
import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.event.RefreshLiveEvent;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.util.ColorFilterTransformation;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LiveNotStartActivity extends BaseActivity2 {

    @BindView(R.id.imageView_colose)
    ImageView imageViewColose;
    @BindView(R.id.live_head)
    ImageView liveHead;
    @BindView(R.id.live_nick_name)
    TextView liveNickName;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.prompt)
    ImageView prompt;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.act_bg)
    ImageView actBg;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    /**
     * Follower count shown in tvLikeCount. It starts from the bean's collectCount and moves by one
     * per tap: for example, 5 becomes 4 on an unfollow tap and goes back to 5 if that request
     * fails.
     */
    int LikeCount = 0;


    private String cover;
    private String headImage;
    private int viewCount;
    /**
     * Set only in initView and read again in onViewClicked for the room id sent with each follow
     * request.
     */
    LiveList.LiveListBean liveListBean;
    /**
     * Current follow state. It picks which request a tap sends and flips only when that request
     * succeeds.
     */
    private boolean subscribed;

    private LiveInteractor interactor;


    @Override
    protected int getCurrentTitle() {
        return super.getCurrentTitle();
    }

    @Override
    public void initView() {
        // The interactor must exist before any tap, since onViewClicked calls it directly.
        interactor = new LiveInteractor();
        // The intent must carry the bean under "liveInfo"; every line below dereferences it.
        liveListBean = getIntent().getParcelableExtra("liveInfo");
        LikeCount = liveListBean.getCollectCount();

        // Loads the cover into the background image through ColorFilterTransformation, which
        // filters the bitmap before it is shown.
        Glide.with(this)
                .load(liveListBean.getCover())
                .apply(RequestOptions.bitmapTransform(new ColorFilterTransformation(Color.parseColor("#B3000000"))))
                .into(actBg);

        liveNickName.setText(liveListBean.getUserName());
        tvLikeCount.setText(liveListBean.getCollectCount() + "关注");
        tvView.setText(liveListBean.getViewCount() + "观看");

        // The button's look comes from the same flag that the click handler later flips, so the
        // two start in step.
        subscribed = liveListBean.isSubscribed();
        if (liveListBean.isSubscribed()) {
            tvLike.setBackground(getResources().getDrawable(R.drawable.shape_white_19));
            tvLike.setText("已关注");
        } else {
            tvLike.setBackground(getResources().getDrawable(R.drawable.shape_green_buttonbg));
            tvLike.setText("关注");
        }

        // The avatar is cropped to a circle, and the live placeholder image is shown if loading
        // fails; dontAnimate turns off the transition when the image arrives.
        RequestOptions options = new RequestOptions().dontAnimate()
                .error(R.mipmap.pic_zhanwei_zhibo).transform(new CircleCrop());
        Glide.with(this)
                .load(liveListBean.getHeadImage())
                .apply(options)
                .into(liveHead);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and goes through LiveNotStartActivity_ViewBinding,
        // which fills the @BindView fields and routes the close and follow clicks to
        // onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter; requests go straight through LiveInteractor.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_not_start;
    }


    @OnClick({R.id.imageView_colose, R.id.tv_like})
    public void onViewClicked(View view) {
        // Both clicks arrive here through the debounced listeners set up by the view binding.
        switch (view.getId()) {
            case R.id.imageView_colose:
                finish();
                break;
            case R.id.tv_like:
                // A guest is sent to the Flutter login route and nothing else changes, so the tap
                // has to be repeated after signing in.
                if (AppContext.isLogin) {
                    // The count label changes before the request is sent. The button text,
                    // background and subscribed flag change only in onSuccess, and a failed request
                    // puts the count back.
                    if (subscribed) {
                        Map map = new HashMap();
                        map.put("id", liveListBean.getId());
                        LikeCount--;
                        tvLikeCount.setText(LikeCount + "关注");
                        // Unfollow by room id; on success the button returns to the green "关注"
                        // style.
                        interactor.liveNotSubscribe(liveListBean.getId(), new RequestCallBack() {
                            @Override
                            public void beforeRequest() {

                            }

                            @Override
                            public void onSuccess(Object bean) {
                                tvLike.setText("关注");
                                subscribed = false;
                                tvLike.setBackground(getResources().getDrawable(R.drawable.shape_green_buttonbg));
                                // Posts RefreshLiveEvent so any subscriber on the default EventBus
                                // can react to the new follow state.
                                EventBus.getDefault().post(new RefreshLiveEvent());
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // Undoes the earlier decrement, so the label returns to its value
                                // before the tap, then shows the server message.
                                LikeCount++;
                                tvLikeCount.setText(LikeCount + "关注");
                                showMsg(errorMsg);
                            }
                        });
                    } else {
                        LikeCount++;
                        tvLikeCount.setText(LikeCount + "关注");
                        // Follow request, the mirror of the unfollow branch with the count change
                        // and the button style reversed.
                        interactor.liveSubscribe(liveListBean.getId(), new RequestCallBack() {
                            @Override
                            public void beforeRequest() {

                            }

                            @Override
                            public void onSuccess(Object bean) {
                                tvLike.setText("已关注");
                                subscribed = true;
                                tvLike.setBackground(getResources().getDrawable(R.drawable.shape_white_19));
                                EventBus.getDefault().post(new RefreshLiveEvent());
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // Undoes the earlier increment before showing the server message.
                                LikeCount--;
                                tvLikeCount.setText(LikeCount + "关注");
                                showMsg(errorMsg);
                            }
                        });
                    }

                } else {
                    PageRouter.openPageByUrl(this, "FLUTTER://UserLogin");
                }
                break;

        }
    }
}
