/*
 * Binding for the music-video profile screen. Its constructor binds the included toolbar and
 * shimmer layouts through their own bind methods and looks up the list, the refresh layout, the
 * music name and the empty view. setData writes the music name through ViewBindingAdapters.
 * setListener wires clicks on that same text.
 */
package com.lorrolia.moneyreels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lorrolia.moneyreels.R;
import com.lorrolia.moneyreels.model.MediaObject;
import com.lorrolia.moneyreels.utility.ViewBindingAdapters;

/** Binding of fragment_music_video_profile.xml, as the binding generator writes it. */
public class FragmentMusicVideoProfileBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LayoutToolbarBinding layoutToolbar;
    public final TextView txtMusicName;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvListing;
    public final LayoutShimmerBinding loadingShimmer;
    public final TextView layoutDefaultView;

    private FragmentMusicVideoProfileBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The included views are passed to bind, which casts them to Toolbar and LinearLayout. A
        // view with the wrong type throws ClassCastException there.
        layoutToolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        txtMusicName = rootView.findViewById(R.id.txtMusicName);
        swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        rvListing = rootView.findViewById(R.id.rvListing);
        loadingShimmer = LayoutShimmerBinding.bind(rootView.findViewById(R.id.loadingShimmer));
        layoutDefaultView = rootView.findViewById(R.id.layoutDefaultView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public void setListener(View.OnClickListener listener) {
        // Only the music name gets the listener.
        txtMusicName.setOnClickListener(listener);
    }

    public void setData(MediaObject data) {
        // Null data still calls bindValue, with a null value, instead of skipping it.
        ViewBindingAdapters.bindValue(txtMusicName, data == null ? null : data.getMusicName());
    }

    public static FragmentMusicVideoProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_music_video_profile, parent, false);
        // parent must be non-null when attachToParent is true, or this throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return new FragmentMusicVideoProfileBinding((LinearLayout) root);
    }
}
