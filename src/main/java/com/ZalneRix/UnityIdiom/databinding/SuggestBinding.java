/*
 * Gives the suggestion screen typed access to its submit button and two text input fields. inflate
 * builds the layout, and bind finds the button and both edit texts by ID, in that order. The
 * binding is built only if all three exist; otherwise bind throws a NullPointerException with the
 * first missing ID's resource name.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;

public final class SuggestBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final Button submitButton;

   public final EditText connectEdit;

   public final EditText describeEdit;

   private SuggestBinding(LinearLayout rootView, Button submitButton, EditText connectEdit,
       EditText describeEdit) {
     this.rootView = rootView;
     this.submitButton = submitButton;
     this.connectEdit = connectEdit;
     this.describeEdit = describeEdit;
   }

   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   public static SuggestBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * Inflating with the parent but false lets the parent's layout params apply, while addView
    * performs the single attach.
    */
   public static SuggestBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_suggest, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static SuggestBinding bind(View rootView) {
     int id;
     missingId: {
       id = R.id.btn_submit;
       Button submitButton = rootView.findViewById(id);
       if (submitButton == null) {
         break missingId;
       }

       id = R.id.edt_connect;
       EditText connectEdit = rootView.findViewById(id);
       if (connectEdit == null) {
         break missingId;
       }

       id = R.id.edt_describe;
       EditText describeEdit = rootView.findViewById(id);
       if (describeEdit == null) {
         break missingId;
       }

       // The LinearLayout cast fixes the expected root type; getRoot returns this same object.
       return new SuggestBinding((LinearLayout) rootView, submitButton, connectEdit, describeEdit);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
