package com.example.hamidreza.myapplication;

interface EqInterface {
    int getNumberOfBands();
    int getBandLevelLow();
    int getBandLevelHigh();
    int getCenterFreq(int band);
    int getBandLevel(int band);
    void setBandLevel(int band, int level);
    void setBassBoostEnabled(boolean enabled);
    void setVirtualizerEnabled(boolean enabled);
    void setBassBoostStrength(int strength);
    int getBassBoostStrength();
    void setVirtualizerStrength(int strength);
}
