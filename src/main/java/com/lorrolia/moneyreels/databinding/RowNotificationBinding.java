/*
 * Binding for a notification row: a date label and a title. setNotification fills both through
 * ViewBindingAdapters, and passing null sets both from null values.
 */
package com.lorrolia.moneyreels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lorrolia.moneyreels.R;
import com.lorrolia.moneyreels.model.Notification;
import com.lorrolia.moneyreels.utility.ViewBindingAdapters;

/** Binding of row_notification.xml, as the binding generator writes it. */
public class RowNotificationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView txtDateLabel;
    public final TextView txtTitle;

    private RowNotificationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        txtDateLabel = rootView.findViewById(R.id.txtDateLabel);
        txtTitle = rootView.findViewById(R.id.txtTitle);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public void setNotification(Notification notification) {
        // The formatted date comes from the notification, which is given the label view.
        ViewBindingAdapters.bindValue(txtDateLabel, notification == null ? null : notification.getFormattedDate(txtDateLabel));
        ViewBindingAdapters.bindValue(txtTitle, notification == null ? null : notification.getTitle());
    }

    public static RowNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_notification, parent, false);
        // attachToParent with a null parent throws a NullPointerException.
        if (attachToParent) parent.addView(root);
        return new RowNotificationBinding((LinearLayout) root);
    }
}
