package schema.item;

import org.apache.xmlbeans.p1;

/**
 * Schema type giving an item a label and a long id.
 */
public interface IdentifiedItem extends p1 {
  String getLabel();

  long getId();
}
