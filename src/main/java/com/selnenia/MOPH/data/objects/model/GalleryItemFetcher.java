package com.selnenia.MOPH.data.objects.model;

import com.selnenia.MOPH.data.objects.response.gallery.GalleryItem;

public class GalleryItemFetcher {

    /**
     * The video's id, the part of its watch link that names it.
     */
    public static String getVideoId(GalleryItem item) {
        return item.getId().getVideoId();
    }
}
