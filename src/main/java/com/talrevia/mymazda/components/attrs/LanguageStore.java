/*
 * Loads a language's string table from an XML file and keeps it in memory, with a copy persisted
 * through Hawk; getString looks keys up there and falls back to the app's compiled string
 * resources. reload and changeLanguage clear the map, pick a file with openLanguageFile, and hand
 * the stream to parseLanguageXml. The file is looked for in the app files directory first, then in
 * the bundled junction assets, trying the full locale name, then the base language, then a market
 * default. The parser swaps in the new map only when the closing resources tag is reached.
 * getStringArray resolves each item of an array resource through getString, using the shared
 * instance from getInstance.
 */
package com.talrevia.mymazda.components.attrs;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Xml;

import app.address.FeatureFlags;
import app.address.LocaleUtils;
import app.util.AppUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.JunctionFileEnum;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LanguageStore {
    private static final String TAG = "SDMLanguageStore";
    /**
     * The assets subfolder whose file names are listed and matched when no downloaded language
     * file is found.
     */
    private static final String JUNCTION_JUNCTION = "junction";
    /**
     * The Hawk key under which the last fully parsed map is stored and later reloaded by
     * getString.
     */
    private static final String JUNCTION_LANGUAGE = "JUNCTION_LANGUAGE";

    /**
     * The active key-to-text table. It is set to null at the start of reload or changeLanguage and
     * replaced as a whole, never merged, when a parse completes.
     */
    private Map<String, String> strings = new HashMap<>();

    /**
     * Performs the same three-step name search as openLanguageFile, over the names under
     * assets/junction. It returns an open stream for the first match, or null if the folder lists
     * nothing, nothing matches, or an IOException occurs. The caller closes the stream.
     */
    private InputStream openLanguageAsset(String selectedLanguageFileNameWithLan, String selectedLanguageFileName, String defaultLanguageFileName) {
        try {
            AssetManager assetManager = SDMApplication.getInstance().getResources().getAssets();
            String[] assetFileList = assetManager.list(JUNCTION_JUNCTION);
            if (assetFileList != null && assetFileList.length > 0) {
                String selectedFileName = "";
                // find and select whole file name
                for (String fileName : assetFileList) {
                    if (!TextUtils.isEmpty(fileName) && fileName.equals(selectedLanguageFileNameWithLan)) {
                        selectedFileName = fileName;
                        LogUtil.debug(TAG, "read language from app assets file: whole file name");
                        break;
                    }
                }
                // find and select only language file name
                if (TextUtils.isEmpty(selectedFileName) && isFallbackNeeded(selectedLanguageFileName)) {
                    for (String fileName : assetFileList) {
                        if (!TextUtils.isEmpty(fileName) && fileName.equals(selectedLanguageFileName)) {
                            selectedFileName = fileName;
                            LogUtil.debug(TAG, "read language from app assets file: only language file name");
                            break;
                        }
                    }
                }
                // find and select default file name
                if (TextUtils.isEmpty(selectedFileName)) {
                    for (String fileName : assetFileList) {
                        if (!TextUtils.isEmpty(fileName) && fileName.equals(defaultLanguageFileName)) {
                            selectedFileName = fileName;
                            LogUtil.debug(TAG, "read language from app assets file: default file name");
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(selectedFileName)) {
                    LogUtil.debug(TAG, "read language from app assets file: " + selectedFileName);
                    // Asset paths are relative to the assets root, so the folder name is joined to
                    // the chosen file name.
                    return assetManager.open(JUNCTION_JUNCTION + "/" + selectedFileName);
                }else{
                    return null;
                }
            }else{
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only string elements are read. A null stream, or a file that fails before its closing
     * resources tag, leaves strings untouched, so getString falls back to the saved map.
     */
    private void parseLanguageXml(InputStream inputStream) {
        if (inputStream != null) {
            // The results are collected in a fresh map so that a parse that fails partway never
            // replaces strings.
            Map<String, String> stringMap = new HashMap<>();
            XmlPullParser parser = Xml.newPullParser();
            try {
                parser.setInput(inputStream, StandardCharsets.UTF_8.name());
                int eventType = parser.getEventType();
                String name = "";
                String text = "";
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            name = parser.getName();
                            if ("string".equals(name)) {
                                String nameAttr = parser.getAttributeValue(null, "name");// null: no namespace
                                // nextText returns the element's text and leaves the parser on the
                                // string's end tag. A string element that contains child markup
                                // makes it throw, which aborts the whole parse.
                                text = parser.nextText();
                                // Resource-style escapes are undone after reading. For example,
                                // Don\'t becomes Don't, a backslash-n pair becomes a real newline,
                                // and \" becomes a plain quote.
                                text = text.replace("\\\"", "\"");
                                text = text.replace("\\n", "\n");
                                text = text.replace("\\'", "'");
                                stringMap.put(nameAttr, text);
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            name = parser.getName();
                            if ("resources".equals(name)) {
                                // The map is swapped in only on the closing resources tag, and at
                                // the same moment it is persisted through the shared instance. A
                                // file that is cut short therefore changes nothing.
                                strings = stringMap;
                                getInstance().saveLanguageMap(stringMap);
                            }
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether parsing succeeded or threw.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.debug(TAG, "initLanguage end");
        }
    }

    private void saveLanguageMap(Map<String, String> strings) {
        Hawk.put(JUNCTION_LANGUAGE, strings);
    }

    private static final LanguageStore INSTANCE = new LanguageStore();

    public static LanguageStore getInstance() {
        return INSTANCE;
    }

    /**
     * The unchecked cast returns whatever Hawk holds under the key. getString treats a null result
     * as an empty table.
     */
    private Map<String, String> loadSavedLanguageMap() {
        return (Map<String, String>) Hawk.get(JUNCTION_LANGUAGE);
    }

    /**
     * Builds the three candidate names from the language code: the full locale name, the part
     * before the first hyphen, and a market-specific default. It then searches the downloaded
     * language directory in that order and falls back to the assets search when nothing is found
     * there.
     */
    private InputStream openLanguageFile(String languageCode) {
        String defaultLanguageFileName = "en.xml";
        if (FeatureFlags.isMarketMME()) {
            // MarketMME About EN
            defaultLanguageFileName = "en-IE.xml";
        } else if (FeatureFlags.isMarketMJO()) {
            // MarketMJO About JA.
            defaultLanguageFileName = "ja.xml";
        }

        String selectedLanguageFileNameWithLan = "";
        String selectedLanguageFileName = "";
        String appLanguage = LocaleUtils.getLanguageCode();
        // A null or empty code means the app's current language, which is what reload passes.
        if (TextUtils.isEmpty(languageCode)) {
            languageCode = appLanguage;
        }
        LogUtil.debug(TAG, "selected language: " + languageCode);
        // If no language can be found, both candidate names stay empty and can match no file name,
        // so only the default can be chosen.
        if (languageCode != null) {
            selectedLanguageFileNameWithLan = languageCode + ".xml";// fr-CA.xml
            // For example, "fr-CA" gives fr-CA.xml as the full name and fr.xml as the base name,
            // while "ja" gives ja.xml for both.
            String[] languageCodes = languageCode.split("-");
            selectedLanguageFileName = languageCodes[0] + ".xml";// fr.xml
        }
        String phoneDirPath = SDMApplication.getInstance().getFilesDir().getPath() + JunctionFileEnum.JUNCTION_LANGUAGE_FILE.filePath();
        File phoneDirFile = new File(phoneDirPath);
        // A missing directory, an empty listing, or no matching name all lead to the same assets
        // search with the same three names.
        if (phoneDirFile.exists()) {
            File[] languageFiles = phoneDirFile.listFiles();
            if (languageFiles != null && languageFiles.length > 0) {
                File selectedFile = null;
                // find and select whole file name
                for (File languageFile : languageFiles) {
                    String fileName = languageFile.getName();
                    if (languageFile.exists() && fileName.equals(selectedLanguageFileNameWithLan)) {
                        selectedFile = languageFile;
                        LogUtil.debug(TAG, "read language from phone dir file: whole file name");
                        break;
                    }
                }
                // find and select only language file name
                if (selectedFile == null && isFallbackNeeded(selectedLanguageFileName)) {
                    for (File languageFile : languageFiles) {
                        String fileName = languageFile.getName();
                        if (languageFile.exists() && fileName.equals(selectedLanguageFileName)) {
                            selectedFile = languageFile;
                            LogUtil.debug(TAG, "read language from phone dir file: only language file name");
                            break;
                        }
                    }
                }
                // find and select default file name
                if (selectedFile == null) {
                    for (File languageFile : languageFiles) {
                        String fileName = languageFile.getName();
                        if (languageFile.exists() && fileName.equals(defaultLanguageFileName)) {
                            selectedFile = languageFile;
                            LogUtil.debug(TAG, "read language from phone dir file: default file name");
                            break;
                        }
                    }
                }
                if (selectedFile != null) {
                    InputStream inputStream = null;
                    try {
                        LogUtil.debug(TAG, "read language from phone dir file: " + selectedFile.getName());
                        // If the file disappears between the listing and this open, null is
                        // returned without trying assets. Parsing is then skipped and getString
                        // later uses the saved map.
                        inputStream = new FileInputStream(selectedFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    return inputStream;
                } else {
                    return openLanguageAsset(selectedLanguageFileNameWithLan, selectedLanguageFileName, defaultLanguageFileName);
                }
            } else {
                return openLanguageAsset(selectedLanguageFileNameWithLan, selectedLanguageFileName, defaultLanguageFileName);
            }
        } else {
            return openLanguageAsset(selectedLanguageFileNameWithLan, selectedLanguageFileName, defaultLanguageFileName);
        }
    }

    /**
     * Returns false only when the market is MME and the base name is en.xml. Every other market or
     * base name allows the base-language step.
     */
    private boolean isFallbackNeeded(String selectedLanguageFileName) {
       return !FeatureFlags.isMarketMME() || !selectedLanguageFileName.equals("en.xml");
    }

    public void reload() {
        strings = null;
        LogUtil.debug(TAG, "initLanguage start");
        InputStream inputStream = openLanguageFile(null);
        parseLanguageXml(inputStream);
    }

    /**
     * Keys on the exclusion list below, and any key starting with home_menu_, return null. For
     * other keys, each item of the named array resource is itself treated as a key and passed
     * through getString. For example, an item "x" becomes getString("x").
     */
    CharSequence[] getStringArray(String key) {
        if (!TextUtils.isEmpty(key)
                && !key.equals("jp_dealer_states_fullname")
                && !key.equals("jp_dealer_states")

                && !key.equals("dealer_states_fullname")
                && !key.equals("dealer_states")
                && !key.equals("vehicle_milesperday")

                && !key.equals("ca_dealer_states")
                && !key.equals("ca_dealer_states_fullname")
                && !key.equals("fr_ca_dealer_states_fullname")

                && !key.equals("au_dealer_states")

                && !key.equals("geofence_speed_mile")
                && !key.equals("geofence_speed_km")

                && !key.startsWith("home_menu_")) {
            // getIdentifier returns 0 when no array resource has this name, and the method then
            // returns null.
            int id = SDMApplication.getInstance().getResources().getIdentifier(key, "array", AppUtils.getAppPackageName());
            if (id != 0) {
                String[] languageStringArray = SDMApplication.getInstance().getResources().getStringArray(id);
                String[] retArray = new String[languageStringArray.length];
                for (int i = 0; i < languageStringArray.length; ++i) {
                    retArray[i] = getString(languageStringArray[i]);
                }
                return retArray;
            }
        }
        return null;
    }

    /**
     * Looks the key up in the active map, reloading it from Hawk when the map is null or empty. If
     * the value is empty it falls back to the compiled string resource with the same name, and it
     * returns an empty string if nothing is found.
     */
    public String getString(String key) {
        if (strings == null || strings.size() == 0) {
            strings = loadSavedLanguageMap();
        }
        // A missing key and a null stored value both become the empty string, which triggers the
        // resource fallback.
        String value = (strings != null && strings.get(key) != null) ? strings.get(key) : "";
        if (TextUtils.isEmpty(value)) {
            LogUtil.debug(TAG, "read language from values-string.xml file");
            // An unknown name gives id 0. getString(0) then throws, the exception is logged, and
            // value stays empty.
            int id = SDMApplication.getInstance().getResources().getIdentifier(key, "string", AppUtils.getAppPackageName());
            try {
                value = SDMApplication.getInstance().getString(id);
            } catch (Exception e) {
                LogUtil.debug(TAG, "issue key = " + key);
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(value)) {
                // Only this key gets a second try, using its compiled resource id directly instead
                // of a name lookup.
                if ("app_information_copyright".equals(key)) {
                    value = SDMApplication.getInstance().getString(R.string.app_information_copyright);
                }
            }
        }
        return value;
    }

    /**
     * Switches to the given language code, where null or empty means the app language. If no file
     * is found or the parse fails, strings stays null and getString falls back to the saved map.
     */
    public void changeLanguage(String languageCode) {
        strings = null;
        LogUtil.debug(TAG, "initLanguage start");
        InputStream inputStream = openLanguageFile(languageCode);
        parseLanguageXml(inputStream);
    }
}
