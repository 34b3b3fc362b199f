/*
 * Plain data holder pairing a noneStr string with a PrivilegeStatusBean that stays null until set.
 * The bean describes one package by id, name, fee, discounted fee, expiry, status and type.
 * Getters and setters only read and write fields. Nothing here checks ranges or how the fields
 * relate to each other.
 */
package com.kk.poem.net.netbean;

public class MyPrivilegeStatus {

    private String noneStr;
    private PrivilegeStatusBean privilege;

    public String getNoneStr() {
        return noneStr;
    }

    public PrivilegeStatusBean getPrivilege() {
        return privilege;
    }

    public void setNoneStr(String noneStr) {
        this.noneStr = noneStr;
    }

    public void setPrivilege(PrivilegeStatusBean privilege) {
        this.privilege = privilege;
    }

    /**
     * Static nested, so it can be created without an outer instance. Its own noneStr is separate
     * from the outer one, and setting one does not change the other.
     */
    public static class PrivilegeStatusBean {

        private String noneStr;
        private String packageId;
        private String name;
        private int fee;
        private int discountFee;
        /**
         * A long, unlike the int fields, so it can hold values beyond the int range.
         */
        private long expire;
        private int status;
        private int type;

        public int getDiscountFee() {
            return discountFee;
        }

        public long getExpire() {
            return expire;
        }

        public int getFee() {
            return fee;
        }

        public String getName() {
            return name;
        }

        public String getNoneStr() {
            return noneStr;
        }

        public String getPackageId() {
            return packageId;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setDiscountFee(int discountFee) {
            this.discountFee = discountFee;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }

        public void setFee(int fee) {
            this.fee = fee;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNoneStr(String noneStr) {
            this.noneStr = noneStr;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
