package schema.docs;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.e0;
import org.apache.xmlbeans.p1;
import org.apache.xmlbeans.v;

public interface DocumentHolder extends p1 {

    /**
     * Resolved once from the same schema system as the other types, by this type name.
     */
    v TYPE = (v)e0.x(DocumentHolder.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").g("properties288cdoctype");

    BaseDocument getDocument();

  final class DocumentFactory {
    public static DocumentHolder create() {
      // Builds a new, empty instance of TYPE.
      return (DocumentHolder)e0.r().e(DocumentHolder.TYPE, null);
    }

    public static DocumentHolder parse(InputStream input) throws XmlException, IOException {
      // Reads the stream as TYPE. Bad XML raises XmlException, and read failures raise
      // IOException.
      return (DocumentHolder)e0.r().f(input, DocumentHolder.TYPE, null);
    }
  }
}
