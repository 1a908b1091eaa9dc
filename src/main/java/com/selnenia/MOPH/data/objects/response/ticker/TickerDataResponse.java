/*
 * Maps the ticker response, which keeps its ads and tips under a data object. The images list has
 * the type ImageFlipper.initFlipper takes, and each tip is a Ticker message.
 */
package com.selnenia.MOPH.data.objects.response.ticker;

import java.util.ArrayList;

/**
 * The main screen's ads and tips.
 */
public class TickerDataResponse {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private ArrayList<Image> images = new ArrayList<>();
        private ArrayList<Ticker> tickers = new ArrayList<>();

        public ArrayList<Image> getImages() { return images; }

        public ArrayList<Ticker> getTickers() { return tickers; }
    }
}
