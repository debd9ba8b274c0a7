/*
 * Binds item_joke_header, whose root is itself the only view. bind checks the root for null and
 * casts it to TextView, with no child ids to look up.
 */
package com.alvaza.joke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alvaza.joke.R;

/**
 * Typed handle to R.layout.item_joke_header, a single text view.
 */
public final class ItemJokeHeaderBinding implements ViewBinding {
   private final TextView rootView;

   private ItemJokeHeaderBinding(TextView rootView) {
     this.rootView = rootView;
   }

   @Override
   public TextView getRoot() {
     return rootView;
   }

   public static ItemJokeHeaderBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static ItemJokeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Inflated unattached so that the root returned is the TextView itself rather than parent.
     View root = inflater.inflate(R.layout.item_joke_header, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static ItemJokeHeaderBinding bind(View rootView) {
     // With no child lookups, a null root is the one missing view this can report.
     if (rootView == null) {
       throw new NullPointerException("rootView");
     }
     // A root of any other view type throws ClassCastException.
     return new ItemJokeHeaderBinding((TextView) rootView);
   }
}
