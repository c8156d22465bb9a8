package com.belnevio.navi.base.storage;

import java.util.List;

public interface LogStorage {
	/**
	 * LogStore combines adding and reading logs in one interface.
	 */
	interface LogStore extends LogReader, LogWriter {}
	interface LogWriter {
		a.a.a_2 addLog(LogEntry log);
	}
	interface LogReader {
		a.a.o<List<LogEntry>> getAllLogs();
	}
}
