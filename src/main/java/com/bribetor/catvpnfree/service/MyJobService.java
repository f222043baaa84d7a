/*
 * A WorkManager Worker that MyFirebaseMessagingService schedules when a message carries data.
 * doWork only logs a line and returns success with empty output data, so WorkManager has no reason
 * to retry it.
 */
package com.bribetor.catvpnfree.service;

import android.content.Context;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyJobService extends Worker {
    public MyJobService(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return new ListenableWorker.Result.Success(Data.EMPTY);
    }
}
