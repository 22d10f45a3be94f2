package schema.props;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.e0;
import org.apache.xmlbeans.p1;
import org.apache.xmlbeans.v;

public interface PropertiesHolder extends p1 {

    /**
     * Resolved once from the same schema system as the other types, by this type name.
     */
    v TYPE = (v) e0.x(PropertiesHolder.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").g("propertiesee84doctype");

    /**
     * Primary and secondary are separate writers, each set independently.
     */
    PropertyWriter getPrimary();

    PropertyWriter getSecondary();

    final class PropertiesFactory {
        public static PropertiesHolder create() {
            // Builds a new, empty instance of TYPE.
            return (PropertiesHolder) e0.r().e(PropertiesHolder.TYPE, null);
        }

        public static PropertiesHolder parse(InputStream input) throws XmlException, IOException {
            // Reads the stream as TYPE. Bad XML raises XmlException, and read failures raise
            // IOException.
            return (PropertiesHolder) e0.r().f(input, PropertiesHolder.TYPE, null);
        }
    }
}
