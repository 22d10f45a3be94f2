/*
 * XmlBeans element type whose getItem returns a wrapped IdentifiedItem.
 */
package schema.holder;

import org.apache.xmlbeans.XmlObject;

import schema.item.IdentifiedItem;

public interface AltItemHolder extends XmlObject {
  IdentifiedItem getItem();
}
