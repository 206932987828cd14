/*
 * Lazily created singleton that keeps a context and looks up the alliance XML by resource name
 * rather than by a compiled R id; initialize must run before getAllianceParser.
 */
package com.sydelix.alliance.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;

/**
 * The game's resources that the alliance reads. The settings res/xml/alliance.xml end up among the
 * game's resources, so they are found by name in the game's package.
 */
public class MobageResource {
    private static MobageResource mobageResource = null;
    private Context context = null;

    private MobageResource() {
    }

    public static MobageResource getInstance() {
        if (mobageResource == null) {
            mobageResource = new MobageResource();
        }
        return mobageResource;
    }

    public void initialize(Activity activity) {
        // Keeps the application context rather than the activity, so the singleton does not hold
        // on to the activity passed in.
        context = activity.getApplicationContext();
    }

    public XmlResourceParser getAllianceParser() {
        // getIdentifier gives 0 when the package has no xml/alliance resource, and getXml(0) then
        // throws Resources.NotFoundException.
        int id = context.getResources().getIdentifier("alliance", "xml", context.getPackageName());
        return context.getResources().getXml(id);
    }
}
