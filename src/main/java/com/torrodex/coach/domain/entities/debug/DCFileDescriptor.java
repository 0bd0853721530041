package com.torrodex.coach.domain.entities.debug;

import com.torrodex.coach.articles.consent2.DcFileDescriptor;

/**
 * A file the app wrote (log, gpx, ble trace): its name and path. The same type as the other
 * version's DcFileDescriptor, joined under the main line's name.
 */
public class DCFileDescriptor extends DcFileDescriptor {

    public DCFileDescriptor(String name, String path) {
        super(name, path);
    }
}
