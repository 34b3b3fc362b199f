/*
 * Lists the tea-coin packages for sale; each Package carries an id, a display name and its price.
 */
package com.kk.poem.net.netbean;

import java.util.List;

/**
 * The tea-coin packages on sale; discountFee is the price in cents.
 */
public class TeaCoinPackages {

    private List<Package> packages;

    public List<Package> getPackages() {
        return packages;
    }

    public static class Package {

        private int id;
        private String name;
        /**
         * Cents, so 990 displays as 9.90 after dividing by 100.
         */
        private int discountFee;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDiscountFee() {
            return discountFee;
        }
    }
}
