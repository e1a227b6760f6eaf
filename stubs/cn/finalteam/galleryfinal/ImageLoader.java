// Stand-in for cn.finalteam.galleryfinal.ImageLoader (GalleryFinal image picker; not served).
// Written from its callers: the app hands GalleryFinal a loader that shows a picture in a view.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable,
                      int width, int height);
}
