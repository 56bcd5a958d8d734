// Stand-in for Firebase Storage's StorageReference (firebase-storage is not served): stores the bytes
// under the app's files dir and gives a file: URL for them.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class StorageReference {
    private static final Executor IO = Executors.newSingleThreadExecutor();
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(path.isEmpty() ? child : path + '/' + child);
    }

    /**
     * Gives a plain Task that completes once the copy is written, not Firebase's UploadTask with
     * progress and snapshots.
     */
    public Task<Void> putFile(Uri uri) {
        return Tasks.call(IO, () -> {
            File target = file();
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new FileNotFoundException(dir.getPath());
            }
            try (InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    throw new FileNotFoundException(String.valueOf(uri));
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return null;
        });
    }

    public Task<Uri> getDownloadUrl() {
        return Tasks.call(IO, () -> {
            File target = file();
            if (path.isEmpty() || !target.isFile()) {
                throw new FileNotFoundException(path);
            }
            return Uri.fromFile(target);
        });
    }

    private File file() {
        return new File(FirebaseStorage.root(), path);
    }
}
