/*
 * XmlBeans element type pointing at an IdentifiedItem returned by getTarget.
 */
package schema.picture;

import org.apache.xmlbeans.XmlObject;

import schema.item.IdentifiedItem;

public interface PictureRef extends XmlObject {
  IdentifiedItem getTarget();
}
