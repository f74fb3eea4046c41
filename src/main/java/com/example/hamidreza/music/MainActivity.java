/*
 * Builds the main screen of a music player and drives playback from it. onCreate loads the
 * recently added songs into lastadded and collects the folder name of each song into list and
 * listFolder. It then restores the current song from the default SharedPreferences key "Name",
 * prepares the shared MediaPlayer mpintro and wires the bottom tabs, the recommendation and genre
 * grids, a five-page ViewPager and the next and play buttons. State lives mostly in static fields
 * such as lastadded, main_pos, mpintro and the play flags, so every instance and any other class
 * reads the same values. Each path that changes songs moves main_pos with wraparound, loads the
 * song through new_Player, rewrites the title and saves the song's path under "Name".
 */
package com.example.hamidreza.music;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextPaint;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity  extends AppCompatActivity {
    /**
     * These static view references are reassigned by each TAb_Bottom call, so they point at the
     * views of the instance that last ran onCreate.
     */
    public static  ImageView image1;
    public static ImageView image2;
    public static ImageView image3;
    public static ImageView image4;
    public static TextView title_music;
    public static TextView details_music;
    public static float ratio;
    public static float ratio2;
    public static Display display;
    public static int screen_width;
    public static int screen_height;
    public static RelativeLayout.LayoutParams lps;
    public static ImageView next_Bottom;



    RelativeLayout page2;
    RelativeLayout page3;
    ScrollView page1;
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    /**
     * newColor2 (R.color.yellow) marks the selected bottom item and newColor (R.color.with) marks
     * the others; TAb_Bottom sets both.
     */
    int newColor2;
    int newColor;
    TabLayout tabLayout;
    ViewPager viewPager;
    RecyclerView rec_Reco;
    RecyclerView rec_Genres;
    RecyclerView rec_Artiist;
    RecyclerView rec_Actvits;
    RecyclerView rec_Mood;
    Adapter_item_Recomment mAdapter;
    Adapter_item_Gneres adapter_item_gneres;
    List<Model_Item_Reco> itemRecoList;
    Model_Item_Reco model_item_reco;
    PagerAdapter madapter;
    TabLayout tab_main;
    ViewPager viewPager_main;
    public static ImageView is_play;
    /**
     * This class only reads this flag: when it is true, the next and play handlers call
     * Song.mAdapter.notifyDataSetChanged before doing anything else.
     */
    public static boolean is_play_flag = false;
    public static int presetPos;
    public static int[] seekbarpos = new int[5];
    /**
     * onCreate appends the containing folder name of each song, in lastadded order, so one folder
     * can appear many times.
     */
    public static List<String> list = new ArrayList<>();
    /**
     * Holds the distinct names from list in order of first appearance.
     */
    public static List<String> listFolder;
    public static List<Model_Song> lastadded;
    public static int themeColor = Color.parseColor("#B24242");
    public static short reverbPreset = -1;

    public static short bassStrength = -1;
    public static boolean isEqualizerEnabled = false;
    public static boolean isEqualizerReloaded = false;
    List<Model_Song> folder;
    String name;
    public static boolean intent_view;
    /**
     * Index into lastadded of the current song; the handlers move it forward and wrap from the
     * last index back to 0.
     */
    public static int main_pos;
    /**
     * True while the play button shows the pause icon: play and next set it, and pause and the
     * stop in the next handler clear it.
     */
    public static boolean isIs_play_flag;
    /**
     * The single player this class controls; new_Player swaps in a new instance, so callers must
     * read the field again after a swap.
     */
    public  static MediaPlayer mpintro;
    /**
     * A pause sets this; while it is true, the play handler resumes mpintro instead of loading the
     * song at main_pos again.
     */
    public static  boolean check_plye;
    public static TextPaint tp;
    /** Runs the poll that next_Bottom starts; onDestroy removes it. */
    final Handler seekHandler = new Handler();


    /**
     * Runs in this order: songs and folder names, then the saved song and main_pos, then the
     * player, and only then the views and listeners that read these values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lastadded = LastAddedLoader.getLastAddedSongs(MainActivity.this);
        // A later instance rebuilds the list, which must stay parallel to lastadded.
        list.clear();
        for (int i = 0; i < lastadded.size(); i++) {
            String nameF = lastadded.get(i).path;
            // Example: "/storage/Music/Pop/a.mp3" splits into ["", "storage", "Music", "Pop",
            // "a.mp3"], length 5, so the loop below runs only for j = 3 and adds "Pop" to list.
            String[] folders = nameF.split("/");

            String check = "";

            // collect the name of the folder that contains the song
            for (int j = folders.length - 2; j < folders.length - 1; j++) {

                Log.i("ttttttttttttttttt", "" + folders[j]);
                check += folders[j];
                list.add(check);
            }
            if (lastadded.get(i).path.equalsIgnoreCase(check)) {
                folder.add(lastadded.get(i));

            }
        }
        listFolder = new ArrayList<>();

        // Example: list ["Pop", "Rock", "Pop"] gives listFolder ["Pop", "Rock"]; contains scans
        // the whole list, so the cost grows with the square of the song count.
        for (String folderName : list) {
            if (!listFolder.contains(folderName)) {
                listFolder.add(folderName);


            }
        }
        for (int i = 0; i < listFolder.size(); i++) {
            Log.i("yyyyyyyyyyyyyyy", "" + listFolder.get(i));
        }
        SharedPreferences share = PreferenceManager
                .getDefaultSharedPreferences(MainActivity.this);
        // "Name" holds the path of the current song, which is the value passed to Uri.parse
        // below. An empty string means no song has been saved yet.
        name = share.getString("Name", "");
        // A saved song exists, so the flag starts false and the first play click takes the start
        // branch.
        if (!name.equalsIgnoreCase("")) {
            isIs_play_flag = false;
        }
        else if (!lastadded.isEmpty()) {
            SharedPreferences.Editor editorm = share.edit();
            // On the first run the default is the second song, or the only one. With no songs
            // nothing is saved.
            main_pos = Math.min(1, lastadded.size() - 1);
            editorm.putString("Name", lastadded.get(main_pos).path);
            editorm.apply();


        }
        // This reads the value again so that name also holds the default written just above; apply
        // updates the in-memory preferences at once, so this read already sees it.
        name  = share.getString("Name", "");
        Log.d("name",name+"aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        if(!name.equalsIgnoreCase("")){
            // The loop has no break, so if several songs share the path the last one wins; if none
            // matches, main_pos keeps its current static value.
            for(int d=0 ;d <lastadded.size();d++){
                if(lastadded.get(d).path.equalsIgnoreCase(name)){
                    main_pos=d;
                }
            }
        }

        // The player is prepared but not started. MediaPlayer.create returns null when the URI
        // cannot be prepared: an empty player then stands in, which plays nothing until a song
        // is loaded.
        mpintro = MediaPlayer.create(getApplicationContext(), Uri.parse(name));
        if (mpintro == null) mpintro = new MediaPlayer();

        display = getWindowManager().getDefaultDisplay();
        page2 = findViewById(R.id.page2);
        page3 = findViewById(R.id.page3);
        page1 = findViewById(R.id.page1);
        // TAb_Bottom must run before next_Bottom and play, because it finds the next_Bottom and
        // is_play views that they attach listeners to.
        TAb_Bottom();
        tab_Mood();
        tab_Activits();
        tab_Genres();
        tab_Reco();
        tab_Artiss();
        Activity_Page2();
        next_Bottom();
        play();


    }

    /**
     * Finds the bottom bar views, marks item 1 as selected and shows the song at main_pos, then
     * stores that song's path under "Name" again.
     */
    public void TAb_Bottom() {
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        text4 = findViewById(R.id.text4);
        title_music = findViewById(R.id.title_music);
        title_music.setSelected(true);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        image4 = findViewById(R.id.image4);
        is_play = findViewById(R.id.is_play);
        next_Bottom = findViewById(R.id.next_Bottom);
        newColor = getResources().getColor(R.color.with);
        newColor2 = getResources().getColor(R.color.yellow);
        image1.setColorFilter(newColor2);
        text1.setTextColor(newColor2);
        // With no songs there is nothing to show or save.
        if (lastadded.isEmpty()) return;

        // Example: title "Title" and artist "Artist" render as "Title - Artist", with "Artist" in
        // red; the other handlers build the title the same way.
        final String myhtmltext = lastadded.get(main_pos).title + " - ";
        final String myhtmltext2 = lastadded.get(main_pos).artistName;
        String str2 = "<font color='#EE0000'>"+myhtmltext2+"</font>";
        title_music.setText(Html.fromHtml(myhtmltext + str2));
        SharedPreferences share = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = share.edit();
        // When main_pos came from matching the saved path, this writes back the same value;
        // otherwise it stores the song now chosen.
        editor.putString("Name", lastadded.get(main_pos).path);
        editor.apply();


    }


    /**
     * Builds six entries that differ only in their drawable; the same list object backs the search
     * list and, once set, the grid adapters.
     */
    public void tab_Reco() {
        rec_Reco = findViewById(R.id.rec_reco);
        itemRecoList = new ArrayList<>();
        model_item_reco = new Model_Item_Reco(1, "بهترین ها", R.drawable.a8);
        itemRecoList.add(model_item_reco);

        model_item_reco = new Model_Item_Reco(1, "بهترین ها", R.drawable.a9);
        itemRecoList.add(model_item_reco);

        model_item_reco = new Model_Item_Reco(1, "بهترین ها", R.drawable.a10);
        itemRecoList.add(model_item_reco);
        model_item_reco = new Model_Item_Reco(1, "بهترین ها", R.drawable.a12);
        itemRecoList.add(model_item_reco);
        model_item_reco = new Model_Item_Reco(1, "بهترین ها", R.drawable.a2);
        itemRecoList.add(model_item_reco);
        model_item_reco = new Model_Item_Reco(1, "بهترین ها", R.drawable.a3);
        itemRecoList.add(model_item_reco);
        RecyclerView.LayoutManager recLayoutManager = new LinearLayoutManager(this
                , LinearLayoutManager.HORIZONTAL, false);
        mAdapter = new Adapter_item_Recomment(this, itemRecoList);
        rec_Reco.setLayoutManager(recLayoutManager);
        rec_Reco.setAdapter(mAdapter);
        // rec_Search is a vertical list over the same itemRecoList, so a change to that list shows
        // in both lists once their adapters are notified.
        RecyclerView rec_Search = findViewById(R.id.rec_search);
        rec_Search.setLayoutManager(new LinearLayoutManager(this));
        rec_Search.setAdapter(new Adapter_Search(this, itemRecoList));
    }

    /**
     * Three-column grid whose layout manager reports no vertical scrolling, so the grid never
     * scrolls by itself; each tab_ method replaces adapter_item_gneres, so after onCreate the
     * field holds the adapter made by tab_Artiss.
     */
    public void tab_Genres() {
        rec_Genres = findViewById(R.id.rec_Genres);
        adapter_item_gneres = new Adapter_item_Gneres(this, itemRecoList);
        rec_Genres.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        rec_Genres.setAdapter(adapter_item_gneres);
    }

    /**
     * Same setup as tab_Genres, applied to rec_Artiist.
     */
    public void tab_Artiss() {
        rec_Artiist = findViewById(R.id.rec_at);
        adapter_item_gneres = new Adapter_item_Gneres(this, itemRecoList);
        rec_Artiist.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rec_Artiist.setAdapter(adapter_item_gneres);
    }

    /**
     * Same setup as tab_Genres, applied to rec_Actvits.
     */
    public void tab_Activits() {
        rec_Actvits = findViewById(R.id.rec_ac);
        adapter_item_gneres = new Adapter_item_Gneres(this, itemRecoList);
        rec_Actvits.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rec_Actvits.setAdapter(adapter_item_gneres);
    }

    /**
     * Same setup as tab_Genres, applied to rec_Mood.
     */
    public void tab_Mood() {
        rec_Mood = findViewById(R.id.rec_mood);
        adapter_item_gneres = new Adapter_item_Gneres(this, itemRecoList);
        rec_Mood.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rec_Mood.setAdapter(adapter_item_gneres);
    }


    /**
     * Adds five tabs whose order must match PagerAdapter positions 0 to 4; the tab count passed
     * below makes the pager report five pages.
     */
    public void Activity_Page2() {

        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.pager);
        tabLayout.setScrollX(tabLayout.getWidth());
        tabLayout.addTab(tabLayout.newTab().setText("لیست موزیک" ));
        tabLayout.addTab(tabLayout.newTab().setText("اهنگ "));
        tabLayout.addTab(tabLayout.newTab().setText("پوشه" ));
        tabLayout.addTab(tabLayout.newTab().setText("خواننده" ));
        tabLayout.addTab(tabLayout.newTab().setText("آلبوم" ));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        madapter = new PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(madapter);
        // Swiping the pager selects the matching tab, and the tab listener below moves the pager
        // on a tap, so the two stay in step both ways.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }




    /**
     * Highlights item 1 and dims items 2 to 4, then shows page1 and hides the other two pages;
     * tab2 and tab3 follow the same pattern for their item and page.
     */
    public void tab1(View view) {

        image1.setColorFilter(newColor2);
        text1.setTextColor(newColor2);
        image2.setColorFilter(newColor);
        text2.setTextColor(newColor);

        image3.setColorFilter(newColor);
        text3.setTextColor(newColor);
        image4.setColorFilter(newColor);
        text4.setTextColor(newColor);
        page1.setVisibility(View.VISIBLE);
        page2.setVisibility(View.GONE);
        page3.setVisibility(View.GONE);
    }

    public void tab2(View view) {
        image2.setColorFilter(newColor2);
        text2.setTextColor(newColor2);
        image1.setColorFilter(newColor);
        text1.setTextColor(newColor);
        image3.setColorFilter(newColor);
        text3.setTextColor(newColor);
        image4.setColorFilter(newColor);
        text4.setTextColor(newColor);
        page2.setVisibility(View.VISIBLE);
        page1.setVisibility(View.GONE);
        page3.setVisibility(View.GONE);

    }

    public void tab3(View view) {
        image3.setColorFilter(newColor2);
        text3.setTextColor(newColor2);
        image2.setColorFilter(newColor);
        text2.setTextColor(newColor);
        image1.setColorFilter(newColor);
        text1.setTextColor(newColor);
        image4.setColorFilter(newColor);
        text4.setTextColor(newColor);
        page3.setVisibility(View.VISIBLE);
        page2.setVisibility(View.GONE);
        page1.setVisibility(View.GONE);
    }

    /**
     * Changes only the colors, making item 4 the highlighted one; it leaves the visible page as it
     * was.
     */
    public void tab4(View view) {
        image4.setColorFilter(newColor2);
        text4.setTextColor(newColor2);
        image2.setColorFilter(newColor);
        text2.setTextColor(newColor);
        image3.setColorFilter(newColor);
        text3.setTextColor(newColor);
        image1.setColorFilter(newColor);
        text1.setTextColor(newColor);

    }

    public void search(View view) {


    }

    /**
     * A click acts only while mpintro is playing. It advances main_pos, shows and saves the new
     * song, loads and starts it and posts a poller that moves to the next song each time one ends.
     */
    public void next_Bottom() {
        next_Bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_play_flag) {
                    Song.mAdapter.notifyDataSetChanged();

                    Log.e("yyyyyyyyyyy", mpintro.getCurrentPosition() + "&&&" + mpintro.getDuration());

                }

                if (mpintro.isPlaying()) {

                    // Example with 3 songs: main_pos 2 wraps to 0, and main_pos 0 becomes 1.
                    if (main_pos == lastadded.size() - 1) {
                        main_pos = 0;
                        Log.e("rrrrrrrrrrrrr", "rrrrrrrrrrrrrrrrrrr");
                    } else {
                        main_pos++;
                    }
                    final String myhtmltext4 = lastadded.get(main_pos).title + " - ";
                    final String myhtmltext5 = lastadded.get(main_pos).artistName;
                    String str3 = "<font color='#EE0000'>"+myhtmltext5+"</font>";
                    title_music.setText(Html.fromHtml(myhtmltext4 + str3));

                    SharedPreferences share = PreferenceManager
                            .getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = share.edit();
                    editor.putString("Name", lastadded.get(main_pos).path);
                    editor.apply();


                    // The player is stopped before new_Player, which releases it and puts the new
                    // song's player in mpintro.
                    if (mpintro.isPlaying()) {
                        mpintro.stop();
                        isIs_play_flag = false;
                    }
                    String pathName = lastadded.get(main_pos).path;
                    new_Player(getApplicationContext(), pathName);

                    // every second, move on to the next song once the current one has finished
                    Runnable b = new Runnable() {
                        @Override
                        public void run() {
                            // Example: with a duration of 200000 ms, a position of 200000 ms
                            // counts as finished and the poller moves to the next song.
                            if (mpintro.getCurrentPosition() >= mpintro.getDuration()) {
                                Log.e("ccccccccc", mpintro.getCurrentPosition() + "&&&" + mpintro.getDuration());

                                if (main_pos == lastadded.size() - 1) {
                                    main_pos = 0;
                                    Log.e("rrrrrrrrrrrrr", "rrrrrrrrrrrrrrrrrrr");

                                } else {
                                    main_pos++;
                                }

                                // If MediaPlayer.create fails for the next path, new_Player keeps
                                // this stopped player in mpintro, and start is then called on it.
                                mpintro.stop();
                                String path = lastadded.get(main_pos).path;
                                new_Player(getApplicationContext(), path);
                                mpintro.start();
                                Log.d("time", "" + mpintro.getCurrentPosition());

                                final String myhtmltext = lastadded.get(main_pos).title + " - ";
                                final String myhtmltext2 = lastadded.get(main_pos).artistName;
                                String str2 = "<font color='#EE0000'>"+myhtmltext2+"</font>";
                                title_music.setText(Html.fromHtml(myhtmltext + str2));
                                SharedPreferences share = PreferenceManager
                                        .getDefaultSharedPreferences(getApplicationContext());
                                SharedPreferences.Editor editor = share.edit();
                                editor.putString("Name", lastadded.get(main_pos).path);
                                editor.apply();

                            } else {

                                Log.e("eeeeeeeeeeeeeeee", mpintro.getCurrentPosition() + "&&&" + mpintro.getDuration());
                            }
                            // Reposts itself, so polling goes on once a second until onDestroy.
                            seekHandler.postDelayed(this, 1000);
                        }
                    };
                    // The first check runs one second after the click; each click that changes
                    // songs posts another poller on seekHandler, and onDestroy removes all of
                    // them.
                    seekHandler.postDelayed(b, 1000);

                    // Setting the flag and the pause icon here makes the next click on the play
                    // button take the pause branch.
                    mpintro.start();
                    isIs_play_flag = true;
                    is_play.setImageResource(R.mipmap.ic_pause_36dp);


                }

            }
        });
    }

    /**
     * Toggles playback by isIs_play_flag: when it is false the handler starts or resumes the song,
     * and when it is true it pauses.
     */
    public void play() {
        is_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastadded.isEmpty()) return;
                if(is_play_flag){
                    Song.mAdapter.notifyDataSetChanged();

                    Log.e("nnnnnnnnnnnnnnnnn",mpintro.getCurrentPosition()+"&&&"+mpintro.getDuration());

                }
                    if (!isIs_play_flag) {
                    is_play.setImageResource(R.mipmap.ic_pause_36dp);
                    isIs_play_flag = true;
                        final String myhtmltext = lastadded.get(main_pos).title + " - ";
                        final String myhtmltext2 = lastadded.get(main_pos).artistName;
                        String str2 = "<font color='#EE0000'>"+myhtmltext2+"</font>";
                        title_music.setText(Html.fromHtml(myhtmltext + str2));
                        // resume the paused player, otherwise load the current song
                        if(check_plye==true){
                            mpintro.start();


                        }
                        else{
                            // With no earlier pause, the song at main_pos is loaded into a fresh
                            // player, replacing whatever mpintro held.
                            String pathName = lastadded.get(main_pos).path;
                            new_Player(getApplicationContext(), pathName);
                            mpintro.start();

                        }
                        // If the player already stands at its end (for example, position 180000 ms
                        // with duration 180000 ms), this advances and saves the next song the same
                        // way the poller does.
                        if(mpintro.getCurrentPosition() >= mpintro.getDuration() ) {
                                Log.e("ccccccccc", mpintro.getCurrentPosition() + "&&&" + mpintro.getDuration());

                                if (main_pos == lastadded.size() - 1) {
                                    main_pos = 0;
                                    Log.e("rrrrrrrrrrrrr", "rrrrrrrrrrrrrrrrrrr");

                                } else {
                                    main_pos++;
                                }

                                mpintro.stop();
                                String path = lastadded.get(main_pos).path;
                                new_Player(getApplicationContext(), path);
                                mpintro.start();
                                Log.d("time", "" + mpintro.getCurrentPosition());

                                final String myhtmltext3 = lastadded.get(main_pos).title + " - ";
                                final String myhtmltext6 = lastadded.get(main_pos).artistName;
                                String str5 = "<font color='#EE0000'>" + myhtmltext6 + "</font>";
                                title_music.setText(Html.fromHtml(myhtmltext3 + str5));
                                SharedPreferences share = PreferenceManager
                                        .getDefaultSharedPreferences(getApplicationContext());
                                SharedPreferences.Editor editor = share.edit();
                                editor.putString("Name", lastadded.get(main_pos).path);
                                editor.apply();

                            }

                                else   {

                                  Log.e("eeeeeeeeeeeeeeee",mpintro.getCurrentPosition()+"&&&"+mpintro.getDuration());
                                    }


                } else {
                    // Pausing keeps the playback position, and check_plye makes the next play
                    // click resume from that position.
                    mpintro.pause();
                    is_play.setImageResource(R.mipmap.lock_screen_play);
                    isIs_play_flag = false;
                    check_plye=true;


                }

            }

        });
    }
    /**
     * Opens View_Mp only when there is at least one song.
     */
    public void open(View view){
        if (lastadded.isEmpty()) return;
        Intent intent = new Intent(MainActivity.this, View_Mp.class);
        startActivity(intent);


    }

    /**
     * Loads the song at path into a new player in mpintro's place and releases the old one.
     * MediaPlayer.create returns null for a song that can't be opened: the old player then stays.
     */
    public static void new_Player(Context context, String path) {
        MediaPlayer player = MediaPlayer.create(context, Uri.parse(path));
        if (player != null) {
            mpintro.release();
            mpintro = player;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on seekHandler, including each
        // poller that next_Bottom posted.
        seekHandler.removeCallbacksAndMessages(null);
    }
}
