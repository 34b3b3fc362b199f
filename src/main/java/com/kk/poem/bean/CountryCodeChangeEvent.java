package com.kk.poem.bean;

/**
 * Posted on RxBus after a new country code was picked.
 */
public class CountryCodeChangeEvent {
    private final int countryCode;

    public CountryCodeChangeEvent(int countryCode) {
        this.countryCode = countryCode;
    }

    public int getCountryCode() {
        return countryCode;
    }
}
