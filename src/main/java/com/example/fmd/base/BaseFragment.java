/*
 * Provides a base Fragment that ties a presenter to its view and manages an in-page state overlay
 * and a loading dialog. onCreate registers with EventBus and creates the presenter. onCreateView
 * inflates the subclass layout once, binds views, attaches the presenter to this fragment as its
 * view and then calls initViews, reusing the same root on later calls. Presenter callbacks reach
 * showLoadPage, hideLoadPage and showMsg, which drive the overlay that initErrorPage looks up
 * under the id common_page_state. onDestroy releases the loading dialog, the presenter,
 * subscriptions, view bindings and the EventBus registration.
 */
package com.example.fmd.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.fmd.R;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.contract.base.IView;
import com.example.fmd.util.NetUtil;
import com.example.fmd.util.StatusBarUtil;
import com.example.fmd.widget.CommonLoading;
import com.example.fmd.widget.ToastCustom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.subscriptions.CompositeSubscription;

/**
 * Subclasses must implement the V interface themselves, because onCreateView casts this to V
 * without a check before handing it to the presenter.
 */
public abstract class BaseFragment<V extends IView,P extends IPresenter<V>> extends Fragment implements IView{
    /**
     * Set from getActivity only when the root is first inflated, so it is null before the first
     * onCreateView.
     */
    protected Context mContext;
    /**
     * Root view kept across view recreation; once it is non-null, onCreateView reuses it instead
     * of inflating again.
     */
    protected View mViewContent;
    /**
     * Created on demand by showLoading and set back to null by hideLoading after it is dismissed.
     */
    protected CommonLoading loading;
    private Unbinder mUnBinder;
    protected P mPresenter;
    /**
     * 请求订阅
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * 异常页面
     */
    public TextView reLoading_hit,loading_error_tip,reLoading;
    /**
     * Overlay views stay null until initErrorPage first looks them up; a null common_page_state is
     * what triggers that lookup.
     */
    public ConstraintLayout common_loading_error,common_page_state;
    public AnimationDrawable animationDrawable;

    /**
     * 是否显示异常页面
     * @return
     */
    public boolean isShowErrPage(){
        // Defaults to false, so showMsg only shows a toast unless a subclass overrides this to
        // enable the error pages.
        return false;
    }
    /**
     * 取布局id
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 创建 Presenter
     */
    public abstract P createPresenter();

    /**
     * 初始化控件
     *
     * @param view 父控件
     */
    public abstract void initViews(View view);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws on register if the class has no @Subscribe method; eventBusEvent below
        // gives every subclass one. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initInjector();
        // Created before onCreateView, which attaches the view to it; a null presenter is allowed
        // and skips attach and onCreate.
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once per fragment instance, so initViews, binding and presenter attach run
        // once even when the view is created again.
        if (mViewContent == null) {
            mContext = getActivity();
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            mViewContent = inflater.inflate(getLayoutId(), container, false);
            mViewContent.setBackgroundColor(getResources().getColor(R.color.white));

            mUnBinder = ButterKnife.bind(this, mViewContent);
            if(mPresenter!=null){
                mPresenter.attachView((V) this);
                // attachView runs before the presenter's onCreate, so onCreate can already reach
                // the view.
                mPresenter.onCreate();
            }
            initViews(mViewContent);
        }else{
            // A view can have only one parent, and Android throws when a view that still has one
            // is added, so the cached root is detached from its old container first.
            ViewGroup parent = (ViewGroup) mViewContent.getParent();
            if (parent != null) {
                parent.removeView(mViewContent);
            }
        }
        StatusBarUtil.setRootViewFitsSystemWindows(getActivity(), false);
        return mViewContent;
    }

    public void showLoadPage() {
        showLoadingPage();
    }

    public void hideLoadPage(){
        hideLoadingPage();
    }

    public void showMsg(String msg) {
        toast(msg);
        // Example: with the default isShowErrPage of false, an error only shows the toast. When it
        // returns true, the network check picks the code error page when online and the network
        // error page when offline.
        if(isShowErrPage()){
            boolean netState = NetUtil.isNetworkAvailable();
            /**
             * 有网络时显示代码异常视图
             * 无网络时显示网络异常视图
             */
            if (netState) {
                showCodeErrorPage();
            }else{
                showNetErrorPage();
            }
        }
    }

    public void showRefreshPage() {

    }

    public void hideRefreshPage() {

    }

    public void toast(Object object, int length) {
        if (object != null) {
            ToastCustom.getInstance(getActivity()).show(object.toString(),3000);
        }
    }
    public void toast(Object object) {
       toast(object,0);
    }
    public void toast(int resId) {
        // Resolves the string resource and goes through the Object overload.
        toast(getResources().getString(resId));
    }

    /**
     * 依赖注入的初始化
     */
    public void initInjector() {
    }

    @Override
    public void onDestroy() {
        // Each release step tolerates parts that were never created: the dialog and binder are
        // null-checked and the presenter may be null.
        hideLoading();
        if(mPresenter!=null){
            mPresenter.onDestroy();
        }
        // Cancels the subscriptions collected here; after unsubscribe, the CompositeSubscription
        // also unsubscribes anything added to it later.
        mCompositeSubscription.unsubscribe();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    /**
     * 接收eventbus传递过来的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(String event) {
    }
    
    /**
     * 网络异常视图
     */
    public void showNetErrorPage(){
        // initErrorPage first makes every overlay part visible; only the background and texts
        // change here.
        initErrorPage();
        common_loading_error.setBackgroundResource(R.mipmap.pic_nonetwork);
        loading_error_tip.setText("网络好像出问题了！");
        reLoading_hit.setText("请检查网络状态或刷新后重试");
    }

    /**
     * 代码异常视图
     */
    public void showCodeErrorPage(){
        initErrorPage();
        common_loading_error.setBackgroundResource(R.mipmap.pic_nothing);
        loading_error_tip.setText("页面加载错误，请点击重试！");
        reLoading_hit.setText("");
    }

    /**
     * 空白异常视图
     */
    public View showBlankPagePage(){
        initErrorPage();
        // These are hidden after initErrorPage, which would otherwise make them visible again.
        reLoading_hit.setVisibility(View.GONE);
        reLoading.setVisibility(View.GONE);
        common_loading_error.setBackgroundResource(R.mipmap.pic_nothing);
        loading_error_tip.setText("啥也没有呢");
        reLoading_hit.setText("");
        // Returns the overlay container to the caller.
        return common_page_state;
    }

    /**
     * 加载中
     */
    public void showLoadingPage(){
        // Only shows the overlay with whatever background and texts were last set; no
        // loading-specific content is applied.
        initErrorPage();
    }
    /**
     * 隐藏加载中
     */
    public void hideLoadingPage(){
        // Called first so the overlay views are looked up on first use; they are made visible and
        // then hidden right away.
        initErrorPage();
        common_page_state.setVisibility(View.GONE);
    }

    /**
     * 请求错误点击监听
     */
    public void reLoading(){
    }

    public void initErrorPage(){
        if(common_page_state==null){
            // Precondition: the layout from getLayoutId must contain common_page_state, or the
            // following lookups fail with a NullPointerException.
            common_page_state = mViewContent.findViewById(R.id.common_page_state);
            common_loading_error = common_page_state.findViewById(R.id.common_loading_error);
            loading_error_tip= common_page_state.findViewById(R.id.loading_error_tip);
            reLoading_hit = common_page_state.findViewById(R.id.reLoading_hit);
            reLoading = common_page_state.findViewById(R.id.reLoading);
            // The listener is set once, at lookup time; clicks go to reLoading, which subclasses
            // override to retry.
            reLoading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(common_page_state!=null){
                        reLoading();
                    }
                }
            });
        }
        // Every call resets all five views to visible, which undoes any earlier GONE set by
        // showBlankPagePage or hideLoadingPage.
        common_page_state.setVisibility(View.VISIBLE);
        common_loading_error.setVisibility(View.VISIBLE);
        loading_error_tip.setVisibility(View.VISIBLE);
        reLoading_hit.setVisibility(View.VISIBLE);
        reLoading.setVisibility(View.VISIBLE);
    }

    /**
     * 显示loading
     */
    public void showLoading(){
        // The first call creates and shows the dialog. Later calls reshow the existing one only if
        // it was closed some other way, such as by the back key, since it is cancelable.
        if(loading==null){
            loading= new CommonLoading(getActivity());
            loading.show();
            loading.setCancelable(true);//按返回键时是否关闭
            loading.setCanceledOnTouchOutside(false);//点击外部是否关闭
        }else if(!loading.isShowing()){
            loading.show();
        }
    }
    /**
     * 取消loading
     */
    public void hideLoading(){
        if(loading!=null && loading.isShowing()){
            loading.dismiss();
            // Cleared so the next showLoading builds a new dialog for the current activity.
            loading=null;
        }
    }
}
