package com.torrodex.coach.domain.coaching;

import com.torrodex.coach.domain.error.ProgramNotStoredException;
import com.torrodex.coach.domain.error.strategy.ErrorHandlingHelper;
import com.torrodex.coach.domain.error.strategy.ErrorInfoSource;

import io.reactivex.Single;

import java.util.NoSuchElementException;

/**
 * Error strategy of program requests: a program that is not there (not stored on the device, or
 * not found on the server) is told to the user as not found; any other error takes the common path.
 */
public class ProgramErrorHandlingHelper {

    private final ErrorHandlingHelper errorHandling;

    public ProgramErrorHandlingHelper(ErrorHandlingHelper errorHandling) {
        this.errorHandling = errorHandling;
    }

    public <T> Single<T> localSingle(Throwable error, String method, Object... args) {
        if (error instanceof ProgramNotStoredException || error instanceof NoSuchElementException)
            return errorHandling.info(error, ErrorInfoSource.RESOURCE_NOT_FOUND, method, args).toSingle();
        return errorHandling.resumeSingle(error, method, args);
    }

    public <T> Single<T> remoteSingle(Throwable error, String method, Object... args) {
        if (error instanceof NoSuchElementException)
            return errorHandling.info(error, ErrorInfoSource.RESOURCE_NOT_FOUND, method, args).toSingle();
        return errorHandling.resumeSingle(error, method, args);
    }
}
