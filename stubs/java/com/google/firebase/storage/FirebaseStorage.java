// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage is not served):
// the bucket is a folder in the app's files dir.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** The bucket folder; needs the initialised default FirebaseApp for the app's context. */
    static File root() {
        return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), "storage");
    }
}
