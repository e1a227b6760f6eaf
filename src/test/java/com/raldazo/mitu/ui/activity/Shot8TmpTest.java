package com.raldazo.mitu.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.raldazo.mitu.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Shot8TmpTest extends StandInTest {
    @Test
    public void shots() throws Exception {
        shot(Robolectric.buildActivity(SettingNewActivity.class).setup().get(), "/tmp/s8_setting.png", true);
        shot(Robolectric.buildActivity(FeedbackActivity.class).setup().get(), "/tmp/s8_feedback.png", false);
        shot(Robolectric.buildActivity(SearverActivity.class).setup().get(), "/tmp/s8_searver.png", false);
        shot(Robolectric.buildActivity(com.raldazo.mitu.ui.activity.account.EduCreditShopActivity.class).setup().get(), "/tmp/s8_shop.png", false);
        shot(Robolectric.buildActivity(com.raldazo.mitu.ui.activity.account.ForgetActivity.class).setup().get(), "/tmp/s8_forget.png", false);
    }

    private void shot(Activity a, String path, boolean flip) throws Exception {
        if (flip) a.findViewById(com.raldazo.mitu.R.id.setting_group_2_qun).performClick();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(path)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
