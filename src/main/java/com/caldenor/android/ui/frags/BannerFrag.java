/*
 * Shows a single banner image whose picture is chosen by an integer type. Factory.newInstance
 * stores the type under key "22" in the arguments, and onCreate reads it back into imageType.
 * onViewCreated then maps the type to one of five fixed image locations and passes it to
 * ImageLoader with a placeholder drawable. Views are looked up through findCachedViewById, and
 * onDestroyView empties that cache.
 */
package com.caldenor.android.ui.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.caldenor.android.R;
import com.caldenor.android.utils.ImageLoader;
import com.tc.utils.utils.customs.ImageTransformation;

import app.resource.ids.ResourceIds;
import app.util.validation.Validations;

import java.util.HashMap;
import java.util.Objects;

public final class BannerFrag extends Fragment {

    /**
     * Set only in onCreate. It stays 0 when there are no arguments, but in that case onViewCreated
     * loads nothing at all.
     */
    private int imageType;

    /**
     * Shared holder for newInstance; its private constructor keeps this the only Factory.
     */
    public static final Factory factory = new Factory();
    /**
     * Maps view ids to views of the current view hierarchy. It is created lazily and emptied in
     * onDestroyView, so a recreated view is never served views from the old one.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frag_banner_slider, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final String url;

        // Types 0 to 3 each pick their own image; any other value, such as 7 or -1, falls to the
        // default shortlist image.
        switch (imageType) {
            case 0:
                url = "http://media-host.example/api/public/headlines.jpg";
                break;
            case 1:
                url = "http://media-host.example/api/public/sources.jpg";
                break;
            case 2:
                url = "http://media-host.example/api/public/countries.jpg";
                break;
            case 3:
                url = "http://media-host.example/api/public/searchnews.jpg";
                break;

            default:
                url = "http://media-host.example/api/public/shortlist.jpg";
        }

        // Only a fragment built with arguments loads the image, so a bare new BannerFrag() shows
        // the layout and its placeholder-free image view.
        if (getArguments() != null) {
            ImageLoader.loadImageWithType(Objects.requireNonNull(getContext()), url, (ImageView) findCachedViewById(ResourceIds.id_image), R.drawable.placeholder_one, ImageTransformation.ContentType.ALL);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Validations.isNotNull(getArguments())) {
            // A bundle that lacks the key gives 3, which selects the searchnews image.
            imageType = getArguments().getInt("22", 3);
        }
    }

    // Looks a view up once and keeps it until clearViewCache is called
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A miss, including an id whose earlier lookup found nothing, triggers a fresh
        // findViewById on the root; the result is stored even when it is null.
        if (view == null) {
            View root = getView();
            // Before onCreateView, or after the view is destroyed, there is no root, so the caller
            // gets null and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Factory {

        private Factory() {}

        /**
         * Packs segmentType under key "22" so that onCreate can restore it, including after the
         * system recreates the fragment from its arguments.
         */
        public final BannerFrag newInstance(int segmentType) {
            BannerFrag frag = new BannerFrag();
            Bundle bundle = new Bundle();
            bundle.putInt("22", segmentType);
            frag.setArguments(bundle);
            return frag;
        }
    }
}
