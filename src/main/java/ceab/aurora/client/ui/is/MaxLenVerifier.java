/*
 * Key listener for a NewsView's text field. On every key typed and released it copies the text
 * into the tooltip, and outside DocumentView it writes 150 minus the text length into the
 * remaining-characters label. The count is padded to three characters and drawn in a monospaced
 * font so that its width stays fixed.
 */
package ceab.aurora.client.ui.is;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

class MaxLenVerifier implements KeyListener
{

    public MaxLenVerifier(NewsView view)
    {
        maxLen = 150;
        monospaced = new Font("Monospaced", Font.PLAIN, 13);
        this.view = view;
    }

    public void keyTyped(KeyEvent e)
    {
        if(e.getSource() instanceof JTextField)
        {
            textChanged((JTextField)e.getSource());
        }
    }

    public void keyPressed(KeyEvent keyevent)
    {
    }

    public void keyReleased(KeyEvent e)
    {
        if(e.getSource() instanceof JTextField)
        {
            textChanged((JTextField)e.getSource());
        }
    }

    protected void textChanged(JTextField field)
    {
        field.setToolTipText(field.getText());
        // Document views have no remaining-characters counter
        if(!view.getClass().equals(DocumentView.class))
        {
            // The view must have a label with exactly this text whose target is a JLabel, or this
            // cast throws.
            Component labelFor = view.getLabel(" Осталось символов ").getLabelFor();
            JLabel countLabel = (JLabel)labelFor;
            countLabel.setFont(monospaced);
            int len = maxLen - field.getText().length();
            String newText = "" + len;
            // Pads to three characters: 7 becomes "  7", 42 becomes " 42", and -5 becomes " -5";
            // the count can go below zero.
            if(newText.length() == 1)
                newText = " " + newText;
            if(newText.length() == 2)
                newText = " " + newText;
            countLabel.setText(newText);
        }
        // The target of the file-size label gets the monospaced font only when it is a JLabel.
        Component sizeLabelFor = view.getLabel(" Размер файла, кБ ").getLabelFor();
        if(sizeLabelFor instanceof JLabel)
        {
            sizeLabelFor.setFont(monospaced);
        }
    }

    private int maxLen;
    private Font monospaced;
    private NewsView view;

   
}
