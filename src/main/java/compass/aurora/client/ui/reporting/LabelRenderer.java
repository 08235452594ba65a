/*
 * Table cell renderer that right-aligns cells in rows 1 and 2, left-aligns every other row, and
 * passes its constructor colors on to AuRenderer.
 */
package compass.aurora.client.ui.reporting;

import compass.aurora.client.ui.renderers.AuRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

public class LabelRenderer extends AuRenderer {

    public LabelRenderer() {
      
    }

    public LabelRenderer(Color background){
      super(background);
    }
    
    public LabelRenderer(Color foreground, Color background){
       super(foreground, background);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        LabelRenderer cmp = (LabelRenderer)super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
      // Alignment is set on every call because one renderer instance paints many cells; for
      // example, row 1 comes out right-aligned and row 3 left-aligned.
      if(row == 2 || row == 1){
        this.setHorizontalAlignment(JLabel.RIGHT);
      }else{
        this.setHorizontalAlignment(JLabel.LEFT);
      }
        
        return cmp;
    }
}
