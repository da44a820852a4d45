/*
 * A LinearLayout that inflates a share sheet: a full-screen background, plus a footer holding up
 * to two rows of platform buttons and a cancel button. setShareInfo rebuilds the rows. Each info
 * becomes an item view stored in mItemViews under a key that is also its view id, so onClick can
 * map a tap back to its info and pass it to ShareListener.onShare. Tapping the background or
 * cancel calls onCancel instead. Row limits come from static fields, and blank items pad out wider
 * lists. The footer's top is reported once after the first layout, and the enter and exit
 * animations slide the footer and background.
 */
package com.didi.onekeyshare.view.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import base.framework.tools.ui.DisplayUtil;

import com.didi.iron.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareFragmentView
        extends LinearLayout
        implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * These are static, so every instance shares them. The three-argument constructor rewrites
     * them (12 and 6 when compact, 8 and 4 otherwise), and the other constructors keep whatever
     * values were last written. The first FIRST_ROW_COUNT items fill the first row, and the rest,
     * up to MAX_ITEM_COUNT, fill the second.
     */
    public static int MAX_ITEM_COUNT = 8;
    public static int FIRST_ROW_COUNT = 4;

    public View         mRootView;
    public View         mFooterView;
    public View         mShareAnimBg;
    public LinearLayout mFirstRow;
    public LinearLayout mSecondRow;
    public boolean      compact;
    /**
     * In mode 0, two or three items get special spacing, and padding is skipped unless the first
     * row overflows. Any other value always pads to MAX_ITEM_COUNT.
     */
    public int mode;

    /**
     * Real items are keyed by platform id plus custom-name hash, and that key is also set as their
     * view id. Placeholders use their own hashCode plus index and get no view id.
     */
    public Map<Integer, ShareFragmentItemView> mItemViews = new HashMap<>();

    public Context mContext;

    public ShareFragmentView(Context context, boolean compact, int mode) {
        super(context);
        mContext = context;
        this.compact = compact;
        this.mode = mode;
        if (compact) {
            MAX_ITEM_COUNT = 12;
            FIRST_ROW_COUNT = 6;
        } else {
            MAX_ITEM_COUNT = 8;
            FIRST_ROW_COUNT = 4;
        }
        initViews();
    }

    /**
     * These constructors leave compact false and mode 0, and they do not touch the static row
     * limits.
     */
    public ShareFragmentView(Context context) {
        super(context);
        mContext = context;

        initViews();
    }

    public ShareFragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ShareFragmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

    /**
     * 补充几个空白View，让几个分享店均分
     */
    private void addPlaceholders() {
        // Example: non-compact with 5 items gives i = 5..7. That adds three blank items to the
        // second row, so the five real ones share widths as in a full grid. With 3 items in mode
        // 0, nothing is added.
        if (mItemViews.size() > FIRST_ROW_COUNT || mode != 0) {//二组三组为水平居中，所以不需要占位
            for (int i = mItemViews.size(); i < MAX_ITEM_COUNT; i++) {
                ShareFragmentItemView itemView = createItemView(new OneKeyShareInfo());
                itemView.setOnClickListener(this);
                addToRow(itemView);
                // The put comes after addToRow so that addToRow sees the pre-insertion size as
                // this item's position.
                mItemViews.put(itemView.hashCode() + i, itemView);
            }
        }
    }

    /**
     * The row is chosen from mItemViews.size(), which callers keep equal to the item's zero-based
     * position by putting the item into the map only after this call. Once the limit is reached,
     * the view is not attached at all. Items whose platform is null or UNKNOWN are laid out
     * INVISIBLE, so they keep their space.
     */
    private void addToRow(ShareFragmentItemView item) {
        if (item == null) {
            return;
        }

        if (mItemViews.size() >= MAX_ITEM_COUNT) {
            return;
        }

        if (mItemViews.size() < FIRST_ROW_COUNT) {
            mFirstRow.setVisibility(VISIBLE);
            mFirstRow.addView(item);
        } else {
            mSecondRow.setVisibility(VISIBLE);
            mSecondRow.addView(item);
            // empty_view2 becomes visible only once the second row receives an item.
            findViewById(R.id.empty_view2).setVisibility(VISIBLE);
        }


        SharePlatform platform = item.getPlatform();
        if (platform != null && platform != SharePlatform.UNKNOWN) {
            item.setVisibility(VISIBLE);
        } else {
            item.setVisibility(INVISIBLE);
        }
    }


    public ShareListener mShareListener;

    private void cancelShare() {
        if (mShareListener != null) {
            mShareListener.onCancel();
        }
    }

    private void dispatchShare(OneKeyShareInfo info) {
        if (mShareListener != null) {
            mShareListener.onShare(info);
        }
    }

    private ShareFragmentItemView createItemView(OneKeyShareInfo info) {
        ShareFragmentItemView itemView = new ShareFragmentItemView(getContext());

        itemView.setShareInfo(info);

        itemView.setLayoutParams(getDefaultShareItemParams());
        return itemView;
    }

    private LayoutParams getDefaultShareItemParams() {
        // Items are 60 by 76 dp with weight 1, so items in a row split spare width equally unless
        // populateItems zeroes the weight.
        LayoutParams params = new LayoutParams(DisplayUtil.dp2px(getContext(), 60), DisplayUtil.dp2px(getContext(), 76));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.weight = 1;
        return params;

    }

    private void initViews() {
        // The layout is inflated into this view itself. Every field below comes from it, which is
        // why each constructor runs initViews before the rows are used.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_share, this);

        mRootView = rootView.findViewById(R.id.tone_share_root);
        mRootView.setOnClickListener(this);

        mFooterView = rootView.findViewById(R.id.tone_share_bottom_container);
        // Giving the footer a click listener makes it consume taps, so touches on the panel do not
        // fall through to the root, whose click cancels.
        mFooterView.setOnClickListener(this);
        rootView.findViewById(R.id.share_cancel).setOnClickListener(this);

        mShareAnimBg = rootView.findViewById(R.id.tone_share_anim_bg);

        mFirstRow = rootView.findViewById(R.id.share_ll_row_first);
        mSecondRow = rootView.findViewById(R.id.share_ll_row_second);

        ViewTreeObserver viewTreeObserver = mFooterView.getViewTreeObserver();
        // The listener is removed again in onGlobalLayout after the first report.
        viewTreeObserver.addOnGlobalLayoutListener(this);
    }

    private void populateItems(List<OneKeyShareInfo> shareInfoList) {
        // A null list leaves the current items in place; otherwise every row is rebuilt from
        // scratch.
        if (shareInfoList != null) {
            mItemViews.clear();
            mFirstRow.removeAllViews();
            mSecondRow.removeAllViews();
            int count = 0;
            for (OneKeyShareInfo info : shareInfoList) {
                // Each info needs a non-null platform and customName. Two infos with the same
                // platform and name share a key, so only the first is shown, and count does not
                // advance for the duplicate.
                int itemId = info.platform.getPlatformId() + info.customName.hashCode();
                ShareFragmentItemView itemView = mItemViews.get(itemId);
                if (itemView == null) {
                    itemView = createItemView(info);
                    itemView.setId(itemId);
                    itemView.setOnClickListener(this);

                    // In mode 0, two items get a 55 dp gap before the second item, and three items
                    // get a 75 dp gap before the second and third. This spaces a short list out
                    // instead of stretching it.
                    if (shareInfoList.size() == 2 && count == 1 && mode == 0) {
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        ((LayoutParams) layoutParams).leftMargin = DisplayUtil.dp2px(getContext(), 55);
                        itemView.setLayoutParams(layoutParams);
                    } else if (shareInfoList.size() == 3 && count > 0 && mode == 0) {
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        ((LayoutParams) layoutParams).leftMargin = DisplayUtil.dp2px(getContext(), 75);
                        itemView.setLayoutParams(layoutParams);
                    }

                    // Because && binds tighter than ||, two items lose their weight in any mode,
                    // and three items only in mode 0. With weight 0 they keep the fixed 60 dp
                    // width, and the margins above decide the spacing.
                    if (shareInfoList.size() == 2 || shareInfoList.size() == 3 && mode == 0) {
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        ((LayoutParams) layoutParams).weight = 0;
                        itemView.setLayoutParams(layoutParams);
                    }

                    addToRow(itemView);
                    mItemViews.put(itemId, itemView);
                    count++;
                }
            }
            // This runs after all real items are added, so padding starts at the first free slot.
            addPlaceholders();
        }
    }

    public void startEnterAnimation() {
        Animation slideInUp = AnimationUtils.loadAnimation(getContext(), R.anim.tone_share_bg_slide_in);
        Animation slideInDown = AnimationUtils.loadAnimation(getContext(), R.anim.tone_share_footer_slide_in);
        mFooterView.startAnimation(slideInDown);
        mShareAnimBg.startAnimation(slideInUp);
    }

    /**
     * Only the footer animation carries the listener, so its end marks completion; the background
     * animation is not observed.
     */
    public void startExitAnimation(Animation.AnimationListener animationListener) {
        Animation slideOutDown = AnimationUtils.loadAnimation(getContext(), R.anim.tone_share_bg_slide_out);
        Animation slideOutUp = AnimationUtils.loadAnimation(getContext(), R.anim.tone_share_footer_slide_out);
        slideOutUp.setAnimationListener(animationListener);
        mFooterView.startAnimation(slideOutUp);
        mShareAnimBg.startAnimation(slideOutDown);
    }

    /**
     * Returns the same list last passed to setShareInfo, which may be null.
     */
    public List<OneKeyShareInfo> getShareInfo() {
        return mShareInfoList;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_cancel || id == R.id.tone_share_root) {
            cancelShare();
        } else {
            // Item ids equal their map keys, so this lookup finds the tapped item. Views not in
            // the map, such as the footer, fall through with no effect.
            ShareFragmentItemView temp = mItemViews.get(id);
            if (temp != null) {
                if (mShareListener != null) {
                    dispatchShare(temp.getShareInfo());
                }
            }
        }
    }


    @Override
    public void onGlobalLayout() {
        // Reports the footer's top once after the first layout pass and then unregisters.
        // setShareListener must therefore be called before that pass, or onLayoutTop is never
        // delivered.
        if (mRootView != null) {
            if (mShareListener != null) {
                mShareListener.onLayoutTop(mFooterView.getTop());
            }
            ViewTreeObserver viewTreeObserver = mFooterView.getViewTreeObserver();
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
    }

    public List<OneKeyShareInfo> mShareInfoList;

    public void setShareInfo(List<OneKeyShareInfo> shareInfoList) {
        mShareInfoList = shareInfoList;
        populateItems(mShareInfoList);
    }

    public void setShareListener(ShareListener shareListener) {
        mShareListener = shareListener;
    }

    /**
     * onLayoutTop receives the footer's top in pixels relative to its parent, as View.getTop
     * returns it.
     */
    public interface ShareListener {
        void onCancel();

        void onShare(OneKeyShareInfo info);

        void onLayoutTop(int top);
    }


}
