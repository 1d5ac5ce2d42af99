/*
 * Shows the logged-in visitor's pass and can save it as an image. onCreate attaches the
 * visitor_passes layout to the inherited drawer, binds the views and calls loadPass, which
 * requests the pass for the stored visitor id. onResponse parses the "record" array into
 * VisitorListModel objects, and bindDataWithView fills the screen from the first one, loading the
 * photo with Picasso. The save button first goes through a runtime storage permission check. It
 * then reaches screenShots either directly or through the system prompt and
 * onRequestPermissionsResult, and screenShots renders ScreenShortLayout into a JPEG under the
 * public Pictures directory.
 */
package com.syravel.ijg.ijgexpo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.models.VisitorListModel;
import com.syravel.ijg.ijgexpo.serverrequest.MakingRequestWithURL;
import com.syravel.ijg.ijgexpo.serverrequest.RequestBuilder;
import com.syravel.ijg.ijgexpo.serverrequest.ResponseListener;
import com.syravel.ijg.ijgexpo.serverrequest.ServerRequest;
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewVisitorPass extends BaseActivity implements ResponseListener{
    LinearLayout ScreenShortLayout;
    ImageView profileImage;
    TextView companyName,name,registrationNo,number,visitor_city,
            visitor_address1,visitor_address2,visitor_mobile,visitor_state;
     SessionManager sessionManager;
/////////////// for saving image
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    static final String SCREENSHOTS_LOCATIONS  = Environment.getExternalStorageDirectory().toString() + "/VisitorPass/";
    /**
     * Both storage permissions are requested together. The result handler inspects only the first
     * entry, READ_EXTERNAL_STORAGE.
     */
    String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.visitor_passes, null, false);
        mDrawer.addView(contentView, 0);
        sessionManager = new SessionManager(this);
        ScreenShortLayout=findViewById(R.id.ScreenShortLayout);
        profileImage =findViewById(R.id.profileImage);
        companyName=findViewById(R.id.companyName);
        name=findViewById(R.id.name);
        registrationNo=findViewById(R.id.registrationNo);
        visitor_city=findViewById(R.id.visitor_city);
        number=findViewById(R.id.number);
        loadPass();
    }

    void loadPass() {
        // If RequestBuilder returns null, a retry toast is shown instead of sending the request.
        JSONObject reg = RequestBuilder.getVisitorPassRequest(sessionManager.getvigitor_id());
        if (reg != null) {
            ServerRequest.getServerRequestInstance().makeJSONObjectRequest(this, this, MakingRequestWithURL.VISITOR_PASS, reg, this);
        } else {
            Toast.makeText(this, "Some thing went to wrong. Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }
    public void callSideMenu(View view) {
        OpenAndCloaseDrawer();
    }

    public void preformCall(View view) {
        preformCall();
    }

    public void share(View view) {
        share();
    }

    /**
     * A numeric stored user id above zero opens MainDash; anything else opens VisiterLogin, and
     * "0" is the logged-out value.
     */
    public void perfromLogin(View view) {
        if (Integer.parseInt(sessionManager.getNormailUserId()) > 0) {
            startActivity(new Intent(this, MainDash.class));
        } else {
            startActivity(new Intent(this, VisiterLogin.class));
        }
    }

    @Override
    public void onResponse(JSONObject object) {
        try {
            if (object != null && !object.toString().equalsIgnoreCase("")) {
                boolean status = object.getBoolean("status");
                if (status) {
                    // Every record is parsed, although bindDataWithView shows only the first one.
                    ArrayList<VisitorListModel> visitorListModel = new ArrayList<>();
                    visitorListModel.clear();
                    JSONArray jsonArray = object.getJSONArray("record");
                    // Any missing key throws a JSONException; the catch below logs it and the
                    // screen stays unfilled.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        VisitorListModel model = new VisitorListModel();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        model.setVisitor_id(jsonObject.getString("visitor_id"));
                        model.setVisitor_name(jsonObject.getString("visitor_name"));
                        model.setVisitor_company(jsonObject.getString("visitor_company"));
                        model.setVisitor_email(jsonObject.getString("visitor_email"));
                        model.setVisitor_mobile(jsonObject.getString("visitor_mobile"));
                        model.setVisitor_address1(jsonObject.getString("visitor_address1"));
                        model.setVisitor_address2(jsonObject.getString("visitor_address2"));
                        model.setVisitor_city(jsonObject.getString("visitor_city"));
                        model.setVisitor_state(jsonObject.getString("visitor_state"));
                        model.setCreatedUserId(jsonObject.getString("createdUserId"));
                        model.setVisitor_document_status(jsonObject.getString("visitor_document_status"));
                        model.setVisitor_status(jsonObject.getString("visitor_status"));
                        model.setProfileUrl(jsonObject.getString("profileUrl"));
                        visitorListModel.add(model);
                    }
                      // Runs inside the try, so with an empty "record" array the get(0) call
                      // throws, and the catch below logs it.
                      bindDataWithView(visitorListModel);
                } else {
                    Toast.makeText(this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponsess(JSONObject object, int requestCode) {

    }

    /**
     * Reads only element 0, so the list must be non-empty.
     */
    public void bindDataWithView(ArrayList<VisitorListModel> listModels) {
              name.setText(listModels.get(0).getVisitor_name());
              companyName.setText(listModels.get(0).getVisitor_company());
              visitor_city.setText(listModels.get(0).getVisitor_city());
              number.setText("Contact : "+listModels.get(0).getVisitor_mobile());
              registrationNo.setText("Reg no : "+listModels.get(0).getVisitor_id());
        // The image URL is a fixed host prefix joined directly to profileUrl with nothing in
        // between. For example, a profileUrl of "/p/1.jpg" is appended exactly as given.
        Picasso.with(this).load("http://media.example"+listModels.get(0).getProfileUrl()).into(profileImage);

    }

    public void screenShot(View view) {
        // hasPermissions turns false as soon as one permission is not granted, so the prompt
        // appears unless both are already held.
        boolean permissionsGranted = hasPermissions(this, PERMISSIONS);
        if (!permissionsGranted)
        {
            ActivityCompat.requestPermissions(this, PERMISSIONS,
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }else {
            screenShots();
        }
    }
   // this thing is using for taking screenshort
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Any other request code falls through with no action.
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    screenShots();
                } else {
                    Toast.makeText(this, "You can not access this features", Toast.LENGTH_SHORT).show();
                }
                return;
            }

        }
    }

    /**
     * Draws the current state of ScreenShortLayout into an ARGB_8888 bitmap of the same width and
     * height. It writes the bitmap as a JPEG at quality 90 into Pictures/saved_images_1, then asks
     * the media scanner to index the file so gallery apps can list it. The width and height come
     * from the layout's last layout pass, so the layout must already be measured.
     */
    private void screenShots() {
        //for take screen shots
        Bitmap b = Bitmap.createBitmap(ScreenShortLayout.getWidth(), ScreenShortLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        ScreenShortLayout.draw(c);
        String files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File f = new File(files + "/saved_images_1");
        // mkdirs creates the folder and any missing parents; if the folder already exists, nothing
        // changes.
        f.mkdirs();
        // The name embeds the current clock reading in milliseconds, for example Image-123.jpg for
        // a reading of 123, so separate saves get separate names.
        String cameraSrc = "Image-"+System.currentTimeMillis()+".jpg";
        final File file = new File(f, cameraSrc);
        // Removes any leftover file with the same name so the stream writes a fresh image.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Downloading failed", Toast.LENGTH_LONG).show();
            // Returning here skips both the media scan and the success toast.
            return;
        }
        // The scan callback only logs the scanned path and the resulting content URI.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
        // Shown as soon as scanFile has been started, without waiting for its callback.
        Toast.makeText(this, "Downloading Successful", Toast.LENGTH_LONG).show();
    }

    // to  permission at runtime
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
