/*
 * Renders a table cell as HTML in a read-only JTextPane inside a borderless scroll pane with no
 * scrollbars. Each call parses the cell string into a fresh HTMLDocument, applies the selection
 * colours and focus border, and sets the row height to the pane's preferred height. When the table
 * model is a UnionTableModel whose row holds a Document, it also attaches that document's download
 * URL as the tooltip. The same pane and text pane are reused for every cell, and each call returns
 * the pane.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.business.is.Document;
import ceab.aurora.client.ui.UnionTableModel;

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
	private JTable table;
	private int currentRow;
	// The JTextPane that is responsible for
	// drawing cells inside the table.
	private JTextPane component;

	public CellRendWithToolTip()  {
		component = new JTextPane();
		component.setEditable(false);
		component.setAutoscrolls(true);
		editorKit = new HTMLEditorKit();
		component.setEditorKit(editorKit);
		attrsSelected = new SimpleAttributeSet();
		pane = new JScrollPane(component);
		pane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		pane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		pane.setBorder(new EmptyBorder(0, 0, 0, 0));
	}

	public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {

		if (this.table != table) {
			this.table = table;
		}

		if (currentRow != row) {
			currentRow = row;
		}

		// Let's create an HTML document
		HTMLDocument doc = (HTMLDocument)editorKit.createDefaultDocument();
		// The value must be a String, or the cast throws; a null value fails at getBytes inside
		// the try and leaves the document empty.
		String text = (String) value;

		// read the cell text into the document through ENCODING
		try{
			// Encoding and decoding with the same charset gives back the same text, which is then
			// parsed into the document from offset 0.
			Reader in = new InputStreamReader(new ByteArrayInputStream(
					text.getBytes(ENCODING)),ENCODING);
			editorKit.read(in, doc, 0);
		}catch (Exception ex) {
			// unreadable text leaves the document empty
		}

		if (isSelected) {
			StyleConstants.setForeground(attrsSelected, table.getSelectionForeground());
			// Applying the selection foreground as a character attribute from 0 to the document
			// length recolours all the text; unselected cells keep the colours from their HTML.
			doc.setCharacterAttributes(0, doc.getLength(), attrsSelected, false);
			component.setBackground(table.getSelectionBackground());
		} else {
			component.setBackground(table.getBackground());
		}

		if (hasFocus) {
			component.setBorder( UIManager.getBorder("Table.focusCellHighlightBorder") );
		} else {
			component.setBorder(noFocusBorder);
		}
		component.setDocument(doc);
		configTooltip(table, row, pane);
		// fit the row height to the rendered content
		int height = (int) pane.getPreferredSize().getHeight();
		// setRowHeight resizes and repaints the table, so calling it only when the height changes
		// avoids doing that on every render.
		if(table.getRowHeight(row) != height)
			table.setRowHeight(row, height);
		return pane;
	}

	private void configTooltip(JTable table, int row, Component c) {
		if(c instanceof JComponent &&
				table.getModel() instanceof UnionTableModel) {
			UnionTableModel model = (UnionTableModel) table.getModel();
			Object o = model.getUnion().get(row);
			if (o != null && o instanceof Document) {
				Document d = (Document)o;
				String fileManagerUrl = 
					ParamStorage.getParam("aurora.server.base.url") +
					ParamStorage.getParam("aurora.server.infosupport.filemanager");
				// The URL joins the server base URL parameter, the file manager path parameter,
				// "?get_doc_id=" and the document oid.
				String url = fileManagerUrl + "?get_doc_id=" + d.getOid();
				((JComponent) c).setToolTipText(url);
			} else {
				LoggerContainer.debug(
						"tooltip for " +
								(o == null ? "null" : o.getClass()));
			}
		}
	}

	/**
	 * The initializer runs before the constructor body, which then replaces this pane with one
	 * wrapping the text pane.
	 */
	private JScrollPane pane = new JScrollPane();
	private HTMLEditorKit editorKit;
	private MutableAttributeSet attrsSelected;
	protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
	// charset used to pass the cell text to the HTML editor kit
	protected String ENCODING = "UnicodeBig";
}
