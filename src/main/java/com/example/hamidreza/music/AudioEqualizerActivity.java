/*
 * Shows an equalizer screen that drives audio effects through EqService and draws a live
 * microphone waveform. onCreate saves the player's audio session id and an enabled flag in default
 * shared preferences, then starts and binds the service. setupUI, which runs only once the AIDL
 * binder arrives, wires five band sliders, an on/off switch and two knobs to EqInterface calls.
 * Separately, onStart checks RECORD_AUDIO, and a looper thread then feeds recorded PCM buffers to
 * Horizon. onStop tears the recorder down again, and onPause unbinds the service.
 */
package com.example.hamidreza.music;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.hamidreza.myapplication.EqInterface;
import com.sdsmdg.harjot.crollerTest.Croller;
import com.yalantis.audio.lib.AudioUtil;
import com.yalantis.waves.util.Horizon;

public class AudioEqualizerActivity extends Activity{
    /**
     * Mono 16-bit PCM at 44100 Hz; the same rate, channel count and bit depth go to AudioRecord,
     * Horizon and AudioUtil, so they must be changed together.
     */
    private static final int RECORDER_SAMPLE_RATE = 44100;
    private static final int RECORDER_CHANNELS = 1;
    private static final int RECORDER_AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int RECORDER_ENCODING_BIT = 16;
    private static final int REQUEST_PERMISSION_RECORD_AUDIO = 1;
    /**
     * Passed to Horizon.setMaxVolumeDb in onCreate.
     */
    private static final int MAX_DECIBELS = 120;

    /**
     * Slots 0 to 4 drive equalizer bands 0, 4, 3, 2 and 1 in that order (see setupUI), so a slot
     * index is not a band index.
     */
    SeekBar[] sliders = new SeekBar[5];
    TextView[] textView = new TextView[5];
    /**
     * Index 0 sets bass boost strength, index 1 virtualizer strength.
     */
    Croller[] croller = new Croller[2];
    /**
     * Set right after bindService and cleared on the first unbind, so onPause unbinds at most once
     * per bind.
     */
    private boolean mIsBound;
    /**
     * Set by the switch's touch listener and cleared by its check listener, so only toggles that
     * follow a touch change the service state.
     */
    boolean isTouched = false;
    /**
     * Null until onServiceConnected and again after an unexpected disconnect; setupUI runs only
     * after it has been assigned.
     */
    EqInterface mService = null;
    android.content.ServiceConnection mConnection;
    private AudioRecord audioRecord;
    private Thread recordingThread;
    /** The recorder thread's looper, which onStop quits to end that thread. */
    private volatile Looper recorderLooper;
    /**
     * One array is shared by the recorder thread's first read and every periodic read, and Horizon
     * receives this same array each time.
     */
    private byte[] buffer;
    private GLSurfaceView glSurfaceView;
    private Horizon mHorizon;
    LinearLayout mLinearLayout;
    /**
     * Overlay that is hidden while the equalizer switch is on and shown when the user turns it
     * off.
     */
    RelativeLayout relativeLayout;
    SwitchCompat equalizer_switch;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eqlizer);
        // A failure while building Horizon is only logged, so onCreate still goes on to start and
        // bind the service.
        try {
            glSurfaceView = findViewById(R.id.gl_surface);
            mHorizon = new Horizon(glSurfaceView, getResources().getColor(R.color.back),
                    RECORDER_SAMPLE_RATE, RECORDER_CHANNELS, RECORDER_ENCODING_BIT);
            mHorizon.setMaxVolumeDb(MAX_DECIBELS);
        }catch (Exception e){
            Log.e("EQlizer", "" + e+"aaaaaaaaaaaaaaaaaaaa");
        }


            Intent i = new Intent(AudioEqualizerActivity.this, EqService.class);
            // Hand the player's audio session to the service before starting it
            SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor webWriter = pref1.edit();
            // MainActivity.mpintro must already exist here. apply() writes to disk in the
            // background but updates the in-memory preferences at once, so readers in the same
            // process see the new values immediately.
            webWriter.putInt("robin", MainActivity.mpintro.getAudioSessionId());
            webWriter.putBoolean("flag",true);
            webWriter.apply();
            // startService keeps EqService running apart from this binding, while bindService
            // below creates it if needed through BIND_AUTO_CREATE.
            startService(i);
            mConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    // This is called when the connection with the service has been
                    // established, giving us the service object we can use to
                    // interact with the service.  We are communicating with our
                    // service through an IDL interface, so get a client-side
                    // representation of that from the raw service object.
                    mService = EqInterface.Stub.asInterface(service);
                    // The controls are wired only here, once mService is set, because every
                    // initial slider position and label is read from the service.
                    setupUI();
                }

                @Override
                public void onServiceDisconnected(ComponentName className) {
                    // This is called when the connection with the service has been
                    // unexpectedly disconnected.
                    mService = null;
                }
            };
            bindService(new Intent(AudioEqualizerActivity.this, EqService.class),
                    mConnection, Context.BIND_AUTO_CREATE);
            mIsBound = true;
    }

    /**
     * Runs on the main thread from onServiceConnected. Each slider's max is the service's band
     * level range (high minus low) and its progress is the level's offset from low; moving it sets
     * low plus progress. For example, a range of -1500 to 1500 gives a max of 3000, and a level of
     * 0 shows as progress 1500. One try block covers all the wiring, so an exception stops every
     * control after the point of failure from being set up.
     */
    private void setupUI() {
        mLinearLayout = new LinearLayout(this);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        relativeLayout = findViewById(R.id.ReleToch);
        // The overlay starts hidden because the switch is set to checked just below.
        relativeLayout.setVisibility(View.GONE);
        try{
            short numberOfBands = (short) mService.getNumberOfBands();
            Log.e("aaaaaaaaaaaaaaaa", "" + numberOfBands+"aaaa");

            equalizer_switch = findViewById(R.id.equalizer_switch);
            equalizer_switch.setChecked(true);
            // Only react to check changes that come from the user touching the switch
            equalizer_switch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    isTouched = true;
                    // Returning false leaves the touch unconsumed, so the switch still handles it
                    // and toggles itself.
                    return false;
                }
            });
            equalizer_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isTouched) {
                        // Cleared before acting, so a later check change that no touch preceded is
                        // ignored.
                        isTouched = false;
                        if (isChecked) {
                            try {
                                // Turning on stores flag true, hides the overlay and enables bass
                                // boost and virtualizer on the service.
                                SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                SharedPreferences.Editor webWriter = pref1.edit();
                                webWriter.putBoolean("flag",true);
                                webWriter.apply();
                                relativeLayout.setVisibility(View.GONE);
                                mService.setBassBoostEnabled(true);
                                mService.setVirtualizerEnabled(true);
                            }catch (Exception e){

                                Log.e("EQlizer", "" + e+"aaaaaaaaaaaaaaaaaaaa");
                            }

                        } else {
                            try {

                                // Turning off stores flag false, sends EqService another start
                                // command and shows the overlay; the service's effects are not
                                // switched off directly here.
                                SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                SharedPreferences.Editor webWriter = pref1.edit();
                                webWriter.putBoolean("flag",false);
                                webWriter.apply();

                                pref1.getInt("robin",0);
                                final Intent i = new Intent(getApplicationContext(), EqService.class);
                                startService(i);
                                relativeLayout.setVisibility(View.VISIBLE);
                            }catch (Exception e){
                                Log.e("EQlizer", "" + e+"aaaaaaaaaaaaaaaaaaaa");
                            }
                        }
                    }
                }
            });



            // seekBar0 drives band 4, and the next sliders follow in descending band order;
            // seekBar5 handles band 0 last.
            sliders[1] = findViewById(R.id.seekBar0);
            sliders[1].setMax(mService.getBandLevelHigh()-mService.getBandLevelLow());

            textView[1] = findViewById(R.id.textView0);
            // Integer division by 1000 produces the number shown in the Hz label, e.g. a reported
            // 60000 becomes "60 Hz".
            textView[1].setText(mService.getCenterFreq(4) /1000 + " Hz");
            sliders[1].setProgress(mService.getBandLevel(4)-mService.getBandLevelLow());
            sliders[1].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        // The low bound is fetched from the service again on each change, so every
                        // slider move makes two remote calls.
                        mService.setBandLevel(4, mService.getBandLevelLow() + progress);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            sliders[2] = findViewById(R.id.seekBar1);

            textView[2] = findViewById(R.id.textView1);
            textView[2].setText(mService.getCenterFreq(3) /1000 + " Hz");
            sliders[2].setMax(mService.getBandLevelHigh()-mService.getBandLevelLow());
            sliders[2].setProgress(mService.getBandLevel(3)-mService.getBandLevelLow());
            sliders[2].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        mService.setBandLevel(3, mService.getBandLevelLow() + progress);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            sliders[3] = findViewById(R.id.seekBar2);

            textView[3] = findViewById(R.id.textView2);
            textView[3].setText(mService.getCenterFreq(2) /1000 + " Hz");
            sliders[3].setMax(mService.getBandLevelHigh()-mService.getBandLevelLow());
            sliders[3].setProgress(mService.getBandLevel(2)-mService.getBandLevelLow());
            sliders[3].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        mService.setBandLevel(2, mService.getBandLevelLow() + progress);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            sliders[4] = findViewById(R.id.seekBar3);

            textView[4] = findViewById(R.id.textView3);
            textView[4].setText(mService.getCenterFreq(1) /1000 + " Hz");
            sliders[4].setMax(mService.getBandLevelHigh()-mService.getBandLevelLow());
            sliders[4].setProgress(mService.getBandLevel(1)-mService.getBandLevelLow());
            sliders[4].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        mService.setBandLevel(1, mService.getBandLevelLow() + progress);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            sliders[0] = findViewById(R.id.seekBar5);

            textView[0] = findViewById(R.id.textView4);
            textView[0].setText(mService.getCenterFreq(0) /1000 + " Hz");
            sliders[0].setMax(mService.getBandLevelHigh()-mService.getBandLevelLow());
            sliders[0].setProgress(mService.getBandLevel(0)-mService.getBandLevelLow());
            sliders[0].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        mService.setBandLevel(0, mService.getBandLevelLow() + progress);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            croller[0] = findViewById(R.id.croller);

            croller[0].setOnProgressChangedListener(new Croller.onProgressChangedListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onProgressChanged(int progress) {
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("robin",0);
                    try {
                        // Knob progress goes to the service unchanged; the strength is then read
                        // back only to log it.
                        mService.setBassBoostStrength(progress);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    try {
                        Log.i("Session", "Service robin..." + mService.getBassBoostStrength());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    Log.e("progress", "" + progress * 10);
                }
            });
            croller[1] = findViewById(R.id.croller2);

            croller[1].setOnProgressChangedListener(new Croller.onProgressChangedListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onProgressChanged(int progress) {
                    try {
                        // Virtualizer strength likewise takes the raw knob progress.
                        mService.setVirtualizerStrength(progress);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            // The exception is only logged; controls wired before the failure stay active.
            Log.e("EQlizer", "" + e);
        }

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so each return after onStop builds a new recorder and thread
        // through checkPermissionsAndStart.
        checkPermissionsAndStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView needs onResume and onPause to follow the activity so that its render
        // thread resumes and pauses with it.
        glSurfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        glSurfaceView.onPause();
        // The guard keeps a second pause from calling unbindService on a connection that is no
        // longer registered, which throws IllegalArgumentException.
        if (mIsBound) {
            unbindService(mConnection);
            mIsBound = false;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The recorder is released first so it stops delivering notifications; quitting the looper
        // then lets the recorder thread's loop return and the thread end.
        if (audioRecord != null) {
            audioRecord.release();
        }
        if (recorderLooper != null) {
            recorderLooper.quit();
        }
        // Pairs with AudioUtil.initProcessor in initRecorder.
        AudioUtil.disposeProcessor();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_RECORD_AUDIO: {
                // An empty result array counts as a denial and closes the screen; a grant
                // re-enters checkPermissionsAndStart, which now passes the check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionsAndStart();
                } else {
                    finish();
                }
            }
            break;
        }
    }

    private void checkPermissionsAndStart() {
        // Without the permission this only asks for it; recording starts later, from
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    REQUEST_PERMISSION_RECORD_AUDIO);
        } else {
            initRecorder();
            // Building an AudioRecord can fail without throwing and leave it uninitialized; in
            // that case the recorder thread is never started.
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                startRecording();
            }
        }
    }

    private void initRecorder() {
        // Twice the platform minimum; e.g. a minimum of 3584 bytes gives a 7168-byte buffer.
        final int bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLE_RATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING) * 2;
        audioRecord = new AudioRecord(
                MediaRecorder.AudioSource.MIC,
                RECORDER_SAMPLE_RATE,
                RECORDER_CHANNELS,
                RECORDER_AUDIO_ENCODING,
                bufferSize);

        AudioUtil.initProcessor(RECORDER_SAMPLE_RATE, RECORDER_CHANNELS, RECORDER_ENCODING_BIT);

        // Created here but started only in startRecording; a Thread can be started only once,
        // which is why each onStart builds a new one.
        recordingThread = new Thread("recorder") {
            @Override
            public void run() {
                super.run();
                // The buffer is allocated on the recorder thread before its looper runs, and
                // notifications arrive only through that looper, so none can see it unset.
                buffer = new byte[bufferSize];
                Looper.prepare();
                recorderLooper = Looper.myLooper();
                // A Handler on this thread's looper makes onPeriodicNotification run on the
                // recorder thread, not the main thread.
                audioRecord.setRecordPositionUpdateListener(recordPositionUpdateListener, new Handler(Looper.myLooper()));
                int bytePerSample = 2;
                // The period is counted in frames. A mono 16-bit frame is 2 bytes, so a 7168-byte
                // buffer gives a notification every 3584 frames (about 81 ms at 44100 Hz), which
                // one full-buffer read matches.
                audioRecord.setPositionNotificationPeriod(bufferSize / bytePerSample);

                audioRecord.read(buffer, 0, buffer.length); // read first
                // Dispatches notifications until onStop quits this looper.
                Looper.loop();
            }
        };
    }

    private void startRecording() {
        if (audioRecord != null) {
            // Recording is started before the thread, so its first read and the notifications it
            // sets up act on a running recorder.
            audioRecord.startRecording();
        }
        recordingThread.start();
    }

    /**
     * On each periodic notification, reads one full buffer from the recorder and hands it to
     * Horizon for drawing.
     */
    private AudioRecord.OnRecordPositionUpdateListener recordPositionUpdateListener = new AudioRecord.OnRecordPositionUpdateListener() {
        @Override
        public void onMarkerReached(AudioRecord recorder) {
        }

        @Override
        public void onPeriodicNotification(AudioRecord recorder) {
            // Reads are skipped once the recorder is no longer recording, and a read that returns
            // AudioRecord.ERROR is not passed to Horizon.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                if (audioRecord.read(buffer, 0, buffer.length) != AudioRecord.ERROR) {
                    mHorizon.updateView(buffer);
                }
            }
        }


    };

    public void toch(View view) {
        Log.e("EQlizer", "aaaaaaaaaaaaaaaaaaaa");
    }
}
