package schema.picture;

import org.apache.xmlbeans.p1;

import schema.item.IdentifiedItem;

/**
 * Refers to the identified item that a picture targets.
 */
public interface PictureRef extends p1 {
  IdentifiedItem getTarget();
}
