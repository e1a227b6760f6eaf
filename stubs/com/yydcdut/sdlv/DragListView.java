// Stand-in for com.yydcdut.sdlv.DragListView of the SlideAndDragListView library (not served):
// the ListView base of SlideAndDragListView. Dragging rows to reorder is not stood in for; only
// the listener type the callers implement is declared.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragListView<T> extends ListView {

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnDragListener {
        void onDragViewStart(int position);

        void onDragViewMoving(int position);

        void onDragViewDown(int position);
    }
}
