/*
 * Process-wide switches, read at each use by login, pay and the account dialog, so a change
 * affects later calls.
 */
package com.galneza.config;

public class SdkConfig {
    public static boolean needRealNameVerify = true;
    public static boolean needPhoneBinding = true;
    public static boolean realNameRequired = false;
}
