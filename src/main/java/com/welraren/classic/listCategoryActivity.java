/*
 * Shows a sliding menu: a top panel slides right by about half the screen width to reveal a side
 * pane with a list, and slides back to hide it. The button toggles between the two slides, and a
 * touch-down on the top panel while open closes it. Both slides share one animation listener. It
 * disables input while moving, then relayouts the panel at the target bounds stored by the slide
 * method and flips menuOpen. Both lists show the same fixed strings.
 */
package com.welraren.classic;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

public class listCategoryActivity extends Activity {
    private Display display;
    private Button buttonSwitch;
    private View subLayout;
    private View fakeLayout;

    private View topLayout;
    private int screenWidth;
    private int animToPostion;
    private ListView subViewListView;
    private ListView subViewListView2;

    private String[] listViewDummyContent = {"Android", "iPhone", "BlackBerry",
            "AndroidPeople", "AndroidPeople", "AndroidPeople",
            "AndroidPeople", "AndroidPeople", "AndroidPeople",
            "AndroidPeople", "AndroidPeople", "AndroidPeople",
            "AndroidPeople", "AndroidPeople", "AndroidPeople",
            "AndroidPeople", "AndroidPeople", "AndroidPeople",
            "AndroidPeople", "AndroidPeople", "AndroidPeople",
            "AndroidPeople", "AndroidPeople", "AndroidPeople",
            "AndroidPeople", };
    /**
     * True while the top panel sits shifted right. It flips only in onAnimationEnd, so during a
     * slide it still holds the state the slide started from.
     */
    private boolean menuOpen = false;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);

        buttonSwitch = findViewById(R.id.button);
        subLayout = findViewById(R.id.layout);
        topLayout = findViewById(R.id.layoutTwo);

        subViewListView = findViewById(R.id.listView1);
        subViewListView2 = findViewById(R.id.listView2);
        fakeLayout=findViewById(R.id.fake_layouy);

        subViewListView.setAdapter(new ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                listViewDummyContent));

        subViewListView2.setAdapter(new ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_1,
                listViewDummyContent));



        //getting the size of the display to set the width of the sliding menu
        display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        // The offset is the larger half on odd widths: a width of 1081 gives 1081 - 540 = 541.
        animToPostion = screenWidth-(screenWidth/2);
        // The side pane gets exactly the offset as its width, so it fills the gap the slid panel
        // leaves.
        RelativeLayout.LayoutParams layout_params =
                new RelativeLayout.LayoutParams(animToPostion, RelativeLayout.LayoutParams.MATCH_PARENT);
        subLayout.setLayoutParams(layout_params);

        topLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a touch-down while open closes the menu. Returning false lets the touch
                // still reach other handlers.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    if(menuOpen){
                        animSlideLeft();}
                }

                return false;
            }
        });

        buttonSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!menuOpen) {
                    animSlideRight();
                }else if (menuOpen){
                    animSlideLeft();
                }
            }
        });

        // Both slide methods use this one listener, and it tells an opening slide from a closing
        // one by menuOpen, which has not yet flipped.
        animationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks the button and panel so that no second slide starts while one runs.
                buttonSwitch.setClickable(false);
                topLayout.setEnabled(false);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {

                if (menuOpen){
                    Log.d("", "Open");
                    // menuOpen still being true means this was the closing slide. The panel's real
                    // bounds are moved to the position stored by animSlideLeft, because a
                    // TranslateAnimation shifts only the drawing.
                    topLayout.layout(oldLeft, oldTop, oldLeft+topLayout.getMeasuredWidth(), oldTop+topLayout.getMeasuredHeight());
                    menuOpen = false;
                    buttonSwitch.setClickable(true);
                    topLayout.setEnabled(true);

                } else if (!menuOpen) {
                    Log.d("", "FALSE");

                    // The opening slide ends by moving the real bounds to the target stored by
                    // animSlideRight, keeping the measured size.
                    topLayout.layout(newleft, newTop, newleft+topLayout.getMeasuredWidth(), newTop+topLayout.getMeasuredHeight());
                    topLayout.setEnabled(true);


                    menuOpen = true;
                    buttonSwitch.setClickable(true);

                }
            }
        };
    }

    private Animation.AnimationListener animationListener;

    public void animSlideRight(){
        // The fake layout is visible only while the menu is open, and animSlideLeft hides it
        // again.
        fakeLayout.setVisibility(View.VISIBLE);
        // With the panel at left 0 and an offset of 541, newleft is 541.
        newleft = topLayout.getLeft() + animToPostion;
        newTop = topLayout.getTop();

        // The X delta is newleft, which equals the offset when the panel starts at left 0.
        TranslateAnimation slide2Right = new TranslateAnimation(0, newleft, 0, 0);
        slide2Right.setDuration(400);
        slide2Right.setFillEnabled(true);
        slide2Right.setAnimationListener(animationListener);
        topLayout.startAnimation(slide2Right);
    }

    /**
     * These fields hold target bounds computed before a slide and applied in onAnimationEnd.
     */
    private int newTop;
    private int newleft;
    private int oldLeft;
    private int oldTop;
    public void animSlideLeft(){
        fakeLayout.setVisibility(View.GONE);
        // From left 541 with an offset of 541, oldLeft returns to 0.
        oldLeft = topLayout.getLeft() - animToPostion;
        oldTop =  topLayout.getTop();

        // Slides back by the same offset, relative to the current position.
        TranslateAnimation slide2Left = new TranslateAnimation(0, -animToPostion, 0, 0);
        slide2Left.setDuration(400);
        slide2Left.setFillEnabled(true);
        slide2Left.setAnimationListener(animationListener);
        topLayout.startAnimation(slide2Left);
    }
}
