/*
 * Builds one full-size drawee view per ad inside a flipper that rotates them every five seconds.
 * initFlipper can be called again to replace the set, because it stops flipping and clears the old
 * children first. Each view loads its picture from the address when there is one, otherwise from
 * the image's drawable. Its tap handler opens the image's link with a view intent.
 */
package com.selnenia.MOPH.composites;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selnenia.MOPH.data.objects.response.ticker.Image;

import java.util.ArrayList;

/**
 * The main screen's ads: shows the images in turn, each from its address or its drawable; a tap
 * opens the image's link.
 */
public class ImageFlipper extends ViewFlipper {

    private static final int FLIP_INTERVAL_MS = 5000;

    public ImageFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the images shown.
     */
    public void initFlipper(ArrayList<Image> images) {
        // Stopping before the children are removed keeps the flipper from advancing over views
        // that are being replaced. With zero or one new image it then stays stopped.
        stopFlipping();
        removeAllViews();
        for (final Image image : images) {
            SimpleDraweeView view = new SimpleDraweeView(getContext());
            if (!TextUtils.isEmpty(image.getImage())) {
                view.setImageURI(Uri.parse(image.getImage()));
            } else {
                view.setActualImageResource(image.getDrawableResource());
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An image without a link does nothing when tapped.
                    if (!TextUtils.isEmpty(image.getSource())) {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(image.getSource())));
                    }
                }
            });
            addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A single image, or none, is never flipped, so no flip interval is set for it.
        if (getChildCount() > 1) {
            setFlipInterval(FLIP_INTERVAL_MS);
            startFlipping();
        }
    }
}
