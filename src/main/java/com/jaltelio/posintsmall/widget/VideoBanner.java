package com.jaltelio.posintsmall.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.qsvideoplayer.DemoQSVideoView;

import java.util.ArrayList;
import java.util.List;

public class VideoBanner extends FrameLayout {
    View bannerLayout;
    Context context;
    private ViewPager banner;
    private TextView bannerNum;
    private List<String> bannerList = new ArrayList<>();
    LoadVideoAndImageAdapter loadVideoAndImageAdapter;
    DemoQSVideoView demoVideoView;
    boolean mute = true;
    private boolean isLoad;
    private TextView mTypeImg;
    private TextView mTypeVideo;

    /**
     * Replaces the list and tells the adapter. It also registers the page and tab listeners again
     * on every call.
     */
    public void setList(List<String> list) {
        this.bannerList = list;
        init();
        loadVideoAndImageAdapter.notifyDataSetChanged();
    }

    public VideoBanner(Context context) {
        this(context, null);
    }

    public VideoBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        bannerLayout = LayoutInflater.from(context).inflate(R.layout.video_banner, null, false);
        addView(bannerLayout);
        banner = bannerLayout.findViewById(R.id.vp_banner);

        loadVideoAndImageAdapter = new LoadVideoAndImageAdapter();
        banner.setAdapter(loadVideoAndImageAdapter);
        banner.setCurrentItem(0);
    }

    private void init() {
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                Log.e("当前页", "" + position);
                bannerNum.setText((position % bannerList.size() + 1) + "/" + bannerList.size());
                // Positions that map to entry 0 highlight the video tab and all others the image
                // tab, so the video is expected first in the list.
                if (position % bannerList.size() == 0) {
                    mTypeImg.setBackgroundResource(R.drawable.shape_blackbg_4d);
                    mTypeVideo.setBackgroundResource(R.drawable.shape_green_buttonbg);

                } else {
                    mTypeImg.setBackgroundResource(R.drawable.shape_green_buttonbg);
                    mTypeVideo.setBackgroundResource(R.drawable.shape_blackbg_4d);
                }

            }
        });


        bannerNum = bannerLayout.findViewById(R.id.banner_num);
        bannerNum.setText("1/" + bannerList.size());


        mTypeVideo = bannerLayout.findViewById(R.id.type_video);
        mTypeImg = bannerLayout.findViewById(R.id.type_img);


        mTypeVideo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                banner.setAdapter(loadVideoAndImageAdapter);

                bannerNum.setText("1/" + bannerList.size());
                banner.setCurrentItem(0);
                mTypeImg.setBackgroundResource(R.drawable.shape_blackbg_4d);
                mTypeVideo.setBackgroundResource(R.drawable.shape_green_buttonbg);


            }
        });
        mTypeImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                banner.setAdapter(loadVideoAndImageAdapter);

                bannerNum.setText("2/" + bannerList.size());

                // Jumps to entry 1, matching the "2/n" counter set just above.
                banner.setCurrentItem(1, true);

                mTypeImg.setBackgroundResource(R.drawable.shape_green_buttonbg);
                mTypeVideo.setBackgroundResource(R.drawable.shape_blackbg_4d);

            }
        });
    }

    private class LoadVideoAndImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Integer.MAX_VALUE gives endless paging, and every position is mapped onto the list
            // with position % size. For example, position 7 with 5 entries shows entry 2. A list
            // of fewer than four entries pages without wrapping: turning a page, the pager holds
            // up to four pages at once, and the one video view can stand on only one of them.
            return bannerList == null ? 0 : bannerList.size() < 4 ? bannerList.size() : Integer.MAX_VALUE;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String videoUrl = bannerList.get(position % bannerList.size());
            // Any URL containing ".mp4" anywhere is treated as a video, and everything else is
            // loaded as an image.
            if (!videoUrl.contains(".mp4")) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(context).load(videoUrl).into(imageView);
                container.addView(imageView);
                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
                return imageView;
            }
            // Only one video view is ever created, and the same instance is returned for every
            // video page. Its cover comes from list entry 1, when there is one.
            if (!isLoad) {
                VideoBanner.this.demoVideoView = new DemoQSVideoView(context);
                if (bannerList.size() > 1) {
                    Glide.with(context).load(VideoBanner.this.bannerList.get(1)).into(demoVideoView.getCoverImageView());
                }
                VideoBanner.this.demoVideoView.release();

                VideoBanner.this.demoVideoView.setUp(videoUrl, null);
                demoVideoView.setMute(mute);
                demoVideoView.setAspectRatio(1);
                isLoad = true;
            }
            container.addView(VideoBanner.this.demoVideoView);
            return VideoBanner.this.demoVideoView;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }


    boolean wasPlaying;

    public void onResume() {
        // Back within ten seconds: the release queued by onStop is not wanted any more.
        handler.removeCallbacks(runnable);
    }

    public void onPause() {
        // In system float mode the player keeps running, so pause and stop leave it alone; with
        // no video page built yet there is no player.
        if (demoVideoView == null || demoVideoView.isSystemFloatMode()) {
            return;
        }
        // Records whether it was playing before the pause.
        wasPlaying = demoVideoView.isPlaying();
        demoVideoView.pause();
    }

    int position;

    public void onStop() {
        if (demoVideoView == null || demoVideoView.isSystemFloatMode()) {
            return;
        }
        // The player is released 10 seconds after stopping rather than at once, unless onResume or
        // onDestroy comes first. The runnable saves the position before releasing.
        handler.postDelayed(runnable, 10000);

    }


    public void onDestroy() {
        handler.removeCallbacks(runnable);
        if (demoVideoView == null) {
            return;
        }
        // The float window is closed before the player is released.
        if (demoVideoView.isSystemFloatMode()) {
            demoVideoView.quitWindowFloat();
        }
        demoVideoView.release();
    }

    /**
     * Handler() binds to the looper of the thread that builds this view, so the runnable runs on
     * that thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // remember the playback position unless the player is paused
            if (demoVideoView.getCurrentState() != DemoQSVideoView.STATE_PAUSE) {
                position = demoVideoView.getPosition();
            }
            demoVideoView.release();
        }
    };
}
