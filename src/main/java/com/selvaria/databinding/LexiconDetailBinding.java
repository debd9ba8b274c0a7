/*
 * Binds the lexicon_detail layout: a back image and text views for the word, its pinyin and its
 * explanation. inflate passes the new root to bind, which finds the four views by id in a fixed
 * order. A missing one stops the search and throws with its resource name; otherwise bind casts
 * the root to LinearLayout and builds the binding.
 */
package com.selvaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selvaria.R;

/**
 * Typed handle to the views of R.layout.lexicon_detail.
 */
public final class LexiconDetailBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView ivBack;

   public final TextView tvExplanation;

   public final TextView tvPinyin;

   public final TextView tvWord;

   private LexiconDetailBinding(LinearLayout rootView, ImageView ivBack, TextView tvExplanation, TextView tvPinyin, TextView tvWord) {
     this.rootView = rootView;
     this.ivBack = ivBack;
     this.tvExplanation = tvExplanation;
     this.tvPinyin = tvPinyin;
     this.tvWord = tvWord;
   }

   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   public static LexiconDetailBinding inflate(LayoutInflater inflater) {
     // Inflates with no parent, so the XML layout_ attributes of the root are not applied.
     return inflate(inflater, null, false);
   }

   public static LexiconDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // attachToRoot is false so the returned root is the detail layout itself, ready for bind.
     View root = inflater.inflate(R.layout.lexicon_detail, parent, false);
     if (attachToParent) {
       // parent has to be non-null here, or adding the view throws a NullPointerException.
       parent.addView(root);
     }
     return bind(root);
   }

   public static LexiconDetailBinding bind(View rootView) {
     int id;
     // The first view not found ends the block with id naming it.
     missingId: {
       id = R.id.iv_back;
       // findViewById also looks through nested children, so the back image need not be a direct
       // child of the root.
       ImageView ivBack = rootView.findViewById(id);
       if (ivBack == null) {
         break missingId;
       }

       id = R.id.tv_explanation;
       TextView tvExplanation = rootView.findViewById(id);
       if (tvExplanation == null) {
         break missingId;
       }

       id = R.id.tv_pinyin;
       TextView tvPinyin = rootView.findViewById(id);
       if (tvPinyin == null) {
         break missingId;
       }

       id = R.id.tv_word;
       TextView tvWord = rootView.findViewById(id);
       if (tvWord == null) {
         break missingId;
       }

       // Every lookup passed. A root that is not a LinearLayout throws ClassCastException here.
       return new LexiconDetailBinding((LinearLayout) rootView, ivBack, tvExplanation, tvPinyin, tvWord);
     }
     // Turns the saved id into its package:id/name resource name. For example, a layout without
     // tv_pinyin gives a message ending in id/tv_pinyin.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
