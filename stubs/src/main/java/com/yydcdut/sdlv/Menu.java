package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SlideAndDragListView's Menu: the buttons shown for the items of one adapter view
 * type. The wannaOver flag (whether the slide may go past the buttons) has no use here, as the
 * menu opens on a long click instead of a slide.
 */
public class Menu {

    final int viewType;
    final List<MenuItem> items = new ArrayList<>();

    public Menu(boolean wannaOver, int viewType) {
        this.viewType = viewType;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }
}
