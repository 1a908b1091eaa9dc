/*
 * Adds a white list of entries, 260 dp wide, to the activity's content frame at the start edge. It
 * stays hidden until show slides it in over 200 ms, and hide removes it at once without animation.
 * Item taps go to the single listener set with setOnMenuItemClickListener. The open flag is
 * static, so every SlideMenu shares it and it outlives the instance. A new menu built for a
 * recreated activity restores the old state when checkEnabled is called after construction.
 */
package com.selnenia.MOPH.composites;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A menu that slides in from the screen's start edge over the activity's content.
 */
public class SlideMenu {

    public interface OnMenuItemClickListener {
        void onMenuItemClickSelected(SlideMenu parent, View view, int position, long id);
    }

    private static final int WIDTH_DP = 260;

    /**
     * Whether the menu was open; kept across a recreation of the activity (checkEnabled).
     */
    private static boolean open = false;

    private final ListView list;
    private final int width;
    private OnMenuItemClickListener listener;

    public SlideMenu(Activity activity, SlideMenuAdapter adapter) {
        // Converts dp to pixels: at density 2.0, 260 dp gives 520 px, and the cast drops any
        // fraction.
        width = (int) (WIDTH_DP * activity.getResources().getDisplayMetrics().density);
        list = new ListView(activity);
        list.setAdapter(adapter);
        list.setBackgroundColor(Color.WHITE);
        list.setVisibility(View.GONE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that arrive before a listener is set are dropped.
                if (listener != null) {
                    listener.onMenuItemClickSelected(SlideMenu.this, view, position, id);
                }
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(list,
                new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
    }

    /**
     * Opens the menu again if it was open before the activity was recreated.
     */
    public void checkEnabled() {
        if (open) {
            show();
        }
    }

    public void show() {
        list.setVisibility(View.VISIBLE);
        // The list starts one full width left of its place, so it slides in from off-screen to its
        // final position.
        TranslateAnimation slide = new TranslateAnimation(-width, 0, 0, 0);
        slide.setDuration(200);
        list.startAnimation(slide);
        open = true;
    }

    public void hide() {
        list.setVisibility(View.GONE);
        open = false;
    }

    /**
     * Reads this instance's view rather than the shared static flag, so it reports only this
     * list's state.
     */
    public boolean isShown() {
        return list.getVisibility() == View.VISIBLE;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }
}
