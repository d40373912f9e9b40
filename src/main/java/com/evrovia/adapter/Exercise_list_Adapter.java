/*
 * Shows a list of User rows as single text lines. Each name is rendered as HTML, so markup in
 * names is formatted rather than shown raw. The list is kept by reference, so changes to it appear
 * once the adapter is notified. A null list shows no rows.
 */
package com.evrovia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovia.R;

import java.util.ArrayList;

/**
 * Name-only rows, used for exercises and for videos.
 */
public class Exercise_list_Adapter extends RecyclerView.Adapter<Exercise_list_Adapter.MyViewHolder> {
    private ArrayList<User> moviesList;

    public Exercise_list_Adapter(Context context, ArrayList<User> moviesList) {
        this.moviesList = moviesList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exercise_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Html.fromHtml renders tags and entities; for example, "A &amp; B" shows as "A & B".
        holder.name.setText(Html.fromHtml(moviesList.get(position).getName()));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return moviesList == null ? 0 : moviesList.size();
    }
}
