package com.melvobex.api.model;

import androidx.core.util.Pair;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Venue {

    public int id;

    public String name;

    /**
     * Website; may be null or empty.
     */
    public String url;

    /**
     * Terms of sale; may be null.
     */
    public String tosUrl;

    /**
     * Address line; may be null.
     */
    public String location;

    public int nbrOfFollowers;

    public ImageBuckets images;

    public ImageBuckets logos;

    public double lat;
    /**
     * Maps the JSON key "long", a Java keyword that cannot be a field name.
     */
    @SerializedName("long")
    public double lon;

    public List<PaymentMethod> paymentMethods = new ArrayList<>();

    /**
     * The venue's values per filter: Filter.key to the FilterValue.keys that apply to it.
     */
    public Map<String, List<String>> filters = new HashMap<>();

    /**
     * Set on the client from the user's followed venues; transient, so JSON mapping skips it.
     */
    public transient boolean following;

    /**
     * A venue without coordinates comes with both at 0.
     */
    public boolean isLocationValid() {
        return lat != 0 || lon != 0;
    }

    /**
     * Each pair is (filter key, value key). An empty selection matches every venue. Otherwise the
     * venue needs, for every selected filter, at least one of the values selected for it.
     */
    public boolean matches(List<Pair<String, String>> selection) {
        Map<String, List<String>> selected = new HashMap<>();
        for (int i = 0; i < selection.size(); i++) {
            Pair<String, String> pair = selection.get(i);
            List<String> values = selected.get(pair.first);
            if (values == null) {
                values = new ArrayList<>();
                selected.put(pair.first, values);
            }
            values.add(pair.second);
        }

        for (Map.Entry<String, List<String>> entry : selected.entrySet()) {
            List<String> venueValues = filters.get(entry.getKey());
            if (venueValues == null) {
                return false;
            }
            boolean found = false;
            for (String value : entry.getValue()) {
                if (venueValues.contains(value)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }

        return true;
    }
}
