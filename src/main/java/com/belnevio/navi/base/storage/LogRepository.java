/*
 * Exposes log storage as reactive calls. Reads pass straight through to the read DAO. A write is
 * wrapped in a Completable that runs the synchronous DAO insert on subscription and then tells the
 * change notifier a log was inserted. The notifier fires only after the insert returns normally;
 * if the insert throws, the Completable errors and no notification is sent. Nothing runs until the
 * Completable is subscribed, and each subscription inserts again and notifies again.
 */
package com.belnevio.navi.base.storage;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.belnevio.navi.base.storage.observer.ObserverContract.ChangeNotifier;
import java.util.List;

public final class LogRepository implements LogStorage.LogStore {

    private final LogDao.LogReadDao readDao;
    private final LogDao.LogWriteDao writeDao;
    private final ChangeNotifier notificator;

    public LogRepository(
            LogDao.LogReadDao readDao,
            LogDao.LogWriteDao writeDao,
            ChangeNotifier notificator
    ) {
        // Each dependency is checked eagerly, so a null argument throws here instead of later
        // inside a stream.
        Intrinsics.checkParameterIsNotNull(readDao, "readDao");
        Intrinsics.checkParameterIsNotNull(writeDao, "writeDao");
        Intrinsics.checkParameterIsNotNull(notificator, "notificator");
        this.readDao = readDao;
        this.writeDao = writeDao;
        this.notificator = notificator;
    }

    private Completable toCompletable(final Function0<Unit> action) {
        final Completable completable = Completable
                .fromAction(new LogRepositoryAction(action))
                .doOnComplete(new Action() {
                    @Override
                    public final void run() {
                        notificator.notifyLogInserted();
                    }
                });
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {\u2026gInserted()\n            }");
        return completable;
    }

    @Override
    public Completable addLog(final LogEntry log) {
        Intrinsics.checkParameterIsNotNull(log, "log");
        // Captures log so the insert runs only when the Completable is subscribed, not when addLog
        // is called.
        final class AddLogAction extends Lambda implements Function0 {
            AddLogAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                insertLog();
                return Unit.INSTANCE;
            }

            public final void insertLog() {
                writeDao.insert(log);
            }
        }
        return toCompletable((Function0) new AddLogAction());
    }

    @Override
    public Single<List<LogEntry>> getAllLogs() {
        return readDao.getAllLogs();
    }
}
