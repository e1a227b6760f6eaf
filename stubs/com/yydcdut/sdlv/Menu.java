// Stand-in for com.yydcdut.sdlv.Menu of the SlideAndDragListView library (not served):
// the buttons a row shows when it is slid open, kept in the order they were added.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

public class Menu {
    final List<MenuItem> items = new ArrayList<MenuItem>();

    /** The two flags tune the library's drag and slide drawing; this stand-in ignores them. */
    public Menu(boolean transparentWhileDragging, boolean slideOver) {
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    /** Items of one side (direction -1 or 1), in order; their index is the button position. */
    List<MenuItem> itemsOf(int direction) {
        List<MenuItem> side = new ArrayList<MenuItem>();
        for (MenuItem item : items) {
            if (item.direction == direction) {
                side.add(item);
            }
        }
        return side;
    }
}
