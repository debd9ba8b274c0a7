/*
 * Binds the item_joke layout, an arrow image and a content text under a LinearLayout root. Both
 * inflate overloads end in bind, which checks the two ids in order. bind returns the binding only
 * when both views exist, and otherwise throws naming the first one absent.
 */
package com.alvaza.joke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alvaza.joke.R;

/**
 * Typed handle to the views of R.layout.item_joke.
 */
public final class ItemJokeBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView ivArrow;

   public final TextView tvContent;

   private ItemJokeBinding(LinearLayout rootView, ImageView ivArrow, TextView tvContent) {
     this.rootView = rootView;
     this.ivArrow = ivArrow;
     this.tvContent = tvContent;
   }

   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   public static ItemJokeBinding inflate(LayoutInflater inflater) {
     // No parent means the XML layout_ attributes of the root are dropped. Adapters usually call
     // the three-argument form instead.
     return inflate(inflater, null, false);
   }

   public static ItemJokeBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // The layout is inflated unattached so that bind receives the item's own root, not the
     // parent.
     View root = inflater.inflate(R.layout.item_joke, parent, false);
     if (attachToParent) {
       // A true attachToParent with a null parent throws a NullPointerException.
       parent.addView(root);
     }
     return bind(root);
   }

   public static ItemJokeBinding bind(View rootView) {
     int id;
     // The first view not found ends the block with id naming it.
     missingId: {
       id = R.id.iv_arrow;
       ImageView ivArrow = rootView.findViewById(id);
       if (ivArrow == null) {
         break missingId;
       }

       id = R.id.tv_content;
       TextView tvContent = rootView.findViewById(id);
       if (tvContent == null) {
         break missingId;
       }

       // The cast fails with ClassCastException if item_joke's root is not a LinearLayout.
       return new ItemJokeBinding((LinearLayout) rootView, ivArrow, tvContent);
     }
     // If tv_content is missing but iv_arrow is present, id still holds tv_content here, so the
     // message names it.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
