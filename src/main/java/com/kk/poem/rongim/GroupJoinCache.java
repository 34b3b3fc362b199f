package com.kk.poem.rongim;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's role in the group chats seen so far (group id -> -1 not joined, 0 member,
 * 1 owner), kept while the app runs so screens need not ask again.
 */
public class GroupJoinCache {
    public static final Map<String, Integer> groupRoles = new HashMap<String, Integer>();
    /** Whether the roles of all the user's group chats have been read in. */
    public static boolean rolesLoaded;

    private GroupJoinCache() {
    }
}
