/*
 * Holds typed references to the fifteen child views of the new_main_layout layout, whose root is a
 * ConstraintLayout: an AppBarLayout, two ConstraintLayouts, two ImageViews, four LinearLayouts and
 * six TextViews. inflate builds the view tree and passes it to bind. bind fetches every child by
 * id, in the same order as the fields, and throws a NullPointerException naming the first id it
 * cannot find. Unlike the other bindings here, the root is not also exposed as a named field.
 */
package video.compress.optimizasyonpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import video.compress.optimizasyonpro.R;

public final class NewMainLayoutBinding {
  /**
   * Returned by getRoot; it is not found by an id lookup but cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout constrainProVersion;

  @NonNull
  public final ConstraintLayout constraintGalley;

  @NonNull
  public final ImageView dimond;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout lienarCompressvideos;

  @NonNull
  public final LinearLayout linearSendfeedback;

  @NonNull
  public final LinearLayout linearUsageAgree;

  @NonNull
  public final LinearLayout lineearRateus;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvSendFeedback;

  @NonNull
  public final TextView tvUsageAgree;

  @NonNull
  public final TextView tvcompressVideo;

  @NonNull
  public final TextView tvcompresvid;

  @NonNull
  public final TextView tvpro;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private NewMainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout constrainProVersion, @NonNull ConstraintLayout constraintGalley,
      @NonNull ImageView dimond, @NonNull ImageView imageView,
      @NonNull LinearLayout lienarCompressvideos, @NonNull LinearLayout linearSendfeedback,
      @NonNull LinearLayout linearUsageAgree, @NonNull LinearLayout lineearRateus,
      @NonNull TextView tvRateUs, @NonNull TextView tvSendFeedback, @NonNull TextView tvUsageAgree,
      @NonNull TextView tvcompressVideo, @NonNull TextView tvcompresvid, @NonNull TextView tvpro) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.constrainProVersion = constrainProVersion;
    this.constraintGalley = constraintGalley;
    this.dimond = dimond;
    this.imageView = imageView;
    this.lienarCompressvideos = lienarCompressvideos;
    this.linearSendfeedback = linearSendfeedback;
    this.linearUsageAgree = linearUsageAgree;
    this.lineearRateus = lineearRateus;
    this.tvRateUs = tvRateUs;
    this.tvSendFeedback = tvSendFeedback;
    this.tvUsageAgree = tvUsageAgree;
    this.tvcompressVideo = tvcompressVideo;
    this.tvcompresvid = tvcompresvid;
    this.tvpro = tvpro;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the flag decides whether it is added to parent
    // afterwards, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.new_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id in id before searching, so a break from this block leaves id
    // naming the view that was not found.
    missingId: {
      // Lookups run in field order and stop at the first absent view, so if a layout lacks several
      // ids, only the earliest one in this order is reported.
      id = R.id.appbar;
      // findChildViewById searches the root's descendants, not the root itself, so these views may
      // sit at any depth below it.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.constrain_pro_version;
      ConstraintLayout constrainProVersion = ViewBindings.findChildViewById(rootView, id);
      if (constrainProVersion == null) {
        break missingId;
      }

      id = R.id.constraintGalley;
      ConstraintLayout constraintGalley = ViewBindings.findChildViewById(rootView, id);
      if (constraintGalley == null) {
        break missingId;
      }

      id = R.id.dimond;
      ImageView dimond = ViewBindings.findChildViewById(rootView, id);
      if (dimond == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lienar_compressvideos;
      LinearLayout lienarCompressvideos = ViewBindings.findChildViewById(rootView, id);
      if (lienarCompressvideos == null) {
        break missingId;
      }

      id = R.id.linear_sendfeedback;
      LinearLayout linearSendfeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearSendfeedback == null) {
        break missingId;
      }

      id = R.id.linear_usage_agree;
      LinearLayout linearUsageAgree = ViewBindings.findChildViewById(rootView, id);
      if (linearUsageAgree == null) {
        break missingId;
      }

      id = R.id.lineear_rateus;
      LinearLayout lineearRateus = ViewBindings.findChildViewById(rootView, id);
      if (lineearRateus == null) {
        break missingId;
      }

      id = R.id.tv_rate_us;
      TextView tvRateUs = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUs == null) {
        break missingId;
      }

      id = R.id.tv_send_feedback;
      TextView tvSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFeedback == null) {
        break missingId;
      }

      id = R.id.tv_usage_agree;
      TextView tvUsageAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageAgree == null) {
        break missingId;
      }

      id = R.id.tvcompress_video;
      TextView tvcompressVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvcompressVideo == null) {
        break missingId;
      }

      id = R.id.tvcompresvid;
      TextView tvcompresvid = ViewBindings.findChildViewById(rootView, id);
      if (tvcompresvid == null) {
        break missingId;
      }

      id = R.id.tvpro;
      TextView tvpro = ViewBindings.findChildViewById(rootView, id);
      if (tvpro == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups succeed; a root that is not a
      // ConstraintLayout gets through every id check and then throws ClassCastException.
      return new NewMainLayoutBinding((ConstraintLayout) rootView, appbar, constrainProVersion,
          constraintGalley, dimond, imageView, lienarCompressvideos, linearSendfeedback,
          linearUsageAgree, lineearRateus, tvRateUs, tvSendFeedback, tvUsageAgree, tvcompressVideo,
          tvcompresvid, tvpro);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view missing from new_main_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
