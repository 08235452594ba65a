/*
 * Paints a table cell by parsing its String value as HTML into a read-only text pane wrapped in a
 * scroll pane without scroll bars. Each call builds a new document, applies the selection and
 * focus colours and borders, and sets a tooltip linking to the row's document. It then resizes the
 * table row to the pane's preferred height. The same pane, editor kit and attribute set are reused
 * for every cell.
 */
package ceab.aurora.client.newui.widget.renderers;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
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
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import ceab.aurora.client.newui.GenericTableModel;

public class HtmlTableCellRenderer implements TableCellRenderer {

	public HtmlTableCellRenderer() {
	    component = new JTextPane();
        component.setEditable(false);
        // Allows auto-scrolling  
        component.setAutoscrolls(true);
    	// Create a new editor kit
        editorKit = new HTMLEditorKit();
    
        component.setEditorKit(editorKit);

        attrsSelected = new SimpleAttributeSet();


       // With both scroll bars off, the pane's preferred height follows the full text, which is
       // what the row height is later set from.
       pane = new JScrollPane(component);
    	pane.setHorizontalScrollBarPolicy(
    		ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    	pane.setVerticalScrollBarPolicy(
    			ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	    pane.setBorder(new EmptyBorder(0, 0, 0, 0));
 	}

    @Override
	public Component getTableCellRendererComponent(JTable table, Object value, 
    	boolean isSelected, boolean hasFocus, int row, int column) {
    	if (this.table != table)
    		this.table = table;

    	if (currentRow != row) {
		    this.currentRow = row;		
		}
    	// A new document per call keeps the previous cell's HTML out of this one.
    	HTMLDocument doc = (HTMLDocument)editorKit.createDefaultDocument(); 
    	
   		// A non-String value throws a ClassCastException here. A null value fails inside the try
   		// below and leaves the cell empty.
   		String text = (String)value;
        try {
        	// The text is encoded and decoded with the same ENCODING, so the characters come back
        	// unchanged; any read or parse failure is swallowed and leaves whatever was parsed.
        	Reader in = new InputStreamReader(
        		new ByteArrayInputStream(text.getBytes(ENCODING)), ENCODING);
        	editorKit.read(in, doc, 0);

        } catch (Exception ex) {

        }
        if (isSelected) {
	    	StyleConstants.setForeground(attrsSelected, 
	    			table.getSelectionForeground());	 
        	// replace=false merges the selection colour into the existing runs, so bold and other
        	// HTML attributes survive.
        	doc.setCharacterAttributes(0, doc.getLength(), attrsSelected, false);
        	component.setBackground(table.getSelectionBackground());
        } else {
		    component.setBackground(table.getBackground());
        }
      
      	if (hasFocus) {
			component.setBorder(UIManager.getBorder(
				"Table.focusCellHighlightBorder"));
	    } else {
			component.setBorder(noFocusBorder);
	    }
	     // The margin is wrapped around the border just set, so margins do not accumulate across
	     // calls.
	     Border b = component.getBorder();
	     Border m = new EmptyBorder(0,
	    		 UIManager.getInt("Grid.cellTextMarginLeft"),0,0);
	     component.setBorder(new CompoundBorder(b, m));
    	
        component.setDocument(doc);
      configTooltip(table, row, pane);
        // The row height is only set when it differs, because setting it triggers a new layout and
        // repaint.
        int ph = (int) pane.getPreferredSize().getHeight();
        if (table.getRowHeight(row) != ph) {
        	table.setRowHeight(row, ph);
        }
	    return pane;
    }

	/**
	 * The tooltip is the file-manager URL built from two parameters plus "?get_doc_id=" and the
	 * row's id, for example an id of 42 ends the URL with "?get_doc_id=42". A null row only logs,
	 * and leaves the previous tooltip in place.
	 */
	private void configTooltip(JTable table, int row, Component c) {
		if (c instanceof JComponent && table.getModel() instanceof GenericTableModel) {
			final DataModelList list = (DataModelList) ((GenericTableModel) table.getModel())
					.getData();
			final DataModel dataModel = list.get(row);
			if (dataModel != null) {
				String fileManagerUrl = ParamStorage.getParam("aurora.server.base.url")
						+ ParamStorage.getParam("aurora.server.infosupport.filemanager");
				final String url = fileManagerUrl + "?get_doc_id=" + dataModel.getId();
				((JComponent)c).setToolTipText(url);
			} else {
				LoggerContainer.debug("tooltip for " + ((dataModel == null)?"null":dataModel.getClass()));
			}
		}
	}

    private  JScrollPane pane = new JScrollPane(); 
    private JTextPane component;
    private int currentRow;
    private HTMLEditorKit editorKit;
	private JTable table;

    private MutableAttributeSet attrsSelected;

    /**
     * A one-pixel empty inset used instead of the focus highlight border when the cell has no
     * focus.
     */
    protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

    /**
     * Used for both the encoding and decoding steps, so a subclass that changes it keeps the two
     * in step.
     */
    protected  String ENCODING =  "UnicodeBig";  
}
