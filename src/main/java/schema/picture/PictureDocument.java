package schema.picture;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.e0;
import org.apache.xmlbeans.p1;
import org.apache.xmlbeans.v;

public interface PictureDocument extends p1 {
  /**
   * Resolved once from this interface's class loader by the named schema entry. Renaming that
   * entry breaks parse.
   */
  v TYPE = (v)e0.x(PictureDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").g("ctpicture1d48type");

  PictureRef getPicture();

  public static final class Factory {
    /**
     * Parses a whole XML string as TYPE. Malformed input throws XmlException.
     */
    public static PictureDocument parse(String xmlAsString) throws XmlException {
      return (PictureDocument)e0.r().c(xmlAsString, PictureDocument.TYPE, null);
    }
  }
}
