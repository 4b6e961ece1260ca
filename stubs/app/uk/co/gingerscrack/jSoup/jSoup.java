// Stand-in for the jSoup B4A wrapper library, over org.jsoup.
package uk.co.gingerscrack.jSoup;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import anywheresoftware.b4a.objects.collections.List;

public class jSoup {
    public jSoup() {
    }

    public static List selectorElementAttr(String html, String cssQuery, String attr) {
        List l = new List();
        l.Initialize();
        for (Element el : Jsoup.parse(html).select(cssQuery)) {
            l.Add(el.attr(attr));
        }
        return l;
    }

    public static List getElementsByAttributeValue(String html, String key, String value) {
        List l = new List();
        l.Initialize();
        for (Element el : Jsoup.parse(html).getElementsByAttributeValue(key, value)) {
            l.Add(el.outerHtml());
        }
        return l;
    }
}
