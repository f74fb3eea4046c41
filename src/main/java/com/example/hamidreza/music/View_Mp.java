/*
 * Shows a now-playing screen for the track at MainActivity.main_pos in MainActivity.lastadded:
 * title and red artist name, a round album cover, a blurred copy of it as background, and a
 * circular progress view tied to MainActivity.mpintro. All playback state is in MainActivity's
 * static fields (player, track list, index, play flags, mini-player title and button), so this
 * screen and the main screen read and change the same values. onCreate fills the views, saves the
 * track path in default SharedPreferences under "Name", and starts a one-second loop on
 * seekHandler that moves to the next track when the current one nears its end. The next and
 * previous buttons, wired at the end of onCreate, change the index, build a new player and post
 * more loops of the same kind. Play toggles pause and resume, like toggles a local icon, and
 * onDestroy removes every posted loop.
 */
package com.example.hamidreza.music;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * An activity with no fields of its own for playback; every track change goes through
 * MainActivity.new_Player and the shared index, so MainActivity must already hold a player and a
 * non-empty list before this screen opens.
 */
public class View_Mp extends AppCompatActivity {
    /**
     * fb and rewind are both looked up from R.id.rewind, so they refer to the same view; only fb's
     * icon is changed in this class.
     */
    private ImageView mCoverView, next, rewind, previous, like, bgImage;
    TextView title_song, name_A;
    ProgressView mProgressView;
    private FloatingActionButton fb;
    /**
     * Liked state of the current screen only; it starts false on each new activity and like()
     * flips it.
     */
    boolean flag_image;
    /** Runs the polls of onCreate, next and previous; onDestroy removes them. */
    final Handler seekHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup would return
        // null.
        setContentView(R.layout.activity_view__mp);
        bgImage = findViewById(R.id.bgImage);
        like = findViewById(R.id.like);
        fb = findViewById(R.id.rewind);
        title_song = findViewById(R.id.title_song);
        // A TextView set to marquee ellipsizing only scrolls long text while it is selected, so it
        // is selected once here and stays so.
        title_song.setSelected(true);
        mCoverView = findViewById(R.id.profile_image);
        previous = findViewById(R.id.previous);
        rewind = findViewById(R.id.rewind);
        next = findViewById(R.id.next);

        // image animation .
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // Starts the rotate animation on the cover once; later track changes swap the image but
        // keep the same running animation.
        mCoverView.startAnimation(animation);

        mProgressView = findViewById(R.id.progress);
        // MediaPlayer reports duration and position in milliseconds, so max and progress share
        // that unit, which lets the seek listener pass progress straight to seekTo.
        mProgressView.setMax(MainActivity.mpintro.getDuration());
        // Needs main_pos to be a valid index into lastadded; an out-of-range index makes get throw
        // here, before any view shows track text.
        String Songname = MainActivity.lastadded.get(MainActivity.main_pos).title;
        String name_of_Song = Songname + " - ";
        String main_text = MainActivity.lastadded.get(MainActivity.main_pos).artistName;
        // Html.fromHtml turns the font tag into a colored span; for title "Song" and artist "Band"
        // the view reads "Song - Band" with only "Band" in red. This local named next hides the
        // next ImageView field for the rest of onCreate; next_Bottom still reads the field.
        String next = "<font color='#EE0000'>" + main_text + "</font>";
        title_song.setText(Html.fromHtml(name_of_Song + next));
        // Glide loads the album art URI built from albumId into the round cover, showing the play
        // icon drawable while the load is in progress. The application context ties the request to
        // the app, not to this activity.
        Glide.with(getApplicationContext())
                .load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId))
                .apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play))
                .into(mCoverView);

        // Same art for the background, passed through BlurTransformation with radius 25, with the
        // same placeholder.
        Glide.with(getApplicationContext()).load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId)).
                apply(RequestOptions.bitmapTransform(new BlurTransformation(25))).
                apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play)).
                into(bgImage);
        // Sets the view right away, since the loop's first tick only comes one second after
        // onCreate posts it.
        mProgressView.setProgress(MainActivity.mpintro.getCurrentPosition());
        mProgressView.setMax(MainActivity.mpintro.getDuration());


        Runnable r = new Runnable() {
            public void run() {
                // Each tick copies the player's position and duration into the view so the ring
                // follows playback.
                mProgressView.setProgress(MainActivity.mpintro.getCurrentPosition());
                mProgressView.setMax(MainActivity.mpintro.getDuration());
                Log.e("aaaaaaaaaaaaa",MainActivity.mpintro.getCurrentPosition()+"&&&"+MainActivity.mpintro.getDuration());

                // song has (almost) reached its end
                if (MainActivity.mpintro.getCurrentPosition() >= MainActivity.mpintro.getDuration() - 40) {

                    Log.e("ccccccccc",MainActivity.mpintro.getCurrentPosition()+"&&&"+MainActivity.mpintro.getDuration());

 // time for send song to next if Position == lenght of list
                    if (MainActivity.main_pos == MainActivity.lastadded.size() - 1) {
                        MainActivity.main_pos = 0;
                        Log.e("rrrrrrrrrrrrr", "rrrrrrrrrrrrrrrrrrr");

                    } else {
                        MainActivity.main_pos++;
                    }


// get new media player .

                    String mSongPath = MainActivity.lastadded.get(MainActivity.main_pos).path;
                    // The track's path string is parsed as the media URI. When it cannot be
                    // opened, new_Player keeps the old player.
                    MainActivity.new_Player(getApplicationContext(), mSongPath);

                    // Starts the new track and sets the main screen's play button to the pause
                    // icon, since playback is running.
                    MainActivity.mpintro.start();
                    MainActivity.is_play.setImageResource(R.mipmap.ic_pause_36dp);
                    // The new player's duration replaces the previous track's max, so the ring
                    // scale fits the new track.
                    mProgressView.setMax(MainActivity.mpintro.getDuration());
                    Log.d("time", "" + MainActivity.mpintro.getCurrentPosition());

//change position cover song when

                    String Songname = MainActivity.lastadded.get(MainActivity.main_pos).title;
                    String name_of_Song = Songname + " - ";
                    String main_text = MainActivity.lastadded.get(MainActivity.main_pos).artistName;
                    String next = "<font color='#EE0000'>" + main_text + "</font>";
                    title_song.setText(Html.fromHtml(name_of_Song + next));

                    // Reloads both covers for the new track with the same options as in onCreate.
                    Glide.with(getApplicationContext())
                            .load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId))
                            .apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play)).
                            into(mCoverView);

                    Glide.with(getApplicationContext()).load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId)).
                            apply(RequestOptions.bitmapTransform(new BlurTransformation(25))).
                            apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play)).
                            into(bgImage);

// change song title . when = end
                    MainActivity.title_music.setText(Html.fromHtml(name_of_Song + next));


// my sharePredf for change (position ID Song) when next (automatic next Song playing next)
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Stores the current track's path under "Name"; apply() writes to disk
                    // asynchronously and does not report failure.
                    editor.putString("Name", MainActivity.lastadded.get(MainActivity.main_pos).path);
                    editor.apply();

                    mProgressView.setMax(MainActivity.mpintro.getDuration());
                    MainActivity.title_music.setText(Html.fromHtml(name_of_Song + next));
                } else {
                    // When the track is not near its end, only max is refreshed; progress was
                    // already set at the top of the tick.
                    mProgressView.setMax(MainActivity.mpintro.getDuration());
                    Log.e("eeeeeeeeeeeeeeee",MainActivity.mpintro.getCurrentPosition()+"&&&"+MainActivity.mpintro.getDuration());
                }

                    // Re-posting itself keeps this loop running every second until onDestroy
                    // removes it from the handler.
                    seekHandler.postDelayed(this, 1000);


            }
        }; //  this Runnable run when each time of song .

        // Starts the loop one second after onCreate; from then on each run schedules the next.
        seekHandler.postDelayed(r, 1000); // for start Runnable


        mProgressView.setProgress(MainActivity.mpintro.getCurrentPosition());
        // fromUser is true only for touch input, so the setProgress calls made by the loop every
        // second never cause a seek.
        mProgressView.setOnSeekBarChangeListener(new ProgressView.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(ProgressView circularSeekBar, int progress, boolean fromUser) {
                // progress is in milliseconds, the same scale as max, so it can go straight to
                // seekTo.
                if (fromUser) {
                    // If the user changed the value through a touch
                    MainActivity.mpintro.seekTo(progress);

                }
                // Runs on every change, touch or not, so max tracks the current player's duration.
                mProgressView.setMax(MainActivity.mpintro.getDuration());

            }

            @Override
            public void onStopTrackingTouch(ProgressView seekBar) {


            }

            @Override
            public void onStartTrackingTouch(ProgressView seekBar) {

            }
        });
        // Mirrors the opening track's text onto the main screen's title.
        MainActivity.title_music.setText(Html.fromHtml(name_of_Song + next));

        // my sharedpreferences for position postId cover Song


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Name", MainActivity.lastadded.get(MainActivity.main_pos).path);
        editor.apply();
        // Both buttons get their listeners only after all views are found, since the listeners
        // read them.
        next_Bottom(); // this method for send song to next
        previous_Bottom();// this method for send song to previous
    }
    /**
     * Wires the next button. A click does something only while the player is playing; when paused,
     * the click changes nothing.
     */
    public void next_Bottom() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.mpintro.isPlaying()) {
                // if position is last  song  for return position == 0
                    if (MainActivity.main_pos == MainActivity.lastadded.size() - 1) {
                        MainActivity.main_pos = 0;
                        Log.e("rrrrrrrrrrrrr", "rrrrrrrrrrrrrrrrrrr");

                    } else  // this is not last song Navigate for send song for next of qeued
                    {
                        MainActivity.main_pos++;
                    }


                    // Text and covers are updated before the player is rebuilt, so the screen
                    // shows the new track first.
                    String Songname = MainActivity.lastadded.get(MainActivity.main_pos).title;
                    String name_of_Song = Songname + " - ";
                    String main_text = MainActivity.lastadded.get(MainActivity.main_pos).artistName;
                    String next = "<font color='#EE0000'>" + main_text + "</font>";
                    title_song.setText(Html.fromHtml(name_of_Song + next));

                    Glide.with(getApplicationContext())
                            .load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId))
                            .apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play))
                            .into(mCoverView);

                    Glide.with(getApplicationContext()).load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId)).
                            apply(RequestOptions.bitmapTransform(new BlurTransformation(25))).
                            apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play)).
                            into(bgImage);

                    // The old player is stopped before new_Player is called with the next track's
                    // path.
                    if (MainActivity.mpintro.isPlaying())
                        MainActivity.mpintro.stop();


                    String mSongPath = MainActivity.lastadded.get(MainActivity.main_pos).path;
                    MainActivity.new_Player(getApplicationContext(), mSongPath);
                    // Each click starts an additional one-second polling loop; the loop from
                    // onCreate and loops from earlier clicks keep running alongside it until
                    // onDestroy.
                    Runnable r = new Runnable() {
                        public void run() {
                            // Unlike the onCreate loop, this loop sets only progress; max is
                            // refreshed here only after a track change.
                            mProgressView.setProgress(MainActivity.mpintro.getCurrentPosition());
                            // song has reached its end
                            if (MainActivity.mpintro.getCurrentPosition() >= MainActivity.mpintro.getDuration()) {

                                Log.e("ccccccccc",MainActivity.mpintro.getCurrentPosition()+"&&&"+MainActivity.mpintro.getDuration());


                                if (MainActivity.main_pos == MainActivity.lastadded.size() - 1) {
                                    MainActivity.main_pos = 0;
                                    Log.e("rrrrrrrrrrrrr", "rrrrrrrrrrrrrrrrrrr");

                                } else {
                                    MainActivity.main_pos++;
                                }

                                // Stops the finished player before a new one is built for the next
                                // path.
                                MainActivity.mpintro.stop();

                                mProgressView.setMax(MainActivity.mpintro.getDuration());


                                // get new song
                                String mSongPath = MainActivity.lastadded.get(MainActivity.main_pos).path;
                                MainActivity.new_Player(getApplicationContext(), mSongPath);

                                // Playback starts before the covers and text change, so sound and
                                // screen switch within the same tick.
                                MainActivity.mpintro.start();
                                Log.d("time", "" + MainActivity.mpintro.getCurrentPosition());

// change cover when play next song .
                                String Songname = MainActivity.lastadded.get(MainActivity.main_pos).title;
                                String name_of_Song = Songname + " - ";
                                String main_text = MainActivity.lastadded.get(MainActivity.main_pos).artistName;
                                String next = "<font color='#EE0000'>" + main_text + "</font>";
                                title_song.setText(Html.fromHtml(name_of_Song + next));

                                Glide.with(getApplicationContext())
                                        .load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId)).
                                        apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play)).
                                        into(mCoverView);

                                Glide.with(getApplicationContext()).load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId)).
                                        apply(RequestOptions.bitmapTransform(new BlurTransformation(25))).
                                        apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play)).
                                        into(bgImage);

// change title song when play next song .
                                MainActivity.title_music.setText(Html.fromHtml(name_of_Song + next));

 // change position postId when play next song

                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                // Saves the path of the track that is now playing.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("Name", MainActivity.lastadded.get(MainActivity.main_pos).path);
                                editor.apply();
                                mProgressView.setMax(MainActivity.mpintro.getDuration());



                            } else {
                                Log.e("eeeeeeeeeeeeeeee",MainActivity.mpintro.getCurrentPosition()+"&&&"+MainActivity.mpintro.getDuration());
                            }

                            // Each run reposts itself one second later, so the loop only ends when
                            // onDestroy clears the handler.
                            seekHandler.postDelayed(this, 1000);


                        }
                    };
                    // This loop first runs one second after the click.
                    seekHandler.postDelayed(r, 1000);


                    mProgressView.setProgress(MainActivity.mpintro.getCurrentPosition());
                    // Sets a listener with the same rule as onCreate's: only touch input seeks the
                    // player.
                    mProgressView.setOnSeekBarChangeListener(new ProgressView.OnCircularSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(ProgressView circularSeekBar, int progress, boolean fromUser) {
                            if (fromUser) {
                                // If the user changed the value through a touch
                                MainActivity.mpintro.seekTo(progress);

                            }
                            mProgressView.setMax(MainActivity.mpintro.getDuration());

                        }

                        @Override
                        public void onStopTrackingTouch(ProgressView seekBar) {


                        }

                        @Override
                        public void onStartTrackingTouch(ProgressView seekBar) {

                        }
                    });
                    // Starts the freshly built player; the new loop's first tick comes one second
                    // later.
                    MainActivity.mpintro.start();
                    // Updates the mini-player title with the text built for the new index.
                    MainActivity.title_music.setText(Html.fromHtml(name_of_Song + next));
                    mProgressView.setMax(MainActivity.mpintro.getDuration());

                    // my sharedpreferences for position song
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("Name", MainActivity.lastadded.get(MainActivity.main_pos).path);
                    editor.apply();

                    // Sets the main screen's button to the pause icon to match the playing state.
                    MainActivity.is_play.setImageResource(R.mipmap.ic_pause_36dp);
                }


            }
        });

    }

    /**
     * Wires the previous button, which, like next, acts only while the player is playing.
     */
    public void previous_Bottom() {
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainActivity.mpintro.isPlaying()) {
            // position == 0 //
                    if (MainActivity.main_pos == 0) {
                        MainActivity.main_pos = 0;
                        Log.e("rrrrrrrrrrrrr", "rrrrrrrrrrrrrrrrrrr");

                    } else {
                        MainActivity.main_pos--;
                    }



                    String Songname = MainActivity.lastadded.get(MainActivity.main_pos).title;
                    String name_of_Song = Songname + " - ";
                    String main_text = MainActivity.lastadded.get(MainActivity.main_pos).artistName;
                    String next = "<font color='#EE0000'>" + main_text + "</font>";
                    // Text and both covers show the earlier track before its player is built.
                    title_song.setText(Html.fromHtml(name_of_Song + next));

                    Glide.with(getApplicationContext())
                            .load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId))
                            .apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play))
                            .into(mCoverView);

                    Glide.with(getApplicationContext()).load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId))
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                           . apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play))
                            .into(bgImage);

                    // Updates the main screen's title before playback switches.
                    MainActivity.title_music.setText(Html.fromHtml(name_of_Song + next));


                    // Stops the current player before a new one is built for the earlier track.
                    if (MainActivity.mpintro.isPlaying())
                        MainActivity.mpintro.stop();


                    String mSongPath = MainActivity.lastadded.get(MainActivity.main_pos).path;
                    MainActivity.new_Player(getApplicationContext(), mSongPath);
                    // When a track ends in this loop, playback moves on to the next track and wraps
                    // from the last one to index 0, like the other end-of-track paths.
                    Runnable r = new Runnable() {
                        // This loop never sets progress itself; the ring keeps moving through the
                        // onCreate loop, which is still posted on the same handler.
                        public void run() {

                            // song has reached its end
                            if (MainActivity.mpintro.getCurrentPosition() >= MainActivity.mpintro.getDuration()) {

                                Log.e("ccccccccc",MainActivity.mpintro.getCurrentPosition()+"&&&"+MainActivity.mpintro.getDuration());

                                if (MainActivity.main_pos == MainActivity.lastadded.size() - 1) {
                                    MainActivity.main_pos = 0;
                                    Log.e("rrrrrrrrrrrrr", "rrrrrrrrrrrrrrrrrrr");
                                } else {
                                    MainActivity.main_pos++;
                                }
                                // The finished player is stopped, then replaced by one for the
                                // next track.
                                MainActivity.mpintro.stop();

                                mProgressView.setMax(MainActivity.mpintro.getDuration());


                                String mSongPath = MainActivity.lastadded.get(MainActivity.main_pos).path;
                                MainActivity.new_Player(getApplicationContext(), mSongPath);

                                // Starts the next track, then refreshes text, covers and the saved
                                // path for it.
                                MainActivity.mpintro.start();
                                Log.d("time", "" + MainActivity.mpintro.getCurrentPosition());

                                String Songname = MainActivity.lastadded.get(MainActivity.main_pos).title;
                                String name_of_Song = Songname + " - ";
                                String main_text = MainActivity.lastadded.get(MainActivity.main_pos).artistName;
                                String next = "<font color='#EE0000'>" + main_text + "</font>";
                                title_song.setText(Html.fromHtml(name_of_Song + next));

                                Glide.with(getApplicationContext())
                                        .load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId)).
                                        apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play)).
                                        into(mCoverView);

                                Glide.with(getApplicationContext()).load(TimberUtils.getAlbumArtUri(MainActivity.lastadded.get(MainActivity.main_pos).albumId)).
                                        apply(RequestOptions.bitmapTransform(new BlurTransformation(25))).
                                        apply(new RequestOptions().placeholder(R.drawable.ic_music_player_play)).
                                        into(bgImage);


                                MainActivity.title_music.setText(Html.fromHtml(name_of_Song + next));
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("Name", MainActivity.lastadded.get(MainActivity.main_pos).path);
                                editor.apply();
                                mProgressView.setMax(MainActivity.mpintro.getDuration());



                            } else {
                                Log.e("eeeeeeeeeeeeeeee",MainActivity.mpintro.getCurrentPosition()+"&&&"+MainActivity.mpintro.getDuration());

                            }

                            // Reposts itself every second until onDestroy clears the handler.
                            seekHandler.postDelayed(this, 1000);


                        }
                    };
                    // First run comes one second after the click.
                    seekHandler.postDelayed(r, 1000);


                    mProgressView.setProgress(MainActivity.mpintro.getCurrentPosition());
                    // Same seek rule as the other listeners: only touch changes move the player.
                    mProgressView.setOnSeekBarChangeListener(new ProgressView.OnCircularSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(ProgressView circularSeekBar, int progress, boolean fromUser) {
                            if (fromUser) {
                                // If the user changed the value through a touch
                                MainActivity.mpintro.seekTo(progress);

                            }
                            mProgressView.setMax(MainActivity.mpintro.getDuration());

                        }

                        @Override
                        public void onStopTrackingTouch(ProgressView seekBar) {


                        }

                        @Override
                        public void onStartTrackingTouch(ProgressView seekBar) {

                        }
                    });
                    // Starts the player for the earlier track after the loop is posted.
                    MainActivity.mpintro.start();
                    mProgressView.setMax(MainActivity.mpintro.getDuration());
                    // Saves the path of the track that previous moved to.
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("Name", MainActivity.lastadded.get(MainActivity.main_pos).path);
                    editor.apply();
                    // Shows the pause icon on the main screen's button, since playback is running.
                    MainActivity.is_play.setImageResource(R.mipmap.ic_pause_36dp);
                }


            }
        });
    }

    /**
     * Public with a View parameter so a layout onClick attribute can call it; it only opens
     * AudioEqualizerActivity.
     */
    public void EQ(View view) {
        Intent intent = new Intent(this, AudioEqualizerActivity.class);
        startActivity(intent);
    }

    /**
     * Toggles playback. It reads MainActivity.isIs_play_flag; when that is false it starts or
     * resumes, otherwise it pauses. It also checks is_play_flag, a separate flag, to refresh the
     * song list adapter.
     */
    public void Play(View view) {


        // When MainActivity.is_play_flag is set, Song.mAdapter is told its data changed, so the
        // song list redraws.
        if (MainActivity.is_play_flag) {
            Song.mAdapter.notifyDataSetChanged();
            Log.e("nnnnnnnnnnnnnnnnn",MainActivity.mpintro.getCurrentPosition()+"&&&"+MainActivity.mpintro.getDuration());
        }


        // Start or resume branch: both buttons show the pause icon and the flag turns true before
        // any player call.
        if (!MainActivity.isIs_play_flag) {
            MainActivity.is_play.setImageResource(R.mipmap.ic_pause_36dp);
            fb.setImageResource(R.mipmap.ic_pause_36dp);
            MainActivity.isIs_play_flag = true;
            String Songname = MainActivity.lastadded.get(MainActivity.main_pos).title;
            String name_of_Song = Songname + " - ";
            String main_text = MainActivity.lastadded.get(MainActivity.main_pos).artistName;
            String next = "<font color='#EE0000'>" + main_text + "</font>";
            MainActivity.title_music.setText(Html.fromHtml(name_of_Song + next));
            // check_plye is set true by the pause branch below, so a resume calls start on the
            // paused player and keeps its position. Otherwise a new player is built for the
            // current path and starts from its beginning.
            if (MainActivity.check_plye == true) {

                MainActivity.mpintro.start();
                fb.setImageResource(R.mipmap.ic_pause_36dp);
            } else {

                String mSongPath = MainActivity.lastadded.get(MainActivity.main_pos).path;
                MainActivity.new_Player(getApplicationContext(), mSongPath);
                MainActivity.mpintro.start();
            }

            // Checked once, right after start. If the player already reports a position at or past
            // its duration, it moves on at once to the next track, with the same wrap from the
            // last index to 0.
            if (MainActivity.mpintro.getCurrentPosition() >= MainActivity.mpintro.getDuration()) {
                Log.e("ccccccccc",MainActivity.mpintro.getCurrentPosition()+"&&&"+MainActivity.mpintro.getDuration());

                if (MainActivity.main_pos == MainActivity.lastadded.size() - 1) {
                    MainActivity.main_pos = 0;
                    Log.e("rrrrrrrrrrrrr", "rrrrrrrrrrrrrrrrrrr");

                } else {
                    MainActivity.main_pos++;
                }
                // The ended player is stopped before new_Player replaces it.
                MainActivity.mpintro.stop();

                // The next track starts right after, so the icon stays on pause.
                fb.setImageResource(R.mipmap.ic_pause_36dp);


                String mSongPath = MainActivity.lastadded.get(MainActivity.main_pos).path;
                MainActivity.new_Player(getApplicationContext(), mSongPath);

                MainActivity.mpintro.start();
                Log.d("time", "" + MainActivity.mpintro.getCurrentPosition());

                // The 2 suffix keeps these names apart from the locals declared earlier in the
                // same block.
                String Songname2 = MainActivity.lastadded.get(MainActivity.main_pos).title;
                String name_of_Song2 = Songname2 + " - ";
                String main_text2 = MainActivity.lastadded.get(MainActivity.main_pos).artistName;
                String next2 = "<font color='#EE0000'>" + main_text2 + "</font>";

                // Only the main screen's title is updated here; this screen's title_song and
                // covers keep the earlier track.
                MainActivity.title_music.setText(Html.fromHtml(name_of_Song2 + next2));
                // Saves the path of the track now playing under "Name".
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Name", MainActivity.lastadded.get(MainActivity.main_pos).path);
                editor.apply();


            } else {
                Log.e("eeeeeeeeeeeeeeee",MainActivity.mpintro.getCurrentPosition()+"&&&"+MainActivity.mpintro.getDuration());

            }

        } else {
            // Pause branch: pause keeps the position, and check_plye set to true makes the next
            // Play call resume this player instead of building a new one.
            MainActivity.mpintro.pause();
            MainActivity.is_play.setImageResource(R.mipmap.lock_screen_play);
            fb.setImageResource(R.mipmap.lock_screen_play);
            // Clearing the flag makes the next call to Play take the start or resume branch.
            MainActivity.isIs_play_flag = false;
            MainActivity.check_plye = true;
        }

    }


    /**
     * Toggles the liked look of the heart icon on flag_image: the first tap shows the chosen icon
     * in yellow with a short toast, the next tap puts back the plain white icon. Nothing is
     * stored, so the state resets when the activity is recreated.
     */
    public void like(View view) {

        if (flag_image == false) {
            flag_image = true;
            like.setImageResource(R.mipmap.ic_like_choose);
            like.setColorFilter(getResources().getColor(R.color.yellow));
            Toast mtoast = Toast.makeText(getApplicationContext(), "به لیست علاقمندی ها  اضافه شد", Toast.LENGTH_SHORT);

            // Puts the toast at the top center with zero offsets, instead of the default bottom
            // position.
            mtoast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL,0,0);


            mtoast.show();


        } else {
            like.setImageResource(R.mipmap.ic_like);
            flag_image = false;
            like.setColorFilter(getResources().getColor(R.color.white));
        }


    }

    /**
     * The player in MainActivity is not stopped here, so playback goes on after this screen
     * closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every callback and message on seekHandler, which stops the onCreate
        // loop and every loop posted by next or previous clicks. Without it they would keep
        // updating this screen's views once a second after it is gone.
        seekHandler.removeCallbacksAndMessages(null);
    }
}
