package app.address;

import com.talrevia.mymazda.components.attrs.LanguageStore;
import com.talrevia.mymazda.components.attrs.LocaleTextProviderFactory;
import com.talrevia.mymazda.components.attrs.ViewInflaterFactory;
import com.jcminarro.philology.a_2;

public class InboxBootstrap {
  /**
   * Language state is refreshed before both factories are registered again.
   */
  public static void resetInbox() {
    LanguageStore.getInstance().reload();
    a_2.a.a(new LocaleTextProviderFactory(), new ViewInflaterFactory());
  }

  /**
   * Same as resetInbox, but it switches to lang instead of reloading.
   */
  public static void resetInboxFor(String lang) {
    LanguageStore.getInstance().changeLanguage(lang);
    a_2.a.a(new LocaleTextProviderFactory(), new ViewInflaterFactory());
  }
}
