/*
 * Binds the views of the about screen layout to typed fields so callers skip repeated ID lookups.
 * inflate builds the layout and hands its root to bind. bind finds the icon, the toolbar and three
 * text views in a fixed order. It builds the binding only when all five are present, and otherwise
 * throws naming the first missing ID.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.alvaza.app.idiom.view.CustomToolbar;

public final class AboutBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ImageView icon;

   public final CustomToolbar toolbar;

   public final TextView deviceIdText;

   public final TextView serviceText;

   public final TextView versionText;

   private AboutBinding(LinearLayout rootView, ImageView icon, CustomToolbar toolbar, TextView deviceIdText,
       TextView serviceText, TextView versionText) {
     this.rootView = rootView;
     this.icon = icon;
     this.toolbar = toolbar;
     this.deviceIdText = deviceIdText;
     this.serviceText = serviceText;
     this.versionText = versionText;
   }

   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   public static AboutBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * A given parent supplies layout params to the inflated root. Attaching is left to the explicit
    * addView below, so the root is added at most once.
    */
   public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_about, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static AboutBinding bind(View rootView) {
     int id;
     // Each lookup stores its ID in id before the null check, so a break leaves id holding the ID
     // that was not found. For example, a missing tv_service puts that resource name in the
     // exception.
     missingId: {
       id = R.id.iv_icon;
       ImageView icon = rootView.findViewById(id);
       if (icon == null) {
         break missingId;
       }

       id = R.id.mt;
       CustomToolbar toolbar = rootView.findViewById(id);
       if (toolbar == null) {
         break missingId;
       }

       id = R.id.tv_device_id;
       TextView deviceIdText = rootView.findViewById(id);
       if (deviceIdText == null) {
         break missingId;
       }

       id = R.id.tv_service;
       TextView serviceText = rootView.findViewById(id);
       if (serviceText == null) {
         break missingId;
       }

       id = R.id.tv_version;
       TextView versionText = rootView.findViewById(id);
       if (versionText == null) {
         break missingId;
       }

       // The cast requires the layout root to be a LinearLayout; any other root type throws
       // ClassCastException here.
       return new AboutBinding((LinearLayout) rootView, icon, toolbar, deviceIdText, serviceText,
           versionText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
