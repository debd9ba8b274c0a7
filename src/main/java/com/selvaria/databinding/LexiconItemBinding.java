/*
 * Binds the lexicon_item layout, a word text inside a FrameLayout root. inflate hands the root to
 * bind, which looks up tv_word. bind throws with that id's resource name when the view is missing,
 * and otherwise returns the binding.
 */
package com.selvaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvaria.R;

/**
 * Typed handle to the word of R.layout.lexicon_item.
 */
public final class LexiconItemBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final TextView tvWord;

   private LexiconItemBinding(FrameLayout rootView, TextView tvWord) {
     this.rootView = rootView;
     this.tvWord = tvWord;
   }

   @Override
   public FrameLayout getRoot() {
     return rootView;
   }

   public static LexiconItemBinding inflate(LayoutInflater inflater) {
     // Without a parent, the root's layout_ attributes from the XML are ignored.
     return inflate(inflater, null, false);
   }

   public static LexiconItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Inflated unattached so bind receives the item's own root.
     View root = inflater.inflate(R.layout.lexicon_item, parent, false);
     if (attachToParent) {
       // A true attachToParent with a null parent throws a NullPointerException.
       parent.addView(root);
     }
     return bind(root);
   }

   public static LexiconItemBinding bind(View rootView) {
     int id;
     // The first view not found ends the block with id naming it.
     missingId: {
       id = R.id.tv_word;
       TextView tvWord = rootView.findViewById(id);
       if (tvWord == null) {
         break missingId;
       }

       // A root that is not a FrameLayout throws ClassCastException.
       return new LexiconItemBinding((FrameLayout) rootView, tvWord);
     }
     // Only tv_word can be missing here, so the message always names it.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
