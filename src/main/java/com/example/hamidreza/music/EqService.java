/*
 * Keeps one Equalizer, BassBoost and Virtualizer attached to the audio session id saved under
 * "robin", and turns all three on or off from the saved "flag". Each start command reads both
 * preferences again. A changed session releases the old effects and builds new ones, while the
 * same session only updates their enabled state. The binder from onBind reads the fields on every
 * call, so a bound client always reaches the effects of the latest start command. Calls made
 * before the first start command find no effects. onDestroy releases the effects.
 */
package com.example.hamidreza.music;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.example.hamidreza.myapplication.EqInterface;

/**
 * Holds the equalizer, bass boost and virtualizer on the player's audio session, saved by
 * AudioEqualizerActivity under "robin", and lets the activity drive them through EqInterface.
 */
public class EqService extends Service {
    Equalizer mEqualizer;
    BassBoost mBassBoost;
    Virtualizer mVirtualizer;
    int session;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // A new player has a new session: the effects follow it.
        if (mEqualizer == null || session != pref.getInt("robin", 0)) {
            release();
            session = pref.getInt("robin", 0);
            // All three effects are built together with priority 0 on the same session, which lets
            // release test mEqualizer alone.
            mEqualizer = new Equalizer(0, session);
            mBassBoost = new BassBoost(0, session);
            mVirtualizer = new Virtualizer(0, session);
        }
        // The activity's switch saves "flag" and starts the service again to turn the effects on or off.
        boolean flag = pref.getBoolean("flag", true);
        mEqualizer.setEnabled(flag);
        mBassBoost.setEnabled(flag);
        mVirtualizer.setEnabled(flag);
        // START_STICKY lets the system restart the service with a null intent. This method reads
        // only preferences, never the intent, so a restart rebuilds the effects for the saved
        // session.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each call narrows its ints to short, as the effects take them. Levels are millibels, for
        // example a range of -1500 to 1500 for plus or minus 15 dB.
        return new EqInterface.Stub() {
            @Override
            public int getNumberOfBands() {
                return mEqualizer.getNumberOfBands();
            }

            @Override
            public int getBandLevelLow() {
                // getBandLevelRange returns the lowest level at index 0 and the highest at index
                // 1.
                return mEqualizer.getBandLevelRange()[0];
            }

            @Override
            public int getBandLevelHigh() {
                return mEqualizer.getBandLevelRange()[1];
            }

            @Override
            public int getCenterFreq(int band) {
                // The centre frequency is in milliHertz, as Equalizer reports it, so 60000 means
                // 60 Hz.
                return mEqualizer.getCenterFreq((short) band);
            }

            @Override
            public int getBandLevel(int band) {
                return mEqualizer.getBandLevel((short) band);
            }

            @Override
            public void setBandLevel(int band, int level) {
                mEqualizer.setBandLevel((short) band, (short) level);
            }

            @Override
            public void setBassBoostEnabled(boolean enabled) {
                mBassBoost.setEnabled(enabled);
            }

            @Override
            public void setVirtualizerEnabled(boolean enabled) {
                mVirtualizer.setEnabled(enabled);
            }

            @Override
            public void setBassBoostStrength(int strength) {
                mBassBoost.setStrength((short) strength);
            }

            @Override
            public int getBassBoostStrength() {
                return mBassBoost.getRoundedStrength();
            }

            @Override
            public void setVirtualizerStrength(int strength) {
                mVirtualizer.setStrength((short) strength);
            }
        };
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Tests only mEqualizer because onStartCommand always creates all three effects together.
     */
    private void release() {
        if (mEqualizer != null) {
            mEqualizer.release();
            mBassBoost.release();
            mVirtualizer.release();
        }
    }
}
