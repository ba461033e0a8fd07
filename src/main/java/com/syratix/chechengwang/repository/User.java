/*
 * Holds a user's uid and name, set only by the constructor; UserManager stores and reads it back.
 */
package com.syratix.chechengwang.repository;

/**
 * A signed-in user.
 */
public class User {
    private String uid;
    private String name;

    public User(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
