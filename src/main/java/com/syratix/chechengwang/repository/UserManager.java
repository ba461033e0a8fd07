package com.syratix.chechengwang.repository;

import com.orhanobut.hawk.Hawk;

/**
 * The signed-in user, stored with Hawk under "user".
 */
public class UserManager {
    private static final String KEY = "user";

    public static boolean isLoggedIn() {
        return getUser() != null;
    }

    /** Same as isLoggedIn. */
    public static boolean isLogin() {
        return isLoggedIn();
    }

    /** The stored user, null when nobody is logged in. */
    public static User getUser() {
        return Hawk.get(KEY);
    }

    public static void login(User user) {
        Hawk.put(KEY, user);
    }
}
