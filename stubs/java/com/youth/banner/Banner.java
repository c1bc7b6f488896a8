// Stand-in for Banner 1.4.x (com.youth.banner, not served): a support ViewPager of ImageViews filled by the
// app's ImageLoader, auto-advancing every delay while attached; clicks report the page's position.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager pager;
    private List<?> images;
    private ImageLoader loader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delay = 2000, count;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // After the last page, this smooth-scrolls back across every page to page 0. Banner
            // 1.4.x instead pads its pager with a copy at each end and jumps without animation, so
            // its loop never runs backwards.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            play();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        loader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        listener = l;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        delay = delayTime;
        return this;
    }

    // Only style 0 (no indicator) is used, which is all this banner draws.
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        pager.setOnPageChangeListener(l);
    }

    public Banner start() {
        final List<?> list = new ArrayList<>(images);
        count = list.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(iv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                loader.displayImage(getContext(), list.get(position), iv);
                iv.setOnClickListener(v -> {
                    if (listener != null) listener.OnBannerClick(position);
                });
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        play();
        return this;
    }

    /**
     * Nothing here pauses the timer while the user touches or drags a page. Banner, by contrast,
     * stops auto-play on touch down and restarts it on release.
     */
    private void play() {
        removeCallbacks(next);
        if (autoPlay && count > 1) postDelayed(next, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
