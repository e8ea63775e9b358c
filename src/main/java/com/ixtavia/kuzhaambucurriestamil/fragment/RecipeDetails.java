/*
 * Fills the overview tab from one Message, picked by index from a list the host passes to the
 * constructor. onCreate keeps the instance across configuration changes, and onCreateView reads
 * the list each time the view is built.
 */
package com.ixtavia.kuzhaambucurriestamil.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.Message;
import com.bumptech.glide.Glide;
import com.ixtavia.kuzhaambucurriestamil.R;

import java.util.ArrayList;

/**
 * Overview tab: the recipe's name, image, prep time and category, taken from messages at
 * recipe_position.
 */
public class RecipeDetails extends Fragment {
    ArrayList<Message> messages;
    int recipe_position;

    // Required empty public constructor
    public RecipeDetails() {

    }

    /**
     * Stores the caller's list itself, so later changes to it show on the next view build.
     */
    public RecipeDetails(ArrayList<Message> messages, int recipe_position) {
        this.messages = messages;
        this.recipe_position = recipe_position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps messages and recipe_position through a rotation; an
        // instance built through the empty constructor would have neither.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recipe_details, container, false);
        // With no list, as after the empty constructor, the inflated layout is returned unfilled.
        if (messages != null) {
            // recipe_position must be a valid index into messages, or this throws.
            Message message = messages.get(recipe_position);
            ((TextView) rootView.findViewById(R.id.title)).setText(message.getRecipe_name());
            ((TextView) rootView.findViewById(R.id.preptime)).setText(message.getPreptime() + " Mins");
            ((TextView) rootView.findViewById(R.id.category)).setText(message.getCategory_name());
            try {
                Glide.with(getActivity()).load(message.getRecipe_image())
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.placeholder)
                        .into((ImageView) rootView.findViewById(R.id.recipe_image));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }
}
