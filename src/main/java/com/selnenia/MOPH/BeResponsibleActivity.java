/*
 * Feedback form: the user picks a category, types a description and may attach a photo from the
 * camera or the gallery. Done then sends all of it as an email through a chooser. The photo URI is
 * stored in AppContext rather than in this activity, so it survives the activity being recreated
 * and is shown again in onCreate. Before a camera or gallery launch, runtime permissions are
 * checked. If they are missing, they are requested, and the launch then happens from
 * onRequestPermissionsResult. A launch saves the current photo in previousImageUri, and
 * onActivityResult either shows the new photo or restores the saved one.
 */
package com.selnenia.MOPH;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.selnenia.MOPH.utils.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class BeResponsibleActivity extends BaseActivity {
    SimpleDraweeView capturePhoto;
    EditText description_text;
    Spinner spinnerCategories;
    /**
     * Working copy of the URI last read from AppContext. It is reassigned before each use.
     */
    Uri imageUri;
    /**
     * Photo that was stored before the camera or gallery was opened. It is put back if that
     * request does not return RESULT_OK.
     */
    Uri previousImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.be_responsible_main);

        setupCustomActionView();
        setupSpinners();
        initScreen();

        // A photo left in AppContext by an earlier visit, or by a recreated instance, is shown
        // again.
        Uri photo = AppContext.getInstance().getImageUriForBeResponsible();

        if(photo != null){
            capturePhoto.setImageURI(photo);
        }
    }

    /**
     * The check compares the whole display-options mask with DISPLAY_SHOW_CUSTOM, so the custom
     * view is installed unless custom view is the only option already set.
     */
    private void setupCustomActionView() {
        // Check if the action bar's display option is not set to custom view
        if (getSupportActionBar().getDisplayOptions() != ActionBar.DISPLAY_SHOW_CUSTOM) {

            // Get Custom View from Layout
            View customActionBarView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.actionbar_custom_view_done_discard, null);

            customActionBarView.findViewById(R.id.actionbar_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendFeedback = new Intent(android.content.Intent.ACTION_SEND);
                    sendFeedback.setType("text/plain");
                    sendFeedback.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "feedback@health.example" } );
                    sendFeedback.putExtra(android.content.Intent.EXTRA_CC, new String[] { "info@health.example" } );


                    // A subject is added only for a real choice: an empty item or the placeholder
                    // "Select a Category" leaves the mail without a subject.
                    if(!(spinnerCategories.getSelectedItem().toString()).equals(""
                    ) && !(spinnerCategories.getSelectedItem().toString()).equals(null) && !((spinnerCategories.getSelectedItem().toString()).equals("Select a Category"))) {
                        sendFeedback.putExtra(android.content.Intent.EXTRA_SUBJECT, spinnerCategories.getSelectedItem().toString());
                    }

                    if(!(description_text.getText().toString()).equals("")
                            && !(description_text.getText().toString()).equals(null)){
                        sendFeedback.putExtra(android.content.Intent.EXTRA_TEXT, description_text.getText().toString());
                    }


                    // Read from AppContext at send time, so a photo picked in an earlier visit is
                    // attached too.
                    imageUri = AppContext.getInstance().getImageUriForBeResponsible();



                    if(imageUri != null){
                        sendFeedback.putExtra(Intent.EXTRA_STREAM, imageUri);
                    }

                    startActivity(Intent.createChooser(sendFeedback, "Send Feedback"));

                    // The screen closes right after the chooser opens, without waiting for the
                    // mail to be sent. The stored photo is not cleared here, so it reappears on
                    // the next visit.
                    setResult(RESULT_OK);
                    finish();
                }
            });

            customActionBarView.findViewById(R.id.actionbar_discard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Discard clears both the URI and the bitmap, so the next opening of the
                    // screen starts without a photo.
                    AppContext.getInstance().setImageUriForBeResponsible(null);
                    AppContext.getInstance().setImageBitmapForBeResponsible(null);
                    onBackPressed();
                }
            });

            // Show the custom action bar view and hide the normal Home icon, Up arrow and title
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
                    ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME
                            | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setCustomView(customActionBarView,
                    new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        }
    }

    private void setupSpinners() {
        spinnerCategories = (Spinner) findViewById(R.id.categories_spinner);
        // Categories come from a string array resource. Its entries are what the Done handler
        // compares against the placeholder text.
        String[] items_categories = getResources().getStringArray(R.array.spinner_categories);
        ArrayAdapter<String> categoriesAdapter = new ArrayAdapter<>(this,R.layout.filter_main_spinner_item,items_categories);
        spinnerCategories.setAdapter(categoriesAdapter);
    }

    private void initScreen() {
        capturePhoto = (SimpleDraweeView) findViewById(R.id.capture_photo);
        capturePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String[] dialogItems = {
                        "From Camera",
                        "From Gallery"
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(BeResponsibleActivity.this);
                builder.setTitle("Take photo");
                builder.setItems(dialogItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {


                        // The bitmap setter keeps an existing value, so clearing it here lets a
                        // later set take effect.
                        AppContext.getInstance().setImageBitmapForBeResponsible(null);

                        // id is the index into dialogItems: 0 is camera, 1 is gallery.
                        if (id == 0) {

                            // When permissions are missing, getCameraPermissions requests them and
                            // returns false. The camera is then opened from
                            // onRequestPermissionsResult once they are granted.
                            if (getCameraPermissions()) {
                                dispatchTakePictureIntent();
                            }

                        } else if (id == 1) {

                            if (getGalleryPermissions()) {
                                dispatchFromGalleryIntent();
                            }

                        }
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        description_text = (EditText) findViewById(R.id.description_text);
        description_text.setInputType(InputType.TYPE_CLASS_TEXT);

        description_text.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * The same codes are used for startActivityForResult and requestPermissions, so both callbacks
     * branch on these values.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static final int REQUEST_GALLERY = 1;

    private void dispatchTakePictureIntent() {
        // Saved so that onActivityResult can restore it if the capture is cancelled.
        previousImageUri = AppContext.getInstance().getImageUriForBeResponsible();
        // Needed because the setter ignores a new non-null URI while one is stored. Without it,
        // the camera would be handed the old URI.
        AppContext.getInstance().setImageUriForBeResponsible(null);
        // The FileProvider URI points to a new empty JPEG file. The authority must match a
        // FileProvider declared as package name plus ".provider".
        AppContext.getInstance().setImageUriForBeResponsible(FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", ImageUtils.createFileForNewJPEGImage(getBaseContext(), "MOPH")));

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = AppContext.getInstance().getImageUriForBeResponsible();
        // The camera writes the full image into this URI. That is why onActivityResult reads
        // AppContext, not the returned data.
        i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        i.putExtra("return-data", true);
        startActivityForResult(i, REQUEST_IMAGE_CAPTURE);
    }


    private void dispatchFromGalleryIntent() {
        previousImageUri = AppContext.getInstance().getImageUriForBeResponsible();
        // Leaves the stored URI empty so the one returned by the gallery can be stored in
        // onActivityResult.
        AppContext.getInstance().setImageUriForBeResponsible(null);
        Intent pictureActionIntent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pictureActionIntent.setType("image/*");
        pictureActionIntent.putExtra("return-data", true);
        startActivityForResult(pictureActionIntent, REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            capturePhoto.setImageURI(Uri.parse(""));
            // The camera has already written into the URI stored by dispatchTakePictureIntent, so
            // that URI is shown.
            capturePhoto.setImageURI(AppContext.getInstance().getImageUriForBeResponsible());

        } else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {

            capturePhoto.setImageURI(Uri.parse(""));

            // The picked content URI. The stored value was cleared in dispatchFromGalleryIntent,
            // so the guarded setter accepts it.
            imageUri = data.getData();
            AppContext.getInstance().setImageUriForBeResponsible(imageUri);

            capturePhoto.setImageURI(AppContext.getInstance().getImageUriForBeResponsible());

        } else if (requestCode == REQUEST_IMAGE_CAPTURE || requestCode == REQUEST_GALLERY) {

            // The photo stored before the camera or gallery was opened is put back.
            AppContext.getInstance().setImageUriForBeResponsible(null);
            // The null set before this line matters after a cancelled capture. At that point the
            // new file's URI is still stored, and without clearing it the setter would refuse
            // previousImageUri.
            AppContext.getInstance().setImageUriForBeResponsible(previousImageUri);

        }
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity in the default case, and finish is called again
        // here.
        super.onBackPressed();
        finish();
    }

    // Camera
    private boolean hasNeededPermissionsForCamera(){

        int perm1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA); // for camera
        int perm2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE); // write into gallery

        // Both camera and storage-write access must be granted; one alone is not enough.
        return (perm1 == PackageManager.PERMISSION_GRANTED) && (perm2 == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * Returns true only when both permissions are already held. Otherwise it requests them under
     * REQUEST_IMAGE_CAPTURE and returns false, so the caller does not open the camera yet. Both
     * branches request; the rationale branch also shows an explanation snackbar.
     */
    private boolean getCameraPermissions() {

        boolean results = true;

        if (!hasNeededPermissionsForCamera()) {
            // When a rationale should be shown, the explanation appears and the request is made
            // as well.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                Snackbar.make(findViewById(R.id.be_responsible_scrollview), R.string.camera_permissions_explanation, Snackbar.LENGTH_SHORT)
                        .show();
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.CAMERA, // permission for camera
                                Manifest.permission.WRITE_EXTERNAL_STORAGE // permission to save into gallery
                        }, REQUEST_IMAGE_CAPTURE);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.CAMERA, // permission for camera
                                Manifest.permission.WRITE_EXTERNAL_STORAGE // permission to save into gallery
                        }, REQUEST_IMAGE_CAPTURE);

            }
            results = false;
        }

        return results;
    }

    // Gallery
    private boolean hasNeededPermissionsForGallery() {

        int perm1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE); // for gallery

        return (perm1 == PackageManager.PERMISSION_GRANTED);

    }

    /**
     * Same pattern as getCameraPermissions, but for read-storage access under REQUEST_GALLERY.
     */
    private boolean getGalleryPermissions() {

        boolean results = true;

        if (!hasNeededPermissionsForGallery()) {
            // When a rationale should be shown, the explanation appears and the request is made
            // as well.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                Snackbar.make(findViewById(R.id.be_responsible_scrollview), R.string.gallery_permissions_explanation, Snackbar.LENGTH_SHORT)
                        .show();
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE // permission to read from gallery
                        }, REQUEST_GALLERY);

            } else {

                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE // permission to read from gallery
                        }, REQUEST_GALLERY);

            }
            results = false;
        }

        return results;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_IMAGE_CAPTURE:
                // Results are in the order requested, camera first and then write storage. An
                // empty result array, as for an interrupted request, falls to the denial branch.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    dispatchTakePictureIntent();

                } else {

                    // The snackbar stays until dismissed. Its retry action repeats the same
                    // request, which calls back into this method.
                    Snackbar.make(findViewById(R.id.be_responsible_scrollview), "Not allowed to use the phone's camera.", Snackbar.LENGTH_INDEFINITE).setAction("Please retry.", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(BeResponsibleActivity.this,
                                    new String[]{
                                            Manifest.permission.CAMERA, // permission for camera
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE // permission to save into gallery
                                    }, REQUEST_IMAGE_CAPTURE);
                        }
                    }).show();

                }
                break;
            case REQUEST_GALLERY:
                // Only one permission was requested, so only the first result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    dispatchFromGalleryIntent();

                } else {

                    Snackbar.make(findViewById(R.id.be_responsible_scrollview), "Not allowed to read from the gallery.", Snackbar.LENGTH_INDEFINITE).setAction("Please retry.", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(BeResponsibleActivity.this,
                                    new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    }, REQUEST_GALLERY);
                        }
                    }).show();

                }
                break;
        }
    }

}
