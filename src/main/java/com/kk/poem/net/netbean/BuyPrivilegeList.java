package com.kk.poem.net.netbean;

import java.util.List;

/**
 * The signed-in user's privileges. type 20 is the VIP membership (1 voice, 3 no ads); status 1 is
 * active and -1 ended; expire is the end time in ms.
 */
public class BuyPrivilegeList {

    private List<PrivilegeBean> privileges;

    public List<PrivilegeBean> getPrivileges() {
        return privileges;
    }

    public static class PrivilegeBean {

        private int type;
        private int status;
        private long expire;
        private int packageId;
        private String name;
        private int discountFee;
        private boolean permanentPackage;

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public long getExpire() {
            return expire;
        }

        public int getPackageId() {
            return packageId;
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
