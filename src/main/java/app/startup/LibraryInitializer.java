package app.startup;

import android.app.Application;

/**
 * The application's start-up hook for a library that needs the Application and a setting. That
 * library is not part of this tree, so there is nothing to set up here.
 */
public class LibraryInitializer {

    public static void init(Application application) {
    }

    public static void configure(int value) {
    }
}
