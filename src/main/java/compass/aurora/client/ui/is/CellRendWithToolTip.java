/*
 * Renders table cells as HTML in a read-only JTextPane inside a border-less scroll pane, and puts
 * a document link into the tooltip. Each call parses the cell string into a new HTMLDocument,
 * colours it for selection and focus, and sets the tooltip. It then measures the pane and sets the
 * row height to fit. One set of components is reused for every cell, so each call resets the
 * background, border and document it uses.
 */
package compass.aurora.client.ui.is;

import compass.aurora.business.is.Document;
import compass.aurora.client.ui.UnionTableModel;

import core.aurora.service.ParamStorage;
import core.aurora.service.log.LoggerContainer;

import java.awt.Component;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

class CellRendWithToolTip implements TableCellRenderer {
    public CellRendWithToolTip() {
        super();
        component = new JTextPane();
        component.setEditable(false);
        component.setAutoscrolls(true);
        editorKit = new HTMLEditorKit();

        component.setEditorKit(editorKit);

        attrsSelected = new SimpleAttributeSet();
        pane = new JScrollPane(component);
        // With both scroll bars off, the pane's preferred height follows the height of the text,
        // which later sets the row height.
        pane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        pane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        pane.setBorder(new EmptyBorder(0, 0, 0, 0));
    }

    private JTable table;
    private int currentRow;


    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        if (this.table != table) {
            this.table = table;
        }
        if (currentRow != row) {
            currentRow = row;
        }
        HTMLDocument doc = (HTMLDocument) editorKit.createDefaultDocument();
        // A non-String value throws ClassCastException here. A null value fails inside the try and
        // leaves the document empty.
        String text = (String) value;
        try {
            // The text is encoded and decoded with the same charset, so the reader yields the same
            // characters. Parse errors are swallowed, which leaves an empty or partly read
            // document.
            Reader in = new InputStreamReader(new ByteArrayInputStream(text.getBytes(ENCODING)), ENCODING);
            editorKit.read(in, doc, 0);
        } catch (Exception e) {

        }

        if (isSelected) {
            StyleConstants.setForeground(attrsSelected, table.getSelectionForeground());
            // The selection foreground is merged over every character (replace is false), so other
            // HTML styles such as bold remain.
            doc.setCharacterAttributes(0, doc.getLength(), attrsSelected, false);
            component.setBackground(table.getSelectionBackground());
        } else {
            component.setBackground(table.getBackground());
        }

        if (hasFocus) {
            component.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        } else {
            component.setBorder(noFocusBorder);
        }
        component.setDocument(doc);
        configTooltip(table, row, pane);
        int height = (int) pane.getPreferredSize().getHeight();
        // Changing a row height makes JTable resize and repaint, which calls this renderer again.
        // Setting the height only when it differs stops an endless cycle.
        if (table.getRowHeight(row) != height)
            table.setRowHeight(row, height);
        return pane;
    }

    /**
     * конфигурировать компонент тултипом
     *
     * @param table  - таблица
     * @param row    - текущий рендерируемый ряд таблицы
     * @param c      - компонент для конфигурирования тултипом
     */
    private void configTooltip(JTable table, int row, Component c) {
        // Tooltips are set only for UnionTableModel tables. The row index is used directly to read
        // the model's union list.
        if (c instanceof JComponent && table.getModel() instanceof UnionTableModel) {
            UnionTableModel model = (UnionTableModel) table.getModel();
            Object o = model.getUnion().get(row);
            if (o != null && o instanceof Document) {
                Document d = (Document) o;
                // The link is the base URL, the file manager path, "?get_doc_id=" and the document
                // oid. Example: "h/" + "fm" with oid 12 gives "h/fm?get_doc_id=12".
                String fileManagerUrl = ParamStorage.getParam("aurora.server.base.url")
                        + ParamStorage.getParam("aurora.server.infosupport.filemanager");
                String url = fileManagerUrl + "?get_doc_id=" + d.getOid();
                ((JComponent) c).setToolTipText(url);
            } else {
                LoggerContainer.debug("tooltip for " + ((o == null) ? "null" : o.getClass()));
            }
        }
    }

    /**
     * This scroll pane is replaced in the constructor, because field initializers run before the
     * constructor body.
     */
    private JScrollPane pane = new JScrollPane();
    private final JTextPane component;
    private final HTMLEditorKit editorKit;
    private final MutableAttributeSet attrsSelected;
    protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
    /**
     * The charset name is used for both the encoding and the decoding in
     * getTableCellRendererComponent.
     */
    protected String ENCODING = "UnicodeBig";

}
