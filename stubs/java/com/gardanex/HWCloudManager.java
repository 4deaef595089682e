/*
 * Stand-in for the Gardanex cloud SDK's HWCloudManager: holds the user id (UID) sent with each
 * recognition request. It carries no fixed value: it is read at run time from the system property
 * "gardanex.uid" (empty when unset).
 */
package com.gardanex;

public class HWCloudManager {

    public static String UID = System.getProperty("gardanex.uid", "");

    private HWCloudManager() {
    }
}
