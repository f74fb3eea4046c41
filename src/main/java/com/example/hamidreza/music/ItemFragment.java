/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.example.hamidreza.music;

public class ItemFragment {}
