package com.jcminarro.philology;

/** Stand-in for Philology's text source (see Philology). */
public interface PhilologyRepository {
    CharSequence getText(String key);

    CharSequence getPlural(String key, String quantityString);

    CharSequence[] getTextArray(String key);
}
