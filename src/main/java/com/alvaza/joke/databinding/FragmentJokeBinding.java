/*
 * Binds the fragment_joke layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up each required view by id in turn. When all are found, bind builds the
 * binding; otherwise it throws with the resource name of the first id that is missing. The root
 * must be a LinearLayout, since bind casts it.
 */
package com.alvaza.joke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvaza.joke.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handle to the views of R.layout.fragment_joke.
 */
public final class FragmentJokeBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView ivSetting;

   public final RecyclerView recyclerView;

   public final SmartRefreshLayout refreshLayout;

   public final TextView tvFontSize;

   private FragmentJokeBinding(LinearLayout rootView, ImageView ivSetting, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView tvFontSize) {
     this.rootView = rootView;
     this.ivSetting = ivSetting;
     this.recyclerView = recyclerView;
     this.refreshLayout = refreshLayout;
     this.tvFontSize = tvFontSize;
   }

   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   public static FragmentJokeBinding inflate(LayoutInflater inflater) {
     // With no parent, the root's layout_ attributes from the XML are not applied.
     return inflate(inflater, null, false);
   }

   public static FragmentJokeBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Inflating with attachToRoot false keeps the returned view the layout's own root rather than
     // the parent, which bind needs.
     View root = inflater.inflate(R.layout.fragment_joke, parent, false);
     if (attachToParent) {
       // parent must be non-null when attachToParent is true, or this throws a
       // NullPointerException.
       parent.addView(root);
     }
     return bind(root);
   }

   public static FragmentJokeBinding bind(View rootView) {
     int id;
     // The first view not found ends the block with id naming it.
     missingId: {
       id = R.id.iv_setting;
       // findViewById searches the root and all its descendants, so a view nested anywhere in the
       // layout is found.
       ImageView ivSetting = rootView.findViewById(id);
       if (ivSetting == null) {
         break missingId;
       }

       id = R.id.recycler_view;
       RecyclerView recyclerView = rootView.findViewById(id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.refresh_layout;
       SmartRefreshLayout refreshLayout = rootView.findViewById(id);
       if (refreshLayout == null) {
         break missingId;
       }

       id = R.id.tv_font_size;
       TextView tvFontSize = rootView.findViewById(id);
       if (tvFontSize == null) {
         break missingId;
       }

       // Reached only when all four lookups succeed. A root that is not a LinearLayout throws
       // ClassCastException here.
       return new FragmentJokeBinding((LinearLayout) rootView, ivSetting, recyclerView, refreshLayout, tvFontSize);
     }
     // getResourceName turns the numeric id into its package:id/name form, so the message reads as
     // the id written in the layout, e.g. one ending in id/tv_font_size.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
