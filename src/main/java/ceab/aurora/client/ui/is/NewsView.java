/*
 * Builds a form for a news item whose title length is limited and whose text comes from a chosen
 * file. init lays out the columns, and refresh (run after the grid exists) hooks a property
 * listener to the file field and a key listener to the title field. When a file is picked,
 * propertyChange fills the type and size labels. updateBO then copies the file's name, MIME type
 * and body into a Document and, for HTML, attaches the images it refers to, listing them in a
 * dialog.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Document;
import ceab.aurora.client.ui.AuComplexGridView;
import ceab.aurora.client.ui.AuFileField;
import ceab.aurora.client.ui.GuiException;
import ceab.aurora.server.is.util.HtmlParser;
import ceab.aurora.service.Util;

import core.aurora.business.BusinessObject;
import core.aurora.service.MIMEUtil;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class NewsView extends AuComplexGridView
        implements PropertyChangeListener {

    /**
     * Passed to setMaxLength for the title column in init.
     */
    public static final int NEWS_TITLE_MAXLEN = 150;
    /**
     * Must match the title column's header in init character for character, because refresh finds
     * the title text field by this text.
     */
    protected String titleField = " Заголовок новости ";
    /**
     * Built with this view; refresh attaches it to the title text field.
     */
    private KeyListener maxLenVerifier = new MaxLenVerifier(this);
    protected static final String FILE_NAME_LABEL = " Файл с текстом";
    protected static final String FILE_TYPE_LABEL = " Тип файла ";
    protected static final String FILE_SIZE_LABEL = " Размер файла, кБ ";

    public NewsView() {
        // Default grid of 3 rows by 5 columns, handed to the superclass.
        this(3, 5);
    }

    protected NewsView(int rows, int cols) {
        super(rows, cols);
    }

    public void init() {
        setLabelSize(160);
        getDescriptor().addColumn(" Заголовок новости ", "Title", true, 200);
        getDescriptor().getLastColumn().setSpanColumns(4);
        getDescriptor().getLastColumn().setMaxLength(NEWS_TITLE_MAXLEN);
        // Extra column headed "characters left", with "0" as its starting value.
        getDescriptor().addDummyColumn(" Осталось символов ", "0");
        getDescriptor().addColumn(FILE_NAME_LABEL, "File", true, 200);
        getDescriptor().getLastColumn().setSpanColumns(3);
        getDescriptor().addColumn(FILE_TYPE_LABEL, "FileType");
        getDescriptor().addColumn(FILE_SIZE_LABEL, "FileSizeKB");
        getDescriptor().addColumn(" Начало публикации ", "ValidFromA", true, 200);
        getDescriptor().addColumn(" Окончание публикации ", "ValidThroughA", true, 200);
        getDescriptor().addDummyColumn("", "");
        getDescriptor().getLastColumn().setSpanColumns(3);
    }

    @Override
    public void refresh() throws GuiException {
        super.refresh();
        try {
            // getIndex picks which header marks the file field, so subclasses can move it; a
            // failed cast is caught below, which skips the remaining hooks in this block.
            AuFileField fileField = (AuFileField) getLabel(getIndex()).getLabelFor();
            fileField.addPropertyChangeListener(this);
            JTextField tf = (JTextField) getLabel(titleField).getLabelFor();
            tf.addKeyListener(maxLenVerifier);
            // Fires one synthetic key-typed event for '0' (key code 0x30), so the verifier runs on
            // the current title before the user types anything.
            maxLenVerifier.keyTyped(new KeyEvent(tf, 0, System.currentTimeMillis(), 0, 0x30, '0'));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String getIndex() {
        return NewsView.FILE_NAME_LABEL;
    }


    /**
     * Runs only for a Document whose file has a non-empty name. getFileExt returns "" rather than
     * null for a name without a dot, so the MIME lookup also runs with "" in that case.
     */
    public void updateBO() throws Exception {
        super.updateBO();
        BusinessObject bo = getBusinessObject();
        if (bo == null || !(bo instanceof Document)) {
            return;
        }
        Document doc = (Document) bo;
        File f = doc.getFile();
        if (f == null || f.getName().equals("")) {
            return;
        }
        doc.setFileName(f.getName());
        String ext = getFileExt(f.getName());
        String mime = null;
        if (ext != null) {
            mime = MIMEUtil.getMimeByExt(ext);
            doc.setContentType(mime);
        }
        doc.setBody(ceab.aurora.service.Util.readFile(f.getAbsolutePath()));
        try {
            // Image lookup and loading failures are wrapped in GuiException.
            Collection imageUrls = configImageCollection(mime, f);
            loadImagesInBO(imageUrls);
        } catch (Exception e1) {
            throw new GuiException(e1);
        }
    }

    /**
     * Returns null unless the type is exactly "text/html". It first collects the src of
     * v:imagedata tags and falls back to img tags only if none were found.
     */
    private static Collection configImageCollection(String mime, File f) throws IOException {
        Collection imageUrls = null;
        if ("text/html".equals(mime)) {
            imageUrls = HtmlParser.findImages(f, "v:imagedata", "src");
            if (imageUrls.isEmpty()) {
                imageUrls = HtmlParser.findImages(f, "img", "src");
            }
        }
        return imageUrls;
    }

    /**
     * Each URL is resolved against the document file's folder, e.g. /docs/a.htm with img/p.png
     * gives /docs/img/p.png. The first unreadable image stops the loop, but images already added
     * stay on the document, and the dialog is shown either way.
     */
    private void loadImagesInBO(Collection imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            Document doc = (Document) getBusinessObject();
            File f = doc.getFile();
            String msg = "Документ содержит " + imageUrls.size()
                    + " картинку(и):\n";
            try {
                for (Iterator it = imageUrls.iterator(); it.hasNext();) {
                    String url = (String) it.next();
                    String imageFile = f.getParentFile() + File.separator + url;
                    final byte[] imgBytes = ceab.aurora.service.Util.readFile(imageFile);
                    doc.addImage(url, imgBytes, MIMEUtil.getMimeByExt(getFileExt(url)));
                    // Size uses integer division, so 2500 bytes shows as 2kB.
                    msg += imageFile + " (" + imgBytes.length / 1024 + "kB)\n";
                }
                msg += "Файлы картинок будут загружены на сервер вместе с документом.";
            } catch (Exception e1) {
                e1.printStackTrace();
                msg += "Одна или более картинок не найдены.\n" +
                        "Проверьте наличие файлов картинок и " +
                        "правильность их расположения.";
            }
            JOptionPane.showMessageDialog(this, msg);
        }
    }

    /**
     * Reacts only to the "File" property and only when both value labels exist. Any failure,
     * including a null new value, is rethrown as GuiException, which must be unchecked because
     * this method declares no exceptions.
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            if (!e.getPropertyName().equals("File")) {
                return;
            }
            JLabel lFileType = getValueLabel(FILE_TYPE_LABEL);
            JLabel lFileSize = getValueLabel(FILE_SIZE_LABEL);
            if (lFileType == null || lFileSize == null) {
                return;
            }
            File f = (File) e.getNewValue();
            // Rounds up by always adding one, so 0 bytes gives 1 and 2048 bytes gives 3.
            long length = f.length() / 1024 + 1;
            lFileSize.setText("" + length);
            String ext = getFileExt(f.getName());
            if (ext != null) {
                String mime = MIMEUtil.getMimeByExt(ext);
                lFileType.setText(MIMEUtil.getLabelByMime(mime));
            }
        } catch (Exception ex) {
            throw new GuiException(ex);
        }
    }

    /**
     * Returns null when the header has no label or its control is not a JLabel.
     */
    private JLabel getValueLabel(String header) {
        Component comp = getValueControl(header);
        return comp instanceof JLabel ? (JLabel) comp : null;
    }

    private Component getValueControl(String header) {
        JLabel label = getLabel(header);
        return label == null ? null : label.getLabelFor();
    }

    /**
     * Returns the text after the last dot: "a.b.htm" gives "htm", while "README" and "name." give
     * "".
     */
    protected static String getFileExt(String fileName) {
        String res;
        int pos = fileName.lastIndexOf('.');
        if (pos >= 0) {
            res = fileName.substring(pos + 1, fileName.length());
        } else {
            res = "";
        }
        return res;
    }
}
