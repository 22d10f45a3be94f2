/*
 * XmlBeans type for an item carrying a text label and a numeric id.
 */
package schema.item;

import org.apache.xmlbeans.XmlObject;

public interface IdentifiedItem extends XmlObject {
  String getLabel();

  long getId();
}
