/*
 * Maps the settings fragment layout to typed fields: a title text view and six setting item rows.
 * inflate creates the layout and bind collects the views in a fixed order. bind throws a
 * NullPointerException naming the first absent ID, so a binding object exists only when every view
 * was found. Fields are final and set once in the private constructor, and getRoot returns the
 * LinearLayout root for display.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.alvaza.app.idiom.view.SettingItemView;

public final class SettingBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final SettingItemView helpAbout;

   public final TextView titleText;

   public final SettingItemView aboutItem;

   public final SettingItemView feedbackItem;

   public final SettingItemView personalizedItem;

   public final SettingItemView privacyItem;

   public final SettingItemView userServiceItem;

   private SettingBinding(LinearLayout rootView, SettingItemView helpAbout, TextView titleText,
       SettingItemView aboutItem, SettingItemView feedbackItem, SettingItemView personalizedItem,
       SettingItemView privacyItem, SettingItemView userServiceItem) {
     this.rootView = rootView;
     this.helpAbout = helpAbout;
     this.titleText = titleText;
     this.aboutItem = aboutItem;
     this.feedbackItem = feedbackItem;
     this.personalizedItem = personalizedItem;
     this.privacyItem = privacyItem;
     this.userServiceItem = userServiceItem;
   }

   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   public static SettingBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   /**
    * The root is inflated detached and then added by hand when attachToParent is true, so parent
    * must be non-null in that case.
    */
   public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(R.layout.fragment_setting, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static SettingBinding bind(View rootView) {
     int id;
     // All seven lookups share id, and a break exits this block with id set to the failed lookup.
     // For example, a missing view_privacy stops the search before view_user_service is tried.
     missingId: {
       id = R.id.help_about;
       SettingItemView helpAbout = rootView.findViewById(id);
       if (helpAbout == null) {
         break missingId;
       }

       id = R.id.tv_title;
       TextView titleText = rootView.findViewById(id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.view_about;
       SettingItemView aboutItem = rootView.findViewById(id);
       if (aboutItem == null) {
         break missingId;
       }

       id = R.id.view_feedback;
       SettingItemView feedbackItem = rootView.findViewById(id);
       if (feedbackItem == null) {
         break missingId;
       }

       id = R.id.view_personalized_recommendation;
       SettingItemView personalizedItem = rootView.findViewById(id);
       if (personalizedItem == null) {
         break missingId;
       }

       id = R.id.view_privacy;
       SettingItemView privacyItem = rootView.findViewById(id);
       if (privacyItem == null) {
         break missingId;
       }

       id = R.id.view_user_service;
       SettingItemView userServiceItem = rootView.findViewById(id);
       if (userServiceItem == null) {
         break missingId;
       }

       return new SettingBinding((LinearLayout) rootView, helpAbout, titleText, aboutItem,
           feedbackItem, personalizedItem, privacyItem, userServiceItem);
     }
     // getResourceName turns the numeric ID into its full resource name for the message; it runs
     // only on the failure path.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
