package com.lqr.picselect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for LQRPhotoSelectUtils: takes a photo with the camera (into a file of the app's cache
 * dir, shared through the app's FileProvider) or picks one from the gallery (copied into such a
 * file), and hands the file and its file Uri to the listener. No crop: the crop flag is ignored.
 */
public class LQRPhotoSelectUtils {

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    private static final int REQ_TAKE_PHOTO = 10001;
    private static final int REQ_SELECT_PHOTO = 10002;

    private final Activity activity;
    private final PhotoSelectListener listener;
    private File outputFile;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean crop) {
        this.activity = activity;
        this.listener = listener;
    }

    public void takePhoto() {
        outputFile = newFile();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    /** To be given every activity result; it acts only on its own requests that succeeded. */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQ_TAKE_PHOTO && outputFile != null) {
            listener.onFinish(outputFile, Uri.fromFile(outputFile));
        } else if (requestCode == REQ_SELECT_PHOTO && data != null && data.getData() != null) {
            File file = newFile();
            try {
                copy(data.getData(), file);
            } catch (IOException e) {
                return;
            }
            listener.onFinish(file, Uri.fromFile(file));
        }
    }

    private File newFile() {
        return new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private void copy(Uri from, File to) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(from);
        if (in == null) {
            throw new IOException("cannot open " + from);
        }
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
