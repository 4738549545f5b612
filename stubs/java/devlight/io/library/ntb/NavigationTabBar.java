/*
 * Each tab is built from ordinary child views (badge, icon, title) instead of being drawn by the
 * bar, so nothing animates here: a tap swaps the icons at once.
 */
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Stand-in for devlight's NavigationTabBar: a row of tabs, each a badge, an icon and a title. A tap
 * selects the tab (its selected icon) and calls onStartTabSelected and onEndTabSelected; models
 * show and hide their badges.
 */
public class NavigationTabBar extends LinearLayout {
    private ArrayList<Model> mModels = new ArrayList<>();
    private OnTabBarSelectedIndexListener mListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModels(ArrayList<Model> models) {
        mModels = models;
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            Model model = models.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            model.mBadge = new TextView(getContext());
            model.mBadge.setText(model.mBadgeTitle);
            model.mBadge.setTextColor(Color.WHITE);
            model.mBadge.setBackgroundColor(model.mColor);
            model.mBadge.setVisibility(GONE);
            model.mIconView = new ImageView(getContext());
            model.mIconView.setImageDrawable(model.mIcon);
            TextView title = new TextView(getContext());
            title.setText(model.mTitle);
            tab.addView(model.mBadge);
            tab.addView(model.mIconView);
            tab.addView(title);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setModelIndex(index, false);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public ArrayList<Model> getModels() {
        return mModels;
    }

    public void setModelIndex(int index, boolean force) {
        for (int i = 0; i < mModels.size(); i++) {
            Model model = mModels.get(i);
            model.mIconView.setImageDrawable(i == index ? model.mSelectedIcon : model.mIcon);
        }
        if (mListener != null) {
            // Both callbacks fire straight away, one after the other, whereas the library calls
            // onEndTabSelected only when its selection animation ends.
            mListener.onStartTabSelected(mModels.get(index), index);
            mListener.onEndTabSelected(mModels.get(index), index);
        }
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        mListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    public static class Model {
        private final Drawable mIcon;
        private final int mColor;
        private Drawable mSelectedIcon;
        private String mTitle;
        private String mBadgeTitle;
        private TextView mBadge;
        private ImageView mIconView;

        Model(Builder builder) {
            mIcon = builder.mIcon;
            mColor = builder.mColor;
            mSelectedIcon = builder.mSelectedIcon;
            mTitle = builder.mTitle;
            mBadgeTitle = builder.mBadgeTitle;
        }

        public void showBadge() {
            if (mBadge != null) mBadge.setVisibility(VISIBLE);
        }

        public void hideBadge() {
            if (mBadge != null) mBadge.setVisibility(GONE);
        }

        public static class Builder {
            private final Drawable mIcon;
            private final int mColor;
            private Drawable mSelectedIcon;
            private String mTitle;
            private String mBadgeTitle;

            public Builder(Drawable icon, int color) {
                mIcon = icon;
                mColor = color;
            }

            public Builder selectedIcon(Drawable selectedIcon) {
                mSelectedIcon = selectedIcon;
                return this;
            }

            public Builder title(String title) {
                mTitle = title;
                return this;
            }

            public Builder badgeTitle(String badgeTitle) {
                mBadgeTitle = badgeTitle;
                return this;
            }

            public Model build() {
                return new Model(this);
            }
        }
    }
}
