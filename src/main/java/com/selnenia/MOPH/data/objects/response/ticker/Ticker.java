package com.selnenia.MOPH.data.objects.response.ticker;

/**
 * One tip of the main screen's ticker.
 */
public class Ticker {
    private String message;

    public String getMessage() { return message; }
}
