/*
 * Lets the visitor pick an image through the system chooser and shows it as a preview. On Upload,
 * it sends the image as a named file together with the user id, a fixed document name and the
 * visitor id, all read from SessionManager. chooseDocument and uploadDocument each take the
 * clicked View, so the layout's click handlers call them. onActivityResult runs between the two
 * and fills photo.
 */
package com.syravel.ijg.ijgexpo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.syravel.ijg.ijgexpo.serverrequest.MakingRequestWithURL;
import com.syravel.ijg.ijgexpo.serverrequest.RequestBuilder;
import com.syravel.ijg.ijgexpo.serverrequest.ServerRequest;
import com.syravel.ijg.ijgexpo.serverrequest.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Last registration step: the visitor chooses a photo, which is uploaded for the visitor id that
 * registration stored; then the success screen opens.
 */
public class UploadDocDashBord extends Activity {
    /**
     * Request code that onActivityResult matches, so results of other requests are ignored.
     */
    static final int PICK_PHOTO = 1;
    ImageView profileImage;
    /**
     * Stays null until a pick decodes; uploadDocument refuses to send while it is null.
     */
    Bitmap photo;
    SessionManager sessionManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_doc);
        sessionManager = new SessionManager(this);
        profileImage = findViewById(R.id.profileImage);
    }

    public void chooseDocument(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Choose a photo"), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (resultCode other than RESULT_OK) or a null result intent leaves the
        // earlier photo and preview as they were.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null) {
            try {
                photo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                profileImage.setImageBitmap(photo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void uploadDocument(View view) {
        if (photo == null) {
            Toast.makeText(this, "Please choose a photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored visitor id feeds both the vigitorId field and the file name; for example, id
        // 42 gives visitor_42.jpg.
        String vigitorId = sessionManager.getUserID();
        Map<String, String> params = new HashMap<>();
        params.put("userId", sessionManager.getNormailUserId());
        params.put("documentName", "photo");
        params.put("vigitorId", vigitorId);
        ServerRequest.getServerRequestInstance().ImageUpload(this, MakingRequestWithURL.BASE_URL + MakingRequestWithURL.UPLOAD_DOC, params, "visitor_" + vigitorId + ".jpg", RequestBuilder.getFileDataFromDrawable(photo));
        // The success screen opens straight after the upload call; nothing here waits for or reads
        // the server's reply.
        startActivity(new Intent(this, VisitorRegistrationSucesses.class));
    }
}
