/*
 * Holds typed references to the views of the activity_compressed_videos layout: a RelativeLayout
 * root, a RecyclerView, a RelativeLayout with id sikistir and a SwipeRefreshLayout. inflate builds
 * the view tree and passes it to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. The root is exposed twice, through
 * getRoot and as constraintLayout.
 */
package video.compress.optimizasyonpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import video.compress.optimizasyonpro.R;

public final class ActivityCompressedVideosBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout sikistir;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private ActivityCompressedVideosBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout constraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout sikistir, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.sikistir = sikistir;
    this.swipe = swipe;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompressedVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressedVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets layout params come
    // from parent while the flag alone decides attachment; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_compressed_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompressedVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the missing view for the message below.
    missingId: {
      // The root itself fills constraintLayout; the cast throws ClassCastException if the view
      // passed in is not a RelativeLayout.
      RelativeLayout constraintLayout = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      // findChildViewById searches below the root, so a root carrying one of these ids does not
      // count as the child.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sikistir;
      RelativeLayout sikistir = ViewBindings.findChildViewById(rootView, id);
      if (sikistir == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      return new ActivityCompressedVideosBinding((RelativeLayout) rootView, constraintLayout,
          recyclerView, sikistir, swipe);
    }
    // getResourceName gives the full resource name of the id, which makes the message point at the
    // exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
