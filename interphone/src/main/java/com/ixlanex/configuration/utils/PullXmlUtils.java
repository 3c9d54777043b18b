/*
 * Lazily created singleton that parses strings.xml under the language unzip path into a
 * name-to-text map, using Android's XmlPullParser. initLanguageXml empties the cached map, then
 * walks the document event by event and stores each string element's name attribute against its
 * text. getLanguageMap returns the same map instance without parsing again. On a read or parse
 * error the exception is printed, and entries read before it stay in the map.
 */
package com.ixlanex.configuration.utils;

import android.util.Xml;

import com.ixlanex.configuration.core.Api;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class PullXmlUtils {

    private static final String TAG = PullXmlUtils.class.getName();

    private static PullXmlUtils pullXmlUtils = null;
    private String mFile;
    private String mPath;
    private Map<String, String> languageMap = new HashMap<String, String>();

    private PullXmlUtils() {
        this.mPath = Api.configUnZipLanguagePath;
        this.mFile = "strings.xml";
    }

    public static PullXmlUtils get() {

        if (pullXmlUtils == null) {
            pullXmlUtils = new PullXmlUtils();
        }
        return pullXmlUtils;
    }

    public Map<String, String> getLanguageMap() {
        return languageMap;
    }

    /**
     * 解析多语言xml文件
     *
     * @return
     */
    public Map<String, String> initLanguageXml() {
        if (languageMap != null && languageMap.size() > 0) {
            languageMap.clear();
        }
        // try-with-resources closes the file stream even when parsing fails partway.
        try (FileInputStream fis = new FileInputStream(new File(this.mPath, this.mFile))) {
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(fis, "utf-8");
            int type = xmlPullParser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                String name = xmlPullParser.getName();
                switch (type) {
                    case XmlPullParser.START_TAG: {
                        // The resources root is matched only so that it is skipped; only string
                        // elements add entries, and a repeated name keeps the later value.
                        if ("resources".equals(name)) {
                        } else if ("string".equals(name)) {
                            String key = xmlPullParser.getAttributeValue(null, "name");
                            // nextText moves the parser to the element's end tag, so the following
                            // next() call continues after this string element.
                            String value = xmlPullParser.nextText();
                            languageMap.put(key, value);
                        }
                    }
                    break;
                    // END_TAG falls through into default, and neither branch does anything before
                    // the parser advances.
                    case XmlPullParser.END_TAG: {
                    }
                    default: {
                    }
                    break;
                }
                type = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return languageMap;
    }
}
