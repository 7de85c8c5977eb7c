package com.jcminarro.philology;

import java.util.Locale;

/** Stand-in for Philology's repository factory (see Philology). */
public interface PhilologyRepositoryFactory {
    PhilologyRepository getPhilologyRepository(Locale locale);
}
