/*
 * Shows a swipeable, full-screen list of images with a "current/total" counter in the title bar.
 * It receives the pictures as JSON text of a string array plus a start position, from saved state
 * or intent extras. It parses the text into mPictureList, which backs a ViewPager adapter. Each
 * page is a PhotoView that Glide fills with the image at that URL and that closes the screen when
 * tapped. onPageSelected keeps mCurrentPosition current so the counter and the saved state follow
 * the swipes.
 */
package com.didi.iron.hybrid.image;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.sdk.thread.UiThreadHandler;
import lib.biz.core.ui.widget.titlebar.TitleBar;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.didi.iron.R;
import com.didi.iron.ui.photoview.PhotoView;
import com.didioil.biz_core.ui.activity.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片预览
 */
public class PicturePreviewActivity extends BaseActivity {
    /**
     * page 的左右间距
     */
    public static final int PAGE_MARGIN_DP = 15;

    /**
     * 当前页面的位置
     */
    public int mCurrentPosition = 0;

    public ViewPager mViewPager;
    public TitleBar mTitleBar;
    /**
     * Raw JSON text of the picture array, kept so it can be saved and parsed again after the
     * activity is recreated.
     */
    public String mPictures = "";
    /**
     * parsePictures replaces this with the fixed-size list from Arrays.asList, which the adapter
     * reads for its count and URLs.
     */
    public List<String> mPictureList = new ArrayList<>();

    @Override
    public View createTitleBar(ViewGroup viewGroup) {
        // The title given here is later replaced by the "current/total" counter from initViewPager
        // and onPageSelected.
        mTitleBar = new TitleBar(viewGroup, this, getResources().getString(R.string.picture_preview_title));
        return mTitleBar.getView();
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the same pair of animation resources as goToPicturePreview, so closing fades like
        // opening.
        overridePendingTransition(R.anim.driver_sdk_alpha_goout, R.anim.driver_sdk_alpha_incomming);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        // Saved state comes before intent extras, so a recreated screen returns to the page the
        // user last swiped to.
        if (savedInstanceState != null) {
            mPictures = savedInstanceState.getString("mPictures");
            mCurrentPosition = savedInstanceState.getInt("mCurrentPosition");
        } else {
            if (getIntent().getExtras() != null) {
                mPictures = getIntent().getExtras().getString("mPictures");
                mCurrentPosition = getIntent().getExtras().getInt("mCurrentPosition");
            }
        }

        // bindViews must run first, because addPageListener and parsePictures both use mViewPager.
        bindViews();
        addPageListener();
        parsePictures();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("mPictures", mPictures);
            outState.putInt("mCurrentPosition", mCurrentPosition);
        }
    }

    private void initViewPager() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count follows the parsed list. For ["a","b","c"] the pager shows three
                // pages.
                return mPictureList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final PhotoView photoView = new PhotoView(PicturePreviewActivity.this);
                photoView.initialize();
                // A page with an empty URL still gets a blank PhotoView that closes the screen
                // when tapped.
                if (mPictureList != null && !TextUtils.isEmpty(mPictureList.get(position))) {
                    final DrawableRequestBuilder<String> requestBuilder = Glide.with(PicturePreviewActivity.this).load(mPictureList.get(position));
                    // The Glide request is built now, but into() runs later on the UI thread
                    // handler, after this method has added the view.
                    UiThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            requestBuilder.fitCenter().into(photoView);
                        }
                    });
                }

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the view itself, so it can be removed directly. isViewFromObject
                // relies on the same identity.
                container.removeView((View) object);
            }
        });

        // The title counts from 1. For example, position 2 of 5 pictures shows "3/5".
        mViewPager.setCurrentItem(mCurrentPosition);
        mTitleBar.setTitle((mCurrentPosition + 1) + "/" + mPictureList.size());
    }

    private void parsePictures() {
        try {
            // Gson turns text like ["a","b"] into a String array. Null text gives a null array,
            // which Arrays.asList rejects. That error, or malformed JSON, is caught below, so no
            // adapter is set and the counter is never written.
            mPictureList = Arrays.asList(new Gson().fromJson(mPictures, String[].class));
            initViewPager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        mViewPager = findViewById(R.id.view_pager);
        // The margin is converted from dp to pixels. For example, at density 3.0 the margin is 15
        // × 3.0 = 45 px.
        mViewPager.setPageMargin((int) (PAGE_MARGIN_DP * getResources().getDisplayMetrics().density));
    }

    public void addPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the position in step with swipes, so onSaveInstanceState stores the page
                // now on screen.
                mCurrentPosition = position;
                mTitleBar.setTitle((mCurrentPosition + 1) + "/" + mPictureList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
