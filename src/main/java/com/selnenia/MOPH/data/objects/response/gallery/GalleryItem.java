package com.selnenia.MOPH.data.objects.response.gallery;

/**
 * A video of the channel: its id and its title and description.
 */
public class GalleryItem {
    private Id id;
    private Snippet snippet;

    public Id getId() { return id; }

    public Snippet getSnippet() { return snippet; }

    public static class Id {
        private String videoId;

        public String getVideoId() { return videoId; }
    }

    public static class Snippet {
        private String title;
        private String description;

        public String getTitle() { return title; }

        public String getDescription() { return description; }
    }
}
