package com.dorrafen.psa.tool;

import android.content.Context;
import android.os.Handler;

/**
 * The main screen's start-up fetch: asks the server for the module versions
 * (/app/comm/moduleversion), which ModuleVersionManager keeps for the tab and module upgrade
 * checks.
 */
public class StartupTask {

	private final Context context;
	private final Handler handler;

	public StartupTask(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	public void execute() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ModuleVersionManager.getInstance().fetchModuleVersions(context);
			}
		});
	}
}
