/*
 * Panel that lays out a list of buttons along a BoxLayout axis with equal spacing. addControl only
 * records a button and recomputes the gap, and setDirection and the size setters only store
 * values, so refresh must be called afterwards to rebuild the children. The gap is (width - count
 * * button width) / (count + 1). It is placed as rigid space before the first button and after the
 * last, with glue between the others.
 */
package ceab.aurora.client.ui;

import core.aurora.business.BusinessObject;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Панель, содержащая одну или несколько кнопок для управления формой.
 * Кнопки размещаются по центру панели, с возможностью задания ширины
 * для кнопок.
 * Margin расчитывается как:
 * margin=(ширина панели-[количество кнопок * размер кнопки])/(1+количество кнопок)
 */

public class AuButtonPane extends JPanel implements View {
	private List<AbstractButton> buttons;
    /**
     * Defaults: an 800-pixel pane, 100 by 25 buttons and a 10-pixel gap until buttons are added.
     */
    private static final int DEFAULT_WIDTH = 800;
    private static final int DEFAULT_BUTTON_WIDTH = 100;
    private static final int DEFAULT_BUTTON_HEIGHT = 25;
    private static final int RIGID_DEFAULT_SIZE = 10;
    private int width = DEFAULT_WIDTH;
    private int butsize = DEFAULT_BUTTON_WIDTH;
    private int butheight = DEFAULT_BUTTON_HEIGHT;
    private int between = RIGID_DEFAULT_SIZE;
    private int direction = BoxLayout.X_AXIS;

    public AuButtonPane() {
        this(DEFAULT_WIDTH);
    }

    public AuButtonPane(int pwidth) {
        width = pwidth;
        buttons = new ArrayList<AbstractButton>();
        setForeground(AuColor.COLOR_FORE);
        setBackground(AuColor.COLOR_BACK);
    }

    /**
     * Rebuilds the panel from scratch. The first loop runs at most once because of the break: it
     * places the leading rigid area and the first button and leaves i at 1. Example: width 800 and
     * three buttons of width 100 give a gap of (800 - 300) / 4 = 125, so the row is space, button,
     * glue, button, glue, button, space. With no buttons nothing is added and only the preferred
     * size is set, with height 25 * 3 / 2 = 37 in integer arithmetic.
     */
    public void refresh() {
    	int i;
    	removeAll();
    	setLayout(new BoxLayout(this, direction));
    	for(i=0; i<buttons.size();i++) {
    		between = (width-(buttons.size()*butsize))/(1+buttons.size());
    		AbstractButton button = buttons.get(i);
    		add(Box.createRigidArea(new Dimension(between, between)));
    		tuneControl(button);
   			add(button);
    		i++;
    		break;
        }
    	for(;i<buttons.size();i++) {
    		add(BoxLayout.X_AXIS==direction ? Box.createHorizontalGlue() : Box.createVerticalGlue());
    		AbstractButton button = buttons.get(i);
    		tuneControl(button);
    		add(button);
        }
    	if( i>0 ) {
    		add(Box.createRigidArea(new Dimension(between, between)));
        }
        setPreferredSize(new Dimension(width, butheight*3/2));
    }
    
    /**
     * Applies the pane colours and the button size, swapping width and height for a vertical pane
     * so that butsize always runs along the layout axis.
     */
    private void tuneControl(AbstractButton control) {
    	control.setForeground(AuColor.COLOR_FORE);
    	control.setBackground(AuColor.COLOR_BACK);
		control.setPreferredSize(new Dimension(
				BoxLayout.X_AXIS==direction ? butsize : butheight, 
				BoxLayout.X_AXIS==direction ? butheight : butsize));    
    }

    public void addControl(AbstractButton button) {
    	buttons.add(button);
        between = (width-(buttons.size()*butsize))/(1+buttons.size());
    	button.setBackground(AuColor.COLOR_BACK);
    	button.setForeground(AuColor.COLOR_FORE);
    }

	public AbstractButton getControl(int i) {
		return buttons.get(i);
	}

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }


    public void setControlWidth(int butsize) {
        this.butsize = butsize;
    }

    public int getControlWidth() {
        return butsize;
    }

    /**
     * Не поддерживается.
     * @param bo business object
     */
    public void setBusinessObject(BusinessObject bo) {
        // The pane binds no business object: these View methods throw, while checkControls always
        // passes.
        throw new UnsupportedOperationException("Method setBusinessObject() not yet implemented.");
    }

    /**
     * Не поддерживается.
     */
    public BusinessObject getBusinessObject() {
        throw new UnsupportedOperationException("Method getBusinessObject() not yet implemented.");
    }

    public void updateBO() throws Exception {
        throw new UnsupportedOperationException("Method updateBO() not yet implemented.");
    }

    public boolean checkControls() throws Exception {
        return true;
    }

    public void setControlHeight(int butheight) {
        this.butheight = butheight;
    }

    public int getControlHeight() {
        return butheight;
    }
}
