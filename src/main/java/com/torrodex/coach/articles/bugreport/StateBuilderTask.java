/*
 * Builds a State from the given context for the current report, if there is one, and then posts
 * State.Action.FINISHED through the bug reporting manager.
 */
package com.torrodex.coach.articles.bugreport;

import android.content.Context;

import com.torrodex.coach.articles.instabug.Logger2;
import com.torrodex.coach.articles.task2.ThrowingTask;
import com.instabug.library.model.State;

public class StateBuilderTask implements ThrowingTask {
	
	private final Context context;
	
	public StateBuilderTask(Context context) {
		this.context = context;
	}
	
	@Override
	public void run() {
		// A null context skips everything, including the FINISHED event.
		if(context == null) {
			return;
		}
		Logger2.verbose("IBG-BR", "Start Building state");

		// With no current report, no state is built, but FINISHED is still posted.
		if (BugManager.getInstance().getCurrentReport() != null) {
			BugManager.getInstance().getCurrentReport().setState(new State.a(context).c(false));
		}

		Logger2.verbose("IBG-BR", "State Building finished, sending event");

		BugReportingManager.getInstance().post(State.Action.FINISHED);
	}
}
