package com.example.randomdrops.enums;

/**
 * How the items of each drop are chosen
 */
public enum DropMode {
    /** One random item */
    NORMAL,
    /** A full stack of a random item */
    STACKS,
    /** The item pool's materials one after another, one of each */
    LINE
}
