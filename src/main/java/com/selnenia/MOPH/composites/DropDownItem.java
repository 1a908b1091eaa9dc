package com.selnenia.MOPH.composites;

/**
 * An entry of the action bar's list navigation; selected marks the one shown.
 */
public class DropDownItem {
    public final String title;
    public boolean selected;

    public DropDownItem(String title) {
        this.title = title;
    }
}
