/*
 * Robolectric unit tests for helper classes. They cover OrderedCache iterators and equality, and
 * MultiPurposeHolder in three roles: byte reader, stream-to-file writer with a pooled buffer, and
 * ViewModel factory. They also cover DispatchRunnable kinds 4, 11 and 5 and its serial-worker
 * form, plus SerialExecutor state handling. Each test builds its own objects. TemporaryFolder
 * provides files that are deleted after each test.
 */
package com.bribetor.catvpnfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ExtrasModelProducer;
import androidx.lifecycle.ViewModel;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import app.cache.OrderedCache;
import app.viewmodel.CopiedExtras;
import app.viewmodel.Extras;
import app.viewmodel.MultiPurposeHolder;
import app.viewmodel.ViewModelInitializer;
import app.vpn.service.DispatchRunnable;

import codec.EncodeOptions;
import dispatch.TaskQueue;
import executor.SerialExecutor;
import header.EndOfDataException;
import pool.BufferPool;
import pump.TaskPump;
import release.Releasable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Puts alternating key and value arguments in order; for example, cache("a", 1, "b", 2) puts
     * a=1 and then b=2. An odd argument count throws on the last key.
     */
    private static OrderedCache cache(Object... pairs) {
        OrderedCache cache = new OrderedCache();
        for (int i = 0; i < pairs.length; i += 2) {
            cache.put(pairs[i], pairs[i + 1]);
        }
        return cache;
    }

    @Test
    public void orderedCacheIteratorsSurviveRemovalAndChainsCompareByEntries() {
        OrderedCache cache = cache("a", 1, "b", 2, "c", 3, "d", 4);
        // fresh has not started and walking has returned a=1, so the removals below hit positions
        // on both sides of each cursor.
        Iterator fresh = cache.iterator();
        Iterator walking = cache.iterator();
        assertEquals("a=1", walking.next().toString());
        cache.put("e", 5); // after the iterators' end: they never reach it
        cache.remove("a"); // first: the cursor of fresh
        cache.remove("b"); // middle: the cursor of walking
        cache.remove("d"); // last: the end of both steps back
        // Both iterators have to skip the removed a and b and stop once c is returned, because d
        // is gone and e lies past their end.
        for (Iterator it : List.of(fresh, walking)) {
            assertEquals("c=3", it.next().toString());
            assertFalse(it.hasNext());
        }
        assertEquals("[c=3, e=5]", cache.toString());
        cache.remove("e");
        Iterator only = cache.iterator();
        // remove returns the removed value, 3; the cache is then empty, and the iterator made just
        // before reports no next entry.
        assertEquals(3, cache.remove("c")); // the only one
        assertFalse(only.hasNext());
        assertEquals(0, cache.size);
        assertEquals("[]", cache.toString());

        OrderedCache x = cache("a", 1, "b", 2);
        OrderedCache y = cache("a", 1, "b", 2);
        OrderedCache swapped = cache("b", 2, "a", 1);
        // put returns the value already held, 1, and keeps a=1, so x and y stay equal.
        assertEquals(1, y.put("a", 9)); // a known key keeps its value
        assertEquals(x, y);
        // The hash is the sum of each entry's key hash XOR value hash: "a" is 97, and 97 ^ 1 is
        // 96; "b" is 98, and 98 ^ 2 is 96; the total is 192.
        assertEquals(("a".hashCode() ^ 1) + ("b".hashCode() ^ 2), x.hashCode());
        assertEquals("[a=1, b=2]", x.toString());
        // Equality follows insertion order but the hash does not, so swapped is unequal to x yet
        // has the same hash.
        assertNotEquals(x, swapped);
        assertEquals(x.hashCode(), swapped.hashCode());
        y.remove("b");
        // With one entry fewer, y is no longer equal to x.
        assertNotEquals(x, y);
    }

    @Test
    public void holderReadsBytesAndWritesStreamsToFiles() throws Exception {
        MultiPurposeHolder reader = new MultiPurposeHolder(
                new ByteArrayInputStream(new byte[]{0x12, 0x34, (byte) 0xff, 1, 2, 3, 4, 5}), 0);
        // 0x12 and 0x34 are read big-endian as 0x1234, which is 4660.
        assertEquals(0x1234, reader.readUnsignedShort());
        // 0xff comes back as 255, so bytes are read unsigned, not as -1.
        assertEquals(255, reader.readByte());
        // A negative skip count skips nothing and returns 0.
        assertEquals(0, reader.skipBytes(-1));
        assertEquals(2, reader.skipBytes(2));
        byte[] buffer = new byte[8];
        // Of the 8 bytes, 5 have been consumed (2 + 1 + 2), so readFully returns 3 and fills only
        // the first three slots. The rest stay 0.
        assertEquals(3, reader.readFully(8, buffer));
        assertArrayEquals(new byte[]{3, 4, 5, 0, 0, 0, 0, 0}, buffer);
        // At the end, skipping returns 0 rather than throwing, while both reads throw
        // EndOfDataException.
        assertEquals(0, reader.skipBytes(10));
        assertThrows(EndOfDataException.class, reader::readByte);
        assertThrows(EndOfDataException.class, () -> reader.readFully(8, buffer));
        InputStream stalling = new ByteArrayInputStream(new byte[4]) {
            @Override
            public synchronized long skip(long n) {
                return 0; // skip() stalls: the reader reads on, byte by byte, to the end
            }
        };
        // Only 4 bytes exist, so 4 of the 10 requested are skipped.
        assertEquals(4, new MultiPurposeHolder(stalling, 0).skipBytes(10));

        // The pool is seeded with one 64 KiB array so the test can check that the writer borrows
        // and returns that very buffer.
        BufferPool pool = new BufferPool();
        byte[] pooled = (byte[]) pool.obtain(byte[].class, 65536);
        pool.release(pooled);
        MultiPurposeHolder encoder = new MultiPurposeHolder(pool, 0);
        byte[] content = new byte[150000]; // more than the 64 KiB buffer holds
        // A fixed seed gives the same content on every run.
        new Random(1).nextBytes(content);
        File file = folder.newFile();
        // 150000 bytes need three passes through the 65536-byte buffer: 65536, 65536 and 18928.
        assertTrue(encoder.writeStreamToFile(new ByteArrayInputStream(content), file, new EncodeOptions()));
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
        assertSame(pooled, pool.obtain(byte[].class, 65536)); // released after use
        pool.release(pooled);
        // Writing into a directory that does not exist returns false instead of throwing. The next
        // check shows the buffer goes back to the pool on this path too.
        assertFalse(encoder.writeStreamToFile(new ByteArrayInputStream(content),
                new File(folder.getRoot(), "missing/out.bin"), new EncodeOptions()));
        assertSame(pooled, pool.obtain(byte[].class, 65536));
    }

    @Test
    public void holderCreatesViewModelsFromItsInitializers() {
        MultiPurposeHolder factory = new MultiPurposeHolder(
                new ViewModelInitializer[]{new ViewModelInitializer(ExtrasModelProducer.ExtrasModel.class)});
        Extras extras = new Extras();
        extras.map.put("key", "value");
        // The copy is taken now, so "later", added afterwards, never reaches the model; it sees
        // only key=value.
        CopiedExtras copied = new CopiedExtras(extras);
        extras.map.put("later", "ignored");
        ViewModel model = factory.create(ExtrasModelProducer.ExtrasModel.class, copied);
        assertEquals(Map.of("key", "value"), ((ExtrasModelProducer.ExtrasModel) model).extras);
        // A class with no matching initializer is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> factory.create(ViewModel.class, copied));
        // The create overload without extras is not supported.
        assertThrows(UnsupportedOperationException.class, () -> factory.create(ExtrasModelProducer.ExtrasModel.class));
    }

    /** A future, already run or cancelled, as the futures helper reads it. */
    private static final class Task extends FutureTask implements ListenableFuture {
        /**
         * Cancelling before run leaves the task cancelled and makes run do nothing, so reading it
         * gives a CancellationException.
         */
        Task(Callable<Object> callable, boolean cancel) {
            super(callable);
            if (cancel) {
                cancel(false);
            }
            run();
        }

        /** Already done, so the listener runs at once on its executor. */
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }
    }

    /**
     * Records each callback in call order: "success" plus the result, the failure itself, or
     * "released".
     */
    private static final class Recorder implements FutureCallback, Releasable {
        final List<Object> seen = new ArrayList<>();

        public void onSuccess(Object result) {
            seen.add("success " + result);
        }

        public void onFailure(Throwable failure) {
            seen.add(failure);
        }

        public void release() {
            seen.add("released");
        }

        public String toString() {
            return "Recorder";
        }
    }

    @Test
    public void dispatchDeliversFutureResultsAndReleasesAfterRunning() {
        Recorder recorder = new Recorder();
        IOException cause = new IOException("failed");
        new DispatchRunnable(4, recorder, new Task(() -> "v", false)).run();
        new DispatchRunnable(4, recorder, new Task(() -> {
            throw cause;
        }, false)).run();
        new DispatchRunnable(4, recorder, new Task(() -> "never", true)).run();
        // The recorded failure is the thrown cause itself, not an ExecutionException wrapping it.
        // The cancelled task arrives as a CancellationException.
        assertEquals(List.of("success v", cause), recorder.seen.subList(0, 2));
        assertTrue(recorder.seen.get(2) instanceof CancellationException);
        // toString wraps the callback's own toString.
        assertEquals("DispatchRunnable{Recorder}", new DispatchRunnable(4, recorder, null).toString());

        recorder.seen.clear();
        // Kind 11 runs the runnable and then releases the Releasable. The failing case below shows
        // the exception still propagates, and the release still happens.
        new DispatchRunnable(11, (Runnable) () -> recorder.seen.add("ran"), recorder).run();
        assertThrows(IllegalStateException.class, new DispatchRunnable(11, (Runnable) () -> {
            throw new IllegalStateException("task failed");
        }, recorder)::run);
        assertEquals(List.of("ran", "released", "released"), recorder.seen);
    }

    @Test
    public void pumpHandsTheRestBackAfterSixteenTasksWhenOtherWorkWaits() {
        List<Runnable> handedBack = new ArrayList<>();
        boolean[] empty = {false};
        // isEmpty reports whether other work waits; false means it does. execute records the task
        // handed back instead of running it.
        TaskPump pump = new TaskPump(new TaskQueue() {
            public boolean isEmpty() {
                return empty[0];
            }

            public void execute(TaskPump taskPump, Runnable task) {
                handedBack.add(task);
            }
        });
        int[] ran = {0};
        // 19 queued tasks plus the one passed in make 20 in total.
        for (int i = 0; i < 19; i++) {
            pump.tasks.add(() -> ran[0]++);
        }
        ShadowLog.clear();
        // This first task throws. The pump logs it under the tag "TaskPump" and carries on.
        new DispatchRunnable(5, pump, (Runnable) () -> {
            ran[0]++;
            throw new IllegalStateException("logged");
        }).run();
        // With other work waiting, one pass runs 16 tasks, the first and 15 queued, then hands
        // itself back with 4 left.
        assertEquals(16, ran[0]);
        assertEquals("logged", ShadowLog.getLogsForTag("TaskPump").get(0).throwable.getMessage());
        // Running the handed-back runnable finishes the remaining 4, so the count reaches 20.
        handedBack.get(0).run();
        assertEquals(20, ran[0]);

        // Now the queue reports empty, so all 20 new tasks run in one pass (20 + 20 = 40), and
        // nothing more is handed back.
        empty[0] = true;
        for (int i = 0; i < 19; i++) {
            pump.tasks.add(() -> ran[0]++);
        }
        new DispatchRunnable(5, pump, (Runnable) () -> ran[0]++).run();
        assertEquals(40, ran[0]);
        assertEquals(1, handedBack.size());
    }

    @Test
    public void serialWorkerDrainsItsQueueAndKeepsItsState() {
        SerialExecutor executor = new SerialExecutor();
        DispatchRunnable worker = new DispatchRunnable(executor);
        List<Object> seen = new ArrayList<>();
        // While it runs, this task records the worker's text, executor.state and the thread's
        // interrupt flag.
        executor.queue.add(new Runnable() {
            public void run() {
                seen.addAll(List.of(worker.toString(), executor.state, Thread.currentThread().isInterrupted()));
            }

            public String toString() {
                return "report";
            }
        });
        executor.queue.add(() -> {
            throw new IllegalStateException("logged and skipped");
        });
        executor.queue.add(() -> seen.add("after"));
        // The flag is set before the drain to check that the tasks run with it cleared and that
        // the caller gets it back.
        Thread.currentThread().interrupt();
        worker.run();
        assertTrue(Thread.interrupted()); // the caller's interrupt is kept; the tasks never see it
        // During the drain, state is 4 and the worker's text names the running task. The throwing
        // task is logged and skipped, and "after" still runs.
        assertEquals(List.of("SequentialExecutorWorker{running=report}", 4, false, "after"), seen);
        // Afterwards state is back to 1, and runCount counts this one drain.
        assertEquals(List.of(1, 1), List.of(executor.state, executor.runCount));
        assertEquals("SequentialExecutorWorker{state=IDLE}", worker.toString());

        executor.state = 4; // another drain is running: this one leaves at once
        executor.queue.add(() -> seen.add("queued"));
        worker.run();
        // The queued task stays in the queue, and runCount does not move.
        assertEquals(List.of(1, 1), List.of(executor.runCount, executor.queue.size()));
        assertEquals("SequentialExecutorWorker{state=RUNNING}", worker.toString());

        // With state idle again, an Error is put at the head of the queue.
        executor.state = 1;
        executor.queue.addFirst(() -> {
            throw new LinkageError("fatal");
        });
        // Unlike the earlier RuntimeException, an Error is not swallowed; it propagates to the
        // caller.
        assertThrows(LinkageError.class, worker::run);
        // The failed drain still counts, making runCount 2.
        assertEquals(List.of(1, 2), List.of(executor.state, executor.runCount)); // the Error resets the state
        // The next drain runs the task that was still queued and makes the count 3.
        worker.run();
        assertEquals("queued", seen.get(seen.size() - 1));
        assertEquals(3, executor.runCount);
    }
}
