package com.welbevex.socialmedia.hdvideodownloader.DataActivityMain;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Patterns;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welbevex.socialmedia.hdvideodownloader.constants;

/**
 * Takes a picture through the camera app, reads a QR code from it and opens its text as
 * HomeBrowserAc opens a typed query.
 */
public class ScannQRDataa extends AppCompatActivity {
    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            try {
                String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
                open(text);
            } catch (ReaderException e) {
                Toast.makeText(getApplicationContext(), "No QR code found", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    private void open(String query) {
        String url;
        if (Patterns.WEB_URL.matcher(query).matches()) {
            if ((query.contains("youtube") || query.contains("youtu.be")) && System.currentTimeMillis() < constants.time2) {
                Toast.makeText(getApplicationContext(), "Youtube Not Support For Its TermsService(TOS) please select other sites.", Toast.LENGTH_SHORT).show();
                return;
            }
            url = query.contains("https://") || query.contains("http://") ? query : "https://" + query;
        } else {
            url = "https://www.google.com/search?q=" + query + "&source=lnms&tbm=vid&sa=";
        }
        Intent intent = new Intent(this, SearchActivityDataaa.class);
        intent.putExtra("WebSearchUrl", url);
        startActivity(intent);
    }
}
