// Stand-in for com.google.android.material.tabs.TabLayout (material AAR): a row of tabs, each a
// TextView child; tapping a tab selects it and tells the listeners in I, and h_2 follows a ViewPager.
// Names as the code calls them: i() newTab, a(tab, selected) addTab, e_4 the tabs, I the selection
// listeners, f(..) createColorStateList; tab g_2: a(text) setText, d its position; listener d_2:
// h onTabSelected, e onTabUnselected, g onTabReselected; h_2 TabLayoutOnPageChangeListener.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    public static final int GRAVITY_FILL = 0;

    public interface d_2 {
        void h(g_2 tab);

        void e(g_2 tab);

        void g(g_2 tab);
    }

    /** A tab: its text and its position among the tabs. */
    public static class g_2 {
        public int d = -1;
        final TextView view;

        g_2(TabLayout parent) {
            view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            view.setOnClickListener(v -> parent.select(this));
        }

        public g_2 a(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    /** TabLayoutOnPageChangeListener: selects the tab of the page the pager shows. */
    public static class h_2 implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public h_2(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            if (position < tabLayout.getTabCount() && tabLayout.selected != tabLayout.e_4.get(position)) {
                tabLayout.select(tabLayout.e_4.get(position));
            }
        }
    }

    public final ArrayList<g_2> e_4 = new ArrayList<>();
    public final ArrayList<d_2> I = new ArrayList<>();
    private g_2 selected;
    private ColorStateList tabTextColors;
    private int tabGravity = GRAVITY_FILL;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public static ColorStateList f(int defaultColor, int selectedColor) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, defaultColor});
    }

    public g_2 i() {
        return new g_2(this);
    }

    public void a(g_2 tab, boolean setSelected) {
        tab.d = e_4.size();
        e_4.add(tab);
        if (tabTextColors != null) {
            tab.view.setTextColor(tabTextColors);
        }
        addView(tab.view, tabLayoutParams());
        if (setSelected) {
            select(tab);
        }
    }

    public int getTabCount() {
        return e_4.size();
    }

    public void setTabTextColors(ColorStateList colors) {
        tabTextColors = colors;
        for (g_2 tab : e_4) {
            tab.view.setTextColor(colors);
        }
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        for (g_2 tab : e_4) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
    }

    /** Filled tabs share the width equally; otherwise each takes its text's width. */
    private LayoutParams tabLayoutParams() {
        return tabGravity == GRAVITY_FILL
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** selectTab: reselection, or unselect the old tab and select the new one, telling the listeners. */
    void select(g_2 tab) {
        g_2 previous = selected;
        if (previous == tab) {
            for (int i = I.size() - 1; i >= 0; i--) {
                I.get(i).g(tab);
            }
            return;
        }
        if (previous != null) {
            previous.view.setSelected(false);
            for (int i = I.size() - 1; i >= 0; i--) {
                I.get(i).e(previous);
            }
        }
        selected = tab;
        tab.view.setSelected(true);
        for (int i = I.size() - 1; i >= 0; i--) {
            I.get(i).h(tab);
        }
    }
}
