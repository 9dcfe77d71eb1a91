/*
 * newInstance keeps the path, title, caption and caption state in the arguments, which survive
 * recreation, and holds the loader only in a field. onCreateView fills the views from those
 * arguments and asks the loader for the bitmap: a drawable returned at once is set directly, and
 * otherwise ImageViewLoadListener sets it later if the view's tag still holds the path.
 * setCaptionVisible writes both the arguments and the panel.
 */
package com.mivorio.dev42433.app201485;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of a viewer: the photo, with its title and caption in a SlidingPanel. The photo opens
 * the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment
{
    private BitmapLoader loader;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionVisible, BitmapLoader loader)
    {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionVisible", captionVisible);
        fragment.setArguments(args);
        // The loader is not part of the arguments, so it is lost when the fragment is recreated.
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString("caption"));
        captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        // The panel opens in the stored state without animation.
        captionPanel.setOpen(args.getBoolean("captionVisible"), false);

        // A page restored by the pager after recreation has no loader handed in.
        if (loader == null)
            loader = BitmapLoader.create(getActivity());
        String assetPath = args.getString("assetPath");
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        // The tag is set before the load, so the listener's path check can match when the bitmap
        // arrives.
        photo.setTag(assetPath);
        BitmapDrawable drawable = loader.loadBitmap(assetPath, new ImageViewLoadListener(photo, assetPath));
        if (drawable != null)
        {
            photo.setImageDrawable(drawable);
            // Clears the tag as the listener does, marking the photo as loaded.
            photo.setTag(null);
        }
        // A long press on the photo opens the activity's context menu, which the gallery builds
        // for the current page.
        getActivity().registerForContextMenu(photo);
        return view;
    }

    /**
     * Kept for a view not made yet; a shown panel slides when animate is set.
     */
    public void setCaptionVisible(boolean visible, boolean animate)
    {
        // The arguments are written first, so a view made later opens with this state.
        getArguments().putBoolean("captionVisible", visible);
        if (captionPanel != null)
            captionPanel.setOpen(visible, animate);
    }
}
