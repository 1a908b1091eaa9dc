package com.selnenia.MOPH.data.objects.response.gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the channel's videos; nextPageToken is absent on the last page.
 */
public class GalleryAPIResponse {
    private String nextPageToken;
    private List<GalleryItem> items = new ArrayList<>();

    public String getNextPageToken() { return nextPageToken; }

    public List<GalleryItem> getItems() { return items; }
}
