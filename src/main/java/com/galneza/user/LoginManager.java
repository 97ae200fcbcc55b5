/*
 * Keeps saved accounts in one SharedPreferences file for the process.
 */
package com.galneza.user;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The accounts that logged in on this device: user name to encrypted password and token.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private SharedPreferences preferences;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * init must run before any other method; until then preferences is null.
     */
    public void init(Context context) {
        preferences = context.getSharedPreferences("sj_accounts", Context.MODE_PRIVATE);
    }

    public boolean hasAccounts() {
        return !preferences.getAll().isEmpty();
    }

    /**
     * The TreeSet gives names in alphabetical order without duplicates.
     */
    public List<String> getUserNames() {
        return new ArrayList<>(new TreeSet<>(preferences.getAll().keySet()));
    }

    public void saveAccount(String userName, String pwd, String token) {
        // Saving under an existing user name overwrites it. The value is pwd, a newline, then
        // token, for example "p\nt". apply writes in the background.
        preferences.edit().putString(userName, pwd + "\n" + token).apply();
    }
}
