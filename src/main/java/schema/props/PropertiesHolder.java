/*
 * XmlBeans document type holding a primary and a secondary PropertyWriter, built empty or parsed
 * from a stream by its nested factory.
 */
package schema.props;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.SchemaType;

public interface PropertiesHolder extends XmlObject {

    /**
     * Resolved from the same compiled type system as the other document types here, under its own
     * handle; create and parse both depend on it.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(PropertiesHolder.class.getClassLoader(),
            "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("propertiesee84doctype");

    PropertyWriter getPrimary();

    PropertyWriter getSecondary();

    final class PropertiesFactory {
        public static PropertiesHolder create() {
            return (PropertiesHolder) XmlBeans.getContextTypeLoader().newInstance(PropertiesHolder.TYPE, null);
        }

        public static PropertiesHolder parse(InputStream input) throws XmlException, IOException {
            return (PropertiesHolder) XmlBeans.getContextTypeLoader().parse(input, PropertiesHolder.TYPE, null);
        }
    }
}
