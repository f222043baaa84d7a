// Stand-in for Material's NavigationView: a ListView of the items of its app:menu resource; a tap goes to the menu callback.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.MultiPurposeHolder;
import menu.MenuModel;
import nav.NavItemListener;

public class NavigationView extends ListView {
    public NavItemListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PopupMenu popup = new PopupMenu(context, this);
        Menu menu = popup.getMenu();
        // With no menu attribute the id is 0 and inflation throws here, whereas Material's
        // NavigationView shows an empty menu.
        popup.getMenuInflater().inflate(menuResource(attrs), menu);
        List<CharSequence> titles = new ArrayList<>();
        // Submenu items are not listed, unlike in Material's view.
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle());
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        setOnItemClickListener((parent, view, position, id) ->
                new MultiPurposeHolder(this, 1).onNavigationItemSelected(new MenuModel(), menu.getItem(position)));
    }

    public void setNavigationItemSelectedListener(NavItemListener listener) {
        this.listener = listener;
    }

    private static int menuResource(AttributeSet attrs) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }
}
