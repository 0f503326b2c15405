// Stand-in for Baidu's mobile statistics SDK (mtj) StatService: the served jar's old class files
// fail verification under Robolectric (VerifyError in StatService), so nothing is uploaded here;
// every event is appended to an in-memory log, e.g. "PayEvent 支付事件 1 {k=v}".
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StatService {
    private static final List<String> sRecorded = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        sRecorded.add(eventId + " " + label + " " + acc + " " + attributes);
    }
}
