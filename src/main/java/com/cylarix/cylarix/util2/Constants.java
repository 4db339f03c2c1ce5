/*
 * Holds two shared app values: an image base prefix and an activity result code.
 */
package com.cylarix.cylarix.util2;

public class Constants {

    public static final String imageRoot = "https://images.example/";
    public static final int ACTIVITY_RESULT_FINISH = 9100;
}
