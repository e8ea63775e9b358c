/*
 * Extends AppCompatActivity, but only supplies a constant server address; it defines no activity
 * lifecycle methods.
 */
package com.ixtavia.kuzhaambucurriestamil;

import android.support.v7.app.AppCompatActivity;

public class Songconnection extends AppCompatActivity
{
    public static final String SERVER_URL = "http://www.radio-host.example/tamil_fm/subrapathamsongs.php";
}
