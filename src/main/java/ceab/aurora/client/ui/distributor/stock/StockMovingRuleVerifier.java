/*
 * Checks a moving quantity typed into a table cell for a StockMovingRule. The text is parsed as an
 * integer and rejected if it is negative, if the checked item is not a StockMovingRule, or if it
 * exceeds the rule's from amount. Each rejection sets an error message before returning false.
 */
package ceab.aurora.client.ui.distributor.stock;

import ceab.aurora.business.stock.StockMovingRule;
import ceab.aurora.client.ui.CellVerifier;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class StockMovingRuleVerifier extends CellVerifier{
    public final static int  VERIFY_MOVING= 1;

    public StockMovingRuleVerifier(int verifyingField) {
        super(verifyingField);
    }

    public boolean verify(JComponent input) {
        // Only VERIFY_MOVING is handled; any other field code is rejected with no error message
        // set.
        switch (getVerifyingField()){
            case             VERIFY_MOVING://проверим значение перемещения
                return verifyMoving(input);
        }

        return false;
    }
    
    public boolean verifyMoving(JComponent input){
        // The input is assumed to be a JTextField; empty or non-numeric text throws
        // NumberFormatException from the Integer constructor instead of returning false.
        Integer value=new Integer(((JTextField)input).getText());
        return verifyMoving(value);
    }
    
    public boolean verifyMoving(Integer value){
        if (value.intValue()<0) {
            setErrorMessage("Введено отрицательное количество паллет.");
            return false;
        }
        if (! (getItem() instanceof StockMovingRule)) {
            setErrorMessage("Несоответствие проверяемого типа.");
            return false;
        }
        
        // With a from amount of 10, moving 12 leaves -2 and is rejected with a message naming 10;
        // moving 10 leaves 0 and is accepted.
        if (calculateFromAmountByChangeMoving(value.intValue())<0){
            setErrorMessage("Количество превышает максимально возможное: "+calculatePossibleFromAmount());
            return false;
        }
        return true;
    }
    
    //возвращает количество при создавшейся ситуации 
    private int calculateFromAmountByChangeMoving(int moving){
        int from= ((StockMovingRule)getItem()).getFromAmount().intValue();
        return from-moving;
    }
    
    //вернем максимально возможное перемещение из указанного склада в другой
    private int calculatePossibleFromAmount(){
        return ((StockMovingRule)getItem()).getFromAmount().intValue();
    }
}
