package com.selnenia.MOPH.data.objects.response.ticker;

/**
 * An ad of the main screen's flipper: a picture, from its address (image) or from a drawable of
 * the app, and the link (source) that a tap on it opens.
 */
public class Image {
    private String image;
    private int drawableResource;
    private String source;

    public String getImage() { return image; }

    public int getDrawableResource() { return drawableResource; }

    public void setDrawableResource(int drawableResource) { this.drawableResource = drawableResource; }

    public String getSource() { return source; }

    public void setSource(String source) { this.source = source; }
}
