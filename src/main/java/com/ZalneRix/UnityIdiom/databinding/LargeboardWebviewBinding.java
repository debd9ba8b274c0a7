/*
 * Holds typed references to the title toolbar and web view of the large-board web page layout.
 * inflate builds that layout and passes the root to bind. bind looks up both children by ID and
 * throws a NullPointerException naming the first ID it cannot find; getRoot returns the
 * LinearLayout root.
 */
package com.ZalneRix.UnityIdiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ZalneRix.UnityIdiom.R;
import com.alvaza.app.idiom.view.CustomToolbar;
import com.alvaza.app.idiom.view.MyWebView;

public final class LargeboardWebviewBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final CustomToolbar titleBar;

   public final MyWebView webView;

   private LargeboardWebviewBinding(LinearLayout rootView, CustomToolbar titleBar, MyWebView webView) {
     this.rootView = rootView;
     this.titleBar = titleBar;
     this.webView = webView;
   }

   @Override
   public LinearLayout getRoot() {
     return rootView;
   }

   public static LargeboardWebviewBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static LargeboardWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Passing false here and calling addView below attaches the root at most once, while a
     // non-null parent still shapes its layout params.
     View root = inflater.inflate(R.layout.activity_largeboard_webview, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static LargeboardWebviewBinding bind(View rootView) {
     int id;
     // id is reassigned before every lookup, so the code after this block reports the last ID
     // tried, which is the missing one.
     missingId: {
       id = R.id.web_title;
       CustomToolbar titleBar = rootView.findViewById(id);
       if (titleBar == null) {
         break missingId;
       }

       id = R.id.web_view;
       MyWebView webView = rootView.findViewById(id);
       if (webView == null) {
         break missingId;
       }

       return new LargeboardWebviewBinding((LinearLayout) rootView, titleBar, webView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
