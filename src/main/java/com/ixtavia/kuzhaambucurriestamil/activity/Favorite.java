/*
 * Shows the favourites table in a grid. onResume reloads the list from DatabaseHandler into word
 * and sets a new ListAdapter, which draws one row per message and reads and edits that same list.
 * A tap on a row starts RecipesDetails with the recipe's id. A tap on the heart deletes the entry
 * from both the table and word, so the grid and the database stay in step without a reload.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.Message;
import com.bumptech.glide.Glide;
import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.database.DatabaseHandler;

import java.util.ArrayList;

/**
 * The saved recipes in a grid. A tap opens the recipe; the heart removes it from the favourites.
 */
public class Favorite extends AppCompatActivity {
    /**
     * Opened once in onCreate and used for both the reloads and the deletes.
     */
    DatabaseHandler db;
    GridView catagory_list;
    /**
     * Shared by the adapter and the click listeners; the reference is reassigned on each resume.
     */
    ArrayList<Message> word;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catagory_grid);
        ((TextView) findViewById(R.id.title)).setText(R.string.title_favorites);
        db = new DatabaseHandler(this);
        catagory_list = findViewById(R.id.catagory_list);
        catagory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Favorite.this, RecipesDetails.class);
                i.putExtra("FromActivity", 0);
                // The "position" extra carries the recipe id, not the grid index: with favourites
                // listed as ids 3, 8 and 12, tapping the second sends 8.
                i.putExtra("position", word.get(position).getId());
                startActivity(i);
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, since the details screen can change the favourites.
        word = db.getAllFavorites();
        // A fresh adapter on each resume binds the grid to the newly loaded list.
        catagory_list.setAdapter(new ListAdapter());
    }

    public class ListAdapter extends BaseAdapter {

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = getLayoutInflater().inflate(R.layout.catagory_list_raw, parent, false);
            // position is captured here for the heart's click handler below.
            final Message message = word.get(position);
            ((TextView) itemView.findViewById(R.id.text)).setText(message.getRecipe_name());
            ((TextView) itemView.findViewById(R.id.sub_text)).setText(message.getPreptime() + " Mins");
            try {
                Glide.with(Favorite.this).load(message.getRecipe_image())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.placeholder)
                        .into((ImageView) itemView.findViewById(R.id.imageView2));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageView fav = itemView.findViewById(R.id.favorite_icon);
            fav.setImageResource(R.drawable.ic_fav_outline);
            fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    db.deleteFavorites(message);
                    // Removing from word shifts later items down. notifyDataSetChanged redraws
                    // every row, so each handler captures its new index: after index 1 of three is
                    // removed, the old index 2 becomes 1.
                    word.remove(position);
                    notifyDataSetChanged();
                    Toast.makeText(Favorite.this, message.getRecipe_name() + " " + getString(R.string.remove), Toast.LENGTH_SHORT).show();
                }
            });
            return itemView;
        }

        @Override
        public int getCount() {
            return word.size();
        }

        @Override
        public Object getItem(int position) {
            return word.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list indices, so they change after a removal.
            return position;
        }
    }
}
