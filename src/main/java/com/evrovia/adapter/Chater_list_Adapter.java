/*
 * RecyclerView adapter that shows one grid cell per User, with its name, an image and a second
 * line of text. A User whose id is "100000" is a link cell: it shows "Open" and, when tapped,
 * opens the getAttendance text as a URI with ACTION_VIEW. Every other cell shows getRead followed
 * by " Chapters". When tapped, it stores the subject's id, name, icon and count in preferences and
 * then starts Chapter_Activity.
 */
package com.evrovia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.evrovia.R;
import com.evrovia.class_activity.Chapter_Activity;

import java.util.ArrayList;

public class Chater_list_Adapter extends RecyclerView.Adapter<Chater_list_Adapter
        .MyViewHolder> {
    Context context;
    /**
     * Holds the last bound row; each onBindViewHolder overwrites it, so it is not tied to any one
     * cell.
     */
    User item;
    private ArrayList<User> moviesList;
    public Chater_list_Adapter(Context context, ArrayList<User> exampleList) {

        this.context = context;
        moviesList =  exampleList;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name,name2;
        public TextView t_city,status,date,process_txt;
        public ImageView img;
        public LinearLayout line2;
        public LinearLayout mMainLay;
        public MyViewHolder(View view) {
            super(view);
            name= view.findViewById(R.id.name);
            name2= view.findViewById(R.id.name2);
            img = view.findViewById(R.id.img);
            mMainLay= view.findViewById(R.id.mMainLay);
        }
    }
    @Override
    public Chater_list_Adapter.MyViewHolder onCreateViewHolder(ViewGroup
                                                                              parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_grid_view, parent, false);
        return new Chater_list_Adapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        item = moviesList.get(position);
        holder.name.setText(Html.fromHtml(item.getName()));
        // The id is compared as a string; only the exact text "100000" selects the link cell, both
        // here and in the click handler.
        if(moviesList.get(position).getId().equals("100000")){
            holder.name2.setText(Html.fromHtml("Open"));
        }else {
            holder.name2.setText(Html.fromHtml(item.getRead() + " Chapters"));
        }
        // getLname serves as the image URL; an empty value shows the bundled default_logo instead.
        if(item.getLname().isEmpty()){
            Picasso.with(context).load(R.drawable.default_logo).into(holder.img);
        }else {
            Picasso.with(context).load(item.getLname()).into(holder.img);
        }
        // The listener keeps the position given at bind time and reads moviesList again when the
        // click happens.
        holder.mMainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moviesList.get(position).getId().equals("100000")){
                    Uri uri = Uri.parse(moviesList.get(position).getAttendance());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                       // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                       // Activity, such as an application context.
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, Chapter_Activity.class);
                    // class_name is written back with the value already stored, then the tapped
                    // subject's fields are saved under subjectId, subname, icon and subcount
                    // before the screen opens.
                    UtilMethods.savePreference(context, "class_name", UtilMethods.getPreferenceString(context, "class_name"));
                    UtilMethods.savePreference(context, "subjectId",moviesList.get(position).getId());
                    UtilMethods.savePreference(context, "subname", moviesList.get(position).getName());
                    UtilMethods.savePreference(context, "icon", moviesList.get(position).getLname());
                    UtilMethods.savePreference(context, "subcount", moviesList.get(position).getRead());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });

    }
    /**
     * Wraps text in a font tag for Html.fromHtml; for example ("12", "#00ff00") gives <font
     * color=#00ff00>12</font>, with the color left unquoted.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (moviesList == null) {
            return 0;
        }
        return moviesList.size();
    }
}
