// Stand-in for com.hyphenate.chatuidemo.video.util.UILImageLoader (from the Hyphenate chat demo;
// not served): a GalleryFinal ImageLoader that displays a local picture through
// Universal-Image-Loader, showing the given default drawable while loading and on failure.
package com.hyphenate.chatuidemo.video.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import cn.finalteam.galleryfinal.widget.GFImageView;

public class UILImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

    public UILImageLoader() {
    }

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable,
                             int width, int height) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(defaultDrawable)
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .build();
        // A slot that has not been laid out yet reports 0x0; UIL then sizes from the view.
        ImageSize size = width > 0 && height > 0 ? new ImageSize(width, height) : null;
        ImageLoader.getInstance().displayImage("file://" + path, new ImageViewAware(imageView), options, size,
                null, null);
    }
}
