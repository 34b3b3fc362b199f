package com.kk.poem.net.netbean;

import java.util.List;

/**
 * Free good K numbers a permanent member may pick; nos holds as many as were asked for, or fewer.
 */
public class MemberGoodNumber {

    private List<String> nos;

    public List<String> getNos() {
        return nos;
    }
}
