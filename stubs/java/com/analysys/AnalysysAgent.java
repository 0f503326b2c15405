// Stand-in for the Analysys (易观方舟) analytics SDK's AnalysysAgent: nothing is uploaded; every
// call is appended to an in-memory log, e.g. "track ViewHomePage_100002 {k=v}".
package com.analysys;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AnalysysAgent {
    private static final List<String> sRecorded = Collections.synchronizedList(new ArrayList<String>());

    public static void track(Context context, String eventName) {
        sRecorded.add("track " + eventName);
    }

    public static void track(Context context, String eventName, Map<String, Object> properties) {
        sRecorded.add("track " + eventName + " " + properties);
    }

    public static void pageView(Context context, String pageName) {
        sRecorded.add("pageView " + pageName);
    }

    /** Later events belong to this user id. */
    public static void identify(Context context, String distinctId) {
        sRecorded.add("identify " + distinctId);
    }

    /** Would let the page in the web view report through the SDK; the stand-in records it. */
    public static void setHybridModel(Context context, Object webView) {
        sRecorded.add("setHybridModel");
    }

    public static void resetHybridModel(Context context, Object webView) {
        sRecorded.add("resetHybridModel");
    }

}
