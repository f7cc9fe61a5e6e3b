/*
 * Checks a bottom menu built from one layout and then switched to another. Its icon list has five
 * entries, the three list fields are one object, and clicks on an icon's parent reach the listener
 * in order.
 */
package com.calbedor.commonframework.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomMenuViewTest {

    @Test
    public void iconsAreListedInOrderUnderAllNamesAndAClickReportsTheItemId() {
        BottomMenuView menu = new BottomMenuView(RuntimeEnvironment.getApplication(), "ecfbottom_menu_layout");
        List<Integer> clicked = new ArrayList<>();
        menu.setMenuItemClickListener(clicked::add);
        // The layout is switched after the listener is set, and the listener must still receive
        // clicks.
        menu.setMenuLayout("ecfbottom_menu_layout_noad");

        assertEquals(5, menu.iconViews.size());
        // assertSame, not assertEquals: the three names must refer to the same list.
        assertSame(menu.iconViews, menu.menuItems);
        assertSame(menu.iconViews, menu.menus);
        ((View) ((View) menu.menus.get(1)).getParent()).performClick();
        ((View) ((View) menu.menuItems.get(4)).getParent()).performClick();
        // Two clicks give two ids, in the order the clicks were performed.
        assertEquals(List.of(2131361813, 2131361819), clicked);
    }
}
