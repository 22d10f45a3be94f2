/*
 * XmlBeans document type wrapping a PictureRef, parsed from an XML string through its nested
 * factory.
 */
package schema.picture;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.SchemaType;

public interface PictureDocument extends XmlObject {
  SchemaType TYPE = (SchemaType) XmlBeans.typeSystemForClassLoader(PictureDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sE130CAA0A01A7CDE5A2B4FEB8B311707").resolveHandle("pic8010doctype");

  PictureRef getPicture();

  public static final class Factory {
    /**
     * Parses the string as this document type with default options; malformed XML raises
     * XmlException.
     */
    public static PictureDocument parse(String xmlAsString) throws XmlException {
      return (PictureDocument)XmlBeans.getContextTypeLoader().parse(xmlAsString, PictureDocument.TYPE, null);
    }
  }
}
