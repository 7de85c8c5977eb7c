/*
 * Reinitialises Philology's localized text after the language store is either reloaded or switched
 * to a given language.
 */
package app.address;

import com.talrevia.mymazda.components.attrs.LanguageStore;
import com.talrevia.mymazda.components.attrs.LocaleTextProviderFactory;
import com.talrevia.mymazda.components.attrs.ViewInflaterFactory;
import com.jcminarro.philology.Philology;

public class InboxBootstrap {
  public static void resetInbox() {
    LanguageStore.getInstance().reload();
    // Each call installs new text-provider and view-inflater factory instances.
    Philology.INSTANCE.init(new LocaleTextProviderFactory(), new ViewInflaterFactory());
  }

  public static void resetInboxFor(String lang) {
    LanguageStore.getInstance().changeLanguage(lang);
    Philology.INSTANCE.init(new LocaleTextProviderFactory(), new ViewInflaterFactory());
  }
}
