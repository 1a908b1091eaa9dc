package com.selnenia.MOPH.data.objects;

import java.io.Serializable;

/**
 * The price list's notes: the exchange rate the prices use and the note on locally made drugs.
 */
public class DrugPriceInfo implements Serializable {
    private String Exchange_Rate;
    private String price_local_manufactured;

    public String getExchange_Rate() { return Exchange_Rate; }
    public String getPrice_local_manufactured() { return price_local_manufactured; }
}
