/*
 * Binds an observable Author into a follow row. setAuthor moves the change callback from the old
 * author to the new one, then rebinds. From then on, any property change of the current author
 * rebinds the unique id text, the selected state and the follow label.
 */
package com.lorrolia.moneyreels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import com.lorrolia.moneyreels.R;
import com.lorrolia.moneyreels.model.Author;
import com.lorrolia.moneyreels.utility.ViewBindingAdapters;

/** Binding of row_follow.xml, as the binding generator writes it: a change of the author rebinds the row. */
public class RowFollowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView layoutMain;
    public final TextView tvFollow;
    private Author mAuthor;
    /**
     * This one callback instance is what lets setAuthor remove exactly the listener it added.
     */
    private final Observable.OnPropertyChangedCallback onAuthorChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Every property change rebinds every field, whatever propertyId it was.
            executeBindings();
        }
    };

    private RowFollowBinding(LinearLayout rootView) {
        this.rootView = rootView;
        layoutMain = rootView.findViewById(R.id.layoutMain);
        tvFollow = rootView.findViewById(R.id.tvFollow);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public Author getAuthor() {
        return mAuthor;
    }

    public void setAuthor(Author author) {
        // Otherwise a previous author would keep a reference to this row and trigger rebinds after
        // the row moved on.
        if (mAuthor != null) mAuthor.removeOnPropertyChangedCallback(onAuthorChanged);
        mAuthor = author;
        if (author != null) author.addOnPropertyChangedCallback(onAuthorChanged);
        executeBindings();
    }

    private void executeBindings() {
        // A null author counts as not followed. For example, with isFollowed true the button is
        // selected and reads the following string, and otherwise it is unselected and reads
        // follow.
        boolean followed = mAuthor != null && mAuthor.isFollowed();
        ViewBindingAdapters.bindValue(layoutMain, mAuthor == null ? null : mAuthor.getAuthorUniqueId());
        ViewBindingAdapters.applySelected(tvFollow, followed);
        tvFollow.setText(followed ? R.string.following : R.string.follow);
    }

    public static RowFollowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_follow, parent, false);
        if (attachToParent) parent.addView(root);
        return new RowFollowBinding((LinearLayout) root);
    }
}
