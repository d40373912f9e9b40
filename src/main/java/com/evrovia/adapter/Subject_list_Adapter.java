/*
 * Binds chapter rows from User objects: a name rendered as HTML, a count line, and an icon loaded
 * with Picasso. When no icon URL is given, the bundled default logo is used instead. The list is
 * kept by reference, and a null list shows no rows.
 */
package com.evrovia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.evrovia.R;

import java.util.ArrayList;

/**
 * Chapter rows: name, "N PDF | M Videos" (Email holds total_pdf, Gender total_vid) and the icon from Lname.
 */
public class Subject_list_Adapter extends RecyclerView.Adapter<Subject_list_Adapter.MyViewHolder> {
    /**
     * Passed to Picasso.with for each icon load.
     */
    Context context;
    private ArrayList<User> moviesList;

    public Subject_list_Adapter(Context context, ArrayList<User> moviesList) {
        this.context = context;
        this.moviesList = moviesList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, name2;
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            name2 = view.findViewById(R.id.name2);
            img = view.findViewById(R.id.img);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chapter_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        User item = moviesList.get(position);
        holder.name.setText(Html.fromHtml(item.getName()));
        // Example: email "3" and gender "2" give "3 PDF | 2 Videos". A null field prints as the
        // word null.
        holder.name2.setText(item.getEmail() + " PDF | " + item.getGender() + " Videos");
        // An empty Lname selects the default logo. Lname must not be null, because isEmpty is
        // called on it.
        if (item.getLname().isEmpty()) {
            // Loading the default logo also replaces any icon left in a recycled row, so both
            // branches must load something.
            Picasso.with(context).load(R.drawable.default_logo).into(holder.img);
        } else {
            Picasso.with(context).load(item.getLname()).into(holder.img);
        }
    }

    @Override
    public int getItemCount() {
        return moviesList == null ? 0 : moviesList.size();
    }
}
