/*
 * Extracts plain text from Word files with Apache POI, choosing the reader by the filename's
 * extension and not by the file's contents. extractText checks its arguments and takes the text
 * after the last dot of the filename. It sends doc files to the HWPF reader and docx files to the
 * XWPF reader, and any other extension yields an empty string. Both readers append each
 * paragraph's text followed by a newline and swallow read or parse errors, so a failure returns
 * whatever text was gathered so far, often empty.
 */
package app.document;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

public class DocTextExtractor {

    /**
     * Returns the text after the last dot, so "report.docx" gives "docx"; with no dot, or a
     * trailing dot as in "report.", the whole filename comes back unchanged.
     */
    private static String getFileExtension(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int i = filename.lastIndexOf('.');

            if ((i >-1) && (i <(filename.length() - 1))) {
                return filename.substring(i+1);
            }
        }
        return filename;
    }

    public static String extractText(File file, String filename){
        if (file == null) {
            throw new RuntimeException("file not null or empty ");
        }

        if (TextUtils.isEmpty(filename)) {
            throw new RuntimeException("filename not null or empty");
        }

        // An empty extension returns "" here.
        String extension = getFileExtension(filename);
        if (TextUtils.isEmpty(extension)) {
            return "";
        }

        // Only all-lowercase or all-uppercase extensions match; a mixed case such as "Docx" falls
        // through to the empty result.
        if (extension.equals("doc") || extension.equals("DOC")) {
            return readDoc(file);
        } else if (extension.equals("docx") || extension.equals("DOCX")) {
            return readDocx(file);
        }

        return "";
    }

    private static String readDoc(File file){
        StringBuilder result = new StringBuilder();
        FileInputStream instream = null;
        try {
            instream = new FileInputStream(file);
            POIFSFileSystem filesystem = new POIFSFileSystem(instream);
            org.apache.poi.hwpf.HWPFDocument doc = new org.apache.poi.hwpf.HWPFDocument(filesystem);
            org.apache.poi.hwpf.usermodel.Range range = doc.getRange();
            int paragraphCount = range.numParagraphs();
            int i = 0;
            while (i < paragraphCount) {
                result.append(range.getParagraph(i).text());
                result.append("\n");
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream stays null when opening the file threw, so it is closed only if it was
            // actually opened.
            if(instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }

    private static String readDocx(File file){
        StringBuilder result =new StringBuilder();
        FileInputStream instream = null;
        try {
            instream = new FileInputStream(file);
            XWPFDocument doc = new XWPFDocument(instream);
            List<XWPFParagraph> paragraphs = doc.getParagraphs();
            if(null != paragraphs) {
                for (int i = 0; i < paragraphs.size(); i++) {
                    result.append(paragraphs.get(i).getText());
                    result.append("\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }


}
