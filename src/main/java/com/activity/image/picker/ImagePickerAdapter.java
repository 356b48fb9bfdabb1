/*
 * Feeds a grid of picked images to a list view, taking the row count and each image path from the
 * picker's paths list rather than from the list given to the constructor. Each cell is drawn by
 * handing its path to the picker's shared image loader together with the picker's placeholder, so
 * the picker must set up paths, imageLoader and placeholder before the grid asks for views.
 */
package com.activity.image.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;

import java.util.ArrayList;

import unique.waterfall.photoeditor.photoframe.R;

public class ImagePickerAdapter extends BaseAdapter {
    final Act_Image_Picker picker;
    CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);
    SparseBooleanArray checkedStates;
    Context context;
    LayoutInflater inflater;
    ArrayList items = new ArrayList();

    public ImagePickerAdapter(Act_Image_Picker pickerAct, Context theContext, ArrayList listData) {
        this.picker = pickerAct;
        this.context = theContext;
        this.inflater = LayoutInflater.from(this.context);
        this.checkedStates = new SparseBooleanArray();
        this.items = listData;
    }

    @Override
    public int getCount() {
        // The count tracks picker.paths, so changes to that list show up after
        // notifyDataSetChanged.
        return this.picker.paths.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; a cell's data is only reachable through picker.paths at its
        // position.
        return null;
    }

    @Override
    public long getItemId(int pos) {
        // The id is the position itself.
        return pos;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {
        View newView = convertView;
        // A recycled cell is reused as is and only a fresh one is inflated.
        if (newView == null) {
            newView = this.inflater.inflate(R.layout.class_multi_image, null);
        }
        this.picker.imageLoader.displayImage("file://" + this.picker.paths.get(position), (ImageView) newView.findViewById(R.id.imgItem1), this.picker.placeholder, new ImageLoadListener(this));
        return newView;
    }
}
