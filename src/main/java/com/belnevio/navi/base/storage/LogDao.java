/*
 * Declares a single-row insert and an all-rows read for log entries.
 */
package com.belnevio.navi.base.storage;

import java.util.List;

public interface LogDao {
    interface LogWriteDao {
        void insert(LogEntry log);
    }

    interface LogReadDao {
        io.reactivex.Single<List<LogEntry>> getAllLogs();
    }
}
