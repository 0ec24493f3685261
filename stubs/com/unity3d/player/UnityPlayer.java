// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer): a plain view for the
// shell to show, and UnitySendMessage, which prints each message and keeps it for the launcher
// and tests to read.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** Every message sent to the engine, as {gameObject, method, message}, in order. */
    public static final List<String[]> sent = Collections.synchronizedList(new ArrayList<String[]>());

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
        sent.add(new String[]{gameObject, method, message});
    }
}
