/*
 * Holds typed references to the views of the activity_gallery layout: a RelativeLayout root, a
 * TabLayout, a RelativeLayout with id sikistir and a ViewPager. inflate builds the view tree and
 * passes it to bind. bind checks the three children in that order and throws a
 * NullPointerException naming the first id it cannot find. The root is also exposed as
 * constraintLayout.
 */
package video.compress.optimizasyonpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import video.compress.optimizasyonpro.R;

public final class ActivityGalleryBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final TabLayout gallerTablayout;

  @NonNull
  public final RelativeLayout sikistir;

  @NonNull
  public final ViewPager viewPager;

  private ActivityGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraintLayout, @NonNull TabLayout gallerTablayout,
      @NonNull RelativeLayout sikistir, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.gallerTablayout = gallerTablayout;
    this.sikistir = sikistir;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case needs a non-null
    // parent or addView fails.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still holds
    // the id that was not found.
    missingId: {
      // No lookup is done for the root; it is cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      RelativeLayout constraintLayout = (RelativeLayout) rootView;

      id = R.id.galler_tablayout;
      TabLayout gallerTablayout = ViewBindings.findChildViewById(rootView, id);
      if (gallerTablayout == null) {
        break missingId;
      }

      id = R.id.sikistir;
      RelativeLayout sikistir = ViewBindings.findChildViewById(rootView, id);
      if (sikistir == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((RelativeLayout) rootView, constraintLayout, gallerTablayout,
          sikistir, viewPager);
    }
    // Only the first missing id is reported, because the block stops at the first null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
