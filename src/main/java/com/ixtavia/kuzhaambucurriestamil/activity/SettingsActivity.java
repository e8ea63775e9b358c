/*
 * Shows the settings layout and wires its back view to onBackPressed, so it closes as the system
 * back key would; the layout alone decides what the screen holds.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixtavia.kuzhaambucurriestamil.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
