/*
 * Holds one static, mutable list of songs shared across the app process.
 */
package com.example.hamidreza.music;

import java.util.ArrayList;
import java.util.List;

public class Content {

    public static List<Model_Song>  model_songs_folder=new ArrayList<>();
}
