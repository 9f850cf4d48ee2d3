// Stand-in for the galnefen test player's MyAdapter: the file list of MediaContentActivity (a name per row,
// the path kept beside it).
package com.galnefen.test.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<String> names;
    private final List<String> paths;

    public MyAdapter(Context context, List<String> names, List<String> paths) {
        this.inflater = LayoutInflater.from(context);
        this.names = names;
        this.paths = paths;
    }

    public String getItemPath(int position) {
        return paths.get(position);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        text.setText(names.get(position));
        return text;
    }
}
