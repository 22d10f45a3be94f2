/*
 * XmlBeans element type exposing one IdentifiedItem child through getItem.
 */
package schema.holder;

import org.apache.xmlbeans.XmlObject;

import schema.item.IdentifiedItem;

public interface ItemHolder extends XmlObject {
  IdentifiedItem getItem();
}
