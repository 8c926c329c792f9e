package com.pelrolia.user_pelrolia;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import java.io.File;

import utils.AppPaths;

/**
 * Sets the download folder at start; WorkManager is initialised on demand from this provider.
 */
public class App extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        AppPaths.rootPath = getExternalFilesDir(null).getAbsolutePath() + File.separator;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
