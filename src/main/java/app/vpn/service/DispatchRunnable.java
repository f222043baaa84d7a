/*
 * Packs many unrelated small tasks into one Runnable whose kind field picks the branch run()
 * takes, with target and value as that branch's two operands, cast to the types it expects.
 * Several branches drive other runnables: kind 5 runs tasks from a pump and yields to its queue
 * after a batch, kind 9 drains a serial executor's queue through drainQueue and records the
 * executor state there, and kind 14 reposts itself each animation frame while a drag lasts. The
 * value field doubles as the current task slot for kinds 5 and 9, so toString can report what is
 * running. The constructors differ only in how they fill these three fields.
 */
package app.vpn.service;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import dispatch.TaskQueue;
import dispatch.ErrorLogger;

import pump.TaskPump;

import font.FontHolder;

import consumer.ResultConsumer;

import save.SaveCallback;
import save.SaveResult;

import scheduling.WorkScheduler;

import executor.SerialExecutor;

import listener.FutureListener;

import batch.Batch;

import text.Strings;

import chain.Chain;

import factory.ChainFactory;

import link.ChainLink;

import task.ServerTask;

import holder.Holder;

import logging.LogTags;

import release.Releasable;

import drag.DragCallback;

import records.ServerRecord;

import json.JsonHolder;

import app.callbacks.ServerSelector;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityRecreator;
import androidx.core.content.res.ResourcesCompat;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.ListenableWorker;
import androidx.work.Logger;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.bribetor.catvpnfree.model.Server;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {

    // Selects which of the bundled tasks run() performs.
    public final int kind;
    public final Object target;
    /**
     * Not final because kinds 5 and 9 overwrite it with the task currently running, and kind 9
     * clears it to null after each task.
     */
    public Object value;

    /**
     * Stores the operands as given; nothing checks that target and value match the types the
     * chosen kind casts them to, so a mismatch surfaces as a ClassCastException only when run()
     * reaches that branch.
     */
    public DispatchRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public final void run() {
        int kind = this.kind;
        try {
            switch (kind) {
                case 0:
                    ((ContextStarter) this.target).start((Context) this.value, 5);
                    return;
                case 1:
                    ((ActivityRecreator.LifecycleCheckCallbacks) this.value).currentlyRecreatingActivity = this.target;
                    return;
                case 2:
                    ((Application) this.value).unregisterActivityLifecycleCallbacks(
                            (ActivityRecreator.LifecycleCheckCallbacks) this.target);
                    return;
                case 3:
                    try {
                        // Prefers the three-parameter stop method when it is set and otherwise
                        // falls back to the two-parameter one; both are invoked reflectively on
                        // the activity thread in value, with target as the token.
                        Method method = ActivityRecreator.performStopActivity3ParamsMethod;
                        Object token = this.target;
                        Object activityThread = this.value;
                        if (method != null) {
                            method.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                            return;
                        } else {
                            ActivityRecreator.performStopActivity2ParamsMethod.invoke(activityThread, token, Boolean.FALSE);
                            return;
                        }
                    } catch (RuntimeException e) {
                        // Only a plain RuntimeException whose message begins with "Unable to stop"
                        // is rethrown, and subclasses or other messages are dropped silently;
                        // exceptions thrown inside the stop method arrive wrapped in
                        // InvocationTargetException and so reach the logging branch below.
                        if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                        return;
                    } catch (Throwable t) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                        return;
                    }
                case 4:
                    FutureCallback handler = (FutureCallback) this.target;
                    Future future = (Future) this.value;
                    Object result;
                    try {
                        // getDone requires the future to be finished already; the cause of an
                        // ExecutionException is unwrapped before onFailure, while anything else
                        // thrown here, such as a cancellation, is passed on as is.
                        result = Futures.getDone(future);
                    } catch (ExecutionException e) {
                        handler.onFailure(e.getCause());
                        return;
                    } catch (Throwable t) {
                        handler.onFailure(t);
                        return;
                    }
                    // onSuccess runs outside the try, so an exception from the handler itself
                    // propagates instead of being reported back through onFailure.
                    handler.onSuccess(result);
                    return;
                case 5:
                    // Counts tasks fetched from the pump; the first task, already in value, is not
                    // counted, so the queue check starts once the sixteenth fetched task sets
                    // count to 16 and then repeats on every later fetch.
                    int count = 0;
                    while (true) {
                        try {
                            ((Runnable) this.value).run();
                        } catch (Throwable t) {
                            // A failing task is logged and the loop moves on, so one bad task does
                            // not stop the pump.
                            ErrorLogger.log(LogTags.TAG, t);
                        }
                        TaskPump taskPump = (TaskPump) this.target;
                        Runnable next = taskPump.next();
                        if (next != null) {
                            this.value = next;
                            count++;
                            // After 16 tasks in a row, hand the rest back to the queue when other
                            // work waits in it.
                            if (count >= 16) {
                                TaskQueue taskQueue = taskPump.queue;
                                if (!taskQueue.isEmpty()) {
                                    // Resubmits this same runnable, whose value already holds the
                                    // next task, so that task resumes behind the waiting work
                                    // rather than being lost.
                                    taskQueue.execute(taskPump, this);
                                    return;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                case 6:
                    ResourcesCompat.FontCallback fontCallback = ((FontHolder) this.value).callback;
                    // Nothing is delivered when the holder has no callback set.
                    if (fontCallback != null) {
                        fontCallback.onFontRetrieved((Typeface) this.target);
                        return;
                    }
                    return;
                case 7:
                    ((ResultConsumer) this.value).accept(this.target);
                    return;
                case 8:
                    Logger logger = Logger.get();
                    String tag = WorkScheduler.TAG;
                    WorkSpec workSpec = (WorkSpec) this.value;
                    logger.debug(tag, Strings.concat("Scheduling work ", workSpec.id));
                    ((WorkScheduler) this.target).backend.schedule(workSpec);
                    return;
                case 9:
                    try {
                        drainQueue();
                        return;
                    } catch (Error error) {
                        // An Error escaping the drain resets the executor to state 1, idle, under
                        // the queue lock before rethrowing, so a later drain is not turned away by
                        // a stale state 4.
                        synchronized (((SerialExecutor) this.target).queue) {
                            ((SerialExecutor) this.target).state = 1;
                            throw error;
                        }
                    }
                case 10:
                    // The batch result is read again for every listener, and each listener stores
                    // it in its own value field before passing it to its callback.
                    for (FutureListener futureListener : (List<FutureListener>) this.value) {
                        Object latest = ((Batch) this.target).result;
                        futureListener.value = latest;
                        futureListener.deliver(futureListener.callback, latest);
                    }
                    return;
                case 11:
                    // The release in finally happens whether the target task returns or throws.
                    Releasable releasable = (Releasable) this.value;
                    try {
                        ((Runnable) this.target).run();
                        return;
                    } finally {
                        releasable.release();
                    }
                case 12:
                    ((SaveCallback) this.target).onSaved((SaveResult) this.value);
                    return;
                case 13:
                    onConstraintsChanged();
                    return;
                case 14:
                    Object behavior = this.target;
                    SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) behavior;
                    // Keeps reposting itself on the view's animation queue while the drag callback
                    // reports a drag, and stops once the callback is absent or the drag has ended.
                    DragCallback dragCallback = swipeDismissBehavior.viewDragHelper;
                    if (dragCallback == null || !dragCallback.isDragged()) {
                        return;
                    }
                    View view = (View) this.value;
                    view.postOnAnimation(this);
                    return;
                case 15:
                    ServerTask serverTask = (ServerTask) this.target;
                    ServerRecord serverRecord = serverTask.record;
                    // With no record the updates are skipped, but finish() is still called on the
                    // task.
                    if (serverRecord != null) {
                        JsonHolder jsonHolder = (JsonHolder) this.value;
                        JSONArray array = (JSONArray) jsonHolder.json;
                        SQLiteOpenHelper openHelper = ServerSelector.database;
                        List servers = (List) serverRecord.servers;
                        SQLiteDatabase writableDatabase = openHelper.getWritableDatabase();
                        boolean flag = false;
                        // Each entry updates the row whose ip column equals the entry's query
                        // value and copies the city into the server at the same index of the
                        // record's list, so the two must line up by position; an entry with a
                        // missing or malformed field throws JSONException and is skipped.
                        for (int index = 0; index < array.length(); index++) {
                            try {
                                JSONObject object = new JSONObject(array.get(index).toString());
                                String city = object.get("city").toString();
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("city", city);
                                contentValues.put("regionName", object.get("regionName").toString());
                                contentValues.put("lat", Double.valueOf(object.getDouble("lat")));
                                contentValues.put("lon", Double.valueOf(object.getDouble("lon")));
                                writableDatabase.update("servers", contentValues, "ip = ?", new String[]{object.get("query").toString()});
                                ((Server) servers.get(index)).city = city;
                                flag = true;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The database is closed once, after all entries and before the selector
                        // is refreshed.
                        writableDatabase.close();
                        // flag tells whether any entry updated a row; a JSONException leaves it
                        // as it was, and an empty array skips refresh.
                        if (flag) {
                            ((ServerSelector) serverRecord.selector).refresh();
                        }
                    }
                    serverTask.finish();
                    return;
                default:
                    // Any kind outside 0 to 15 lands here: the task in value runs on the calling
                    // thread after an attempt to lower that thread's priority, and the lowered
                    // priority stays on the thread after the task returns.
                    try {
                        ((Holder) this.target).getClass();
                        // A failure to set the background priority is ignored; the task still runs.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    } catch (Throwable unused) {
                    }
                    ((Runnable) this.value).run();
                    return;
            }
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Gives readable text for kinds 4 and 9 and falls back to Object's default for all other
     * kinds.
     */
    public final String toString() {
        switch (this.kind) {
            case 4:
                Chain helper = ChainFactory.create(this);
                // Appends one link holding the callback to the chain obtained for this runnable
                // and returns the chain's text.
                ChainLink chainLink = new ChainLink(3);
                ((ChainLink) helper.tail).next = chainLink;
                helper.tail = chainLink;
                chainLink.handler = (FutureCallback) this.target;
                return helper.toString();
            case 9:
                Runnable runnable = (Runnable) this.value;
                // While a task is running its own text is shown instead of the executor state.
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                int state = ((SerialExecutor) this.target).state;
                // Maps the executor state to a name: 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING, any
                // other value "null"; RUNNING shows only between tasks, since value holds the task
                // while one runs.
                sb.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    // Runs queued tasks until the queue is empty; state 4 is running, 1 is idle.
    public final void drainQueue() {
        // started makes the state check and the switch to 4 happen only on the first pass; later
        // passes only poll.
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SerialExecutor) this.target).queue) {
                    if (!started) {
                        SerialExecutor serialExecutor = (SerialExecutor) this.target;
                        // Another worker already owns the queue, so this one leaves without taking
                        // a task or changing runCount.
                        if (serialExecutor.state == 4) {
                            return;
                        }
                        serialExecutor.runCount++;
                        serialExecutor.state = 4;
                        started = true;
                    }
                    // The task is taken under the lock but run outside it, so other threads can
                    // add to the queue while it executes.
                    this.value = (Runnable) ((SerialExecutor) this.target).queue.poll();
                    if (this.value == null) {
                        ((SerialExecutor) this.target).state = 1;
                        return;
                    }
                }
                // Clears the thread's interrupt flag before each task so one task's interrupt is
                // not seen by the next, and remembers it so the finally block can restore it once
                // draining stops.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.value).run();
                } catch (RuntimeException e) {
                    // Only RuntimeException is caught and logged, letting the drain continue; an
                    // Error leaves drainQueue and reaches the handler in run().
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.value), (Throwable) e);
                } finally {
                    // Clearing value lets toString report the executor state again between tasks.
                    this.value = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Leaves value null; drainQueue fills it with each task in turn.
     */
    public DispatchRunnable(SerialExecutor serialExecutor) {
        this.kind = 9;
        this.target = serialExecutor;
    }

    /**
     * The boolean is unused and only separates this signature from the others.
     */
    public DispatchRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean ignored) {
        this.kind = 14;
        this.target = swipeDismissBehavior;
        this.value = view;
    }

    /**
     * Takes value before target, the reverse of the three-argument constructor; the boolean is
     * unused and only keeps the signature distinct.
     */
    public DispatchRunnable(Object value, Object target, int kind, boolean ignored) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /**
     * Completes the worker's future with a retry result while its constraints are unmet, and
     * otherwise makes that future follow the future held in value.
     */
    private void onConstraintsChanged() {
        // The flag areConstraintsUnmet is read and future is updated while holding lock, so both
        // happen as one step.
        synchronized (((ConstraintTrackingWorker) this.target).lock) {
            if (((ConstraintTrackingWorker) this.target).areConstraintsUnmet) {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                ListenableWorker.Result.Retry retry = new ListenableWorker.Result.Retry();
                constraintTrackingWorker.future.set(retry);
            } else {
                ((ConstraintTrackingWorker) this.target).future.setFuture((ListenableFuture) this.value);
            }
        }
    }
}
