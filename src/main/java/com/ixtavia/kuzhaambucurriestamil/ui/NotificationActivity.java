/*
 * Reads all stored notifications once, in onCreate, and copies their texts into a string list for
 * a simple ArrayAdapter. The message list is kept for the click handler, so both lists share one
 * order.
 */
package com.ixtavia.kuzhaambucurriestamil.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.adapter.Message;
import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.activity.RecipesDetails;
import com.ixtavia.kuzhaambucurriestamil.database.DatabaseHandler;

import java.util.ArrayList;

/**
 * Lists the notifications the app has posted, newest first. A tap opens that notification's
 * recipe.
 */
public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Each message's id holds the notification's recipe id, and recipe_name holds its text, as
        // getAllNotifications fills them.
        final ArrayList<Message> notifications = new DatabaseHandler(this).getAllNotifications();
        ArrayList<String> contents = new ArrayList<>();
        for (Message notification : notifications) {
            contents.add(notification.getRecipe_name());
        }
        ListView listView = findViewById(R.id.notification_list);
        // The list is not reloaded while this screen stays open; notifications added in the
        // meantime appear the next time it is created.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, contents));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NotificationActivity.this, RecipesDetails.class);
                intent.putExtra("FromActivity", 0);
                // The row index picks the message at the same index, since contents was built in
                // that order; the "position" extra carries its recipe id.
                intent.putExtra("position", notifications.get(position).getId());
                startActivity(intent);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
