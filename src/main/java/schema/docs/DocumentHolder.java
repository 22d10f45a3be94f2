/*
 * XmlBeans interface for a holder element whose getDocument returns its BaseDocument child, with a
 * nested factory that creates an empty instance or parses one from a stream.
 */
package schema.docs;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.SchemaType;

public interface DocumentHolder extends XmlObject {

    /**
     * Schema type resolved once from the compiled XmlBeans type system on this interface's class
     * loader; both factory methods rely on it.
     */
    SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(DocumentHolder.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("properties288cdoctype");

    BaseDocument getDocument();

  final class DocumentFactory {
    public static DocumentHolder create() {
      return (DocumentHolder)XmlBeans.getContextTypeLoader().newInstance(DocumentHolder.TYPE, null);
    }

    public static DocumentHolder parse(InputStream input) throws XmlException, IOException {
      return (DocumentHolder)XmlBeans.getContextTypeLoader().parse(input, DocumentHolder.TYPE, null);
    }
  }
}
