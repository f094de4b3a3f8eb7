/*
 * Asks for external storage read and write permissions and then sends the user to HomeActivity.
 * The button's own text serves as its state: the first tap requests the permissions and switches
 * the label to the continue string, and the next tap opens HomeActivity and closes this screen.
 */
package video.compress.optimizasyon.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import video.compress.optimizasyonpro.R;

public class YetkiKontrol extends AppCompatActivity {
    TextView izinver;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_izin_kontrol);
        izinver=findViewById(R.id.izinver);
        izinver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison ignores case and uses the localized string, so the request branch
                // runs only while the label still equals the grant-access text.
                if (String.valueOf(izinver.getText()).equalsIgnoreCase(getString(R.string.dosya_eri_im_zni_ver))){
                    ActivityCompat.requestPermissions(YetkiKontrol.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    izinver.setText(getString(R.string.devam_et));

                }else {
                    startActivity(new Intent(YetkiKontrol.this,HomeActivity.class));
                    finish();
                }
            }
        });


    }
}
