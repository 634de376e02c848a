/*
 * Display details of a payment method, with equality based on type, name and imageUrl.
 */
package com.melvobex.api.model;

public class PaymentMethodDetail {

    public String name;

    public String imageUrl;

    public int type;

    /**
     * Two null names, or two null image URLs, count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PaymentMethodDetail that = (PaymentMethodDetail) o;

        if (type != that.type) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;

    }

    /**
     * Hashes the same three fields as equals, so equal details share a hash. Type 2 with a null
     * name and URL gives 31*(31*2) = 1922.
     */
    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }
}
