package com.kk.poem.net.netbean;

import java.util.List;

/**
 * The packages on sale for one privilege type (20 VIP membership, 1 voice). discountFee is the
 * price in cents; a permanent package never expires.
 */
public class BuyPrivilegePackages {

    private List<Package> packages;

    public List<Package> getPackages() {
        return packages;
    }

    public static class Package {

        private int id;
        private String name;
        private int discountFee;
        private boolean permanentPackage;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDiscountFee() {
            return discountFee;
        }

        public boolean isPermanentPackage() {
            return permanentPackage;
        }
    }
}
