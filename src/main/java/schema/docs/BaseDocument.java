/*
 * Marker XmlBeans type for a document element, adding nothing beyond XmlObject.
 */
package schema.docs;

import org.apache.xmlbeans.XmlObject;

public interface BaseDocument extends XmlObject {
}
