/*
 * Builds the instructions tab from the Message at recipe_position in a list passed to the
 * constructor, writing each of the seven step fields into its own TextView. The instance is kept
 * across configuration changes, so the list reference survives; with no list, the layout is
 * returned unfilled.
 */
package com.ixtavia.kuzhaambucurriestamil.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adapter.Message;
import com.ixtavia.kuzhaambucurriestamil.R;

import java.util.ArrayList;

/**
 * Instructions tab: steps 1 to 7 of the recipe at recipe_position. A step holding "-" is unused
 * and hidden.
 */
public class instructions extends Fragment {
    ArrayList<Message> messages;
    int recipe_position;

    // Required empty public constructor
    public instructions() {

    }

    public instructions(ArrayList<Message> messages, int recipe_position) {
        this.messages = messages;
        this.recipe_position = recipe_position;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.instructions, container, false);
        if (messages != null) {
            Message message = messages.get(recipe_position);
            // ids and steps are parallel arrays: index i pairs the view for step i + 1 with that
            // step's text.
            int[] ids = {R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.step5, R.id.step6, R.id.step7};
            String[] steps = {message.getStep1(), message.getStep2(), message.getStep3(), message.getStep4(),
                    message.getStep5(), message.getStep6(), message.getStep7()};
            for (int i = 0; i < ids.length; i++) {
                TextView step = rootView.findViewById(ids[i]);
                // Calling equals on the literal is null-safe, so a null step is shown rather than
                // hidden.
                if ("-".equals(steps[i])) {
                    step.setVisibility(View.GONE);
                } else {
                    // Numbers follow the slot, so if step 3 is "-" and hidden, step 4 still reads
                    // "4. ...".
                    step.setText((i + 1) + ". " + steps[i]);
                }
            }
        }
        return rootView;
    }
}
