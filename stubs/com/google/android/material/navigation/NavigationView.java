// Stand-in for Material's NavigationView: a ListView of the items of its app:menu resource; a tap goes to the menu callback.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.MultiPurposeHolder;
import menu.MenuModel;
import nav.NavItemListener;

public class NavigationView extends ListView {
    public NavItemListener t;

    private final Menu menu;
    private final List<MenuItem> items = new ArrayList<>();

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
            setBackgroundColor(a.getColor(0, 0xFFFFFFFF));
            a.recycle();
        }
        PopupMenu popup = new PopupMenu(context, this);
        menu = popup.getMenu();
        int menuRes = menuResource(attrs);
        if (menuRes != 0) {
            popup.getMenuInflater().inflate(menuRes, menu);
        }
        List<CharSequence> titles = new ArrayList<>();
        collect(menu, titles);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new MultiPurposeHolder(NavigationView.this, 1)
                        .onNavigationItemSelected(new MenuModel(menu), items.get(position));
            }
        });
    }

    public void setNavigationItemSelectedListener(NavItemListener listener) {
        t = listener;
    }

    // The visible items in menu order; a submenu's items stand in place of their header.
    private void collect(Menu from, List<CharSequence> titles) {
        for (int i = 0; i < from.size(); i++) {
            MenuItem item = from.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                collect(item.getSubMenu(), titles);
            } else {
                items.add(item);
                titles.add(item.getTitle());
            }
        }
    }

    private static int menuResource(AttributeSet attrs) {
        if (attrs == null) {
            return 0;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }
}
