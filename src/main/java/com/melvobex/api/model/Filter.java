/*
 * A named filter key with its list of selectable values.
 */
package com.melvobex.api.model;

import java.util.ArrayList;
import java.util.List;

public class Filter {

    public String key;

    public String name;

    public List<FilterValue> values = new ArrayList<>();
}
