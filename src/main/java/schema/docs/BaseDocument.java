package schema.docs;

import org.apache.xmlbeans.p1;

/**
 * Declares no members of its own; DocumentHolder returns it.
 */
public interface BaseDocument extends p1 {
}
