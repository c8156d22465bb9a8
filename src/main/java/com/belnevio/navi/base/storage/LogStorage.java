/*
 * Splits log access into a reader and a writer, merged by LogStore for classes needing both.
 */
package com.belnevio.navi.base.storage;

import java.util.List;

public interface LogStorage {
	interface LogStore extends LogReader, LogWriter {}
	interface LogWriter {
		io.reactivex.Completable addLog(LogEntry log);
	}
	interface LogReader {
		io.reactivex.Single<List<LogEntry>> getAllLogs();
	}
}
