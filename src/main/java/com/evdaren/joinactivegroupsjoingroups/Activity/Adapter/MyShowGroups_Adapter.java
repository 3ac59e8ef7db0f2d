/*
 * Lists groups by name and opens each group's link in WhatsApp from either a row tap or the join
 * button. The data is a list of Value objects read by adapter position. getItemViewType,
 * onCreateViewHolder and onBindViewHolder share the ADS and GROUP codes to pick and fill a layout.
 * A failed launch is caught and shown as a warning toast rather than ending the activity.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Model.AdsPojo;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.Value;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.facebook.ads.AdView;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class MyShowGroups_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Value> list;

    AdView adView;
    AdsPojo adsPojo;
    /**
     * Type codes: ADS selects banner_item with an empty holder, and GROUP or any other value
     * selects show_groups_item.
     */
    public static final  int ADS=1;
    public static final  int GROUP=2;

    public MyShowGroups_Adapter(Context context, ArrayList<Value> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

       switch (viewType){
           case ADS:
               View view = LayoutInflater.from(context).inflate(R.layout.banner_item, parent, false);

                   return new MyAds_Holder(view);

           default:
               View view1 = LayoutInflater.from(context).inflate(R.layout.show_groups_item, parent, false);
               return new MyShowGroups_Holder(view1);

       }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position. The instanceof guard below skips setting the
        // name if the holder is of a different class.
        switch (getItemViewType(position)){
            // Banner rows carry nothing to bind.
            case ADS:



                break;

            case GROUP:
                if (holder instanceof MyShowGroups_Holder) {
                    ((MyShowGroups_Holder) holder).textView.setText(list.get(position).getName());
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // One row per Value. The constructor keeps the caller's list reference, so later changes
        // to that list show up once the adapter is notified.
        return list.size();
    }

    /**
     * Always GROUP, so onCreateViewHolder takes the default branch and every holder is a
     * MyShowGroups_Holder.
     */
    @Override
    public int getItemViewType(int position) {
        return GROUP;
    }




    class MyShowGroups_Holder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView text1;
        Button button;

        public MyShowGroups_Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview);
            button = itemView.findViewById(R.id.join);
            // The row and the join button share one launch path. getAdapterPosition picks the
            // Value that is at that position at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = list.get(getAdapterPosition()).getLink();
                    // ACTION_VIEW combined with setPackage sends the URI only to WhatsApp, so if
                    // it is missing, no chooser or browser appears.
                    Intent i=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse( link));
                    i.setPackage("com.whatsapp");
                    // The catch takes ActivityNotFoundException, raised when nothing in that
                    // package handles the link, as well as any other launch exception, and shows a
                    // long warning toast instead.
                    try {
                        context.startActivity(i);
                    }catch (Exception e){
                        TastyToast.makeText(context,"  Whatsapp Not Installed ",TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    }

                }
            });

            // Repeats the row-click launch so the join button works on its own listener.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = list.get(getAdapterPosition()).getLink();
                    Intent i=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse( link));
                    i.setPackage("com.whatsapp");
                    try {
                        context.startActivity(i);
                    }catch (Exception e){
                        TastyToast.makeText(context,"  Whatsapp Not Installed ",TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    }

                }
            });

        }
    }

    /**
     * Empty holder for banner rows. It looks up no views.
     */
    class MyAds_Holder extends RecyclerView.ViewHolder {
        public MyAds_Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
