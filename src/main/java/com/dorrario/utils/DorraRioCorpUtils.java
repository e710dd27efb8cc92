package com.dorrario.utils;

/**
 * The plug-in's corp-info class: its name goes to the wallet SDK with the host's app id and guid
 * (setTenpayInfo), which keeps it to reach the plug-in for corp requests. Callers only pass its
 * name.
 */
public final class DorraRioCorpUtils {
    private DorraRioCorpUtils() {
    }
}
