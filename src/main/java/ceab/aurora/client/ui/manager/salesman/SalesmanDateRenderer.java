/*
 * Renders table cells as text. An AuDate uses its toString, except when its year is 2999 or 2099;
 * any other value uses toString, and null shows as empty. Before setting the text,
 * getTableCellRendererComponent picks colours from the selection state. A focused editable cell
 * gets a white line border and the edit colours, and a focused read-only cell gets the
 * look-and-feel focus border.
 */
package ceab.aurora.client.ui.manager.salesman;

import ceab.aurora.client.ui.AuColor;
import ceab.aurora.client.ui.renderers.AuRenderer;

import core.aurora.service.datatypes.AuDate;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class SalesmanDateRenderer extends AuRenderer
{
	public SalesmanDateRenderer()
	{
		super();
	}

	public SalesmanDateRenderer( Color b )
	{
		super(b);
	}

	public SalesmanDateRenderer( Color f, Color b )
	{
		super(f,b);
	}

	@Override
	public void setValue( Object value )
	{
		String renderValue = "";
		if( null != value )
		{
			if( value instanceof AuDate )
			{
				AuDate d = (AuDate) value;
				int year = d.get(Calendar.YEAR);
				// years 2999 and 2099 mark an open-ended date and are shown empty
				if( year == 2999 || year == 2099 )
				{
					renderValue = "";
				}
				else
				{
					renderValue = d.toString();
				}
			}
			else
			{
				renderValue = value.toString();
			}
		}
		
		setText( renderValue == null ? "" : renderValue );
	}
	
	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) 
	{	
		// The tooltip is captured here and set again after the restyling below, so it is left
		// unchanged.
		String tooltips = getToolTipText();
		if ( isSelected ) 
		{
			super.setForeground( table.getSelectionForeground());
			super.setBackground( table.getSelectionBackground());
		} 
		else 
		{
			super.setForeground( table.getForeground());
			super.setBackground( table.getBackground());
		}
		
		setFont( table.getFont());

		if ( hasFocus ) 
		{
			// For a focused editable cell, the edit colours override the selection colours set
			// just above.
			if ( table.isCellEditable( row, column )) 
			{
				setBorder( BorderFactory.createLineBorder( Color.white, thickness ));
				
				super.setForeground( AuColor.COLOR_EDIT_FORE);
				super.setBackground( AuColor.COLOR_EDIT_BACK);
			} 
			else 
			{
				setBorder( UIManager.getBorder( "Table.focusCellHighlightBorder"));
			}
		} 
		else 
		{
			// An empty border of the same thickness keeps unfocused text in the same position as
			// in focused cells.
			setBorder( new EmptyBorder( thickness, thickness, thickness, thickness ));
		}

		setToolTipText(tooltips);
		setValue(value);
		return this;
	}	
}
