/*
 * Holds a membership snapshot made of type, expiry time, package id and package name. It can be
 * built empty, from a type and expiry alone, or by copying a purchased privilege record.
 */
package com.kk.poem.bean;

import com.kk.poem.net.netbean.BuyPrivilegeList;

/**
 * 会员状态Bean
 */

public class MemberStatusBean {
    private int memberType;                 //会员类型
    private long memberExpireTime;          //会员过期时间
    private int packageId;                  //会员套餐id
    private String packageName;             //会员套餐名称

    /**
     * Leaves the numbers at 0 and packageName null, whereas the two-argument constructor sets
     * packageName to an empty string.
     */
    public MemberStatusBean() {
    }

    public long getMemberExpireTime() {
        return memberExpireTime;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setMemberExpireTime(long memberExpireTime) {
        this.memberExpireTime = memberExpireTime;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Used when no package is known: packageId becomes 0 and packageName empty rather than null.
     */
    public MemberStatusBean(int memberType, long memberExpireTime) {
        this.memberType = memberType;
        this.memberExpireTime = memberExpireTime;
        this.packageId = 0;
        this.packageName = "";
    }

    /**
     * Copies expiry, package id and name from received, which must not be null; the expiry keeps
     * whatever unit getExpire returns.
     */
    public MemberStatusBean(int memberType, BuyPrivilegeList.PrivilegeBean received) {
        this.memberType = memberType;
        this.memberExpireTime = received.getExpire();
        this.packageId = received.getPackageId();
        this.packageName = received.getName();
    }
}
