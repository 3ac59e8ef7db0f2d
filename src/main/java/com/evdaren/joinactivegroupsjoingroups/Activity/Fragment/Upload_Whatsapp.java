/*
 * Lets a user submit a group. The upload button runs uploadGroup, which checks the trimmed name
 * and then the trimmed link. It stops at the first blank field, setting an error on it and giving
 * it focus. When both are filled, it sends the name, the link and the spinner's selected category
 * through ApiCalls.add_group on the shared Retrofit instance, without blocking. A successful
 * answer shows the server's message and clears both text fields, while the chosen category stays.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.evdaren.joinactivegroupsjoingroups.Activity.ApiCalls;
import com.evdaren.joinactivegroupsjoingroups.Activity.Instance;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.AddGroupPojo;
import com.evdaren.joinactivegroupsjoingroups.R;
import com.sdsmdg.tastytoast.TastyToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A form of group name, link and category that sends add_groupplus_two and shows the server's
 * answer.
 */
public class Upload_Whatsapp extends Fragment {
    EditText groupName, groupLink;
    Spinner category;
    Button upload;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload__whatsapp, container, false);
        groupName = view.findViewById(R.id.groupName);
        groupLink = view.findViewById(R.id.groupLink);
        category = view.findViewById(R.id.category);
        upload = view.findViewById(R.id.upload);
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadGroup();
            }
        });
        return view;
    }

    /**
     * Order matters: a blank name is reported before the link is looked at, so only one field
     * shows an error per click. Whitespace-only input counts as blank because of the trim.
     */
    private void uploadGroup() {
        if (TextUtils.isEmpty(groupName.getText().toString().trim())) {
            groupName.setError("Enter Group Name...");
            groupName.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(groupLink.getText().toString().trim())) {
            groupLink.setError("Enter Group Link...");
            groupLink.requestFocus();
            return;
        }
        // The trimmed texts are sent, so surrounding spaces never reach the server.
        Instance.getRetrofit().create(ApiCalls.class).add_group(groupName.getText().toString().trim(),
                groupLink.getText().toString().trim(), category.getSelectedItem().toString()).enqueue(new Callback<AddGroupPojo>() {
            @Override
            public void onResponse(Call<AddGroupPojo> call, Response<AddGroupPojo> response) {
                // Non-2xx answers show nothing and keep what the user typed, so they can retry.
                if (response.isSuccessful()) {
                    TastyToast.makeText(getActivity(), response.body().getMessage(), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                    groupName.setText("");
                    groupLink.setText("");
                }
            }

            @Override
            public void onFailure(Call<AddGroupPojo> call, Throwable t) {
                // Every failure shows the same connection warning, whether it is no network, an
                // unreachable server or a body Retrofit cannot convert.
                TastyToast.makeText(getActivity(), "  Turn On Your Internet ", TastyToast.LENGTH_LONG, TastyToast.WARNING);
            }
        });
    }
}
