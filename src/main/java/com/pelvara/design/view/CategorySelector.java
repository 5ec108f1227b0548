/*
 * Turns a list of id and name pairs into a QuickAction popup menu that opens when the anchor view
 * is clicked, and tracks which entry is selected. A choice in the popup reports a position that
 * indexes into this object's copied items list. The selection can also be set from code with
 * selectIndex or selectIndexNotify, and both paths report the item's id and name to the listener.
 */
package com.pelvara.design.view;

import android.content.Context;
import android.view.View;

import com.pelvara.design.widget.quickaction.ActionItem;
import com.pelvara.design.widget.quickaction.QuickAction;
import com.pelvara.lib.design.R;

import java.util.ArrayList;
import java.util.List;

public class CategorySelector {
    private List<CategoryItem> items = new ArrayList<>();
    private OnTypeChangedListener listener;
    private int selectedIndex;
    private boolean animated = false;

    /**
     * 构造函数
     *
     * @param ctx
     * @param anchor          quick action 弹窗的父View,同时也是监听响应事件的View
     * @param categoryItems   内容项
     * @param typeChangedLisi 项改变的监听器
     */
    public CategorySelector(Context ctx, View anchor, List<CategoryItem> categoryItems, OnTypeChangedListener typeChangedLisi) {
        final QuickAction quickAction = new QuickAction(ctx, R.drawable.popup_window_background, 0, 0);
        if (categoryItems != null) {
            // Items are copied into this object's own list; a null list leaves it empty, and then
            // getSelectedId and getSelectedName throw because index 0 is out of range.
            items.addAll(categoryItems);
        }
        listener = typeChangedLisi;
        int itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            CategoryItem item = items.get(i);
            // Every item but the last uses the layout with a divider.
            if (i < itemCount - 1) {
                quickAction.addActionItem(new ActionItem(item.getId(), item.getName(), R.layout.listitem_quick_menu, 0));
            } else {
                //最后一个项没有分隔线
                quickAction.addActionItem(new ActionItem(item.getId(), item.getName(), R.layout.listitem_quick_menu_nodivider, 0));
            }
        }
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(QuickAction source, int pos, int actionId) {
                // The clicked position is stored without a range or same-value check, so picking
                // the current entry again still notifies, unlike selectIndex.
                selectedIndex = pos;
                if (typeChangedLisi != null) {
                    CategoryItem item = items.get(selectedIndex);
                    typeChangedLisi.onTypeChanged(item.getId(), item.getName());
                }
            }
        });
        anchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animated flag is read at each click, so setAnimated takes effect on the next
                // opening.
                quickAction.show(anchor, animated);
            }
        });
    }

    /**
     * 工具方法创建 Item项集合
     *
     * @param ids
     * @param names
     * @return
     */
    public static List<CategoryItem> buildItems(int[] ids, String[] names) {
        // Null ids or names give null rather than an empty list; arrays of unequal length throw
        // before any item is built.
        if (ids == null || names == null) {
            return null;
        } else {
            if (ids.length != names.length) {
                throw new IllegalArgumentException("categorys length must equals names length");
            }
            List<CategoryItem> itemList = new ArrayList<>();
            for (int i = 0; i < ids.length; i++) {
                itemList.add(new CategoryItem(ids[i], names[i]));
            }
            return itemList;
        }
    }

    /**
     * 获得 Quick Action 当前选择的所划出的菜单项的Id
     *
     * @return
     */
    public int getSelectedId() {
        // selectedIndex starts at 0, so before any choice this is the first item.
        return items.get(selectedIndex).getId();
    }

    public String getSelectedName() {
        return items.get(selectedIndex).getName();
    }

    /**
     * 通过设置index对当前的位置进行选择, 与原本位置相同时忽略该选择, 否则回调 {@link OnTypeChangedListener#onTypeChanged(int, String)}
     *
     * @param index 位置
     */
    public void selectIndex(int index) {
        selectIndexNotify(index, false);
    }

    /**
     * 通过设置index对当前的位置进行选择, 并通知 {@link OnTypeChangedListener#onTypeChanged(int, String)}
     * 如果 force 为 false 且与原本位置相同 会忽略该选择
     *
     * @param index 位置
     * @param force 是否强制选择并通知
     */
    public void selectIndexNotify(int index, boolean force) {
        // An index outside 0 to size - 1 is dropped without notifying, even with force set.
        if (index < 0 || index >= items.size()) return;
        if (!force && index == selectedIndex) return;
        selectedIndex = index;
        if (listener != null) {
            CategoryItem item = items.get(selectedIndex);
            listener.onTypeChanged(item.getId(), item.getName());
        }
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public static class CategoryItem {
        private int id;
        private String name;

        public CategoryItem(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Item项点击回调接口
     */
    public static interface OnTypeChangedListener {
        public void onTypeChanged(int id, String name);
    }
}
