/*
 * Lists chat groups from a ChatModel list. Each row shows its title, an image loaded by Picasso
 * from getImgUrl, and a randomly generated online count. Tapping a row starts DoGroupChat with
 * that row's title under the "name" extra. The list is read live by index, so after the caller
 * changes it, a notify call on the adapter is needed before the rows match.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Activity.DoGroupChat;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.ChatModel;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    Context context;
    ArrayList<ChatModel> arrayList;

    public ChatAdapter(Context context, ArrayList<ChatModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public ChatAdapter.ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.chat_item, parent, false);
        return new ChatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChatAdapter.ChatViewHolder holder, int position) {
        // A new Random on each bind gives a value from 0 to 9999. The same row therefore shows a
        // different count every time it is rebound, for example after it scrolls off screen and
        // back.
        Random rand = new Random();
        int randomNum = rand.nextInt(10000);
        holder.online.setText("("+randomNum + " Online)");
        holder.textView.setText(arrayList.get(position).getTitle());
        Picasso.get().load(arrayList.get(position).getImgUrl()).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ChatViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        TextView online;

        public ChatViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.name);
            online = itemView.findViewById(R.id.online);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at tap time, and only the title is passed on to
                    // DoGroupChat.
                    String title = arrayList.get(getAdapterPosition()).getTitle();
                    context.startActivity(new Intent(context, DoGroupChat.class).putExtra("name", title));

                }
            });
        }
    }
}
