/*
 * Base for fragments that inflate one layout once and reuse it, stay registered with the default
 * EventBus from onCreate to onDestroy, and show a shared state page for loading, network-error,
 * code-error and empty cases. Subclasses supply getLayoutId and initViews, and may override
 * initInjector, reLoading and isShowErrPage. The state-page views are looked up lazily inside the
 * inflated layout by initErrorPage, which every show and hide method calls first. That means these
 * methods need onCreateView to have run.
 */
package com.jaltelio.posintsmall.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.widget.ToastCustom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View mViewContent;
    public ConstraintLayout common_page_state;
    public ConstraintLayout common_loading_error;
    public TextView loading_error_tip;
    public TextView reLoading_hit;
    public TextView reLoading;
    public AnimationDrawable animationDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so the fragment receives
        // events for its whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);

        initInjector();
    }




    /** 子类在这里进行注入 */
    public void initInjector(){};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view re-creation, and initViews runs only on the first
        // inflate. Later calls detach the cached view from its old parent, because Android refuses
        // to attach a view that already has a parent.
        if (mViewContent == null) {
            mContext = getActivity();
            mViewContent = inflater.inflate(getLayoutId(), container, false);
            mViewContent.setBackgroundColor(getResources().getColor(R.color.white));
            initViews(mViewContent);

        } else {
            ViewGroup parent = (ViewGroup) mViewContent.getParent();
            if (parent != null) {
                parent.removeView(mViewContent);
            }
        }
        return mViewContent;
    }



    /** 显示Toast信息 */
    public void toast(Object msg){
        toast(msg,0);
    }

    /**
     * Null messages are dropped; otherwise msg.toString() is shown through ToastCustom with the
     * value 3000.
     */
    public void toast(Object msg, int duration) {
        if(msg!=null)
            ToastCustom.getInstance(getActivity()).show(msg.toString(),3000);
    }

    public void toast(int resId){
        toast(getResources().getString(resId));
    }

    public abstract int getLayoutId();

    /**
     * 初始化View
     *
     */
    public abstract void initViews(View view);

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    public boolean isShowErrPage(){
        return false;

    }

    /** 点击重新加载时调用 */
    public void reLoading(){

    }
    /**
     * Sets the network-error artwork and texts after initErrorPage has made every part visible;
     * showCodeErrorPage does the same with an empty hint.
     */
    public void showNetErrorPage(){
        initErrorPage();
        common_loading_error.setBackgroundResource(R.drawable.pic_nonetwork);
        loading_error_tip.setText("网络好像出问题了！");
        reLoading_hit.setText("请检查网络状态或刷新后重试");
    }

    public void showCodeErrorPage(){
        initErrorPage();
        common_loading_error.setBackgroundResource(R.drawable.pic_nothing);
        loading_error_tip.setText("页面加载错误，请点击重试！");
        reLoading_hit.setText("");

    }
    /**
     * Hides the hint and reload button after initErrorPage has shown them. The order matters
     * because initErrorPage resets all five views to VISIBLE. Returns the state page view to the
     * caller.
     */
    public View showBlankPagePage(){
        initErrorPage();
        reLoading_hit.setVisibility(View.GONE);
        reLoading.setVisibility(View.GONE);
        common_loading_error.setBackgroundResource(R.drawable.pic_nothing);
        loading_error_tip.setText("啥也没有呢");
        reLoading_hit.setText("");
        return common_page_state;
    }
    public void showLoadingPage() {
        initErrorPage();
    }
    /**
     * Calls initErrorPage first so the state-page field is set before it is hidden; without that,
     * a first call would hit a null field.
     */
    public void hideLoadingPage() {
        initErrorPage();
        common_page_state.setVisibility(View.GONE);
    }

    public void initErrorPage(){
        // Views are looked up only on the first call. mViewContent must already be inflated, or
        // this throws.
        if(common_page_state==null){
            common_page_state = mViewContent.findViewById(R.id.common_page_state);
            common_loading_error = common_page_state.findViewById(R.id.common_loading_error);
            loading_error_tip = common_page_state.findViewById(R.id.loading_error_tip);
            reLoading_hit = common_page_state.findViewById(R.id.reLoading_hit);
            reLoading = common_page_state.findViewById(R.id.reLoading);
            reLoading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(common_page_state!=null){
                        reLoading();
                    }
                }
            });
        }
        // Every call makes the page and all its parts visible again, undoing any earlier GONE from
        // showBlankPagePage.
        common_page_state.setVisibility(View.VISIBLE);
        common_loading_error.setVisibility(View.VISIBLE);
        loading_error_tip.setVisibility(View.VISIBLE);
        reLoading_hit.setVisibility(View.VISIBLE);
        reLoading.setVisibility(View.VISIBLE);
    }
    /**
     * EventBus register fails for a class with no subscriber method, so this empty String handler
     * lets every subclass register.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(String clickEvent){

    }
}
