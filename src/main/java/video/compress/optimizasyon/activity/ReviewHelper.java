/*
 * Asks the user for a star rating in a custom dialog and routes the answer: ratings above 3 start
 * the Play in-app review flow, and lower ones open an email composer for feedback.
 * showReviewDialog is the entry point. Its rating listener calls launchReviewFlow or showEmail and
 * then dismisses the dialog. Both paths write the "rated" flag through SharedPrefManager, which
 * callers read to decide whether to show the dialog again.
 */
package video.compress.optimizasyon.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import video.compress.optimizasyon.SharedPrefManager;
import video.compress.optimizasyonpro.R;

public class ReviewHelper {

    /**
     * Requests a ReviewInfo first and launches the review UI only from that request's success
     * callback, because launchReviewFlow needs the ReviewInfo it returns. On failure only a log
     * line is written and the flag is left unchanged.
     */
    public static void launchReviewFlow(Activity activity) {
        ReviewManager manager = ReviewManagerFactory.create(activity.getBaseContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Log.d("de_", "launchReviewFlow: "+ reviewInfo.toString());
                //Dialog in asenkron olarak açılmaktadır.
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                // This listener does not check t.isSuccessful(), so the toast and the true flag
                // follow any completion of the flow; the Play review API does not report whether
                // the user actually submitted a review.
                flow.addOnCompleteListener(t -> {
                    Log.d("de_re", "launchReviewFlow: ");
                    // The flow has finished; mark the app as rated.
                    Toast.makeText(activity,"Rated successfully!",Toast.LENGTH_SHORT).show();
                    new SharedPrefManager(activity).setBoolean("rated",true);

                });
            } else {
                Log.d("de_re", "launchReviewFlow: "+request.getException().getMessage());
            }
        });
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps do not close it; only a
     * rating change or a tap on the later text does.
     */
    public static void showReviewDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_layout, null);
        builder.setView(view);
        Dialog dialog = builder.create();
        dialog.setCancelable(false);

        // Puanlama ve geç bölümlerini bağlama
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        TextView laterView = view.findViewById(R.id.tvlater);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Once the rating bar to be up done its work & we also dismiss the dialog
                if (rating > 3) {
                    ReviewHelper.launchReviewFlow(context);
                } else {
                    new SharedPrefManager(context).setBoolean("rated", false);
                    ReviewHelper.showEmail(context);
                }
                dialog.dismiss();
            }
        });

        // Tıklama işleminde dialog kapanacak
        laterView.setOnClickListener(v -> dialog.dismiss());

        // Dialogu gösterin
        dialog.show();
    }

    /**
     * Tries a mailto SENDTO chooser first. If starting it throws, it falls back to a SEND intent
     * typed message/rfc822, and if that throws as well the call ends silently with no message to
     * the user.
     */
    static void showEmail(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app-maker.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.geri_bildirim));
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.geri_bildirim));
            intent.setData(Uri.fromParts(
                    "mailto", "feedback@app-maker.example", null));
            activity.startActivity(Intent.createChooser(intent, "Hi I would like to" + "[your message]"));
        } catch (Exception e) {
            try {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app-maker.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Video Compressor Feedback");
                email.putExtra(Intent.EXTRA_TEXT, "Hi I would like to" + "[your message]");
                email.setType("message/rfc822");
                activity.startActivity(email);
            } catch (Exception e2) {
            }
        }

    }
}
