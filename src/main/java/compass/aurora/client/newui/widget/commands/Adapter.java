package compass.aurora.client.newui.widget.commands;

import compass.aurora.client.service.Glossary;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 *	Представляет собой адаптер для того, чтобы можно было не заботиться о 
 * реализации(переопределении) методов, которые не будут использоваться в нашем варианте.
 * */
public class Adapter extends AbstractAction {
	
    /**
     *Задает все значения полей 
     * @param command String - строка действия
     * @param label String - надпись
     * @param icon Icon - иконка
     * @param tooltip String - строка подсказки
     * @param accellerator KeyStroke - короткое сочетание клавиш для вызова действия
     * @param mnemonic Integer - код мнемоники(буквы подчеркивания)
     */
    public Adapter(String command,String label,Icon icon,String tooltip,KeyStroke accellerator,Integer mnemonic){
    	// Compared by reference, so the icon is dropped only when the label is the very string
    	// instance returned by the glossary.
    	if (label==Glossary.get("glossary.button.cancel")) {
			this.putValue(SMALL_ICON, null);
		} else {
			this.putValue(SMALL_ICON, icon);
		}
    	this.putValue(NAME, label);
	    this.putValue(ACTION_COMMAND_KEY, command);
	    if(tooltip!=null && !tooltip.equals("")&& !tooltip.isEmpty()){
	    	// A tooltip equal to the label is kept only when longer than ten characters; a shorter
	    	// duplicate leaves no tooltip.
	    	if(tooltip.equals(label) &&  tooltip.length()>10 ){
	    		this.putValue(SHORT_DESCRIPTION, tooltip);
		    }
		    if(!tooltip.equals(label)){
		    	this.putValue(SHORT_DESCRIPTION, tooltip);
		    }
	    }    
	    // A null mnemonic leaves MNEMONIC_KEY unset instead of storing null.
	    if(mnemonic!=null){
	    	this.putValue(MNEMONIC_KEY, mnemonic);
	    }
	    this.putValue(ACCELERATOR_KEY, accellerator);
	    this.setEnabled(true);
     }
    
     /**
      * Конструктор, который задает только строку действия.
      * @param command String - строка действия
      */
    public Adapter(String command) {
        // This constructor sets only the command; name, icon, tooltip and enabled state stay at
        // AbstractAction defaults.
        this.putValue(ACTION_COMMAND_KEY, command);
     }
     
     /**
      * Empty on purpose so subclasses need not implement actionPerformed.
      */
     @Override
     public void actionPerformed(ActionEvent e) {
     }
}
