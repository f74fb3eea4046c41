/*
 * Holds one tile's values, an id, a label and a drawable resource id, set once by the constructor
 * and read by Adapter_Artist.
 */
package com.example.hamidreza.music;

/**
 * One tile of the home page and the library tabs: a label and the drawable id that Glide loads.
 */
public class Model_Item_Reco {
    private int id;
    private String name;
    /**
     * A drawable resource id, which Adapter_Artist boxes so Glide loads it as a resource.
     */
    private int image;

    public Model_Item_Reco(int id, String name, int image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
