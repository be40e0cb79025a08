/*
 * Binding for a video tile whose root is a single TextView. It stores the bound MediaObject, so
 * VideoAdapter can read it back on a click, and shows the object's description.
 */
package com.lorrolia.moneyreels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lorrolia.moneyreels.R;
import com.lorrolia.moneyreels.model.MediaObject;
import com.lorrolia.moneyreels.utility.ViewBindingAdapters;

/** Binding of row_items.xml, as the binding generator writes it. */
public class RowItemsBinding implements ViewBinding {
    private final TextView rootView;
    private MediaObject mData;

    private RowItemsBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public MediaObject getData() {
        return mData;
    }

    public void setData(MediaObject data) {
        mData = data;
        // A null item is stored as null and its text is set from a null value.
        ViewBindingAdapters.bindValue(rootView, data == null ? null : data.getDescription());
    }

    public static RowItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_items, parent, false);
        if (attachToParent) parent.addView(root);
        // The layout root must be a TextView, or the cast throws.
        return new RowItemsBinding((TextView) root);
    }
}
