/*
 * Hosts a five-tab bottom bar and swaps one fragment per tab in a shared container. Each fragment
 * is created on its first selection and is afterwards only hidden or shown. onCreate asks for
 * runtime permissions, starts a version check through the presenter, may show a first-run
 * agreement dialog, and then runs init(), whose permission set is asked for again when the other
 * requests end. Tab changes come from tab clicks, the "tab" intent extra, EventBus events and new
 * intents, and all of them end in tabChanged, which keeps currentPage, the visible fragment and
 * the highlighted icon in step.
 */
package com.example.fmd.main.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.fmd.AppManager;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.bean.VersionBean;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.down.UpdateUtils;
import com.example.fmd.event.ChangeTabEvent;
import com.example.fmd.event.ShowShopEvent;
import com.example.fmd.live.ui.LiveFragment;
import com.example.fmd.main.contract.MainTabActivityContract;
import com.example.fmd.main.presenter.MainTabActivityPresenter;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.SpUtil;
import com.example.fmd.util.StringUtils;
import com.example.fmd.util.Utils;
import com.example.fmd.widget.FirstDialog;
import com.jaltelio.posintsmall.event.MainEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainTabActivity extends BaseActivity2 implements MainTabActivityContract.View {
    private static final String TAG = MainTabActivity.class.getName();
    /**
     * These values are loop indexes, view tags and switch cases at once. They must stay 0 to 4 in
     * this order, because initViews passes the loop index to getTabView but tags the view with
     * TAB_FLAGS at that index.
     */
    public static final int TAB_HOMEPAGE = 0; // 首页
    public static final int TAB_CLASS = 1; // 分类
    public static final int TAB_LIVE = 2; // 直播
    public static final int TAB_VIDEO = 3; // 短视频
    public static final int TAB_ME = 4; // 我的
    /**
     * The order sets the left-to-right order of the tabs, and the length divides the screen width
     * among them.
     */
    private static final int[] TAB_FLAGS = new int[]{TAB_HOMEPAGE, TAB_CLASS, TAB_LIVE, TAB_VIDEO,
            TAB_ME
    };

    /**
     * Assigned in onCreate and cleared and set to null in onDestroy. Other code must check both
     * this field and get() for null before using the activity.
     */
    public static WeakReference<MainTabActivity> sRef;
    /**
     * The fragment fields stay null until their tab is first selected. showFragments creates and
     * adds a fragment at that point, and hideFragments skips the null ones.
     */
    private HomePageFragment mHomeFragment; // 首页
    private ClassFragment mClassFragment; // 分类

    private LiveFragment mLiveFragment; // 直播

    private VideoFragment mVideoFragment; // 短视频

    private MeFragment mMeFragment; // 我的

    /**
     * getTabView fills these views. They must be set before changeIcons or initTabIcons runs, so
     * initViews has to come before the first tabChanged.
     */
    private ImageView homeImg;
    private ImageView classImg;
    private ImageView liveImg;
    private ImageView videoImg;
    private ImageView meImg;
    private TextView homeTv;
    private TextView classTv;
    private TextView liveTv;
    private TextView videoTv;
    private TextView meTv;
    public AnimationDrawable animationDrawable;

    private FragmentManager mFragmentManager;

    /**
     * Index of the tab now shown. The click listener compares against it so that tapping the
     * visible tab does not commit a new transaction.
     */
    private int currentPage = 0;

    MainTabActivityPresenter mainTabActivityPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public IPresenter createPresenter() {
        // Kept in a field because onCreate calls checkVersion on it, so it must be assigned before
        // that call runs.
        mainTabActivityPresenter = new MainTabActivityPresenter();
        return mainTabActivityPresenter;
    }


    private SpUtil sp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so that other code can reach this instance through the static
        // field.
        sRef = new WeakReference<>(MainTabActivity.this);
        // Requests the phone-state permission with request code 1. Its result reaches the default
        // branch of onRequestPermissionsResult, which calls init() again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            //获取自己需要的权限
            String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
            Log.i("MainTabActivity", "开启权限会提高成功率哟!");
            ActivityCompat.requestPermissions(this, permissions, 1);        //最后参数为请求码
        } else {
            //已有权限 不需要申请
            Log.i("MainTabActivity", "您的权限已开启,欢迎更好的使用极验产品 oneLogin!");
        }
        // The answer comes back through checkVersionSuccess or checkVersionError.
        mainTabActivityPresenter.checkVersion();
        // When the stored first-run flag is true, the agreement dialog is built. The left button
        // exits the app and stores true again, so the dialog returns on the next launch. The right
        // button stores false and closes the dialog.
        isFirstIn = spUtil.getBoolValue("mIsFirstIn");
        if (isFirstIn) {
            new FirstDialog
                    .noIconBuilder(this)
                    .setTitle("使用协议与隐私政策").setLeftButtonClickListener(dialog -> {
                AppManager.getAppManager().AppExit(getApplicationContext());
                spUtil.setValue("mIsFirstIn", true);
            }).setRightButtonClickListener(dialog -> {
                spUtil.setValue("mIsFirstIn", false);
                dialog.dismiss();
            }).create();
        }
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the referent before dropping the static field, so any holder of the old
        // WeakReference also sees null.
        sRef.clear();
        sRef = null;
    }


    /**
     * Matched by index with noPermissionTip. Adding, removing or reordering an entry here needs
     * the same change there.
     */
    private final String[] permissionManifest = {
            // 在这列出所有需要动态申请的权限
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private final int[] noPermissionTip = { // 中文释意
            R.string.no_camera_permission,
            R.string.no_record_audio_permission,
            R.string.no_read_phone_state_permission,
            R.string.no_write_external_storage_permission,
            R.string.no_read_external_storage_permission,
    };

    /**
     * Distinct from request code 1 in onCreate and 101 in initView. Only this code is handled in
     * onRequestPermissionsResult; the end of the other two asks for this set again.
     */
    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Set by permissionCheck to the last denied index. If CAMERA (0) and READ_EXTERNAL_STORAGE (4)
     * are both denied, it ends at 4.
     */
    private int mNoPermissionIndex = 0;

    private void init() {
        // From Android M on, the whole set is requested at runtime. Before M there is no runtime
        // request, so a missing permission shows the tip for mNoPermissionIndex and closes the
        // activity.
        if (!permissionCheck()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, permissionManifest, PERMISSION_REQUEST_CODE);
            } else {
                showNoPermissionTip(getString(noPermissionTip[mNoPermissionIndex]));
                finish();
            }
        }
    }

    /**
     * 检测获取权限状态
     */
    private boolean permissionCheck() {
        boolean permissionFlag = true;
        // The loop does not break, so every entry is checked and the recorded index is that of the
        // last denied permission.
        for (int i = 0; i < permissionManifest.length; i++) {
            String permission = permissionManifest[i];
            // Any result other than granted counts as missing, including a denial through app ops.
            if (PermissionChecker.checkSelfPermission(this, permission)
                    != PermissionChecker.PERMISSION_GRANTED) {
                mNoPermissionIndex = i;
                permissionFlag = false;
            }
        }
        return permissionFlag;
    }

    private void showNoPermissionTip(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_LONG).show();
    }

    @Override
    public void initView() {
        initViews();
        Intent intent = getIntent();
        // Defaults to the home tab. tabChanged is called directly rather than through the click
        // listener's equality check, so the first fragment is added even though currentPage
        // already equals the flag.
        currentPage = intent.getIntExtra("tab", TAB_HOMEPAGE);
        tabChanged(currentPage);

        // The activity's own checkSelfPermission and requestPermissions exist only from API 23,
        // hence the version guard. Request code 101 ends in the default branch of
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            boolean checkPermission = true;
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    checkPermission = false;
                }
            }
            if (!checkPermission) {
                requestPermissions(permissions, 101);
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array, which a cancelled request gives, leaves the flag
                // true, so no settings dialog is shown.
                boolean permissionFlag = true;
                for (int grantResult : grantResults) { // 检测所有权限是否都已经授权
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionFlag = false;
                        break;
                    }
                }
                if (!permissionFlag) {
                    // 有权限未授权，引导用户去设置
                    showPermissionDialog();
                }
                break;
            default:
                // A request made while another is open is answered empty at once, so the set of
                // init() is asked for again when the request of onCreate or initView ends.
                init();
                break;
        }
    }

    /**
     * The dialog is built once and reused, so later calls show the same instance. It is not shown
     * again while it is already visible.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.app_name) + "需要访问 \"外部存储器读写权限\"," +
                "否则会影响视频下载的功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system details page for this package. NEW_TASK, NO_HISTORY and
                // EXCLUDE_FROM_RECENTS keep that settings screen out of this task's back stack and
                // out of the recents list.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // The dialog cannot be cancelled, so the user must pick a button. The negative button does
        // nothing beyond the dismiss that AlertDialog buttons do by default.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        if (openAppDetDialog != null && !openAppDetDialog.isShowing()) {
            openAppDetDialog.show();
        }
    }

    /**
     * Built lazily in showPermissionDialog and kept so that repeated denials reuse one dialog.
     */
    AlertDialog openAppDetDialog = null;

    private void initViews() {
        sp = new SpUtil(MainTabActivity.this);
        mFragmentManager = getSupportFragmentManager();
        LinearLayout tabContent = findViewById(R.id.ll_tab_content);
        // Each tab gets an equal integer share of the width. For example, 1080 / 5 gives 216 px,
        // while 1082 / 5 also gives 216, leaving 2 px unused at the end.
        ViewGroup.LayoutParams params = new
                ViewGroup.LayoutParams(AppUtils.getWidth(this) / TAB_FLAGS.length, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < TAB_FLAGS.length; i++) {
            View tabView = getTabView(i);
            tabView.setLayoutParams(params);
            tabView.setTag(TAB_FLAGS[i]);
            tabContent.addView(tabView);
            // A tap on the home tab posts ShowShopEvent every time, even when home is already
            // shown. Other taps change the tab only if it differs from currentPage.
            tabView.setOnClickListener(view -> {
                int currentTabFlag = (int) view.getTag();
                if (currentTabFlag == TAB_HOMEPAGE) { //首页
                    EventBus.getDefault().post(new ShowShopEvent());
                }
                if (currentTabFlag != currentPage) {
                    tabChanged(currentTabFlag);
                }
            });
        }
    }

    /**
     * Each branch swaps the fragment, then updates the icons, then records the page. A flag
     * outside 0 to 4 matches no branch and changes nothing.
     */
    private void tabChanged(int currentTabFlag) {
        int beforeTabFlag = currentPage;
        if (currentTabFlag == TAB_HOMEPAGE) {
            changeFragment(currentTabFlag);
            changeIcons(currentTabFlag);
            currentPage = currentTabFlag;
        } else if (currentTabFlag == TAB_CLASS) {
            changeFragment(currentTabFlag);
            changeIcons(currentTabFlag);
            currentPage = currentTabFlag;
        } else if (currentTabFlag == TAB_LIVE) {
            changeFragment(currentTabFlag);
            changeIcons(currentTabFlag);
            currentPage = currentTabFlag;
        } else if (currentTabFlag == TAB_VIDEO) {
            changeFragment(currentTabFlag);
            changeIcons(currentTabFlag);
            currentPage = currentTabFlag;
        }

        if (currentTabFlag == TAB_ME) {
            changeFragment(currentTabFlag);
            changeIcons(currentTabFlag);
            currentPage = currentTabFlag;
        }
    }

    /**
     * A single transaction hides every existing fragment and then adds or shows the target, so
     * only one stays visible once it runs. commit schedules the transaction rather than running it
     * at once.
     */
    private void changeFragment(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        showFragments(transaction, index);
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mClassFragment != null) {
            transaction.hide(mClassFragment);
        }
        if (mLiveFragment != null) {
            transaction.hide(mLiveFragment);
        }
        if (mVideoFragment != null) {
            transaction.hide(mVideoFragment);
        }
        if (mMeFragment != null) {
            transaction.hide(mMeFragment);
        }
    }

    /**
     * New fragments are added to the fl_content container. An index with no case adds nothing, and
     * the hides from hideFragments still apply.
     */
    private void showFragments(FragmentTransaction transaction, int index) {
        switch (index) {
            case TAB_HOMEPAGE:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomePageFragment();
                    transaction.add(R.id.fl_content, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case TAB_CLASS:
                if (mClassFragment == null) {
                    mClassFragment = new ClassFragment();
                    transaction.add(R.id.fl_content, mClassFragment);
                } else {
                    transaction.show(mClassFragment);
                }
                break;
            case TAB_LIVE:
                if (mLiveFragment == null) {
                    mLiveFragment = new LiveFragment();
                    transaction.add(R.id.fl_content, mLiveFragment);
                } else {
                    transaction.show(mLiveFragment);
                }
                break;
            case TAB_VIDEO:
                if (mVideoFragment == null) {
                    mVideoFragment = new VideoFragment();
                    transaction.add(R.id.fl_content, mVideoFragment);
                } else {
                    transaction.show(mVideoFragment);
                }
                break;
            case TAB_ME:
                if (mMeFragment == null) {
                    mMeFragment = new MeFragment();
                    transaction.add(R.id.fl_content, mMeFragment);
                } else {
                    transaction.show(mMeFragment);
                }
                break;
        }
    }

    /**
     * The argument is the loop index from initViews. The view is inflated with no parent, so the
     * layout params in its XML root are dropped, and initViews sets its own. Every tab starts with
     * its normal icon and color, and changeIcons highlights the selected one later.
     */
    private View getTabView(int tabFlag) {
        int color = getResources().getColor(R.color.tab_text_normal);
        View tabView = getLayoutInflater().inflate(R.layout.item_home_table, null);
        switch (tabFlag) {
            case TAB_HOMEPAGE:
                homeImg = tabView.findViewById(R.id.img);
                homeImg.setImageResource(R.mipmap.icon_tab_nor);
                homeTv = tabView.findViewById(R.id.title);
                homeTv.setTextColor(color);
                homeTv.setText("首页");
                break;
            case TAB_CLASS:
                classImg = tabView.findViewById(R.id.img);
                classImg.setImageResource(R.mipmap.icon_tab_fenlei_nor);
                classTv = tabView.findViewById(R.id.title);
                classTv.setTextColor(color);
                classTv.setText("分类");
                break;
            case TAB_LIVE:
                liveImg = tabView.findViewById(R.id.img);
                liveImg.setImageResource(R.mipmap.icon_tab_zhibo_nor);
                liveTv = tabView.findViewById(R.id.title);
                liveTv.setTextColor(color);
                liveTv.setText("直播");
                break;
            case TAB_VIDEO:
                videoImg = tabView.findViewById(R.id.img);
                videoImg.setImageResource(R.mipmap.icon_tab_shipin_nor);
                videoTv = tabView.findViewById(R.id.title);
                videoTv.setTextColor(color);
                videoTv.setText("短视频");
                break;
            case TAB_ME:
                meImg = tabView.findViewById(R.id.img);
                meImg.setImageResource(R.mipmap.icon_tab_mine_nor);
                meTv = tabView.findViewById(R.id.title);
                meTv.setTextColor(color);
                meTv.setText("个人中心");
                break;
            default:
                break;
        }
        return tabView;
    }

    /**
     * Resets all five tabs to the unselected look, so changeIcons only has to highlight one.
     */
    private void initTabIcons() {
        homeImg.setImageResource(R.mipmap.icon_tab_nor);
        classImg.setImageResource(R.mipmap.icon_tab_fenlei_nor);
        liveImg.setImageResource(R.mipmap.icon_tab_zhibo_nor);
        videoImg.setImageResource(R.mipmap.icon_tab_shipin_nor);
        meImg.setImageResource(R.mipmap.icon_tab_mine_nor);

        homeTv.setTextColor(getResources().getColor(R.color.tab_text_normal));
        classTv.setTextColor(getResources().getColor(R.color.tab_text_normal));
        videoTv.setTextColor(getResources().getColor(R.color.tab_text_normal));
        liveTv.setTextColor(getResources().getColor(R.color.tab_text_normal));
        meTv.setTextColor(getResources().getColor(R.color.tab_text_normal));
    }

    /**
     * Public, so other code can change the highlight without swapping fragments. That leaves
     * currentPage and the visible fragment unchanged.
     */
    public void changeIcons(int index) {
        initTabIcons();
        switch (index) {
            case TAB_HOMEPAGE:
                homeImg.setImageResource(R.mipmap.icon_tab_home_act);
                homeTv.setTextColor(getResources().getColor(R.color.tab_text));
                break;
            case TAB_CLASS:
                classImg.setImageResource(R.mipmap.icon_tab_fenlei_act);
                classTv.setTextColor(getResources().getColor(R.color.tab_text));
                break;
            case TAB_LIVE:
                liveImg.setImageResource(R.mipmap.icon_tab_zhibo_act);
                liveTv.setTextColor(getResources().getColor(R.color.tab_text));
                break;
            case TAB_VIDEO:
                videoImg.setImageResource(R.mipmap.icon_tab_shipin_act);
                videoTv.setTextColor(getResources().getColor(R.color.tab_text));
                break;
            case TAB_ME:
                meImg.setImageResource(R.mipmap.icon_tab_mine_act);
                meTv.setTextColor(getResources().getColor(R.color.tab_text));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(ChangeTabEvent changeTabEvent) {
        // The index goes to tabChanged without a comparison against currentPage, so an event for
        // the visible tab commits another hide-and-show of that same fragment.
        tabChanged(changeTabEvent.getIndex());
    }

    /**
     * Holds the index from the last MainEvent or new intent. Both paths then show the home tab
     * whatever this value is.
     */
    int position = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(MainEvent event){
        position = event.getIndex();
        tabChanged(TAB_HOMEPAGE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // super first: it tells the fragments that the saved state is stale, so the tab change
        // below may commit while the activity was in the background.
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Senders must use this exact key spelling, and a missing key gives 0. Any intent
                // with a non-null extras bundle switches to the home tab, even without this key.
                position = bundle.getInt("postion", 0);
                tabChanged(TAB_HOMEPAGE);
            }
        }
    }

    /**
     * Starts at 0, so the first back press is always more than a second after it and shows the
     * toast.
     */
    private long beforeTime; //上次按返回键的时间
    boolean isFirstIn = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of the back key is counted and consumed, so one press and release
        // counts once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            // Presses at 5000 ms and 5600 ms differ by 600, which is 1000 or less, so the app
            // exits. Presses at 5000 and 6200 differ by 1200, so the toast shows again. beforeTime
            // is updated on every press, so each press is compared with the one just before it.
            if (Math.abs(currentTime - beforeTime) > 1000) {//比较两次按键时间差
                //如果两次按键时间间隔大于1 秒则不退出
                toast("再按一次返回键退出玉满多");
            } else {//否则退出程序
                AppManager.getAppManager().AppExit(getApplicationContext());
            }
            beforeTime = currentTime;//更新 lastTime
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void checkVersionSuccess(VersionBean data) {
        // The installed version name is the local side of the comparison below.
        String versionName = Utils.getVersionName(getApplicationContext());
        String downUrl = data.getDownUrl();
        String content = data.getContent();
        // An update is considered only when the remote version name, version code and download URL
        // are all non-empty.
        if (!StringUtils.isEmpty(data.getVersionName()) && !StringUtils.isEmpty(data.getVersionCode().toString()) && !StringUtils.isEmpty(data.getDownUrl())) {
            String newVersionCode = data.getVersionName();
            Log.e("版本号", versionName);
            // The local version name is compared with the remote versionName. A negative
            // result from UpdateUtils.compareVersion leads to the alert, which is always shown
            // with the force flag true.
            int updateVersionCode = UpdateUtils.compareVersion(versionName, newVersionCode);
            if (updateVersionCode < 0) {
                updateVersionCode = UpdateUtils.compareVersion(versionName, "1.0.0");
                if (updateVersionCode < 0) {
                    UpdateUtils.showForceAlert(this, downUrl, content, true, newVersionCode + "");
                } else {
                    UpdateUtils.showForceAlert(this, downUrl, content, true, newVersionCode + "");
                }
            }
        }
    }

    @Override
    public void checkVersionError(String msg) {

    }
}
