/*
 * Builds a two-column grid of category tiles: onCreateView fills two parallel lists, one of labels
 * and one of image URLs, and hands both to CategoriesAdapter, which pairs them by index. The lists
 * are rebuilt from literals each time the view is created, so nothing carries over between views,
 * and the fragment keeps no other state.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaren.joinactivegroupsjoingroups.Activity.Adapter.CategoriesAdapter;
import com.evdaren.joinactivegroupsjoingroups.R;

import java.util.ArrayList;

public class Categories extends Fragment {

    RecyclerView recyclerView;
    /**
     * Parallel lists: the label at index i and the image URL at index i describe the same tile, so
     * both must keep the same length and order; each holds 20 entries.
     */
    private ArrayList<String> categories_list, image_list;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories, container, false);


        // Fresh lists on each call keep a re-created view from appending a second copy of every
        // entry after the first 20.
        categories_list = new ArrayList<>();
        image_list = new ArrayList<>();


        // Labels appear in the grid in insertion order; adding, removing or moving one here needs
        // the same change at the matching index of image_list.
        categories_list.add("BUSINESS & FINANCE");
        categories_list.add("VIDEO & AUDIO");
        categories_list.add("BUY & SELL");
        categories_list.add("DATING & LOVE");

        categories_list.add("FINESS & HEALTH & YOGA");
        categories_list.add("PETS & ANIMALS ");
        categories_list.add("ART & DESIGN");
        categories_list.add("NEW FRIENDS");
        categories_list.add("FUNNY");
        categories_list.add("EDUCATION & SCHOOL");


        categories_list.add("ENTERTAINMENTS");
        categories_list.add("FOOD & DRINKS");
        categories_list.add("NEWS & POLITICS");
        categories_list.add("SPORTS");
        categories_list.add("SPIRITUAL");

        categories_list.add("COMMUNITY");
        categories_list.add("PLACES & TRAVELS");
        categories_list.add("SCIENCE & TECHNOLOGY");
        categories_list.add("MEDICAL");
        categories_list.add("OTHER");


        // Index 0 here pairs with "BUSINESS & FINANCE" and index 19 with "OTHER"; dropping or
        // inserting one URL would shift every later image onto the wrong label.
        image_list.add("https://d1whtlypfis84e.cloudfront.net/guides/wp-content/uploads/2018/03/02020623/business-finance-768x512.jpg");
        image_list.add("http://cookiewp.com/wp-content/uploads/2014/02/sound_video_recorder.jpg");
        image_list.add("https://d1ic4altzx8ueg.cloudfront.net/finder-us/wp-uploads/2018/01/shutter.jpg");
        image_list.add("https://www.lovepanky.com/wp-content/uploads/images/2015/12/dating-vs-relationship1.jpg");
        image_list.add("https://www.hindustantimes.com/rf/image_size_960x540/HT/p2/2018/07/01/Pictures/_d54e1ff0-7d19-11e8-98f1-ed5cda4a01f0.jpg");
        image_list.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcR3sNJ41MsHemjlMiU21LUWm-xnGn9fo-_HmMqUEHcLs58fBmK0");
        image_list.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRWEfv4XzH29iVMzWxY51qU9QZWAiQEMhhbA6ZB3gwboWMVZT6lwA");
        image_list.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQ8zmJldAwuk5l1aLXIAhAvKytgkdF2R9Do7NE8ZN8gMVR9OYEc2Q");
        image_list.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSPMAje-4rna8o9oiTieSaudTaWMVmCqt68aEL0DSJ2kviiPoPo");
        image_list.add("https://www.schooleducationgateway.eu/files/jpg10/shutterstock_130517294_pressmaster.jpg");
        image_list.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRyJjsSFNYkWVHsjw7AHPuaA3ZxDbCJjjR90OZoydnQXGh80BfY");
        image_list.add("https://proxy.duckduckgo.com/iu/?u=https%3A%2F%2Fcdn1.iconfinder.com%2Fdata%2Ficons%2Fsocial-messaging-ui-color-shapes%2F128%2Feat-circle-orange-512.png&f=1&nofb=1");
        image_list.add("https://proxy.duckduckgo.com/iu/?u=https%3A%2F%2Frespuestas.tips%2Fwp-content%2Fuploads%2F2018%2F04%2Fpolitica_portada.png&f=1&nofb=1");
        image_list.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRJlZZ8yrWaQo2nzjPKVaJWi4913AGTFeYgQHbTxFeIE4V5kZHs1g");
        image_list.add("https://i.ytimg.com/vi/9An-Zlx1RLU/maxresdefault.jpg");
        image_list.add("https://tse3.mm.bing.net/th?id=OIP.ak53kTN7WigjCU3AoLx21QHaHa&pid=Api&P=0&w=300&h=300");
        image_list.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSXMZ6fEVVNLSaKlpAuvJugUNQhk-uDUUcTOcaAvn8h2Sl0ugzI");
        image_list.add("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTqoRMU011XfIddtwZl4vQ7_ZeOj5v9MwjJ735jupIocwrpKw6PWQ");
        image_list.add("http://www.inreads.com/wp-content/uploads/2018/05/medical.jpg");
        image_list.add("https://tse1.mm.bing.net/th?id=OIP.iIpfzi2vxeACRkAut9FkCQHaEK&pid=Api&P=0&w=324&h=183");


        recyclerView = view.findViewById(R.id.Categories_Recycler);
        // A span count of 2 lays the 20 tiles out as 10 rows of two, filled left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter takes the image list before the label list; both are ArrayList<String>, so
        // swapping the arguments would still compile but put URLs where labels are expected.
        recyclerView.setAdapter(new CategoriesAdapter(getActivity(), image_list, categories_list));

        return view;
    }


}
