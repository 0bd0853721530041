/*
 * Declares program storage: storing a full Program, listing the stored ids, reading a program or
 * its preview by id, and clearing everything.
 */
package com.torrodex.coach.domain.gateways;

import com.torrodex.coach.domain.entities.coaching.program.Program;
import com.torrodex.coach.domain.entities.coaching.program.ProgramPreview;
import com.torrodex.coach.domain.entities.coaching.program.ProgramSessionPreview;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ProgramGatewayApi {

	Completable storeProgram(Program program);

	Single<List<String>> getAllProgramIds();

	Single<Program> getProgram(String programId);

	Single<ProgramPreview> getProgramPreview(String programId);

	/**
	 * A session preview needs both the program id and the session id.
	 */
	Single<ProgramSessionPreview> getProgramSessionPreview(String programId, String sessionId);

	Completable clear();

}
