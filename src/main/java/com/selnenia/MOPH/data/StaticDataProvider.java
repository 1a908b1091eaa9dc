package com.selnenia.MOPH.data;

import android.content.Context;
import android.location.Location;
import android.util.Pair;

import com.google.gson.Gson;
import com.selnenia.MOPH.R;
import com.selnenia.MOPH.data.objects.DrugDistributor;
import com.selnenia.MOPH.data.objects.Hospital;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Hospitals and drug distributors from the lists the app ships (res/raw), each with its distance
 * from the given location (none when the location is null or the place has no coordinates).
 * Grouped lists are sections by region, in the order the regions first appear.
 */
public class StaticDataProvider {

    /**
     * The hospitals of the last getHospitals call.
     */
    private Collection<Hospital> hospitalsCollection = new ArrayList<>();

    /**
     * Distributors of expensive drugs.
     */
    public List<DrugDistributor> getDrugDistributors(Context context, Location location) {
        return distributors(context, location, false);
    }

    /**
     * Primary health care centres, which hand out chronic diseases' drugs.
     */
    public List<DrugDistributor> getDrugDistributorsPHC(Context context, Location location) {
        return distributors(context, location, true);
    }

    /**
     * The primary health care centres grouped by region.
     */
    public List<Pair<String, List<DrugDistributor>>> getDrugDistributorPhc(Context context, Location location) {
        Map<String, List<DrugDistributor>> sections = new LinkedHashMap<>();
        for (DrugDistributor distributor : getDrugDistributorsPHC(context, location)) {
            section(sections, distributor.getRegion()).add(distributor);
        }
        return toPairs(sections);
    }

    /**
     * The hospitals of one type (1 public, 2 private) grouped by region; they are also kept for
     * getHospitalsCollection.
     */
    public List<Pair<String, List<Hospital>>> getHospitals(Context context, int type, Location location) {
        Map<String, List<Hospital>> sections = new LinkedHashMap<>();
        hospitalsCollection = new ArrayList<>();
        for (Hospital hospital : read(context, R.raw.legacy_hospitals, Hospital[].class)) {
            if (hospital.getType() == type) {
                hospital.setDistance(distance(hospital.getLatitude(), hospital.getLongitude(), location));
                hospitalsCollection.add(hospital);
                section(sections, hospital.getRegion()).add(hospital);
            }
        }
        return toPairs(sections);
    }

    public Collection<Hospital> getHospitalsCollection() {
        return hospitalsCollection;
    }

    /**
     * Nearest first; places without a distance keep their order, last.
     */
    public static List<DrugDistributor> sortDistributorsByNearest(List<DrugDistributor> distributors) {
        List<DrugDistributor> sorted = new ArrayList<>(distributors);
        Collections.sort(sorted, new Comparator<DrugDistributor>() {
            @Override
            public int compare(DrugDistributor a, DrugDistributor b) {
                return Float.compare(a.getDistance(), b.getDistance());
            }
        });
        return sorted;
    }

    /**
     * Nearest first; places without a distance keep their order, last.
     */
    public static List<Hospital> sortHospitalsByNearest(Collection<Hospital> hospitals) {
        List<Hospital> sorted = new ArrayList<>(hospitals);
        Collections.sort(sorted, new Comparator<Hospital>() {
            @Override
            public int compare(Hospital a, Hospital b) {
                return Float.compare(a.getDistance(), b.getDistance());
            }
        });
        return sorted;
    }

    private List<DrugDistributor> distributors(Context context, Location location, boolean phc) {
        List<DrugDistributor> result = new ArrayList<>();
        for (DrugDistributor distributor : read(context, R.raw.legacy_drug_distributors, DrugDistributor[].class)) {
            if (distributor.isPhc() == phc) {
                distributor.setDistance(distance(distributor.getLatitude(), distributor.getLongitude(), location));
                result.add(distributor);
            }
        }
        return result;
    }

    private static <T> T[] read(Context context, int rawRes, Class<T[]> type) {
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(rawRes), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Metres from the location to the place, or Float.MAX_VALUE when either is unknown.
     */
    private static float distance(String latitude, String longitude, Location location) {
        if (location == null || "N/A".equals(latitude) || "N/A".equals(longitude)) {
            return Float.MAX_VALUE;
        }
        float[] result = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                Double.parseDouble(latitude), Double.parseDouble(longitude), result);
        return result[0];
    }

    private static <T> List<T> section(Map<String, List<T>> sections, String region) {
        List<T> section = sections.get(region);
        if (section == null) {
            section = new ArrayList<>();
            sections.put(region, section);
        }
        return section;
    }

    private static <T> List<Pair<String, List<T>>> toPairs(Map<String, List<T>> sections) {
        List<Pair<String, List<T>>> pairs = new ArrayList<>();
        for (Map.Entry<String, List<T>> entry : sections.entrySet()) {
            pairs.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }
}
