/*
 * Binds the lexicon_main layout: a settings image, a RecyclerView and a SmartRefreshLayout under a
 * FrameLayout root. inflate passes the root to bind, which checks the three ids in order. bind
 * builds the binding only when all are found, and otherwise throws naming the first missing id.
 */
package com.selvaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selvaria.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handle to the views of R.layout.lexicon_main.
 */
public final class LexiconMainBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final ImageView ivSetting;

   public final RecyclerView recyclerView;

   public final SmartRefreshLayout refreshLayout;

   private LexiconMainBinding(FrameLayout rootView, ImageView ivSetting, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
     this.rootView = rootView;
     this.ivSetting = ivSetting;
     this.recyclerView = recyclerView;
     this.refreshLayout = refreshLayout;
   }

   @Override
   public FrameLayout getRoot() {
     return rootView;
   }

   public static LexiconMainBinding inflate(LayoutInflater inflater) {
     // Inflates with no parent, so the root's XML layout_ attributes are not applied.
     return inflate(inflater, null, false);
   }

   public static LexiconMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // attachToRoot stays false so the returned view is this layout's root, not parent.
     View root = inflater.inflate(R.layout.lexicon_main, parent, false);
     if (attachToParent) {
       // parent must be non-null when attachToParent is true, or this throws a
       // NullPointerException.
       parent.addView(root);
     }
     return bind(root);
   }

   public static LexiconMainBinding bind(View rootView) {
     int id;
     // The first view not found ends the block with id naming it.
     missingId: {
       id = R.id.iv_setting;
       // findViewById searches the whole subtree under the root, not just its direct children.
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

       // All three views were found. A root that is not a FrameLayout throws ClassCastException.
       return new LexiconMainBinding((FrameLayout) rootView, ivSetting, recyclerView, refreshLayout);
     }
     // id still holds the failed lookup. For example, a layout without refresh_layout yields a
     // message ending in id/refresh_layout.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
