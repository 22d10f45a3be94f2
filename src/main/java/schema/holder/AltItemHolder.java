package schema.holder;

import org.apache.xmlbeans.p1;

import schema.item.IdentifiedItem;

/**
 * Wraps one identified item; ItemHolder has the same shape but is a separate type.
 */
public interface AltItemHolder extends p1 {
  IdentifiedItem getItem();
}
