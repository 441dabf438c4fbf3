package com.rentelin.puzzleblast;

import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** Reads the log lines of a tag, and turns the app's System.exit into a status a test can read. */
final class TestSupport {
	static List<String> messages(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static final class ExitCalled extends SecurityException {
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
	}

	/** Runs the action and returns the status it exits the process with; fails if it doesn't exit. */
	@SuppressWarnings("removal")
	static int exitStatusOf(Runnable action) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitCalled(status);
			}
		});
		try {
			action.run();
		} catch (ExitCalled exit) {
			return exit.status;
		} finally {
			System.setSecurityManager(null);
		}
		fail("the process did not exit");
		return -1;
	}
}
