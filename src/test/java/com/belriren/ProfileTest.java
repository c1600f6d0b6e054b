/*
 * Robolectric tests of the profile screens, run against the backend that BackendRule provides.
 * They cover the member and affiliate forms, the older form shown for an incomplete profile, and
 * picking, cropping and uploading a photo. Each form test reaches its form by tapping the avatar,
 * or by signing in when the profile is incomplete, and waits until the first name is filled. It
 * then edits fields and taps Save. It checks the stored user JSON through user() and reopens the
 * form to see the saved values come back. Tests change that same stored JSON before signing in to
 * set up cases such as a missing suffix or an incomplete profile.
 */
package com.belriren;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.belriren.activity.AffiliatesProfileActivity;
import com.belriren.activity.CaptureImageActivity;
import com.belriren.activity.HomeActivity;
import com.belriren.activity.MainActivity;
import com.belriren.activity.MembersProfileActivity;
import com.belriren.activity.MyInfoActivity;
import com.belriren.activity.MyProfileActivity;
import com.belriren.vollysupport.MultipartRequest;
import com.belriren.vollysupport.VolleyRequest;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.material.textfield.TextInputLayout;
import com.canhub.cropper.BitmapUtils;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import static com.belriren.Ui.pickDate;
import static com.belriren.Ui.text;
import static com.belriren.Ui.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Taps the avatar on the Home tab of the main screen; returns the profile screen once filled in. */
    private static <T extends Activity> T openProfileFrom(Activity main) {
        main.findViewById(R.id.img_menu).performClick();
        T profile = BackendRule.openNext();
        BackendRule.waitFor(() -> text(profile, R.id.et_first_name).length() > 0);
        return profile;
    }

    /**
     * Returns the backend's own stored object for the user, so edits made to it before signing in
     * change what the screens load.
     */
    private JsonObject user(String userId) {
        return backend.server.state().findUserById(userId);
    }

    @Test
    public void memberProfileShowsTheBackendsFieldsAndSavesEdits() {
        MembersProfileActivity profile = openProfileFrom(BackendRule.signInAsMember());
        assertEquals("Sam", text(profile, R.id.et_first_name));
        assertEquals("(555) 123-4567", text(profile, R.id.et_number));
        assertEquals("04/12/1985", text(profile, R.id.txt_date_of_birth));
        assertEquals("Jacksonville, FL, Duval, USA", text(profile, R.id.txt_address_value));

        type(profile, R.id.et_first_name, "Samuel");
        type(profile, R.id.et_email, "samuel.carter@example.com");
        type(profile, R.id.et_address, "40 Bay Street");
        type(profile, R.id.et_zip, "31401");
        // The new zip is expected to fill the address line with its city, so the test waits for
        // Savannah before it goes on.
        BackendRule.waitFor(() -> text(profile, R.id.txt_address_value).startsWith("Savannah"));
        pickDate(profile.findViewById(R.id.txt_date_of_birth), LocalDate.of(1986, 6, 20));
        pickLocal(profile, 2, "1426");
        profile.findViewById(R.id.btn_save_profile).performClick();

        Activity main = BackendRule.openNext();
        JsonObject stored = user("1001");
        assertEquals("Samuel", stored.get("firstName").getAsString());
        assertEquals("samuel.carter@example.com", stored.get("email").getAsString());
        assertEquals("Savannah", stored.get("city").getAsString());
        // Row 2 is the only row changed here, so the stored first additional local stays 1291 and
        // the second becomes 1426.
        assertEquals("1291", stored.get("additionalLocalOne").getAsString());
        assertEquals("1426", stored.get("additionalLocalTwo").getAsString());

        MembersProfileActivity reopened = openProfileFrom(main);
        assertEquals("Samuel", text(reopened, R.id.et_first_name));
        assertEquals("40 Bay Street", text(reopened, R.id.et_address));
        assertEquals("06/20/1986", text(reopened, R.id.txt_date_of_birth));
        BackendRule.waitFor(() -> text(reopened, R.id.txt_address_value).startsWith("Savannah, GA"));

        // The home local picked again in row 1 clears that row, and the save drops its old local.
        pickLocal(reopened, 1, "1414");
        reopened.findViewById(R.id.btn_save_profile).performClick();
        BackendRule.openNext();
        // After 1414 clears row 1, only 1426 is left, as one entry in additionalLocals.
        JsonArray additional = user("1001").getAsJsonArray("additionalLocals");
        assertEquals(1, additional.size());
        assertEquals("1426", additional.get(0).getAsJsonObject().get("localId").getAsString());
    }

    @Test
    public void clearedFirstNameShowsItsErrorAndSendsNothingThenTheFixedFormSavesNoSuffix() {
        user("1001").remove("suffix");
        MembersProfileActivity profile = openProfileFrom(BackendRule.signInAsMember());
        // Saving with an empty first name shows the field error and sends nothing: no screen
        // starts and the stored name stays Sam.
        type(profile, R.id.et_first_name, "");
        profile.findViewById(R.id.btn_save_profile).performClick();
        TextInputLayout firstName = profile.findViewById(R.id.txtinput_first_name);
        assertEquals(profile.getString(R.string.err_msg_enter_valid_first_name), String.valueOf(firstName.getError()));
        // Pending work runs to the end first, so a request or screen start queued by the tap would
        // be seen by the next checks.
        BackendRule.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Sam", user("1001").get("firstName").getAsString());

        // A profile without a suffix shows the hint, and saving it keeps no suffix.
        type(profile, R.id.et_first_name, "Sam");
        profile.findViewById(R.id.btn_save_profile).performClick();
        BackendRule.nextStarted();
        // The stored user ends with association type 1 and an empty suffix, not a missing one.
        assertEquals(1, user("1001").get("associationType").getAsInt());
        assertEquals("", user("1001").get("suffix").getAsString());
    }

    @Test
    public void affiliateProfileShowsItsFieldsAndSavesCompanyAndIndustry() {
        user("1002").remove("suffix");
        // The second account signs in to the affiliate form instead of the member form.
        AffiliatesProfileActivity profile = openProfileFrom(BackendRule.signIn("5552345678", "secret2"));
        assertEquals("Dana", text(profile, R.id.et_first_name));
        assertEquals("Gulf Marine Supply", text(profile, R.id.et_company));
        assertEquals("(555) 234-5678", text(profile, R.id.et_number));
        Spinner industry = profile.findViewById(R.id.spinner_industry);
        assertEquals("Marine Supply", industry.getSelectedItem());

        // An address without a letter blocks Save and says why.
        String address = text(profile, R.id.et_address);
        type(profile, R.id.et_address, "1234");
        profile.findViewById(R.id.btn_save_profile).performClick();
        TextInputLayout addressLayout = profile.findViewById(R.id.txtinput_address);
        assertEquals(profile.getString(R.string.err_msg_enter_valid_address_name), String.valueOf(addressLayout.getError()));
        type(profile, R.id.et_address, address);

        type(profile, R.id.et_company, "Gulf Ship Repair");
        // Position 4 of the industry list is expected to be Ship Repair, which the save stores as
        // the industry title.
        industry.setSelection(4);
        // Lets the selection settle before Save.
        BackendRule.settle();
        profile.findViewById(R.id.btn_save_profile).performClick();

        Activity main = BackendRule.openNext();
        assertEquals("Gulf Ship Repair", user("1002").get("company").getAsString());
        assertEquals("Ship Repair", user("1002").get("industryTitle").getAsString());
        assertEquals("", user("1002").get("suffix").getAsString());
        AffiliatesProfileActivity reopened = openProfileFrom(main);
        assertEquals("Gulf Ship Repair", text(reopened, R.id.et_company));
        assertEquals("Ship Repair", ((Spinner) reopened.findViewById(R.id.spinner_industry)).getSelectedItem());
    }

    @Test
    public void incompleteProfileSignsInToTheOlderProfileFormWhoseSaveCompletesItAndOpensTheOlderHome() {
        // With profileCompleteStatus false and an empty email, sign-in lands directly on the older
        // form, which is why signInAsMember returns MyProfileActivity here.
        user("1001").addProperty("profileCompleteStatus", false);
        user("1001").addProperty("email", "");
        MyProfileActivity profile = BackendRule.signInAsMember();
        BackendRule.waitFor(() -> text(profile, R.id.et_city).length() > 0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(R.string.fill_mandatory_info), shadowOf(alert).getMessage());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The back button is hidden, so the user cannot leave the form without completing it.
        assertEquals(View.GONE, profile.findViewById(R.id.img_back).getVisibility());
        assertEquals("Sam", text(profile, R.id.et_first_name));
        assertEquals("(555) 123-4567", text(profile, R.id.et_phone_number));
        assertEquals("Duval", text(profile, R.id.et_county));
        assertEquals("1414", ((Spinner) profile.findViewById(R.id.sp_primary_local)).getSelectedItem());
        assertEquals("1291", ((Spinner) profile.findViewById(R.id.sp_additional_local_1)).getSelectedItem());

        type(profile, R.id.et_last_name, "Carver");
        type(profile, R.id.et_email, "sam.carver@example.com");
        profile.findViewById(R.id.btn_save_profile).performClick();
        // Saving the completed form opens HomeActivity rather than the main screen.
        BackendRule.nextStarted(HomeActivity.class);
        assertEquals("Carver", user("1001").get("lastName").getAsString());
        assertEquals("sam.carver@example.com", user("1001").get("email").getAsString());
        assertEquals("1414", user("1001").get("primaryLocal").getAsString());
        assertTrue(user("1001").get("profileCompleteStatus").getAsBoolean());

        MyInfoActivity info = BackendRule.open(new Intent(profile, MyInfoActivity.class));
        BackendRule.waitFor(() -> text(info, R.id.txt_last_name).length() > 0);
        assertEquals("Carver", text(info, R.id.txt_last_name));
        assertEquals("(555) 123-4567", text(info, R.id.txt_mobile));
        assertEquals("W100234", text(info, R.id.txt_worker_id));
        assertEquals("1414", text(info, R.id.txt_primary_local));
        // Once the profile is complete, the same sign-in lands on MainActivity.
        assertTrue(BackendRule.signInAsMember() instanceof MainActivity);
    }

    @Test
    public void photoFromTheGalleryIsCroppedAndUploadedOnSave() throws Exception {
        // The photo chooser is tested with the storage permission already granted.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MembersProfileActivity profile = openProfileFrom(BackendRule.signInAsMember());
        profile.findViewById(R.id.img_profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_okay).performClick();
        // The dialog's Okay button starts the capture screen. Its intent is kept so the capture
        // result can be handed back to the profile screen later.
        Intent toCapture = BackendRule.nextStarted();
        CaptureImageActivity capture = BackendRule.open(toCapture);
        capture.findViewById(R.id.txt_gallery).performClick();
        Intent toGallery = BackendRule.nextStarted();
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // A 16 by 8 picture is not square, so a square file after cropping shows the crop really
        // ran.
        byte[] photo = jpeg(16, 8);
        // Reading the picked content URI returns the JPEG bytes.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));
        // The gallery result is delivered by hand; the capture screen responds by starting the
        // cropper.
        shadowOf(capture).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(picked));

        // The cropper's own screen gets the picked image; its crop action writes a square crop. It
        // asks the device's GL for the largest bitmap it may show, which Robolectric has no GL to answer.
        ReflectionHelpers.setStaticField(BitmapUtils.class, "mMaxTextureSize", 2048);
        Intent toCropper = BackendRule.nextStarted(CropImageActivity.class);
        CropImageActivity cropper = BackendRule.open(toCropper);
        CropImageView view = cropper.findViewById(com.canhub.cropper.R.id.cropImageView);
        // Crop is pressed only after the cropper has loaded the image and set a crop rectangle.
        BackendRule.waitFor(() -> view.getCropRect() != null);
        shadowOf(cropper).clickMenuItem(com.canhub.cropper.R.id.crop_image_menu_crop);
        BackendRule.waitFor(cropper::isFinishing);
        // The cropper's result goes back to the capture screen, which finishes with the crop
        // file's URI in its result.
        shadowOf(capture).receiveResult(toCropper, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue(capture.isFinishing());
        File crop = new File(shadowOf(capture).getResultIntent().getData().getPath());
        BufferedImage square = ImageIO.read(crop);
        assertEquals(square.getWidth(), square.getHeight());
        byte[] cropped = Files.readAllBytes(crop.toPath());

        // The capture result reaches the profile screen, but the test expects nothing to be
        // uploaded until Save.
        shadowOf(profile).receiveResult(toCapture, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        profile.findViewById(R.id.btn_save_profile).performClick();
        Activity main = BackendRule.openNext();
        // The upload ends after the save, so the test waits for a thumbnail id. It then checks
        // that the stored file's bytes equal the crop file byte for byte.
        BackendRule.waitFor(() -> !user("1001").get("profileUrlThumbnail").getAsString().isEmpty());
        String id = user("1001").get("profileUrlThumbnail").getAsString();
        assertArrayEquals(cropped, backend.file(id));

        // A later save without a new pick uploads nothing: the photo held is the server's.
        List<Request<?>> uploads = new CopyOnWriteArrayList<>();
        // Records every multipart request the shared queue handles from here on, which is how an
        // upload would show up.
        VolleyRequest.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (request instanceof MultipartRequest) {
                uploads.add(request);
            }
        });
        openProfileFrom(main).findViewById(R.id.btn_save_profile).performClick();
        BackendRule.openNext();
        BackendRule.settle();
        assertTrue(uploads.isEmpty());
        assertEquals(id, user("1001").get("profileUrlThumbnail").getAsString());
    }

    /**
     * Encodes a blank RGB image of the given size as JPEG bytes.
     */
    private static byte[] jpeg(int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Picks a local in a row of the locals grid as a user does: a tap, then a choice in the list. */
    private static void pickLocal(Activity profile, int row, String local) {
        RecyclerView grid = profile.findViewById(R.id.rcv_locals1);
        // The spinner is taken from the grid row at the given position.
        Spinner spinner = (Spinner) grid.getLayoutManager().findViewByPosition(row);
        long now = SystemClock.uptimeMillis();
        // A down and up touch at (5, 5) opens the spinner the way a tap would before the choice is
        // made.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // The match is found by comparing each item's string form, with no break after a match; if
        // no item matches, the selection stays as it was.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (local.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i + 1);
            }
        }
        // Lets the selection take effect before the caller saves or checks.
        BackendRule.settle();
    }
}
