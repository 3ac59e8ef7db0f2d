/*
 * Shows a list of categories where each row pairs an image loaded from image.get(i) with the text
 * name.get(i), and opens Click_On_Categories when a row is tapped. Both lists are read by the same
 * index, so they must stay aligned, and name must hold at least as many entries as image. The
 * tapped row's name goes to the next screen as an Intent extra.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.Click_On_Categories;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.MyCategoriesHolder> {
    private Context context;
    /**
     * Image URLs or paths handed to Picasso. Its size sets the row count.
     */
    private ArrayList<String> image ;
    private ArrayList<String> name;



    public CategoriesAdapter(Context context, ArrayList<String> image, ArrayList<String> name) {
        this.context = context;
        this.image = image;
        this.name = name;

    }

    @NonNull
    @Override
    public MyCategoriesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.categories_item,parent,false);
        return new MyCategoriesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCategoriesHolder holder, int position) {
        // Picasso loads in the background, so the picture can appear after this call has returned.
        Picasso.get().load(image.get(position)).into(holder.imageView);
        holder.textView.setText(name.get(position));

    }

    @Override
    public int getItemCount() {
        // The count comes from image, not name. If name is shorter than image, name.get throws
        // IndexOutOfBoundsException on bind.
        return image.size();
    }

    class  MyCategoriesHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView textView;
        public MyCategoriesHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.categories_image);
            textView = itemView.findViewById(R.id.textview);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition reads the row's index at tap time, so the name sent is
                    // correct even after items shift. The extra key is "position", but the value
                    // is the category name.
                    context.startActivity(new Intent(context,Click_On_Categories.class).putExtra("position",name.get(getAdapterPosition())));


                }
            });

        }
    }
}
