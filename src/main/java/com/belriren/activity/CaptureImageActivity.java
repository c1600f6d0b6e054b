/*
 * Runs a full-screen photo picker: the user takes a camera picture or chooses a gallery image,
 * crops it to an aspect ratio the caller supplies, and gets the cropped file's Uri back as the
 * activity result. onCreate reads the caller's on-screen rectangle, the aspect ratio, the rounding
 * flag and an optional existing image from the intent extras, then initViews sets up the views and
 * a one-time pre-draw hook runs animateIn. Camera and gallery clicks pass a runtime permission
 * check, and their launchers feed the chosen image into cropLauncher. onCropResult stores the crop
 * in picUri, which the launchers, back handling and saved instance state all share. With no
 * existing image the activity finishes right after a crop; otherwise back press returns picUri and
 * animateOut shrinks the photo back into the caller's rectangle before finishing.
 */
package com.belriren.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.belriren.R;
import com.belriren.customwidget.RoundedAnimatedImageView;
import com.belriren.utils.AppUtils;
import com.belriren.vollysupport.VolleyRequest;

import java.io.File;

import listener.BottomMenuController;
import app.dialog.ConfirmDialog;
import app.dialog.PhotoUploadingTipsDialog;
import app.permission.PermissionHelper;

public class CaptureImageActivity extends AppCompatActivity implements BottomMenuController {
    /**
     * Request codes go to PermissionHelper, both to look up the permission name and to request it,
     * and are matched again in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION = 102;
    private static final int STORAGE_PERMISSION = 109;
    private PermissionHelper permissionHelper;
    private LinearLayout bottomMenu;
    /**
     * Aspect ratio handed to the cropper; both values default to 0 when the caller omits the
     * extras.
     */
    private int ratioY, ratioX;
    /**
     * The caller's rectangle in screen pixels; animateIn and animateOut move and scale photoView
     * between this rectangle and the view's own laid-out position.
     */
    private int cropLeft, cropTop, cropHeight, cropWidth;
    /**
     * openCamera sets this to the capture target before launching, a successful crop replaces it
     * with the cropped file's path, and a failed or cancelled capture or crop clears it; it is
     * saved across recreation.
     */
    private Uri picUri;
    private boolean rounded;
    private RoundedAnimatedImageView photoView;
    /**
     * The alpha of this drawable is animated from 0 to 255 and back; onCreate may swap it for a
     * translucent one, which must happen before initViews attaches it to the root view.
     */
    private ColorDrawable background = new ColorDrawable(Color.BLACK);
    private Activity host;
    private BottomMenuController callback;
    private String oldImageUrl;
    private ConfirmDialog dialog;

    /**
     * On RESULT_OK the camera has written to picUri, so that image is cropped; any other result
     * clears picUri so a later back press returns nothing.
     */
    ActivityResultLauncher<Intent> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (picUri != null) {
                            File cropFile = createImageFile("camera_crop");
                            CropImageOptions options = new CropImageOptions();
                            options.aspectRatioX = ratioX;
                            options.aspectRatioY = ratioY;
                            // fixAspectRatio locks the crop box to ratioX:ratioY, so for example 4
                            // and 3 always give a 4:3 crop.
                            options.fixAspectRatio = true;
                            options.guidelines = CropImageView.Guidelines.ON;
                            options.activityTitle = "";
                            options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
                            options.outputCompressQuality = 70;
                            // The cropper writes its JPEG output to a fresh file in the app's
                            // external "photo" directory.
                            options.customOutputUri = Uri.fromFile(cropFile);
                            CropImageContractOptions request = new CropImageContractOptions(picUri, options);
                            cropLauncher.launch(request);
                        }
                    } else {
                        picUri = null;
                    }
                }
            });
    /**
     * Acts only on RESULT_OK with a non-null content Uri; otherwise picUri keeps whatever value it
     * had before.
     */
    ActivityResultLauncher<Intent> galleryLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getData() != null) {
                        File cropFile = createImageFile("crop");
                        CropImageOptions options = new CropImageOptions();
                        options.aspectRatioX = ratioX;
                        options.aspectRatioY = ratioY;
                        options.fixAspectRatio = true;
                        options.guidelines = CropImageView.Guidelines.ON;
                        options.activityTitle = "";
                        options.outputCompressFormat = Bitmap.CompressFormat.JPEG;
                        options.outputCompressQuality = 70;
                        options.customOutputUri = Uri.fromFile(cropFile);
                        // The picked content Uri itself is cropped; unlike the camera path, picUri
                        // is not set until onCropResult runs.
                        CropImageContractOptions request = new CropImageContractOptions(result.getData().getData(), options);
                        cropLauncher.launch(request);
                    }
                }
            });
    /**
     * Both pickers launch this; every crop outcome, success or failure, ends in onCropResult. Like
     * the other launchers it is registered in a field initializer, so it exists before the
     * activity starts, as the result API requires.
     */
    private ActivityResultLauncher<CropImageContractOptions> cropLauncher =
            registerForActivityResult(new CropImageContract(), c -> onCropResult(c));

    /**
     * Only builds the path, as prefix + current milliseconds + ".jpg" (prefix "crop" at 12345 ms
     * gives "crop12345.jpg"); the file itself is not created here.
     */
    private File createImageFile(String prefix) {
        return new File(getExternalFilesDir("photo"), prefix + System.currentTimeMillis() + ".jpg");
    }


    /**
     * Opens the system details screen for this package; the flags keep that screen out of this
     * task's history and out of recents.
     */
    private void openAppSettings() {
        Intent myAppSettings = new Intent();
        myAppSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        myAppSettings.setData(Uri.parse("package:" + host.getPackageName()));
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(myAppSettings);
    }

    private void initViews() {
        photoView = findViewById(R.id.image);
        // An existing image whose value lacks the service address is decoded as a local file;
        // otherwise Volley fetches it, showing one drawable while loading and another on error.
        if (oldImageUrl != null) {
            if (!oldImageUrl.contains("https://host.example/service/")) {
                // BitmapFactory returns null when the file cannot be decoded.
                Bitmap oldBitmap = decodeBitmap(oldImageUrl);
                BitmapDrawable oldImage = new BitmapDrawable(getResources(), oldBitmap);
                photoView.setImageDrawable(oldImage);

            } else {
                VolleyRequest.getInstance().getImageLoader().get(oldImageUrl, ImageLoader.getImageListener(photoView, R.drawable.default_img_with_loader, R.drawable.default_image));
            }

        }
        photoView.setRounded(rounded);
        bottomMenu = findViewById(R.id.llt_bottom_menu);
        // The menu starts hidden. animateIn or onTipsAccepted reveal it by sliding it up from its
        // own height.
        bottomMenu.setVisibility(View.INVISIBLE);
        TextView editPhotoText = findViewById(R.id.txt_edit);
        editPhotoText.setVisibility(View.VISIBLE);
        editPhotoText.setOnClickListener(new EditClickListener());
        View rootView = findViewById(R.id.rlt_root);
        rootView.setBackground(background);
        // The tips dialog gets this activity as its controller so it can call onTipsAccepted.
        callback = this;
    }



    private void closeActivity() {
        finish();
    }


    private void onCropResult(CropImageView.CropResult result) {
        if (result.isSuccessful()) {
            // The crop is written to a file (Uri.fromFile above) and handed back as its path: the
            // callers read the photo as a file at the returned Uri's path (upload, re-edit).
            picUri = Uri.parse(result.getUriContent().getPath());
            photoView.setImageURI(picUri);
        } else {
            picUri = null;
        }
        // With no existing image the activity works as a one-shot picker: the result is set only
        // for a successful crop, and it finishes in both cases, so a failed crop leaves the
        // default cancelled result.
        if(oldImageUrl == null) {
            if (picUri != null) {
                Intent intent = new Intent();
                intent.setData(picUri);
                setResult(Activity.RESULT_OK, intent);


            }
            finish();
        }
    }


    /**
     * The delta is the caller's rectangle minus photoView's screen position, and the scale is the
     * rectangle size over the view size. For example, cropLeft 100 with the view at x 40 gives
     * deltaX 60, and cropWidth 250 over a 1000-px view gives xScale 0.25. The view must already be
     * laid out, which is why onCreate calls this from a pre-draw hook.
     */
    private void animateIn() {
        int[] photoViewLocation = new int[2];
        photoView.getLocationOnScreen(photoViewLocation);
        int deltaX = cropLeft - photoViewLocation[0];
        int deltaY = cropTop - photoViewLocation[1];
        float xScale = cropWidth / (float) photoView.getWidth();
        float yScale = cropHeight / (float) photoView.getHeight();
        if (oldImageUrl != null) {
            // A pivot at (0,0) anchors scaling to the top-left corner, so the translation lines
            // that corner up with the caller's rectangle.
            photoView.setPivotX(0);
            photoView.setPivotY(0);
            photoView.setScaleX(xScale);
            photoView.setScaleY(yScale);
            photoView.setTranslationX(deltaX);
            photoView.setTranslationY(deltaY);

            photoView.animate().setDuration(700).
                    scaleX(1).scaleY(1).
                    translationX(0).translationY(0);
        } else {
            // With no existing image the photo is not animated; instead the bottom menu slides up
            // from below by its own height.
            bottomMenu.setVisibility(View.VISIBLE);
            bottomMenu.setTranslationY(bottomMenu.getHeight());
            bottomMenu.animate().translationY(0).setDuration(700);
        }
        ObjectAnimator backgroundAlpha = ObjectAnimator.ofInt(background, "alpha", 0, 0xFF);
        backgroundAlpha.setDuration(700);
        backgroundAlpha.start();

        if (rounded) {
            // ObjectAnimator finds its setter by this exact property name, so the string must
            // match a setter on RoundedAnimatedImageView.
            ObjectAnimator cornerRadius = ObjectAnimator.ofFloat(photoView, "cricleFraction", 0, 1);
            cornerRadius.setDuration(700);
            cornerRadius.start();
        }
    }

    /**
     * To Show the Permission denied Dialog.
     *
     * @param message Message to be display in alert.
     */
    private void showPermissionDeniedDialog(String message) {

        // A new dialog replaces the field each time; the two listeners dismiss whichever dialog
        // the field holds at click time.
        dialog = new ConfirmDialog(host, message,
                new OpenSettingsListener(), new CancelDialogListener());
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        galleryLauncher.launch(Intent.createChooser(intent, "Select Image"));
        // The menu stays hidden while the picker is open. onTipsAccepted brings it back.
        bottomMenu.setVisibility(View.INVISIBLE);
    }
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // picUri is set before launch so the camera callback knows which file to crop, and it
        // survives in saved state if the activity is recreated while the camera is open.
        picUri = AppUtils.getUriForPath(String.valueOf(createImageFile("coverimage")), host);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
        cameraLauncher.launch(intent);
        bottomMenu.setVisibility(View.INVISIBLE);
    }

    /**
     * Disables the exit transition for every finish path, including the end of animateOut and the
     * one-shot finish in onCropResult.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The tips dialog calls this through BottomMenuController; the visibility check keeps repeat
     * calls from restarting the slide, which runs at the default duration.
     */
    @Override
    public void onTipsAccepted() {
        if (bottomMenu.getVisibility() != View.VISIBLE) {
            bottomMenu.setVisibility(View.VISIBLE);
            bottomMenu.setTranslationY(bottomMenu.getHeight());
            bottomMenu.animate().translationY(0);
        }

    }


    /**
     * The first pass with inJustDecodeBounds only fills in the image size and returns no bitmap;
     * the second pass reuses the options unchanged, with no sample size set, so it decodes at full
     * resolution.
     */
    public Bitmap decodeBitmap(String pathName) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        //Decode image size
        BitmapFactory.decodeFile(pathName, options);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Reverses animateIn: photoView is reset to its identity transform, then animated into the
     * caller's rectangle while the background fades out, and closeActivity runs only when the 700
     * ms animation ends.
     */
    public void animateOut() {
        // Calculate the scale changes
        int[] photoViewLocation = new int[2];
        photoView.getLocationOnScreen(photoViewLocation);
        int deltaX = cropLeft - photoViewLocation[0];
        int deltaY = cropTop - photoViewLocation[1];
        float xScale = cropWidth / (float) photoView.getWidth();
        float yScale = cropHeight / (float) photoView.getHeight();

        //Returning old location and old size
        photoView.setPivotX(0);
        photoView.setPivotY(0);
        photoView.setScaleX(1);
        photoView.setScaleY(1);
        photoView.setTranslationX(0);
        photoView.setTranslationY(0);

        photoView.animate().setDuration(700).
                scaleX(xScale).scaleY(yScale).
                translationX(deltaX).translationY(deltaY).
                withEndAction(() -> closeActivity());

        ObjectAnimator backgroundAlpha = ObjectAnimator.ofInt(background, "alpha", 0xFF, 0);
        backgroundAlpha.setDuration(700);
        backgroundAlpha.start();

        if (rounded) {
            ObjectAnimator cornerRadius = ObjectAnimator.ofFloat(photoView, "cricleFraction", 1, 0);
            cornerRadius.setDuration(700);
            cornerRadius.start();
        }
    }


    /**
     * Sends a view click through the same result-and-animate-out path as the system back key.
     */
    public void onBackButtonPressed(View view) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        // A result is set only when a photo exists. A copy of the intent is also broadcast,
        // limited to this package, so in-app receivers get the same Uri.
        if (picUri != null) {
            Intent intent = new Intent();
            intent.setData(picUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setResult(RESULT_OK, intent);
            sendBroadcast(new Intent(intent).setPackage(getPackageName()));
        }
        // Does not finish right away; finish is called from the end action of animateOut.
        animateOut();
    }


    /**
     * On API 23 and above a missing permission triggers a request, and the camera opens from
     * onRequestPermissionsResult if it is granted; below 23 permissions are granted at install, so
     * the camera opens at once.
     */
    public void onCameraClickListener(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(host, permissionHelper.getPermissionName(CAMERA_PERMISSION)) != PackageManager.PERMISSION_GRANTED) {
                permissionHelper.requestPermission(host, permissionHelper.getPermissionName(CAMERA_PERMISSION), CAMERA_PERMISSION);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_image);
        host = this;
        permissionHelper = PermissionHelper.getInstance();
        Intent intent = getIntent();
        // Missing extras fall back to 0, so a zero-size rectangle makes the enter and exit
        // animations scale to 0.
        cropHeight = intent.getIntExtra("height", 0);
        cropWidth = intent.getIntExtra("width", 0);
        cropLeft = intent.getIntExtra("left", 0);
        cropTop = intent.getIntExtra("top", 0);
        ratioX = intent.getIntExtra("ratioX", 0);
        ratioY = intent.getIntExtra("ratioY", 0);
        rounded = intent.getBooleanExtra("isRounded", false);
        oldImageUrl = intent.getStringExtra("oldImageUrl");
        // With no existing image the backdrop is translucent and the header is hidden; this runs
        // before initViews, which attaches the background.
        if (oldImageUrl == null) {

            background = new ColorDrawable(0xAF000000);
            View header = findViewById(R.id.llt_header);
            header.setVisibility(View.GONE);
        }
        initViews();
        // The entry animation runs only on first creation, not after recreation. The listener
        // removes itself so it fires once, after layout, when the view's size and screen position
        // are valid.
        if (savedInstanceState == null) {
            photoView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    photoView.getViewTreeObserver().removeOnPreDrawListener(this);
                    animateIn();
                    return true;
                }
            });
        }


    }

    /**
     * Same permission flow as the camera click, for the storage permission and the gallery.
     */
    public void onGalleryClickListener(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(host, permissionHelper.getPermissionName(STORAGE_PERMISSION)) != PackageManager.PERMISSION_GRANTED) {
                permissionHelper.requestPermission(host, permissionHelper.getPermissionName(STORAGE_PERMISSION), STORAGE_PERMISSION);
            } else {
                openGallery();
            }
        } else {
            openGallery();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result means the request was interrupted, so nothing happens.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case CAMERA_PERMISSION: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only the first permission is checked. When the system would still show a
                    // rationale the permission is requested again; when it would not, further
                    // requests would be refused without a prompt, so the dialog offers the
                    // settings screen instead.
                    if (shouldShowRequestPermissionRationale(permissions[0])) {
                        permissionHelper.requestPermission(host, permissionHelper.getPermissionName(CAMERA_PERMISSION), CAMERA_PERMISSION);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0])) {
                        showPermissionDeniedDialog(host.getResources().getString(R.string.camera_permission));
                    }
                }
                break;
            }
            case STORAGE_PERMISSION: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (shouldShowRequestPermissionRationale(permissions[0])) {
                        permissionHelper.requestPermission(host, permissionHelper.getPermissionName(STORAGE_PERMISSION), STORAGE_PERMISSION);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permissions[0])) {
                        showPermissionDeniedDialog(host.getResources().getString(R.string.storage_permission));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the photo Uri saved in onSaveInstanceState, so the camera and crop callbacks
        // and back handling still see it after recreation.
        picUri = savedInstanceState.getParcelable("picUri");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", picUri);
    }

    private class OpenSettingsListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The dialog is dismissed before leaving for settings, and only if it is still
            // showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                openAppSettings();
            }
        }
    }

    private class CancelDialogListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private class EditClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The tips dialog gets this activity as its controller, so accepting it reveals the
            // bottom menu through onTipsAccepted.
            PhotoUploadingTipsDialog dialog = new PhotoUploadingTipsDialog(CaptureImageActivity.this, callback);
            dialog.show();
        }
    }

}
