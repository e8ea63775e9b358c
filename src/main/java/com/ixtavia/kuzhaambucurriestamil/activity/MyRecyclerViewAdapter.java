/*
 * Binds recipe Message items into list_item_details rows for a RecyclerView, showing the name,
 * prep time and an image. onCreateViewHolder inflates a row, ViewHolder finds its text views, and
 * onBindViewHolder fills them from data by position. Taps on a row go to an optional
 * ItemClickListener, while taps on the image open RecipesDetails directly.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.Message;
import com.squareup.picasso.Picasso;
import com.ixtavia.kuzhaambucurriestamil.R;

import java.util.ArrayList;

// Single item view holder adapter to set line by line list in Recyclerview
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder>  {

    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context   mycontext;
    /**
     * Each ViewHolder sets this to its own image view, so it ends up pointing at the most recently
     * created one; binding uses a local lookup instead.
     */
    ImageView myImageView;
    private ArrayList<Message> data;
    public MyRecyclerViewAdapter(Context context,ArrayList<Message> data) {
        this.mInflater = LayoutInflater.from(context);
        this.data=data;
        this.mycontext=context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Looks the image view up again on each bind, because the holder keeps no reference to it.
        final ImageView myImageView = (ImageView) holder.itemView.findViewById(R.id.circleimg);
        holder.myTextView.setText(data.get(position).getRecipe_name());
        // Example: a prep time of 20 is shown as "20 Mins".
        holder.myTextView_min.setText(data.get(position).getPreptime()+" Mins");
        try {
            // Picasso shows the placeholder while loading and the launcher icon on failure;
            // exceptions are printed and binding goes on.
            Picasso.get().load(data.get(position).getRecipe_image()).error(R.mipmap.ic_launcher)
                    .placeholder(R.drawable.placeholder).into(myImageView);
        } catch (Exception e){
            e.printStackTrace();
        }
        // A tap on the image opens RecipesDetails, passing the recipe id under the key
        // "position".
        myImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mycontext, RecipesDetails.class);
                intent.putExtra("FromActivity", 0);
                intent.putExtra("position", data.get(position).getId());
                mycontext.startActivity(intent);
            }
        });
    }

    /**
     * Optional. While it is null, row taps do nothing.
     */
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 7, so data must hold at least 7 items or binding will throw.
        return 7;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView,myTextView_min;


        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.text1);

            myTextView_min = itemView.findViewById(R.id.text2);
            myImageView=itemView.findViewById(R.id.circleimg);
            // The whole row forwards taps to onClick below.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the holder's current position, which may differ from the
            // position it was bound with.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
