/*
 * Shows the menu in a focusable PopupWindow placed over the long-clicked row instead of sliding
 * the row, and still reports each tap by side and index on that side.
 */
package com.yydcdut.sdlv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for SlideAndDragListView. Instead of sliding, a long click on an item opens its menu
 * (the Menu whose view type is the item's adapter view type) as a row of buttons in a popup over
 * the item. A tap on a button calls the OnMenuItemClickListener; when it answers
 * MenuItem.ACTION_DELETE the OnItemDeleteListener is told to remove the item. No dragging.
 */
public class SlideAndDragListView extends ListView {

    public interface OnMenuItemClickListener {
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDeleteAnimationFinished(View view, int position);
    }

    private List<Menu> menus;
    private OnMenuItemClickListener menuItemClickListener;
    private OnItemDeleteListener itemDeleteListener;

    public SlideAndDragListView(Context context) {
        this(context, null);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stub takes the list's own long-click listener, so an app that calls
        // setOnItemLongClickListener replaces the menu opening.
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Menu menu = menuFor(getAdapter().getItemViewType(position));
                if (menu == null || menu.items.isEmpty()) {
                    return false;
                }
                showMenu(menu, view, position);
                return true;
            }
        });
    }

    public void setMenu(List<Menu> menus) {
        this.menus = menus;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.itemDeleteListener = listener;
    }

    private Menu menuFor(int viewType) {
        if (menus != null) {
            for (Menu menu : menus) {
                if (menu.viewType == viewType) {
                    return menu;
                }
            }
        }
        return null;
    }

    private void showMenu(Menu menu, final View itemView, final int position) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        final PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                itemView.getHeight() > 0 ? itemView.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int rowWidth = 0;
        for (final MenuItem item : menu.items) {
            // Buttons are counted per side, as the listener gets the side and the index on it.
            int sameSide = 0;
            for (MenuItem other : menu.items) {
                if (other == item) {
                    break;
                }
                if (other.direction == item.direction) {
                    sameSide++;
                }
            }
            final int buttonPosition = sameSide;
            TextView button = new TextView(getContext());
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            button.setBackground(item.background);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    if (menuItemClickListener == null) {
                        return;
                    }
                    int action = menuItemClickListener.onMenuItemClick(itemView, position, buttonPosition,
                            item.direction);
                    if (action == MenuItem.ACTION_DELETE && itemDeleteListener != null) {
                        // Called at once, with no delete animation run first, unlike the library,
                        // which animates the row away before this callback.
                        itemDeleteListener.onItemDeleteAnimationFinished(itemView, position);
                    }
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT));
            rowWidth += item.width;
        }
        // Over the item's right end.
        popup.showAsDropDown(itemView, itemView.getWidth() - rowWidth, -itemView.getHeight());
    }
}
