/*
 * Chosen filter values stored as (filter name, value) pairs. contains reports whether one exact
 * pair is selected, comparing both strings with equals, and returns false on an empty list.
 */
package com.melvobex.venue.model;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FilterSelection {

	public List<Pair<String, String>> values = new ArrayList<>();

	public boolean contains(String filter, String value) {
		for (int i = 0; i < values.size(); i++) {
			Pair<String, String> selection = values.get(i);
			// A null filter or value argument throws because equals is called on them, while null
			// parts of a stored pair simply fail to match.
			if (filter.equals(selection.first) && value.equals(selection.second)) {
				return true;
			}
		}

		return false;
	}
}
