/*
 * Supplies ViewPager pages for a list of MyQuiz entries, one page per entry, each showing a
 * question heading and four lettered options. instantiateItem inflates a page, fills it from the
 * entry at that position, attaches tap handlers and adds the page to the container. destroyItem
 * removes it again. The tap state lives only in the page's views, so a page the ViewPager destroys
 * and later recreates comes back with no option marked.
 */
package com.evrovia.quiz;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.evrovia.R;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {

    Context context;
    /**
     * getCount and instantiateItem both read this list by position. A page's position must
     * therefore stay a valid index while that page exists.
     */
    ArrayList<MyQuiz>pager;
    public CustomPagerAdapter(Context context, ArrayList<MyQuiz> pager) {
        this.context = context;
        this.pager=pager;
    }

    @Override
    public int getCount() {
        return pager.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as its key object, so an identity check is
        // enough to match a key to its view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false, so the page gets the container's layout params but is not added
        // yet. The addView before the return does the attaching.
        View view = layoutInflater.inflate(R.layout.pager_item, container, false);

        final TextView mTitle=view.findViewById(R.id.mTitle);
        final TextView mOptionA=view.findViewById(R.id.mOptionA);
        final TextView mOptionB=view.findViewById(R.id.mOptionB);
        final TextView mOptionC=view.findViewById(R.id.mOptionC);
        final TextView mOptionD=view.findViewById(R.id.mOptionD);

        final  LinearLayout mOPALay =view.findViewById(R.id.mOPALay);
        final  LinearLayout mOPBLay =view.findViewById(R.id.mOPBLay);
        final  LinearLayout mOPCLay =view.findViewById(R.id.mOPCLay);
        final  LinearLayout mOPDLay =view.findViewById(R.id.mOPDLay);

        final  ImageView mOPAImg =view.findViewById(R.id.mOPAImg);
        final  ImageView mOPBImg =view.findViewById(R.id.mOPBImg);
        final  ImageView mOPCImg =view.findViewById(R.id.mOPCImg);
        final  ImageView mOPDImg =view.findViewById(R.id.mOPDImg);



        mTitle.setText(pager.get(position).getQuestion_heading());
        mOptionA.setText("A. "+pager.get(position).getOptionA());
        mOptionB.setText("B. "+pager.get(position).getOptionB());
        mOptionC.setText("C. "+pager.get(position).getOptionC());
        mOptionD.setText("D. "+pager.get(position).getOptionD());


        // Each of the four handlers gives the tapped option the same green text, background and
        // right-mark icon, whichever option it is. It then disables the other three rows. The
        // tapped row stays enabled, and tapping it again reapplies the same style.
        mOPALay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the bitmap first lets the right-mark drawable, set as the background,
                // show without an earlier image drawn over it.
                mOPAImg.setImageBitmap(null);
                mOPALay.setBackgroundResource(R.drawable.rigt_back);
                mOptionA.setTextColor(Color.parseColor("#6ac259"));
                mOPAImg.setBackgroundResource(R.drawable.ic_right_mark);
                mOPBLay.setEnabled(false);
                mOPCLay.setEnabled(false);
                mOPDLay.setEnabled(false);
            }
        });

        mOPBLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOPBImg.setImageBitmap(null);
                mOPBLay.setBackgroundResource(R.drawable.rigt_back);
                mOptionB.setTextColor(Color.parseColor("#6ac259"));
                mOPBImg.setBackgroundResource(R.drawable.ic_right_mark);
                mOPALay.setEnabled(false);
                mOPCLay.setEnabled(false);
                mOPDLay.setEnabled(false);
            }
        });

        mOPCLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOPCImg.setImageBitmap(null);
                mOPCLay.setBackgroundResource(R.drawable.rigt_back);
                mOPCImg.setBackgroundResource(R.drawable.ic_right_mark);
                mOptionC.setTextColor(Color.parseColor("#6ac259"));
                mOPALay.setEnabled(false);
                mOPBLay.setEnabled(false);
                mOPDLay.setEnabled(false);
            }
        });

        mOPDLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOPDImg.setImageBitmap(null);
                mOPDLay.setBackgroundResource(R.drawable.rigt_back);
                mOPDImg.setBackgroundResource(R.drawable.ic_right_mark);
                mOptionD.setTextColor(Color.parseColor("#6ac259"));
                mOPALay.setEnabled(false);
                mOPBLay.setEnabled(false);
                mOPCLay.setEnabled(false);
            }
        });

        // Without this, the inflated page would never appear, because it was inflated without
        // attaching.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view pairs with the addView in instantiateItem; without it, destroyed pages
        // would stay in the container.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The inherited result reports every page as unchanged. notifyDataSetChanged therefore
        // does not rebuild pages that are already shown.
        return super.getItemPosition(object);
    }

}
