/*
 * Shows an image file in a square crop view and, once the user confirms, writes the cropped region
 * to a file in the app cache and returns that file's URI to the caller. The image path arrives in
 * the ImageToCrop extra. The crop button starts the write, and a subscription waits for it off the
 * main thread. On success the result is delivered with result code CROPPED_IMAGE under RESULT_KEY;
 * on failure only the progress dialog is dismissed and the activity stays open. Cancel finishes
 * without setting a result.
 */
package com.fenvinex.jennycraigandroid.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvinex.jennycraigandroid.R;
import com.lyft.android.scissors.CropView;

import java.io.File;
import java.util.concurrent.Future;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the crop wait so that onDestroy can unsubscribe it, which stops the result callback
     * from running after the activity is destroyed.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private CropView cropView;
    public static final String RESULT_KEY = "CroppedImage";
    /**
     * Passed to setResult as the result code, so callers must compare resultCode against this
     * value rather than RESULT_OK.
     */
    public static final int CROPPED_IMAGE = 9999;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        initView();
        if (getIntent().getExtras() != null) {
            String imagePath = getIntent().getExtras().getString("ImageToCrop");
            // With a missing extra or path nothing is loaded, and a later crop click returns early
            // because the bitmap is null.
            if (imagePath != null) {
                Uri mImageUri = Uri.fromFile(new File(imagePath));
                cropView.extensions().load(mImageUri);
            }
        }
    }

    private void initView() {
        cropView = (CropView) findViewById(R.id.crop_view);
        cropView.setViewportRatio(1.0f);
        findViewById(R.id.txt_crop).setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                finish();
                break;

            case R.id.txt_crop:
                if (cropView.getImageBitmap() == null) return;
                ProgressDialogUtils.INSTANCE.showDialog(this);
                // Every crop reuses this cache file name, so a new crop overwrites the previous
                // output.
                final File croppedFile = new File(getCacheDir(), "cover_cropped.jpg");
                Future<Void> imageIntoFile = cropView.extensions()
                        .crop()
                        .quality(100)
                        .format(Bitmap.CompressFormat.PNG)
                        .into(croppedFile);

                // Wait for the crop off the main thread, then hand the file back to the caller
                subscriptions.add(Observable.from(imageIntoFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Action1<Void>) void1 -> {
                            ProgressDialogUtils.INSTANCE.dismiss();
                            Intent result = new Intent();
                            result.putExtra(RESULT_KEY, croppedFile.toURI().toString());
                            setResult(CROPPED_IMAGE, result);
                            finish();
                        }, throwable -> ProgressDialogUtils.INSTANCE.dismiss()));


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }
}
