/*
 * A Gallery that turns each fling into a single one-item step instead of a free scroll.
 */
package com.raldazo.mitu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Banner 图片滚动视图：配合 getCount() 为 Integer.MAX_VALUE 的适配器无限循环，
 * 每次滑动只翻一张图片
 */
public class BannerGallery extends Gallery {

    public BannerGallery(Context context) {
        super(context);
    }

    public BannerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 向左滑动显示下一张，向右滑动显示上一张
        int keyCode = velocityX < 0 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
        // The arrow key moves the selection by exactly one item. Returning true consumes the fling
        // so no momentum follows. A velocityX of 0 counts as a rightward swipe and steps back.
        onKeyDown(keyCode, null);
        return true;
    }
}
