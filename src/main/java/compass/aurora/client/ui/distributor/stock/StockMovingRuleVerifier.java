package compass.aurora.client.ui.distributor.stock;

import compass.aurora.business.stock.StockMovingRule;
import compass.aurora.client.ui.CellVerifier;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Класс для проверки правил распределения консигнационных товаров
 */
public class StockMovingRuleVerifier extends CellVerifier {
    public static final int VERIFY_MOVING = 1;
    public StockMovingRuleVerifier(int verifyingField) {
        super(verifyingField);
    }

    /**
     * Only VERIFY_MOVING is checked; any other field code yields false.
     */
    public boolean verify(JComponent input) {
        boolean result = false;
        switch (getVerifyingField()) {
            case VERIFY_MOVING:
                result = verifyMoving(input);
        }
        return result;
    }

    public boolean verifyMoving(JComponent input) {
        // Non-numeric text throws NumberFormatException from the Integer constructor instead of
        // returning false.
        Integer moving = new Integer(((JTextField)input).getText());
        return verifyMoving(moving);
    }

    /**
     * Верификация введенного значения для правил распределения
     * @param moving количество для перемещения
     * @return результат проверки (True or False)
     */
    public boolean verifyMoving(Integer moving) {
        // The checks run in order: negative quantity, wrong item type, then quantity above stock.
        // The type check comes before the casts in the helpers below.
        if (moving.intValue()<0) {
            setErrorMessage("Введено отрицательное количество паллет.");
            return false;
        }
        if (!(getItem() instanceof StockMovingRule)) {
            setErrorMessage("Несоответствие проверяемого типа.");
            return false;
        }

        if (calculateFromAmountByChangeMoving(moving.intValue())<0) {
            setErrorMessage("Количество превышает максимально возможное: "+calculatePossibleFromAmount());
            return false;
        }
        return true;
    }

    /**
     * Расчитывает остаток на складе-отправителе после перемещения товара
     * @return разница между остатком на складе-отправителе на отчетный день минус введенное пользователем количество товара для перемещения
     */
    private int calculateFromAmountByChangeMoving(int moving) {
        // Example: a from-warehouse amount of 10 with a move of 12 gives -2, which is rejected; a
        // move of 10 gives 0, which is accepted.
        int fromAmount = ((StockMovingRule)getItem()).getFromAmount().intValue();
        return fromAmount - moving;
    }

    /**
     * Расчитывает максимально возможное значение количества со склада-отправителя
     * @return размер товара на складе-отправителе на отчетный день
     */
    private int calculatePossibleFromAmount() {
        return ((StockMovingRule)getItem()).getFromAmount().intValue();
    }


}
