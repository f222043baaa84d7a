// Stand-in for AndroidX Preference's PreferenceInflater: builds a preference tree from a preferences xml.
package prefs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.xmlpull.v1.XmlPullParser;

/**
 * Builds a preference tree by walking the parser depth-first, creating each tag's class
 * reflectively; unlike AndroidX, the controller argument is ignored.
 */
public class PreferenceXmlInflater {
    private final Context context;

    // The caller attaches the tree to the controller itself, with
    // onAttachedToHierarchy(controller).
    public PreferenceXmlInflater(Context context, PreferenceController controller) {
        this.context = context;
    }

    public Preference inflate(XmlPullParser parser) {
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            while (parser.next() != XmlPullParser.START_TAG) {
            }
            Preference root = create(parser, attrs);
            inflateChildren(parser, (PreferenceGroup) root, attrs);
            return root;
        } catch (Exception e) {
            throw new InflateException(e);
        }
    }

    private void inflateChildren(XmlPullParser parser, PreferenceGroup parent, AttributeSet attrs) throws Exception {
        int depth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) {
            if (type == XmlPullParser.START_TAG) {
                Preference child = create(parser, attrs);
                child.mParentGroup = parent;
                // Children go straight into the list, without the group's addPreference, so there
                // is no ordering or attach step.
                parent.mPreferences.add(child);
                if (child instanceof PreferenceGroup) {
                    inflateChildren(parser, (PreferenceGroup) child, attrs);
                }
            }
        }
    }

    // A tag names a class; a bare name is one of androidx.preference.
    private Preference create(XmlPullParser parser, AttributeSet attrs) throws Exception {
        String name = parser.getName();
        String className = name.contains(".") ? name : "androidx.preference." + name;
        return (Preference) Class.forName(className)
                .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
    }
}
