/*
 * XmlBeans element type whose only own method, setValue, stores a string value.
 */
package schema.props;

import org.apache.xmlbeans.XmlObject;

public interface PropertyWriter extends XmlObject {

    void setValue(String value);
}
