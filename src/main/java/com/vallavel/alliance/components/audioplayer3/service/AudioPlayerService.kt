package com.vallavel.alliance.components.audioplayer3.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Keeps the app's audio player running while the user leaves the audio screens; the player is
 * released when the service is destroyed or the app's task is removed.
 */
class AudioPlayerService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }

    override fun onDestroy() {
        AudioServiceManager.release()
        super.onDestroy()
    }
}
