/*
 * Mouse-motion listener for a table header that sets the tooltip to the descriptor's header text
 * for the column under the cursor; dragging is ignored.
 */
package compass.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.table.JTableHeader;

public class TableHeaderToolTipManager implements MouseMotionListener {
	private final JTableHeader header;
	private final TableModelDescriptor descriptor;
	
	public TableHeaderToolTipManager(JTableHeader header, TableModelDescriptor descriptor) {
		super();
		this.header = header;
		this.descriptor = descriptor;
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
		Point p = e.getPoint();
		try {
			JComponent comp = (JComponent)header.getComponentAt(p);
			if (comp == null) return; //под курсором нет компонента, поэтому выходим
			// Every pass computes the same column from p.x, so the tooltip ends up as that
			// column's header text.
			for (int i = 0; i < header.getColumnModel().getColumnCount(); i++) {//выбираем столбец под курсором
				int col;
				if ((col = header.getColumnModel().getColumnIndexAtX(p.x)) != -1) { 
					comp.setToolTipText(descriptor.getHeader(col));
				} 
			}
		}   
		catch(Exception ex) {
			// Exceptions, such as a ClassCastException when the component under the cursor is not
			// a JComponent, are logged at debug level and the tooltip is left unchanged.
			LoggerContainer.debug(ex.getMessage());
		}
	}
}
