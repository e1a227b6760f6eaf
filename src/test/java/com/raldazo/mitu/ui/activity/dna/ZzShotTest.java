package com.raldazo.mitu.ui.activity.dna;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.raldazo.mitu.StandInTest;
import com.raldazo.mitu.ui.activity.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZzShotTest extends StandInTest {
    static void shot(Activity a, String f) throws Exception {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    @Test
    public void shots() throws Exception {
        shot(Robolectric.buildActivity(DnaUploadActivity.class, new Intent().putExtra("dna_upload_type", "1")).setup().get(), "/tmp/up1.png");
        shot(Robolectric.buildActivity(DnaUploadActivity.class, new Intent().putExtra("dna_upload_type", "2")).setup().get(), "/tmp/up2.png");
        shot(Robolectric.buildActivity(PaymentActivity.class).setup().get(), "/tmp/pay.png");
        shot(Robolectric.buildActivity(DnaActivity.class).setup().get(), "/tmp/dna.png");
    }
}
