/*
 * Static helpers that put the audio mode back to normal and turn the microphone mute flag on or
 * off through AudioManager. They also report whether RECORD_AUDIO is granted, checked against the
 * activity that ActivityTracker currently holds.
 */
package com.torrodex.coach.articles.instabug;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.torrodex.coach.articles.tracking2.ActivityTracker;

public abstract class AudioUtils
{

    public static void muteMicrophone(Context context)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Mode 0 is AudioManager.MODE_NORMAL, and it is set before the mute flag is touched.
        audioManager.setMode(0);
        // The flag is written only when it differs, so a repeat call leaves it unchanged.
        if (!audioManager.isMicrophoneMute())
        {
            audioManager.setMicrophoneMute(true);
        }
    }

    public static boolean hasRecordAudioPermission()
    {
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        boolean granted = false;
        // With no current activity there is nothing to check against, so the answer is false.
        if (activity == null)
        {
            return false;
        }
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0)
        {
            granted = true;
        }
        return granted;
    }

    public static void unmuteMicrophone(Context context)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(0);
        if (audioManager.isMicrophoneMute())
        {
            audioManager.setMicrophoneMute(false);
        }
    }
}
