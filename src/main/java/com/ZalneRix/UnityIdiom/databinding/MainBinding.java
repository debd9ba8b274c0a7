/*
 * Wraps the main screen layout, exposing its tab layout and view pager as fields. Either inflate
 * overload produces the root and delegates to bind. bind resolves the tab layout first, then the
 * pager, and throws a NullPointerException naming whichever ID is absent first. The root must be a
 * ConstraintLayout.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.alvaza.app.idiom.view.MainTabLayout;
import com.alvaza.app.idiom.view.MyViewPager;

public final class MainBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final MainTabLayout tabLayout;

   public final MyViewPager viewPager;

   private MainBinding(ConstraintLayout rootView, MainTabLayout tabLayout, MyViewPager viewPager) {
     this.rootView = rootView;
     this.tabLayout = tabLayout;
     this.viewPager = viewPager;
   }

   @Override
   public ConstraintLayout getRoot() {
     return rootView;
   }

   public static MainBinding inflate(LayoutInflater inflater) {
     // Without a parent the root gets no layout params from a container and is never attached.
     return inflate(inflater, null, false);
   }

   public static MainBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(R.layout.activity_main, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static MainBinding bind(View rootView) {
     int id;
     missingId: {
       id = R.id.tab_layout;
       MainTabLayout tabLayout = rootView.findViewById(id);
       if (tabLayout == null) {
         break missingId;
       }

       id = R.id.view_pager;
       MyViewPager viewPager = rootView.findViewById(id);
       if (viewPager == null) {
         break missingId;
       }

       // Reached only when both lookups succeed; the cast throws ClassCastException if the layout
       // root is not a ConstraintLayout.
       return new MainBinding((ConstraintLayout) rootView, tabLayout, viewPager);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
