/*
 * Declares the Retrofit endpoints, all POST requests relative to the base URL Instance supplies;
 * the form-encoded ones send each argument as the form field named in its @Field.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity;

import com.evdaren.joinactivegroupsjoingroups.Activity.Model.AddGroupPojo;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.AdsPojo;
import com.evdaren.joinactivegroupsjoingroups.Activity.Model.GetGroupPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiCalls {

    @POST("get_groupsplus_two")
    @FormUrlEncoded
    Call<GetGroupPojo> get_groups(
            @Field("limit") String limit

    );

    @POST("adsplus_two")
    Call<AdsPojo> ads(
    );

    /**
     * Same path as get_groups, with the category sent as an extra field.
     */
    @POST("get_groupsplus_two")
    @FormUrlEncoded
    Call<GetGroupPojo> get_groupsCategory(
              @Field("group_category") String group_category ,
            @Field("limit") String limit
    );


    @POST("add_groupplus_two")
    @FormUrlEncoded
    Call<AddGroupPojo> add_group(
            @Field("group_name") String group_name ,
            @Field("group_link") String group_link ,
              @Field("group_category") String group_category
    );

}
