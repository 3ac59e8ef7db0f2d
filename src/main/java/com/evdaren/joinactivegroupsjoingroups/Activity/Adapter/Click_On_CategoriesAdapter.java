/*
 * Shows the groups of one category as rows of names, each of which opens its link in WhatsApp when
 * the row or its join button is tapped. Rows come from a list of Value objects. getItemViewType
 * picks the type, and onCreateViewHolder and onBindViewHolder act on it using the shared ADS and
 * GROUP codes. onCreateViewHolder maps ADS to banner_item with an empty holder and any other type
 * to show_groups_item. When the link cannot be opened, a warning toast appears instead of a crash.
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

public class Click_On_CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Value> list;
    AdsPojo adsPojo;
    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder. At
     * creation, any value other than ADS falls through to the group layout.
     */
    public static final  int ADS=1;
    public static final  int GROUP=2;
    AdView adView;

    public Click_On_CategoriesAdapter(Context context, ArrayList<Value> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The default branch covers GROUP and any unknown type, so this method never returns null.
        switch (viewType){
            case ADS:
                View view = LayoutInflater.from(context).inflate(R.layout.banner_item, parent, false);
                return new MyAds_Holder(view);
            default:
                View view1 = LayoutInflater.from(context).inflate(R.layout.show_groups_item, parent, false);
                return new MyShowGroups_Holder1(view1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the type computed from the position rather than on holder.getItemViewType().
        // The instanceof check keeps a holder of another class from being cast.
        switch (getItemViewType(position)){
            case ADS:
                // The ADS holder has no views to fill.
                break;
            case GROUP:
                if (holder instanceof MyShowGroups_Holder1) {
                    ((MyShowGroups_Holder1) holder).textView.setText(list.get(position).getName());
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every position reports GROUP, so every row is inflated from show_groups_item and bound
     * with its name.
     */
    @Override
    public int getItemViewType(int position) {
        return GROUP;
    }

    class MyShowGroups_Holder1 extends RecyclerView.ViewHolder {
        TextView textView;
        Button button;
        TextView text1;

        public MyShowGroups_Holder1(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview);
            button = itemView.findViewById(R.id.join);
            // The whole row and the join button run the same launch code, so either tap opens the
            // link.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = list.get(getAdapterPosition()).getLink();
                    // Uri.parse takes the link exactly as stored. setPackage limits resolution to
                    // the WhatsApp package, so no chooser or browser is offered.
                    Intent i=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse( link));
                    i.setPackage("com.whatsapp");
                    // startActivity throws ActivityNotFoundException when nothing in that package
                    // can handle the intent, for example when WhatsApp is absent. The broad catch
                    // turns this, and any other launch failure, into a long warning toast.
                    try {
                        context.startActivity(i);
                    }catch (Exception e){
                        TastyToast.makeText(context,"  WhatsApp Not Installed ",TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    }

                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String link = list.get(getAdapterPosition()).getLink();
                    Intent i=new Intent(android.content.Intent.ACTION_VIEW, Uri.parse( link));
                    i.setPackage("com.whatsapp");
                    try {
                        context.startActivity(i);
                    }catch (Exception e){
                        TastyToast.makeText(context,"  WhatsApp Not Installed ",TastyToast.LENGTH_LONG, TastyToast.WARNING);
                    }

                }
            });

        }
    }

    /**
     * Holder for banner rows. It keeps no view references.
     */
    class MyAds_Holder extends RecyclerView.ViewHolder {
        public MyAds_Holder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
