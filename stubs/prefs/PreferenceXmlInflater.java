// Stand-in for AndroidX Preference's PreferenceInflater: builds a preference tree from a preferences xml.
package prefs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class PreferenceXmlInflater {
    private static final String DEFAULT_PACKAGE = "androidx.preference.";

    private final Context context;

    /** The controller is not used while inflating: the caller attaches the tree with l(controller). */
    public PreferenceXmlInflater(Context context, PreferenceController controller) {
        this.context = context;
    }

    /** Builds the tree; each tag names a class (a bare name is taken from androidx.preference). */
    public Preference inflate(XmlPullParser parser) {
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            if (type != XmlPullParser.START_TAG) {
                throw new InflateException(parser.getPositionDescription() + ": no start tag found");
            }
            Preference root = create(parser, attrs);
            inflateChildren(parser, root, attrs);
            return root;
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(e.getMessage(), e);
        }
    }

    private void inflateChildren(XmlPullParser parser, Preference parent, AttributeSet attrs)
            throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            if (!(parent instanceof PreferenceGroup)) {
                throw new InflateException(parser.getPositionDescription() + ": " + parent.getClass().getName()
                        + " cannot hold preferences");
            }
            Preference child = create(parser, attrs);
            ((PreferenceGroup) parent).add(child);
            inflateChildren(parser, child, attrs);
        }
    }

    private Preference create(XmlPullParser parser, AttributeSet attrs) {
        String name = parser.getName();
        String className = name.indexOf('.') < 0 ? DEFAULT_PACKAGE + name : name;
        try {
            Class<? extends Preference> type = Class.forName(className, false, context.getClassLoader())
                    .asSubclass(Preference.class);
            return type.getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new InflateException(parser.getPositionDescription() + ": cannot create preference " + name, e);
        }
    }
}
