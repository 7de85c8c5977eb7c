package com.jcminarro.philology;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import java.util.Locale;

/**
 * Stand-in for the Philology library (com.jcminarro:Philology, not served by Maven Central):
 * texts come from a repository at run time, views get their text attributes re-applied through
 * a transformer. Only the members the app calls.
 */
public final class Philology {
    public static final Philology INSTANCE = new Philology();

    private PhilologyRepositoryFactory repositoryFactory;
    private ViewTransformerFactory viewTransformerFactory;

    public void init(PhilologyRepositoryFactory repositoryFactory, ViewTransformerFactory viewTransformerFactory) {
        this.repositoryFactory = repositoryFactory;
        this.viewTransformerFactory = viewTransformerFactory;
    }

    public Context wrap(Context base) {
        return new ContextWrapper(base) {
            private Resources resources;

            @Override
            public Resources getResources() {
                if (resources == null) {
                    resources = new PhilologyResources(super.getResources());
                }
                return resources;
            }
        };
    }

    PhilologyRepository getRepository(Locale locale) {
        return repositoryFactory == null ? null : repositoryFactory.getPhilologyRepository(locale);
    }

    ViewTransformer getViewTransformer(View view) {
        return viewTransformerFactory == null ? null : viewTransformerFactory.getViewTransformer(view);
    }

    /** Resources that ask the repository first, by the resource's entry name. */
    private final class PhilologyResources extends Resources {
        PhilologyResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        private PhilologyRepository repository() {
            return getRepository(getConfiguration().getLocales().get(0));
        }

        /**
         * Only getText and getTextArray are routed to the repository; quantity strings are not, so
         * getPlural is never consulted and plurals always come from the app's own resources.
         */
        @Override
        public CharSequence getText(int id) throws NotFoundException {
            PhilologyRepository repository = repository();
            CharSequence text = repository == null ? null : repository.getText(getResourceEntryName(id));
            return text != null ? text : super.getText(id);
        }

        @Override
        public CharSequence[] getTextArray(int id) throws NotFoundException {
            PhilologyRepository repository = repository();
            CharSequence[] texts = repository == null ? null : repository.getTextArray(getResourceEntryName(id));
            return texts != null ? texts : super.getTextArray(id);
        }
    }
}
