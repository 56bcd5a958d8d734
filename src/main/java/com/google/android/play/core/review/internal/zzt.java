/*
 * Manages one bound service and the work queued against it. Callers pass a zzj task and a
 * TaskCompletionSource to zzp. zzp records the source, raises the user count and posts the work to
 * a handler thread shared by name. zzm runs a task at once when connected, queues it while a bind
 * is pending, or starts a bind. zzr drops a source and posts an unbind once the count reaches
 * zero. If the remote dies or the bind fails, queued tasks and tracked sources are failed with an
 * exception.
 */
package com.google.android.play.core.review.internal;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import codec.StringDecoder;

public final class zzt {

    /**
     * Shared by all instances and keyed by zzd, so clients with the same name reuse one background
     * thread and its Handler.
     */
    private static final Map zza = new HashMap();
    private final Context zzb;
    /**
     * The connection given to bindService. It is set when a bind starts and cleared on teardown.
     */
    @Nullable
    private ServiceConnection zzm;
    /**
     * The remote interface once connected. zzm runs tasks directly only while this is set and no
     * bind is pending.
     */
    @Nullable
    private IInterface zzn;
    private final zzi zzc;
    private final String zzd;
    /**
     * Tasks waiting for the connection. The failure paths fail every entry and then clear the
     * list.
     */
    private final List zze = new ArrayList();
    /**
     * Set just before bindService is called. While it is true, new tasks are queued rather than
     * run.
     */
    private boolean zzh;
    /**
     * Completion sources of tasks in flight, guarded by zzg. Each one removes itself when its task
     * completes.
     */
    @GuardedBy("attachedRemoteTasksLock")
    private final Set zzf = new HashSet();
    private final Object zzg = new Object();
    private final IBinder.DeathRecipient zzk;
    /**
     * The number of active callers. zzp raises it and zzr lowers it, and unbinding is posted only
     * when it falls to zero.
     */
    @GuardedBy("attachedRemoteTasksLock")
    private final AtomicInteger zzl = new AtomicInteger(0);
    private final Intent zzi;
    private final com.google.android.play.core.review.zze zzo;
    /**
     * Held weakly. When get() returns null, binderDied fails the queued tasks itself instead of
     * notifying a listener.
     */
    private final WeakReference zzj;

    public zzt(Context context, zzi logger, String name, Intent intent, com.google.android.play.core.review.zze reviewController, zzo listener, byte[] bytes) {
        // Runs on a binder thread when the remote process dies. It either notifies the listener or
        // fails the queued tasks, and in both cases it then fails every tracked completion source.
        this.zzk = new IBinder.DeathRecipient() {
            public final void binderDied() {
                zzt.this.zzc.zzd(StringDecoder.decode("", ""), new Object[0]);
                zzo reviewResultListener = (zzo) zzt.this.zzj.get();
                if (reviewResultListener != null) {
                    zzt.this.zzc.zzd(StringDecoder.decode("", ""), new Object[0]);
                    reviewResultListener.zza();
                } else {
                    zzt.this.zzc.zzd(StringDecoder.decode("", ""), new Object[]{zzt.this.zzd});
                    for (zzj serviceTask : (List<zzj>) zzt.this.zze) {
                        serviceTask.zzc(zzt.this.zzs());
                    }
                    zzt.this.zze.clear();
                }
                zzt.this.zzt();
            }
        };
        this.zzb = context;
        this.zzc = logger;
        this.zzd = StringDecoder.decode("", "");
        this.zzi = intent;
        this.zzo = reviewController;
        this.zzj = new WeakReference(null);
    }

    @Nullable
    public final IInterface zze() {
        return this.zzn;
    }

    /**
     * trySetException does nothing to a source that is already complete, so a task that finishes
     * at the same moment is not affected.
     */
    private final void zzt() {
        synchronized (this.zzg) {
            for (TaskCompletionSource source : (Set<TaskCompletionSource>) this.zzf) {
                source.trySetException(zzs());
            }
            this.zzf.clear();
        }
    }

    /**
     * Creates the named thread the first time it is needed, at priority 10 (background). The map
     * lock ensures that callers arriving together still get a single thread.
     */
    public final Handler zzc() {
        Map map = zza;
        synchronized (map) {
            if (!map.containsKey(this.zzd)) {
                HandlerThread handlerThread = new HandlerThread(this.zzd, 10);
                handlerThread.start();
                map.put(this.zzd, new Handler(handlerThread.getLooper()));
            }
            return (Handler) map.get(this.zzd);
        }
    }

    /**
     * The source is recorded before the task is posted, so a death or teardown that fails sources
     * reaches this one too. The listener removes it once its task completes, whatever the outcome.
     */
    public final void zzp(final zzj task, @Nullable final TaskCompletionSource taskCompletionSource) {
        synchronized (this.zzg) {
            this.zzf.add(taskCompletionSource);
            taskCompletionSource.getTask().addOnCompleteListener(new OnCompleteListener() {
                public final void onComplete(@NonNull Task task) {
                    synchronized (zzg) {
                        zzf.remove(taskCompletionSource);
                    }
                }
            });
        }
        synchronized (this.zzg) {
            // getAndIncrement returns the old count. For example, a second zzp sees 1, logs it,
            // and leaves the count at 2.
            if (this.zzl.getAndIncrement() > 0) {
                this.zzc.zza(StringDecoder.decode("", ""), new Object[0]);
            }
        }
        zzc().post(new zzm(this, task.zzb(), task));
    }

    /**
     * The counterpart to zzp. With a count of 2, it drops to 1 and the method returns. With 1, it
     * drops to 0 and an unbind is posted. With 0, the decrement is skipped and the unbind is still
     * posted, so the count never goes negative.
     */
    public final void zzr(TaskCompletionSource taskCompletionSource) {
        synchronized (this.zzg) {
            this.zzf.remove(taskCompletionSource);
        }
        synchronized (this.zzg) {
            if (this.zzl.get() > 0 && this.zzl.decrementAndGet() > 0) {
                this.zzc.zzd(StringDecoder.decode("", ""), new Object[0]);
                return;
            }
        }
        zzc().post(new zzn(this));
    }

    /**
     * The exception used to fail tasks and sources. Its message starts with the client's name.
     */
    private final RemoteException zzs() {
        String str = this.zzd;
        StringBuilder stringBuilder = new StringBuilder(str.length() + 26);
        stringBuilder.append(str);
        stringBuilder.append(StringDecoder.decode("", ""));
        return new RemoteException(stringBuilder.toString());
    }

    /**
     * Requires zzn to be set. If the remote is already dead, linkToDeath throws a RemoteException,
     * which is logged here and not rethrown.
     */
    static void zzn(zzt client) {
        client.zzc.zzd(StringDecoder.decode("", ""), new Object[0]);
        try {
            client.zzn.asBinder().linkToDeath(client.zzk, 0);
        } catch (RemoteException e) {
            client.zzc.zzc(e, StringDecoder.decode("", ""), new Object[0]);
        }
    }

    static void zzo(zzt client) {
        client.zzc.zzd(StringDecoder.decode("", ""), new Object[0]);
        client.zzn.asBinder().unlinkToDeath(client.zzk, 0);
    }

    /**
     * These static accessors let helper classes such as zzn and zzs reach this client's private
     * state.
     */
    static Context zza(zzt client) {
        return client.zzb;
    }

    static ServiceConnection zzb(zzt client) {
        return client.zzm;
    }

    static IInterface zzd(zzt client) {
        return client.zzn;
    }

    static zzi zzf(zzt client) {
        return client.zzc;
    }

    static List zzg(zzt client) {
        return client.zze;
    }

    static void zzi(zzt client, @Nullable ServiceConnection serviceConnection) {
        client.zzm = null;
    }

    static void zzj(zzt client, boolean bound) {
        client.zzh = false;
    }

    static void zzk(zzt client, @Nullable IInterface iInterface) {
        client.zzn = iInterface;
    }

    static void zzl(zzt client) {
        client.zzt();
    }

    /**
     * Chooses one of three paths: queue the task while a bind is pending, run it at once when
     * connected, or queue it and start a new bind.
     */
    static void zzm(zzt client, zzj serviceTask) {
        if (client.zzn != null || client.zzh) {
            if (client.zzh) {
                client.zzc.zzd(StringDecoder.decode("", ""), new Object[0]);
                client.zze.add(serviceTask);
                return;
            }
            serviceTask.run();
            return;
        }
        client.zzc.zzd(StringDecoder.decode("", ""), new Object[0]);
        client.zze.add(serviceTask);
        zzs connection = new zzs(client, null);
        client.zzm = connection;
        // Set before binding, so tasks that arrive in the meantime are queued and do not start a
        // second bind.
        client.zzh = true;
        // Flag 1 is Context.BIND_AUTO_CREATE. When bindService returns false, no callback will
        // follow, so every queued task is failed with zzu and the queue is cleared.
        if (!client.zzb.bindService(client.zzi, connection, 1)) {
            client.zzc.zzd(StringDecoder.decode("", ""), new Object[0]);
            client.zzh = false;
            for (zzj serviceTask2 : (List<zzj>) client.zze) {
                serviceTask2.zzc(new zzu());
            }
            client.zze.clear();
        }
    }
}
