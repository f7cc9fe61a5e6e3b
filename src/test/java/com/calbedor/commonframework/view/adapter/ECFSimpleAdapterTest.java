/*
 * Checks that the adapter numbers its rows and calls both binding hooks. One anonymous subclass
 * overrides bindItem and records the title shown. The other overrides bindItemView and records the
 * row object. Both append to the shared bound list. The test also checks that dataList is the live
 * list behind the adapter, so removing from it changes the count after notifyDataSetChanged.
 */
package com.calbedor.commonframework.view.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ECFSimpleAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by both adapters, so entries appear in getView order: index 0 comes from the first
     * adapter, index 1 from the second.
     */
    private final List<Object> bound = new ArrayList<>();

    private List<Map<String, Object>> rows() {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String title : new String[] {"光影", "雨后的街"}) {
            Map<String, Object> row = new HashMap<>();
            row.put("title", title);
            rows.add(row);
        }
        return rows;
    }

    private ECFSimpleAdapter adapter(List<Map<String, Object>> rows, boolean itemView) {
        // "num" is not a key of the rows, yet text2 is expected to show the 1-based row number.
        String[] from = {"title", "num"};
        int[] to = {android.R.id.text1, android.R.id.text2};
        if (itemView)
            return new ECFSimpleAdapter(context, rows, android.R.layout.simple_list_item_2, from, to) {
                @Override
                public void bindItemView(View view, Object item) {
                    // super runs first so the default binding happens before the item is recorded.
                    super.bindItemView(view, item);
                    bound.add(item);
                }
            };
        return new ECFSimpleAdapter(context, rows, android.R.layout.simple_list_item_2, from, to) {
            @Override
            public void bindItem(View view, Object item) {
                super.bindItem(view, item);
                // Reads the title after super has bound it, so the recorded text is what the row
                // actually shows.
                bound.add(((TextView) view.findViewById(android.R.id.text1)).getText());
            }
        };
    }

    @Test
    public void eachRowIsNumberedAndReachesTheHookUnderBothNames() {
        List<Map<String, Object>> rows = rows();
        ECFSimpleAdapter adapter = adapter(rows, false);
        // Position 1 is the second row, so text2 should read "2" and the hook should record its
        // title.
        View row = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("2", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertEquals("雨后的街", bound.get(0).toString());

        adapter(rows, true).getView(0, null, new FrameLayout(context));
        assertEquals(rows.get(0), bound.get(1));

        // The row is removed through dataList, not through rows, and the count drops from 2 to 1
        // only if the adapter shares that list.
        adapter.dataList.remove(rows.get(0));
        adapter.notifyDataSetChanged();
        assertEquals(1, adapter.getCount());
    }
}
