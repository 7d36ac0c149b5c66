/*
 * Starts the Parse SDK as the app process launches and gives new Parse objects a default access
 * list.
 */
package com.mp3.electricmetercontrol;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseACL;

public class App_Zainattari extends Application {


    private static final String TAG =    " Collection";
    public static int GENERAL_TRACKER = 0;
    @Override
    public void onCreate() {
        super.onCreate();

        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID", "YOUR_PARSE_CLIENT_KEY");
        // The true flag adds the current user's read and write access.
        ParseACL.setDefaultACL(new ParseACL(), true);

    }

    public static String getTag() {
        return TAG;
    }


}
