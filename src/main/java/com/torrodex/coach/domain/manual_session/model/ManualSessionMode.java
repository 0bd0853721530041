package com.torrodex.coach.domain.manual_session.model;

//ADD - add a new session, EDIT - update existing
public enum ManualSessionMode {
    /**
     * ManualSessionConfig.equals compares these constants by identity, not by name.
     */
    ADD,
    EDIT
}
