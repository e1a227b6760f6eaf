// Stand-in for cn.finalteam.galleryfinal.widget.GFImageView (GalleryFinal image picker; not
// served). A plain ImageView that the picker's image loader draws into.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GFImageView extends ImageView {

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
