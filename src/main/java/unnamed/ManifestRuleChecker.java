/*
 * Reads another installed package's AndroidManifest.xml and reports whether it is an Xposed module
 * or matches a fixed fingerprint of components. readModuleInfo opens the manifest through a
 * package context and collects chosen attributes of application, activity, receiver, service and
 * meta-data elements, keyed by their name attribute. It passes that map to matchRules, which
 * compares it with the static knownRules table. A failure while opening or parsing yields null.
 */
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ManifestRuleChecker {
    /**
     * Expected components keyed by manifest name. Each entry holds the required element tag and
     * the attribute values that must match exactly. An empty attribute map, as for "a.j", requires
     * only the tag to match.
     */
    public static final HashMap<String, ComponentInfo> knownRules = new HashMap<>();

    static {
        knownRules.put("a.e", new ComponentInfo("application", new ApplicationAttributes()));
        knownRules.put("a.b", new ComponentInfo("activity", new FirstActivityAttributes()));
        knownRules.put("a.c", new ComponentInfo("activity", new SecondActivityAttributes()));
        knownRules.put("a.f", new ComponentInfo("activity", new ThirdActivityAttributes()));
        knownRules.put("a.m", new ComponentInfo("activity", new FourthActivityAttributes()));
        knownRules.put("a.h", new ComponentInfo("receiver", new ReceiverAttributes()));
        knownRules.put("a.j", new ComponentInfo("service", new HashMap<>()));
        knownRules.put("com.google.android.gms.version", new ComponentInfo("meta-data", new DefaultValues()));
    }

    public static JSONObject readModuleInfo(Context context, String pkg_name) {
        XmlResourceParser parser;
        HashMap<String, ComponentInfo> map = new HashMap<>();

        try {
            // If the package is not installed or its context cannot be created, this throws and
            // the method returns null.
            parser = context.createPackageContext(pkg_name, 0).getAssets().openXmlResourceParser("AndroidManifest.xml");
        } catch (Exception ignored) {
            return null;
        }

        int event;
        try {
            event = parser.getEventType();
            // These are the XmlPullParser constants: 1 is END_DOCUMENT and 2 is START_TAG, so only
            // start tags are examined until the document ends.
            while (event != 1) {
                if (parser.getEventType() == 2) {
                    String name = parser.getName();
                    List<String> attrs = null;
                    // Each recognised tag keeps only its listed attribute names. Any other tag
                    // leaves attrs null and is skipped.
                    switch (name) {
                        case "application":
                            attrs = new ArrayList<>();
                            attrs.add("name");
                            attrs.add("allowBackup");
                            attrs.add("usesCleartextTraffic");
                            break;
                        case "activity":
                            attrs = new ArrayList<>();
                            attrs.add("name");
                            attrs.add("exported");
                            attrs.add("screenOrientation");
                            attrs.add("directBootAware");
                            break;
                        case "receiver":
                            attrs = new ArrayList<>();
                            attrs.add("name");
                            attrs.add("directBootAware");
                            break;
                        case "service":
                            attrs = new ArrayList<>();
                            attrs.add("name");
                            break;
                        case "meta-data":
                            attrs = new ArrayList<>();
                            attrs.add("name");
                            attrs.add("value");
                            break;
                    }

                    // This branch advances the parser itself because continue bypasses the next()
                    // at the end of the loop.
                    if (attrs == null) {
                        event = parser.next();
                        continue;
                    }

                    HashMap<String, String> attrMap = readAttributes(parser, attrs);

                    // Elements without a name attribute are dropped. A later element with the same
                    // name replaces an earlier one, even if its tag differs.
                    if (attrMap.get("name") != null) {
                        ComponentInfo info = new ComponentInfo();
                        ComponentInfo.setTag(info, name);
                        ComponentInfo.setAttributes(info, attrMap);
                        map.put(attrMap.get("name"), info);
                    }
                }
                event = parser.next();
            }
            parser.close();
            return matchRules(pkg_name, map);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Attribute names are compared as the parser reports them. Attributes that are missing are
     * left out of the map rather than stored as null.
     */
    public static HashMap<String, String> readAttributes(XmlResourceParser parser, List<String> attrs) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (attrs.contains(parser.getAttributeName(i))) {
                map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
        }
        return map;
    }

    // flag 1 for an Xposed module, flag 0 when every known rule matches, null otherwise
    public static JSONObject matchRules(String pkg_name, HashMap<String, ComponentInfo> map) throws JSONException {
        /* check for "xposedmodule" meta-data */
        ComponentInfo info = map.get("xposedmodule");

        // The Xposed check runs first, so such a module gets flag 1 whether or not it matches any
        // rule.
        if (info != null && ComponentInfo.getTag(info).equals("meta-data"))
            return new JSONObject().put("pkg", pkg_name).put("flag", 1);

        // Every known entry must be present, with the same tag and equal rule attributes, and the
        // first mismatch returns null. For example, a manifest with no component named "a.j"
        // fails. Extra components or attributes in the manifest are ignored.
        for (Map.Entry<String, ComponentInfo> entry : knownRules.entrySet()) {
            String locationKey = entry.getKey();
            ComponentInfo ruleInfo = entry.getValue();
            ComponentInfo locationInfo = map.get(locationKey);

            if (locationInfo == null)
                return null;

            if (!ComponentInfo.getTag(locationInfo).equals(ComponentInfo.getTag(ruleInfo)))
                return null;

            for (Map.Entry<String, String> rule : ((Iterable<Map.Entry<String, String>>) ComponentInfo.getAttributes(ruleInfo).entrySet())) {
                String ruleName = rule.getKey();
                String ruleValue = rule.getValue();
                String locationValue = ComponentInfo.getAttributes(locationInfo).get(ruleName);

                // A missing attribute fails the match just as a different value does.
                if (locationValue == null) {
                    return null;
                } else if (!locationValue.equals(ruleValue)) {
                    return null;
                }
            }
        }

        return new JSONObject().put("pkg", pkg_name).put("flag", 0);
    }

    /**
     * One manifest element's tag and its selected attributes. It is used both for parsed entries
     * and for the rule table.
     */
    public static final class ComponentInfo {

        public String tag;

        public HashMap<String, String> attributes;


        public static String getTag(ComponentInfo info) {
            return info.tag;
        }


        public static HashMap<String, String> getAttributes(ComponentInfo info) {
            return info.attributes;
        }


        public static String setTag(ComponentInfo info, String tag) {
            return info.tag = tag;
        }


        public static HashMap<String, String> setAttributes(ComponentInfo info, HashMap<String, String> attributes) {
            return info.attributes = attributes;
        }

        public ComponentInfo() {
        }

        public ComponentInfo(String tag, HashMap<String, String> attributes) {
            this.tag = tag;
            this.attributes = attributes;
        }

    }
}
