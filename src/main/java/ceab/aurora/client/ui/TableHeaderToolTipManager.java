/*
 * Mouse-motion listener for a table header. It sets the header's tooltip to the descriptor's
 * header text for the column under the pointer.
 */
package ceab.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;

/**
 * Управление всплывающими подсказками при работе с таблицей
 *
 */

public class TableHeaderToolTipManager implements MouseMotionListener {

	private JTableHeader header;
	private TableModelDescriptor descriptor;
	
	public TableHeaderToolTipManager(JTableHeader header, TableModelDescriptor descriptor){
		this.header = header;
		this.descriptor = descriptor;
	}

	@Override
	public void mouseMoved(MouseEvent e){
		int column;
		Point point = e.getPoint();
		try {
			JComponent comp = (JComponent)header.getComponentAt(point);
			if (comp==null) return;
			for ( int i=0; i<header.getColumnModel().getColumnCount(); i++ )
				if ((column=header.getColumnModel().getColumnIndexAtX(point.x))!=-1) {
					comp.setToolTipText(descriptor.getHeader(column));
				}
		} catch (Exception ex) {
			// Any failure is only logged at debug level, and the tooltip is left unchanged.
			LoggerContainer.debug(ex.getMessage());
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

}
