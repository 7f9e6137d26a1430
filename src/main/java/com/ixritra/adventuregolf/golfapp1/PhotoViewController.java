/*
 * Displays a photo whose path arrives in the "path" intent extra and lets the user share it or
 * save it to the gallery. It also starts the camera screen once the runtime permissions are
 * granted. onCreate sets file and filePath, which btnShareSelfie and btnSaveSelfie later decode.
 * The share and save controls stay hidden unless that load succeeds. btnTakeSelfie checks
 * permissions and either calls startSelfie or shows a dialog that leads to requestPermission,
 * whose answer arrives in onRequestPermissionsResult.
 */
package com.ixritra.adventuregolf.golfapp1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PhotoViewController extends Activity {

   ImageButton btnSelfie, btnSelfieShare, btnSelfieSave;
   ImageView imgSelfie, imgSelfieLogo;
   TextView  txtSelfieShare, txtSelfieSave;
   File file;
   /**
    * The order matters: onRequestPermissionsResult reads grantResults at indexes 0, 1 and 2, which
    * follow this array's order (camera, write, read).
    */
   String[] PERMISSIONS = {
            android.Manifest.permission.CAMERA,
           android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
           android.Manifest.permission.READ_EXTERNAL_STORAGE
   };

   /**
    * Passed to requestPermissions and matched again in onRequestPermissionsResult, so a result
    * carrying any other code is ignored.
    */
   private static final int PERMISSION_REQUEST_CODE = 1;
    Bitmap mySelfieBitmap;
   /**
    * Taken unchanged from the "path" extra; both the share and save handlers decode the photo from
    * this path rather than from file.
    */
   String filePath;
   Uri uriToShare;



   /**
    * No menu resource is inflated; the method only turns on the action bar's up arrow, and
    * returning true lets the menu be shown.
    */
   public boolean onCreateOptionsMenu(Menu menu) {
       getActionBar().setDisplayHomeAsUpEnabled(true);
       return true;
   }

   public boolean onOptionsItemSelected(MenuItem item) {
       boolean handled = false;
       switch (item.getItemId()) {
           // The up arrow closes this screen, so the user returns to whatever activity is below it
           // in the back stack.
           case android.R.id.home:
           finish();
               handled = true;
               break;

               default:



                   handled = super.onOptionsItemSelected(item);
       }

       return handled;

   }



   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_photo_view_controller);
        btnSelfie = (ImageButton)findViewById(R.id.btnSelfie);
            btnSelfieSave = (ImageButton)findViewById(R.id.btnSelfieSave);
            btnSelfieShare = (ImageButton)findViewById(R.id.btnSelfieShare);
            imgSelfie = (ImageView)findViewById(R.id.imageSelfie);
           imgSelfieLogo = (ImageView)findViewById(R.id.imgSelfieLogo);
            txtSelfieShare = (TextView)findViewById(R.id.txtSelfieShare);
            txtSelfieSave = (TextView)findViewById(R.id.txtSelfieSave);
            // Share and save start hidden, so they cannot be tapped before filePath and file have
            // been set from a loaded photo.
            btnSelfieSave.setVisibility(View.INVISIBLE);
            btnSelfieShare.setVisibility(View.INVISIBLE);
            txtSelfieShare.setVisibility(View.INVISIBLE);
         txtSelfieSave.setVisibility(View.INVISIBLE);

        System.out.println("selfie ok here we are in PhotoViewController");

        // Without a "path" extra the screen shows only the logo and the take-selfie button, and
        // file stays null, which btnSaveSelfie checks for.
        if (getIntent().hasExtra("path")) {
            Bundle extras = getIntent().getExtras();
            try {
                System.out.println("selfie trying...");
                filePath = getIntent().getStringExtra("path");
                System.out.println("selfie filePath" + filePath);
                file = new File(filePath);
                uriToShare=Uri.fromFile(file);



                // Hands the photo to Utils.saveFileToInternal under the fixed name selfie.jpg; if
                // that call throws, the catch below leaves the controls hidden.
                Utils.saveFileToInternal(file, "selfie.jpg", getApplicationContext());

                // Memory and disk caching are both off, so each visit decodes the file again
                // instead of showing an earlier image cached under the same path.
                Glide.with(this) .load(file) .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgSelfie);
                // Reached only when every step above succeeded; the logo is hidden so the photo
                // takes its place.
                btnSelfieSave.setVisibility(View.VISIBLE);
                btnSelfieShare.setVisibility(View.VISIBLE);
                txtSelfieSave.setVisibility(View.VISIBLE);
                txtSelfieShare.setVisibility(View.VISIBLE);
                imgSelfieLogo.setVisibility(View.INVISIBLE);

            }

            catch (Exception e) {
                System.out.println("selfie big fat fail..");
                System.out.println("selfie : " + e.toString());
            }
        }

    }

    public void onDestroy() {
        super.onDestroy();
    }



  /**
   * Re-encodes the photo as a JPEG at quality 90 into cache/images/selfie.jpg, then shares that
   * copy through a FileProvider content URI. Other apps cannot read a raw file path, but they can
   * read this URI. Each share overwrites the same file.
   */
  public  void btnShareSelfie(View v) {
           try {

               System.out.println("Selfie : creating bitmap from "+filePath);
               Bitmap bitmap = BitmapFactory.decodeFile(filePath);
               File cachePath = new File(this.getApplicationContext().getCacheDir(), "images");
               cachePath.mkdirs(); // don't forget to make the directory
               // This path must match newFile below, because the URI that is shared is built from
               // cachePath plus "selfie.jpg".
               FileOutputStream stream = new FileOutputStream(cachePath+"/selfie"+".jpg"); // overwrites this image every time
               bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
               stream.flush();
               stream.close();
               System.out.println("selfie : OK we have crated the bitmap!");
           } catch (Exception e)
           {
               // A photo that can't be decoded (null bitmap) or a copy that can't be written
               // leaves nothing fresh to share.
               e.printStackTrace();
               return;
           }
           File cachePath = new File(this.getApplicationContext().getCacheDir(), "images");
           File newFile = new File(cachePath, "selfie"+".jpg");
           // FileProvider needs this authority to match a provider declared in the manifest, and
           // the images cache folder to be in its path configuration. If either is missing,
           // getUriForFile throws.
           Uri contentUri = FileProvider.getUriForFile(this, "com.ixritra.adventuregolf.golfapp1.fileprovider", newFile);

           if (contentUri!= null) {
               Intent shareIntent = new Intent();
               shareIntent.setAction(Intent.ACTION_SEND);
               shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
               // FileProvider works out the type from the file extension, so ".jpg" gives
               // "image/jpeg".
               shareIntent.setDataAndType(contentUri, this.getContentResolver().getType(contentUri));
               shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

               // Caption text that receiving apps may attach to the shared image.
               shareIntent.putExtra(Intent.EXTRA_TEXT, "#HASTINGSCRAZYGOLF");

               startActivity(Intent.createChooser(shareIntent, "Share Selfie"));
           }
    }





   /**
    * Below API 23 permissions are granted at install, so the method returns true. Otherwise it
    * returns false at the first permission not yet granted. An empty argument list returns true.
    */
   private boolean checkPermission(String... permissions) {
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
           for (String permission : permissions) {
               if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                   return false;
               }
           }
       }
       return true;
   }

   /**
    * The system shows its own prompt, and the user's answers come back through
    * onRequestPermissionsResult with PERMISSION_REQUEST_CODE.
    */
   private void requestPermission(String... permissions) {
       ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       switch (requestCode) {
           case PERMISSION_REQUEST_CODE:
               // All three permissions must be granted before the camera starts. If any one is
               // denied, the dialog appears and the user must tap take-selfie again to be asked
               // again.
               if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
               startSelfie();
               }else{
                   new AlertDialog.Builder(this)
                           .setTitle("All Permissions required")
                           .setMessage("To use the selfie feature ALL permissions are required. Please try again.")
                           .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                               // OK only closes the dialog; nothing is requested again.
                               public void onClick(DialogInterface dialog, int which) {
                               }
                           })
                           .setIcon(android.R.drawable.ic_dialog_alert)
                           .show();
               }
           break;
       }
   }





  /**
   * When a permission is missing, the app explains why before the system prompt appears, and
   * tapping OK triggers the request.
   */
  public void btnTakeSelfie(View v) {
          if (checkPermission(PERMISSIONS)) {
              startSelfie();
          } else {
              new AlertDialog.Builder(this)
                      .setTitle("Permissions required")
                      .setMessage("In order to use the selfie feature we need to ask you to grant us some permissions to use the camera and to be able to save the selfie")
                      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                          public void onClick(DialogInterface dialog, int which) {
                              requestPermission(PERMISSIONS);
                          }
                      })
                      .setIcon(android.R.drawable.ic_dialog_alert)
                      .show();
          }
}


    /**
     * Sets the shared camera id in Globals to "0" before launching CameraController3. If
     * CameraController3 is already in the task, CLEAR_TOP finishes the activities above it instead
     * of stacking a new copy on top.
     */
    public void startSelfie() {
        Globals.getInstance().setCameraID("0");
        Intent intent = new Intent(this, CameraController3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }



    /**
     * imageType becomes the MIME subtype, so "jpeg" gives "image/jpeg". file is stored as the DATA
     * path. The insert returns null if the row cannot be created.
     */
    public Uri addImageToGallery(ContentResolver cr, String imageType,  File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "player");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "player");
        values.put(MediaStore.Images.Media.DESCRIPTION, "");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + imageType);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis());
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        values.put( MediaStore.Images.ImageColumns.DATA, file.toString() );
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }




    /**
     * Saves the photo to the gallery. A null file (no "path" extra) and a file that no longer
     * exists get the same toast.
     */
    public void btnSaveSelfie(View v){
        if (file== null) {
            Toast.makeText(this,"Please take a selfie before saving!", Toast.LENGTH_SHORT).show();
        }else if (!file.exists()){
            Toast.makeText(this,"Please take a selfie before saving!", Toast.LENGTH_SHORT).show();
        }else {

            System.out.println("Saving Image");

            try {

                File cachePath = new File(this.getApplicationContext().getCacheDir(), "images");
                System.out.println("Selfie path is"+cachePath);
                File newFile = new File(cachePath, "selfie"+".jpg");
                // The photo is decoded from filePath; the cache path built just above does not
                // feed into the save.
                Bitmap convertedBitmap = BitmapFactory.decodeFile(filePath);
                // If decoding fails the bitmap is null, so this call throws. The catch then skips
                // the success toast, as it does for the IllegalStateException that
                // saveImageToGallery throws.
                System.out.println("Selfie: my bitmap is: " + convertedBitmap.getWidth());
                saveImageToGallery(convertedBitmap);
                Toast.makeText(this,"Image Saved Successfully", Toast.LENGTH_LONG).show();

            } catch (Exception e){
                e.printStackTrace();
                System.out.println("Selfie bug :  2021"+e.toString());
            }


        }

    }






    /**
     * Writes the bitmap as a PNG through one of two routes chosen by API level. From API 29 the
     * file goes into MediaStore; below 29 it is written to a folder on external storage and then
     * registered with MediaStore.
     */
    private void saveImageToGallery(Bitmap bitmap) {
            System.out.println("Selfie: Build version.sdk :" + Build.VERSION.SDK_INT);

            // From API 29 the row is inserted as pending under Pictures/<app name>, and the PNG is
            // written through the resolver's stream. The row is then updated with IS_PENDING false
            // so other apps can see the image. If insert returns null, nothing is written and no
            // exception is raised.
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                System.out.println("Selfie: Build >= 29");
                ContentValues values = contentValues();
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + getString(R.string.app_name));
                values.put(MediaStore.Images.Media.IS_PENDING, true);
                // RELATIVE_PATH and IS_PENDING are introduced in API 29.
                Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try {
                        saveImageToStream(bitmap, getContentResolver().openOutputStream(uri));
                        // Reuses the same values object, so the update also re-sends the MIME
                        // type, dates and relative path, with only IS_PENDING changed.
                        values.put(MediaStore.Images.Media.IS_PENDING, false);
                        getContentResolver().update(uri, values, null, null);
                    } catch (FileNotFoundException e) {
                        System.out.println("Selfie: Build >= 29 and there is an error" + e.toString());
                        e.printStackTrace();
                        // The pending row is dropped, and btnSaveSelfie's catch skips its success toast.
                        getContentResolver().delete(uri, null, null);
                        throw new IllegalStateException(e);
                    }
                }
            } else {
                System.out.println("Selfie: Build < 29");
                // Below API 29 the folder is named after the app and sits at the root of external
                // storage.
                File directory = new File(Environment.getExternalStorageDirectory().toString() + '/' + getString(R.string.app_name));
                // getExternalStorageDirectory is deprecated in API 29

                if (!directory.exists()) {
                    // The result of mkdirs is not checked; if the folder cannot be created, the
                    // FileOutputStream below throws FileNotFoundException instead.
                    directory.mkdirs();
                }


                // Named after the current time in milliseconds, so a save at millisecond 123456789
                // writes "123456789.png" and successive saves do not overwrite each other.
                String fileName = System.currentTimeMillis() + ".png";
                File file = new File(directory, fileName);

                try {
                    saveImageToStream(bitmap, new FileOutputStream(file));
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                    // .DATA is deprecated in API 29
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    throw new IllegalStateException(e);
                }
            }
    }



   /**
    * Builds the shared columns for the API 29 branch: PNG type, DATE_ADDED in seconds (a
    * millisecond value of 5000 is stored as 5), and DATE_TAKEN in milliseconds. DATE_TAKEN is
    * added only on Q and above, which is always true for the only caller.
    */
   private ContentValues contentValues() {
        ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
    values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
    }

    return values;
}


    /**
     * A null stream does nothing. PNG is lossless, so the quality value 100 does not change the
     * output. Exceptions are printed and not rethrown, so the caller continues as if the write had
     * succeeded.
     */
    private void saveImageToStream(Bitmap bitmap, OutputStream outputStream) {
        if (outputStream != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
