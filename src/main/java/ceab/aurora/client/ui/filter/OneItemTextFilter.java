package ceab.aurora.client.ui.filter;

import core.aurora.business.BusinessObject;

import javax.swing.JTextField;

/**
 * фильтр типа получения текста с поля формы 
 */
public abstract class OneItemTextFilter extends OneItemFilter {
    private String text;

    public OneItemTextFilter(JTextField textField) {
        // The field text is read once here, so later typing does not change an existing filter.
        this.text = textField.getText().trim().toLowerCase();
    }
    /**
     * ! предполагается что этот метод всегда будет в состоянии вернуть любую строку
     *  (даже пустую )
     */
    protected abstract String getItemText(BusinessObject bo);
    
    @Override
    public boolean match(BusinessObject bo) {
        // A blank field matches every record without calling getItemText.
        if (text.equals("")) {
            return true;
        } 
        // A null item text does not match a non-blank field.
        String itemText = getItemText(bo);
        if (itemText == null) {
            return false;
        }
        String workText = itemText.trim().toLowerCase();
        // Substring test with case ignored on both sides: "abc" matches an item text of "XABCY".
        return workText.contains(text);
    } 

}
