/*
 * List adapter that turns each MP3_Zainattari into a row built from the given layout resource,
 * filling its icon and title views. getView reuses the recycled row the list passes in and
 * inflates a new one only when none is given.
 */
package com.mp3.electricmetercontrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class VideoAdapter_Zainattari extends ArrayAdapter<MP3_Zainattari> {

    private int resource;

    public VideoAdapter_Zainattari(Context context, int resource, List<MP3_Zainattari> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a row for every bind; passing false to inflate
        // leaves attaching the row to the list.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        MP3_Zainattari item = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.getIcon());
        ((TextView) row.findViewById(R.id.title)).setText(item.getTitle());
        return row;
    }
}
