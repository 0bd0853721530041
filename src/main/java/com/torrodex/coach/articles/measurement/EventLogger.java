package com.torrodex.coach.articles.measurement;

import java.util.List;

public interface EventLogger {
    void logEvent(int i,
                  String str,
                  List list,
                  boolean z,
                  boolean z2);
}
