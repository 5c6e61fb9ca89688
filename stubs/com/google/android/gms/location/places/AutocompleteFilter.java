// Stand-in for play-services-places' AutocompleteFilter.
package com.google.android.gms.location.places;

/**
 * Restricts predictions to a type of place; TYPE_FILTER_NONE, the only type, keeps every place.
 */
public class AutocompleteFilter {

    public static final int TYPE_FILTER_NONE = 0;

    private final int mTypeFilter;

    private AutocompleteFilter(int typeFilter) {
        mTypeFilter = typeFilter;
    }

    public static class Builder {

        private int mTypeFilter = TYPE_FILTER_NONE;

        public Builder() {
        }

        public Builder setTypeFilter(int typeFilter) {
            mTypeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(mTypeFilter);
        }
    }
}
