package com.selnenia.MOPH.data.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the drug search. nextPage is the page to ask for next, -1 after the last page.
 */
public class DrugListWrapper {
    private int nextPage;
    private List<DrugDetail> drugsSet = new ArrayList<>();

    public int getNextPage() { return nextPage; }
    public List<DrugDetail> getDrugsSet() { return drugsSet; }
}
