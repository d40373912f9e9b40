/*
 * ArrayAdapter that shows a list of User rows, each with a name rendered from HTML and an image
 * loaded by Picasso. getView inflates the row layout passed to the constructor only when no
 * recycled view is offered, replaces the row's fonts at that point, and caches the two child views
 * in a ViewHolder stored on the view's tag. Later binds reuse that holder and only reset the text
 * and image.
 */
package com.evrovia.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evrovia.R;

import java.util.ArrayList;

public class AddDeviceAdpter extends ArrayAdapter implements View.OnClickListener {

    SQLiteDatabase db = null;
    /**
     * The same list object handed to super; getCount and getView both read from it, so changes to
     * this list show after notifyDataSetChanged.
     */
    ArrayList<User> moviesList;
    int Resource;
    Context context;
    LayoutInflater vi;
    private Typeface tf;

    String text;
    AddDeviceAdpter adpter;

    public AddDeviceAdpter(Context context, int resource, ArrayList Objects) {
        super(context, resource, Objects);
        moviesList = Objects;
        this.Resource = resource;
        this.context = context;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class ViewHolder {
        public ImageView img;
        public TextView name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Fonts are swapped only on a fresh inflate; a recycled row already carries them, so
        // rebinding skips that work.
        if(convertView==null){
            moviesList.get(position).getId();
            convertView = vi.inflate(Resource, parent, false);
            ReplaceFont replaceFont = new ReplaceFont(context.getAssets(), "fonts/mono_light.otf");
            replaceFont.replaceFonts((ViewGroup) convertView);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.img);
            holder.name = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        User movies = moviesList.get(position);
        movies.getId();
        holder.name.setText(Html.fromHtml(movies.getName()));
        // getLname is used as the image URL; an empty value falls back to the bundled
        // default_logo.
        if(movies.getLname().isEmpty()){
            Picasso.with(context).load(R.drawable.default_logo).into(holder.img);
        }else {
            Picasso.with(context).load(movies.getLname()).into(holder.img);
        }
      return convertView;
    }
    @Override
    public int getCount() {
        return moviesList.size();
    }
    @Override
    public void onClick(View view) {
        int currPos = Integer.parseInt(view.getTag().toString());
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
  @Override
    public Context getContext() {
        notifyDataSetChanged();
        return context;
    }
}
