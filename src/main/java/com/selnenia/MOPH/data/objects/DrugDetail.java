/*
 * Plain holder for one drug record, which Gson fills from the drug search response. Gson maps keys
 * to these field names exactly as written, so renaming a field such as strenght or brand_generic
 * would leave it null.
 */
package com.selnenia.MOPH.data.objects;

import java.io.Serializable;

/**
 * One drug of the price list, as the drug search returns it. Passed whole to the details screen.
 */
public class DrugDetail implements Serializable {
    /**
     * Every value, price included, is kept as the response's text, and nothing here parses it.
     */
    private String name;
    private String strenght;
    private String presentation;
    private String form;
    private String agent;
    private String manufacturer;
    private String country;
    private String price;
    private String code;
    private String regNumber;
    private String atc;
    private String brand_generic;
    private String ingredients;
    private String route;

    /**
     * Only getters are given, because instances come from parsing. Being Serializable lets a whole
     * record travel as an intent extra.
     */
    public String getName() { return name; }
    public String getStrenght() { return strenght; }
    public String getPresentation() { return presentation; }
    public String getForm() { return form; }
    public String getAgent() { return agent; }
    public String getManufacturer() { return manufacturer; }
    public String getCountry() { return country; }
    public String getPrice() { return price; }
    public String getCode() { return code; }
    public String getRegNumber() { return regNumber; }
    public String getAtc() { return atc; }
    public String getBrand_generic() { return brand_generic; }
    public String getIngredients() { return ingredients; }
    public String getRoute() { return route; }
}
