/*
 * Updates a text field's tooltip and a remaining-characters counter on every keystroke. keyTyped
 * and keyReleased both call textChanged; keyTyped fires before the character reaches the field, so
 * the release call recomputes with the final text.
 */
package compass.aurora.client.ui.is;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

class MaxLenVerifier implements KeyListener {
    @Override
    public void keyTyped (KeyEvent e){
        if(e.getSource() instanceof JTextField) {
            textChanged( (JTextField)e.getSource() );
        }
    }
    @Override
    public void keyPressed (KeyEvent e){
        
    }
    @Override
    public void keyReleased (KeyEvent e){
        if(e.getSource() instanceof JTextField) {
            textChanged( (JTextField)e.getSource() );
        }
    }
    private final int maxLen = 150;
    private final Font monospaced = new Font( "Monospaced", Font.PLAIN, 13);
    private final NewsView view;

    public MaxLenVerifier (NewsView view){
        this.view = view;
    }

    protected void textChanged (JTextField tf){
        tf.setToolTipText( tf.getText());
        // Compares exact classes, so only DocumentView itself skips the counter; its subclasses do
        // not.
        if( !view.getClass().equals(DocumentView.class)){
            // Requires that the label's labelFor component is a JLabel, because it is cast without
            // a check.
            Component c = view.getLabel(" Осталось символов ").getLabelFor();
            JLabel jl = (JLabel)c;
            jl.setFont(monospaced);
            // Padded to three characters so the monospaced counter keeps its width: 7 becomes "
            // 7", 42 becomes " 42", 150 stays "150", and -5 becomes " -5".
            int len = maxLen - tf.getText().length();
            String newText = new StringBuilder().append(len).toString();
            if(  newText.length() == 1)
                newText = " "+newText;
            if( newText.length() ==2 )
                newText = " "+ newText;
            jl.setText( newText);
        }
        
        Component c = view.getLabel(" Размер файла, кБ ").getLabelFor();
        if( c instanceof JLabel) {
            c.setFont(monospaced);
        }
    }
}
