/*
 * Shows the messages of a group chat, choosing one of two layouts per message by comparing its
 * sender with the username saved in the "movieapp" shared preferences. getItemViewType decides the
 * type, and onCreateViewHolder inflates group_you_chat for type 1 and group_admin_chat otherwise.
 * onBindViewHolder then casts by holder type and fills in the message, time and sender. Sender
 * names are shown only up to the first "$$b" marker.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Model.ChatGroupModel;
import com.evdaren.joinactivegroupsjoingroups.R;

import java.util.ArrayList;

public class DoChatAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<ChatGroupModel> arrayList;


    public DoChatAdapter1(Context context, ArrayList<ChatGroupModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets group_you_chat. Type 2 and any other value get group_admin_chat, which
        // matches the else-branch cast in onBindViewHolder.
        switch (viewType) {
            case 1:
                View layoutView = LayoutInflater.from(context).inflate(R.layout.group_you_chat, parent, false);
                return new DoChatYourViewHolder1(layoutView);
            default:
                View view1 = LayoutInflater.from(context).inflate(R.layout.group_admin_chat, parent, false);
                return new DoChatAdminViewHolder1(view1);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChatGroupModel chatModel = arrayList.get(position);
        // Uses the type the holder was created with, so the cast below always matches the inflated
        // holder class.
        if (holder.getItemViewType() == 1) {
            DoChatYourViewHolder1 holder1 = (DoChatYourViewHolder1) holder;
            holder1.msg.setText(chatModel.getMsg());
            holder1.time.setText(chatModel.getTime());
            holder1.title.setText(chatModel.getWho());
            // Cuts the sender at the first "$$b": "sam$$b42" shows "sam", and a name without the
            // marker is shown whole. The title ends up with this trimmed value.
            holder1.title.setText(chatModel.getWho().contains("$$b") ?
                    chatModel.getWho().substring(0, chatModel.getWho().indexOf("$$b")) : chatModel.getWho());


        } else {
            DoChatAdminViewHolder1 holder1 = (DoChatAdminViewHolder1) holder;
            holder1.msg.setText(chatModel.getMsg());
            holder1.time.setText(chatModel.getTime());
            // Same trimming as the other layout, so both bubble types show the sender identically.
            holder1.title.setText(chatModel.getWho().contains("$$b") ?
                    chatModel.getWho().substring(0, chatModel.getWho().indexOf("$$b")) : chatModel.getWho());

        }

    }


    @Override
    public int getItemViewType(int position) {
        // The preferences are read for every position on each layout pass. The stored name
        // defaults to "" when the key is absent.
        SharedPreferences sharedPreferences = context.getSharedPreferences("movieapp", Context.MODE_PRIVATE);
        String user = sharedPreferences.getString("username", "");
        // An exact, case-sensitive match against the untrimmed sender: "sam$$b42" does not match a
        // saved "sam", so that message gets type 1. Only an equal sender gets type 2 and the
        // group_admin_chat layout.
        if (arrayList.get(position).getWho().equals(user)) {
            return 2;
        } else {

            return 1;

        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Holder for group_you_chat rows. Both holders look up the same three ids in their own
     * layouts.
     */
    class DoChatYourViewHolder1 extends RecyclerView.ViewHolder {
        TextView msg;
        TextView time;
        TextView title;

        public DoChatYourViewHolder1(@NonNull View itemView) {
            super(itemView);
            msg = itemView.findViewById(R.id.msg);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);

        }
    }

    class DoChatAdminViewHolder1 extends RecyclerView.ViewHolder {
        TextView msg;
        TextView time;
        TextView title;

        public DoChatAdminViewHolder1(@NonNull View itemView) {
            super(itemView);
            msg = itemView.findViewById(R.id.msg);

            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);
        }
    }
}
