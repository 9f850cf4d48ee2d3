/*
 * Checks how RecyclerArrayAdapter maps adapter positions to header, data and footer, using a
 * subclass that records each bind. getItem returns null at header and footer positions. The second
 * test follows the data through replace, append, insert and remove, and shows that clearing the
 * header moves items back to position 0.
 */
package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 头部、条目、尾部的位置：适配器位置 0 是头部，最后一个是尾部，数据夹在中间
 */
public class RecyclerArrayAdapterTest extends AppTestCase {

    private static class Holder extends RecyclerView.ViewHolder {
        Holder() {
            super(new View(RuntimeEnvironment.getApplication()));
        }
    }

    /** 记下每次绑定的是哪一种、哪个位置 */
    private static class Adapter extends RecyclerArrayAdapter<Holder, String, String, String> {
        final List<String> bound = new ArrayList<>();

        @Override
        protected Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new Holder();
        }

        @Override
        protected Holder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return new Holder();
        }

        @Override
        protected Holder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return new Holder();
        }

        @Override
        protected void onBindHeaderViewHolder(Holder holder, int position) {
            bound.add("header@" + position);
        }

        @Override
        protected void onBindFooterViewHolder(Holder holder, int position) {
            bound.add("footer@" + position);
        }

        @Override
        protected void onBindItemViewHolder(Holder holder, int position) {
            // getItem takes the adapter position, so each record pairs an item with the position
            // it was bound at.
            bound.add(getItem(position) + "@" + position);
        }
    }

    @Test
    public void itemsSitBetweenHeaderAndFooter() {
        Adapter adapter = new Adapter();
        adapter.addAll(Arrays.asList("a", "b", "c"));
        adapter.setHeader("head");
        adapter.setFooter("foot");

        // Three items plus a header and a footer give five positions, with positions 1 to 3
        // mapping to data indexes 0 to 2.
        assertEquals(5, adapter.getItemCount());
        assertEquals(RecyclerArrayAdapter.ITEM_VIEW_TYPE_HEADER, adapter.getItemViewType(0));
        assertEquals(RecyclerArrayAdapter.ITEM_VIEW_TYPE_FOOTER, adapter.getItemViewType(4));
        assertNull(adapter.getItem(0));
        assertEquals("a", adapter.getItem(1));
        assertEquals("c", adapter.getItem(3));
        assertNull(adapter.getItem(4));

        // Binding every position in turn shows that onBindViewHolder sends the first position to
        // the header, the last to the footer, and the rest to items.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            adapter.onBindViewHolder(new Holder(), position);
        }
        assertEquals(Arrays.asList("header@0", "a@1", "b@2", "c@3", "footer@4"), adapter.bound);
    }

    @Test
    public void positionsFollowHeaderAndDataChanges() {
        Adapter adapter = new Adapter();
        adapter.setHeader("head");
        adapter.addAll(Arrays.asList("a", "b"));
        adapter.appendAll(Arrays.asList("c"));
        // appendAll with an index inserts into the data list, so "z" lands before "a", which puts
        // it at adapter position 1 behind the header.
        adapter.appendAll(0, Arrays.asList("z"));
        assertEquals(Arrays.asList("z", "a", "b", "c"), adapter.getAll());
        assertEquals("z", adapter.getItem(1));

        adapter.remove("a");
        // Removing "a" shifts "b" from data index 2 to 1, which is adapter position 2 while the
        // header is still present.
        assertEquals("b", adapter.getItem(2));

        adapter.setHeader(null);
        // Without a header the count is the three items alone, and data index 0 becomes adapter
        // position 0.
        assertEquals(3, adapter.getItemCount());
        assertEquals("z", adapter.getItem(0));

        // addAll 换掉全部数据
        adapter.addAll(Arrays.asList("x"));
        assertEquals(1, adapter.getItemCount());
        assertEquals("x", adapter.getItem(0));
    }
}
